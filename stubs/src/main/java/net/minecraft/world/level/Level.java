// Stand-in (not the game): a level: blocks by position over a plain flat ground, entities in a list, time,
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.ticks.LevelTickAccess;
import net.minecraft.world.ticks.LevelTicks;
import net.minecraft.world.ticks.ScheduledTick;
import org.jetbrains.annotations.Nullable;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = key("overworld");
    public static final ResourceKey<Level> NETHER = key("the_nether");
    public static final ResourceKey<Level> END = key("the_end");

    public static final int GROUND_Y = -61;
    private static final int MIN_Y = -64;
    private static final int HEIGHT = 384;

    public final RandomSource random;
    public final boolean isClientSide;
    private final ResourceKey<Level> dimension;
    private final RegistryAccess registryAccess;
    private DamageSources damageSources;
    private final GameRules gameRules = new GameRules();
    /**
     * Fixed at NORMAL with no setter, where the game takes difficulty from the level's saved data.
     */
    private final Difficulty difficulty = Difficulty.NORMAL;

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<Long, Integer> columnTops = new HashMap<>();
    private final Map<BlockPos, Integer> lightSources = new HashMap<>();
    protected final Set<BlockPos> randomTickers = new HashSet<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected final LevelTicks<Block> blockTicks = new LevelTicks<>();
    protected final LevelTicks<Fluid> fluidTicks = new LevelTicks<>();
    private long tickOrder;

    protected long gameTime;
    protected long dayTime;
    protected boolean raining;
    protected boolean thundering;
    protected int clearWeatherTime;
    protected int rainTime;
    protected int thunderTime;

    public final List<PlayedSound> playedSounds = new ArrayList<>();
    public final List<SentParticles> sentParticles = new ArrayList<>();
    public final List<LevelEvent> levelEvents = new ArrayList<>();
    public final List<EntityEvent> entityEvents = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();

    public record PlayedSound(@Nullable Player except, double x, double y, double z, SoundEvent sound,
                              SoundSource source, float volume, float pitch) {
    }

    public record SentParticles(ParticleOptions type, double x, double y, double z, int count,
                                double dx, double dy, double dz, double speed) {
    }

    public record LevelEvent(@Nullable Player except, int type, BlockPos pos, int data) {
    }

    public record EntityEvent(Entity entity, byte event) {
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT, TRIGGER
    }

    protected Level(ResourceKey<Level> dimension, RegistryAccess registryAccess, boolean isClientSide, long seed) {
        this.dimension = dimension;
        this.registryAccess = registryAccess;
        this.isClientSide = isClientSide;
        this.random = RandomSource.create(seed);
    }

    private static ResourceKey<Level> key(String id) {
        return ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace(id));
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    @Override
    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    @Override
    public boolean isClientSide() {
        return isClientSide;
    }

    @Override
    @Nullable
    public MinecraftServer getServer() {
        return null;
    }

    @Override
    public RandomSource getRandom() {
        return random;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    @Override
    public Difficulty getDifficulty() {
        return difficulty;
    }

    public DamageSources damageSources() {
        if (damageSources == null) damageSources = new DamageSources(registryAccess);
        return damageSources;
    }

    @Override
    public int getMinBuildHeight() {
        return MIN_Y;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }

    private static List<BlockState> plainGround;

    /** The flat ground's layers from the bottom up (stone, dirt, dirt, grass up to GROUND_Y). */
    protected List<BlockState> groundLayers() {
        if (plainGround == null) plainGround = List.of(Blocks.STONE.defaultBlockState(), Blocks.DIRT.defaultBlockState(),
                Blocks.DIRT.defaultBlockState(), Blocks.GRASS_BLOCK.defaultBlockState());
        return plainGround;
    }

    private BlockState ground(int y) {
        List<BlockState> layers = groundLayers();
        return y >= MIN_Y && y < MIN_Y + layers.size() ? layers.get(y - MIN_Y) : Blocks.AIR.defaultBlockState();
    }

    private static long column(int x, int z) {
        return ((long) x << 32) | (z & 0xFFFFFFFFL);
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        if (isOutsideBuildHeight(pos)) return Blocks.AIR.defaultBlockState();
        BlockState s = blocks.get(pos);
        return s != null ? s : ground(pos.getY());
    }

    @Override
    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.setRemoved();
    }

    /**
     * Always true here; in the game this depends on whether the chunk holding the position is
     * loaded.
     */
    public boolean isLoaded(BlockPos pos) {
        return true;
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (isOutsideBuildHeight(pos)) return false;
        BlockPos p = pos.immutable();
        BlockState old = getBlockState(p);
        if (old == state) return false;
        if (state == ground(p.getY())) blocks.remove(p);
        else blocks.put(p, state);
        if (!state.isAir()) columnTops.merge(column(p.getX(), p.getZ()), p.getY(), Math::max);
        int light = state.getLightEmission();
        if (light > 0) lightSources.put(p, light);
        else lightSources.remove(p);
        if (state.isRandomlyTicking() && !state.isAir()) randomTickers.add(p);
        else randomTickers.remove(p);

        if (!isClientSide) old.onRemove(this, p, state, false);
        if (state.hasBlockEntity()) {
            BlockEntity be = blockEntities.get(p);
            if (be == null) {
                be = ((EntityBlock) state.getBlock()).newBlockEntity(p, state);
                if (be != null) {
                    be.setLevel(this);
                    blockEntities.put(p, be);
                }
            } else {
                be.setBlockState(state);
            }
        } else {
            removeBlockEntity(p);
        }
        if (!isClientSide) state.onPlace(this, p, old, false);

        if ((flags & Block.UPDATE_NEIGHBORS) != 0) {
            for (Direction d : Direction.values()) {
                BlockPos n = p.relative(d);
                getBlockState(n).handleNeighborChanged(this, n, state.getBlock(), p, false);
            }
        }
        if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0 && recursionLeft > 0) {
            int next = flags & ~(Block.UPDATE_NEIGHBORS | 32);
            for (Direction d : Direction.values()) {
                BlockPos n = p.relative(d);
                BlockState ns = getBlockState(n);
                BlockState updated = ns.updateShape(d.getOpposite(), getBlockState(p), this, n, p);
                if (updated == ns) continue;
                if (updated.isAir() && !ns.isAir()) destroyBlock(n, (flags & 32) == 0, null, recursionLeft - 1);
                else setBlock(n, updated, next, recursionLeft - 1);
            }
        }
        return true;
    }

    @Override
    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // The game adds the moving flag to the update flags when isMoving is true; this stub
        // ignores isMoving and always uses UPDATE_ALL.
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL);
    }

    @Override
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity breaker, int recursionLeft) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        levelEvent(2001, pos, Block.getId(state));
        if (dropBlock) Block.dropResources(state, this, pos, getBlockEntity(pos));
        return setBlock(pos, state.getFluidState().createLegacyBlock(), Block.UPDATE_ALL, recursionLeft);
    }

    private int top(int x, int z, Predicate<BlockState> counts) {
        int from = Math.max(MIN_Y + groundLayers().size() - 1, columnTops.getOrDefault(column(x, z), MIN_Y));
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos(x, from, z);
        for (int y = from; y >= MIN_Y; y--) {
            p.set(x, y, z);
            if (counts.test(getBlockState(p))) return y + 1;
        }
        return MIN_Y;
    }

    @Override
    public int getHeight(Heightmap.Types type, int x, int z) {
        return top(x, z, type.isOpaque());
    }

    public BlockPos getSharedSpawnPos() {
        return new BlockPos(0, top(0, 0, s -> s.blocksMotion() || !s.getFluidState().isEmpty()), 0);
    }

    @Override
    public boolean canSeeSky(BlockPos pos) {
        return top(pos.getX(), pos.getZ(), s -> s.blocksMotion() || !s.getFluidState().isEmpty()) <= pos.getY();
    }

    @Override
    public boolean canSeeSkyFromBelowWater(BlockPos pos) {
        return top(pos.getX(), pos.getZ(), BlockState::blocksMotion) <= pos.getY();
    }

    @Override
    public int getBrightness(LightLayer layer, BlockPos pos) {
        // Unlike the game's light engine, which spreads light and lets opaque blocks stop it, sky
        // light here is 15 or 0 by canSeeSky alone. Block light is the strongest source's emission
        // minus its Manhattan distance, through any blocks: a source of 14 that is 3 blocks away
        // in x and 2 in y gives 14 - 5 = 9.
        if (layer == LightLayer.SKY) return canSeeSky(pos) ? 15 : 0;
        int block = 0;
        for (Map.Entry<BlockPos, Integer> e : lightSources.entrySet()) {
            BlockPos s = e.getKey();
            int d = Math.abs(s.getX() - pos.getX()) + Math.abs(s.getY() - pos.getY()) + Math.abs(s.getZ() - pos.getZ());
            block = Math.max(block, e.getValue() - d);
        }
        return block;
    }

    @Override
    public int getRawBrightness(BlockPos pos, int amount) {
        return Math.max(getBrightness(LightLayer.SKY, pos) - amount, getBrightness(LightLayer.BLOCK, pos));
    }

    @Override
    public Holder<Biome> getBiome(BlockPos pos) {
        return getUncachedNoiseBiome(QuartPos.fromBlock(pos.getX()), QuartPos.fromBlock(pos.getY()), QuartPos.fromBlock(pos.getZ()));
    }

    public abstract Holder<Biome> getUncachedNoiseBiome(int x, int y, int z);

    @Override
    public long getGameTime() {
        return gameTime;
    }

    public long getDayTime() {
        return dayTime;
    }

    private boolean hasDayCycle() {
        return dimension != NETHER && dimension != END;
    }

    public float getTimeOfDay(float partialTick) {
        double d = (dayTime / 24000.0 - 0.25) - Math.floor(dayTime / 24000.0 - 0.25);
        double e = 0.5 - Math.cos(d * Math.PI) / 2.0;
        return (float) (d * 2.0 + e) / 3.0F;
    }

    public int getMoonPhase() {
        return (int) (Math.floorMod(dayTime / 24000L, 8L));
    }

    public float getRainLevel(float partialTick) {
        // Rain and thunder are all or nothing here, ignoring partialTick, where the game fades
        // them in and out between ticks.
        return raining ? 1.0F : 0.0F;
    }

    public float getThunderLevel(float partialTick) {
        return raining && thundering ? 1.0F : 0.0F;
    }

    @Override
    public int getSkyDarken() {
        if (!hasDayCycle()) return 0;
        double f = 1.0 - (Math.cos(getTimeOfDay(1.0F) * Math.PI * 2.0) * 2.0 + 0.5);
        f = 1.0 - Math.max(0.0, Math.min(1.0, f));
        f *= 1.0 - getRainLevel(1.0F) * 5.0 / 16.0;
        f *= 1.0 - getThunderLevel(1.0F) * 5.0 / 16.0;
        return (int) ((1.0 - f) * 11.0);
    }

    public boolean isDay() {
        return hasDayCycle() && getSkyDarken() < 4;
    }

    public boolean isNight() {
        return hasDayCycle() && !isDay();
    }

    @Override
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        float[] moon = {1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};
        // Chunk inhabited time is always passed as 0 here, where the game reads it from the chunk
        // at pos.
        return new DifficultyInstance(getDifficulty(), getDayTime(), 0L, moon[getMoonPhase()]);
    }

    @Override
    public LevelTickAccess<Block> getBlockTicks() {
        return blockTicks;
    }

    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        blockTicks.schedule(new ScheduledTick<>(block, pos.immutable(), gameTime + delay, tickOrder++));
    }

    @Override
    public void scheduleTick(BlockPos pos, Fluid fluid, int delay) {
        fluidTicks.schedule(new ScheduledTick<>(fluid, pos.immutable(), gameTime + delay, tickOrder++));
    }

    @Override
    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.contains(entity)) return false;
        for (Entity e : entities) if (e.getUUID().equals(entity.getUUID()) && !e.isRemoved()) return false;
        entities.add(entity);
        return true;
    }

    @Override
    public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : List.copyOf(entities)) {
            if (e != except && !e.isRemoved() && e.getBoundingBox().intersects(box) && predicate.test(e)) out.add(e);
        }
        return out;
    }

    @Override
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (Entity e : List.copyOf(entities)) {
            if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box)) {
                T t = type.cast(e);
                if (predicate.test(t)) out.add(t);
            }
        }
        return out;
    }

    @Override
    public List<? extends Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !e.isRemoved()) out.add(p);
        return out;
    }

    @Override
    public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        // Sounds, particles, level events and entity events are only appended to the public lists
        // for inspection; nothing is sent to players as in the game.
        playedSounds.add(new PlayedSound(except, x, y, z, sound, source, volume, pitch));
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume,
                               float pitch, boolean distanceDelay) {
        // distanceDelay is ignored and the sound is recorded with no excepted player.
        playedSounds.add(new PlayedSound(null, x, y, z, sound, source, volume, pitch));
    }

    public void addParticle(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        sentParticles.add(new SentParticles(type, x, y, z, 1, dx, dy, dz, 0.0));
    }

    @Override
    public void levelEvent(@Nullable Player except, int type, BlockPos pos, int data) {
        levelEvents.add(new LevelEvent(except, type, pos.immutable(), data));
    }

    public void broadcastEntityEvent(Entity entity, byte event) {
        entityEvents.add(new EntityEvent(entity, event));
    }

    public Explosion explode(@Nullable Entity source, double x, double y, double z, float radius,
                             ExplosionInteraction interaction) {
        // The game maps TRIGGER to a block-triggering interaction and BLOCK, MOB and TNT to
        // destroy types set by their decay game rules; here TRIGGER leaves blocks untouched and
        // the others simply destroy.
        boolean breaks = switch (interaction) {
            case NONE, TRIGGER -> false;
            case MOB -> gameRules.getBoolean(GameRules.RULE_MOBGRIEFING);
            default -> true;
        };
        Explosion explosion = new Explosion(this, source, x, y, z, radius,
                breaks ? Explosion.BlockInteraction.DESTROY : Explosion.BlockInteraction.KEEP);
        // Unlike the game, a client-side level here skips explode and finalizeExplosion, so it
        // only records the explosion.
        if (!isClientSide) {
            explosion.explode();
            explosion.finalizeExplosion();
        }
        explosions.add(explosion);
        return explosion;
    }
}
