// Stand-in (not the game): a server level: runs block ticks, random ticks and entities each tick, keeps the
package net.minecraft.server.level;

import com.mojang.datafixers.util.Pair;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.flat.FlatLevelSource;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;
import org.jetbrains.annotations.Nullable;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final long seed;
    private final ServerChunkCache chunkSource;
    private final DimensionDataStorage dataStorage;
    private final StructureTemplateManager structureTemplates = new StructureTemplateManager();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed, ChunkGenerator generator,
                       RandomState randomState, @Nullable Path dataFolder) {
        super(dimension, server.registryAccess(), false, seed);
        this.server = server;
        this.seed = seed;
        this.chunkSource = new ServerChunkCache(generator, randomState);
        this.dataStorage = new DimensionDataStorage(dataFolder, server.registryAccess());
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    @Override
    public long getSeed() {
        return seed;
    }

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public StructureTemplateManager getStructureManager() {
        return structureTemplates;
    }

    @Override
    protected List<BlockState> groundLayers() {
        return chunkSource != null && chunkSource.getGenerator() instanceof FlatLevelSource flat
                && !flat.getLayers().isEmpty() ? flat.getLayers() : super.groundLayers();
    }

    public void setDayTime(long time) {
        dayTime = time;
    }

    @Override
    public Holder<Biome> getUncachedNoiseBiome(int x, int y, int z) {
        return chunkSource.getGenerator().getBiomeSource().getNoiseBiome(x, y, z, chunkSource.randomState().sampler());
    }

    @Override
    public List<ServerPlayer> players() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p && !e.isRemoved()) out.add(p);
        return out;
    }

    public List<ServerPlayer> getPlayers(Predicate<? super ServerPlayer> predicate) {
        return players().stream().filter(predicate).map(p -> (ServerPlayer) p).toList();
    }

    @Nullable
    public Entity getEntity(UUID uuid) {
        for (Entity e : entities) if (!e.isRemoved() && uuid.equals(e.getUUID())) return e;
        return null;
    }

    public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) {
        player.remove(reason);
        entities.remove(player);
    }

    public void addDuringTeleport(Entity entity) {
        addFreshEntity(entity);
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
                                                         double dx, double dy, double dz, double speed) {
        sentParticles.add(new SentParticles(type, x, y, z, count, dx, dy, dz, speed));
        int sent = 0;
        for (ServerPlayer p : players()) if (p.distanceToSqr(x, y, z) < 32 * 32) sent++;
        return sent;
    }

    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        this.clearWeatherTime = clearTime;
        this.rainTime = weatherTime;
        this.thunderTime = weatherTime;
        this.raining = raining;
        this.thundering = thundering;
    }

    @Nullable
    public BlockPos findNearestMapStructure(TagKey<Structure> tag, BlockPos pos, int radius, boolean skipKnownStructures) {
        Registry<Structure> registry = registryAccess().registryOrThrow(Registries.STRUCTURE);
        HolderSet<Structure> set = HolderSet.direct(registry.stream().map(registry::wrapAsHolder).filter(h -> h.is(tag)).toList());
        if (set.size() == 0) return null;
        Pair<BlockPos, Holder<Structure>> found =
                chunkSource.getGenerator().findNearestMapStructure(this, set, pos, radius, skipKnownStructures);
        return found == null ? null : found.getFirst();
    }

    public void tick(BooleanSupplier hasTimeLeft) {
        gameTime++;
        if (getGameRules().getBoolean(GameRules.RULE_DAYLIGHT)) dayTime++;
        if (clearWeatherTime > 0) clearWeatherTime--;
        // A spell that runs out only ends here. The game also flips the weather and draws a new
        // duration, so in this stub rain never starts by itself.
        if (rainTime > 0 && --rainTime == 0) raining = false;
        if (thunderTime > 0 && --thunderTime == 0) thundering = false;

        blockTicks.tick(gameTime, 65536, (pos, block) -> {
            BlockState state = getBlockState(pos);
            if (state.is(block)) state.tick(this, pos, random);
        });
        // Scheduled fluid ticks are consumed and do nothing, so fluids never spread, unlike the
        // game.
        fluidTicks.tick(gameTime, 65536, (pos, fluid) -> {
        });

        int speed = getGameRules().getInt(GameRules.RULE_RANDOMTICKING);
        if (speed > 0) {
            for (BlockPos pos : List.copyOf(randomTickers)) {
                // Each tracked block ticks with chance speed/4096, for example 3/4096 at speed 3.
                // That matches the game's odds of speed random picks among a section's 4096
                // blocks, but only positions in randomTickers are ever tried.
                if (random.nextInt(4096) < speed) {
                    BlockState state = getBlockState(pos);
                    if (state.isRandomlyTicking()) state.randomTick(this, pos, random);
                }
            }
        }

        for (Entity e : List.copyOf(entities)) {
            if (!e.isRemoved()) e.tick();
        }
        entities.removeIf(Entity::isRemoved);
        chunkSource.tick(this);
    }
}
