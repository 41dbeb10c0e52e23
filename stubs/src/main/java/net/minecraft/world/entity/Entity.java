// Stand-in (not the game): net.minecraft.world.entity.Entity, written from the mod's calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SyncedDataHolder;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class Entity implements SyncedDataHolder {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static final double EPS = 1.0E-7;

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;

    private Vec3 position = Vec3.ZERO;
    private BlockPos blockPosition = BlockPos.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    public float yRotO;
    public float xRotO;
    public double xo;
    public double yo;
    public double zo;
    public double xOld;
    public double yOld;
    public double zOld;
    private AABB bb;
    private EntityDimensions dimensions;

    private boolean onGround;
    public boolean horizontalCollision;
    public boolean verticalCollision;
    public boolean hurtMarked;
    public boolean hasImpulse;
    public boolean noPhysics;
    public int tickCount;
    public float fallDistance;
    public int invulnerableTime;
    private int remainingFireTicks;
    protected boolean wasTouchingWater;
    private boolean invulnerable;
    private boolean silent;
    private boolean noGravity;
    private boolean sprinting;
    private boolean shiftKeyDown;
    private boolean glowingTag;
    private int portalCooldown;
    private float moveDist;
    private float nextStep = 1.0F;
    @Nullable private Component customName;
    private final Set<String> tags = new HashSet<>();
    @Nullable private CompoundTag persistentData;
    @Nullable private RemovalReason removalReason;
    @Nullable private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private final Set<ServerPlayer> seenBy = new HashSet<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.uuid = new UUID(random.nextLong(), random.nextLong());
        this.dimensions = type.getDimensions();
        this.bb = dimensions.makeBoundingBox(0, 0, 0);
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
        setPos(0, 0, 0);
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    protected abstract void readAdditionalSaveData(CompoundTag tag);

    protected abstract void addAdditionalSaveData(CompoundTag tag);

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    protected void setLevel(Level level) {
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    @Nullable
    public MinecraftServer getServer() {
        return level.getServer();
    }

    public RegistryAccess registryAccess() {
        return level.registryAccess();
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    public RandomSource getRandom() {
        return random;
    }

    public final double getX() {
        return position.x;
    }

    public final double getY() {
        return position.y;
    }

    public final double getZ() {
        return position.z;
    }

    public double getY(double scale) {
        return position.y + getBbHeight() * scale;
    }

    public double getRandomX(double scale) {
        return position.x + getBbWidth() * (2.0 * random.nextDouble() - 1.0) * scale;
    }

    public double getRandomZ(double scale) {
        return position.z + getBbWidth() * (2.0 * random.nextDouble() - 1.0) * scale;
    }

    public float getEyeHeight() {
        return dimensions.eyeHeight();
    }

    public final double getEyeY() {
        return position.y + getEyeHeight();
    }

    public final Vec3 getEyePosition() {
        return new Vec3(position.x, getEyeY(), position.z);
    }

    public final Vec3 position() {
        return position;
    }

    public BlockPos blockPosition() {
        return blockPosition;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
        blockPosition = new BlockPos(floor(x), floor(y), floor(z));
        bb = dimensions.makeBoundingBox(x, y, z);
    }

    public void setPos(Vec3 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
        setOldPosAndRot();
    }

    public void moveTo(Vec3 pos) {
        moveTo(pos.x, pos.y, pos.z, getYRot(), getXRot());
    }

    public void teleportTo(double x, double y, double z) {
        moveTo(x, y, z, getYRot(), getXRot());
        fallDistance = 0;
    }

    public void setOldPosAndRot() {
        xo = xOld = position.x;
        yo = yOld = position.y;
        zo = zOld = position.z;
        yRotO = yRot;
        xRotO = xRot;
    }

    public final AABB getBoundingBox() {
        return bb;
    }

    public final float getBbWidth() {
        return dimensions.width();
    }

    public final float getBbHeight() {
        return dimensions.height();
    }

    public EntityDimensions getDimensions() {
        return type.getDimensions();
    }

    public void refreshDimensions() {
        dimensions = getDimensions();
        setPos(position.x, position.y, position.z);
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = position.x - x, dy = position.y - y, dz = position.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Vec3 v) {
        return distanceToSqr(v.x, v.y, v.z);
    }

    public double distanceToSqr(Entity e) {
        return distanceToSqr(e.position());
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float rot) {
        if (Float.isFinite(rot)) yRot = rot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float rot) {
        if (Float.isFinite(rot)) xRot = Math.max(-90.0F, Math.min(90.0F, rot));
    }

    protected final Vec3 calculateViewVector(float xRot, float yRot) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        double cp = Math.cos(pitch);
        return new Vec3(Math.sin(yaw) * cp, -Math.sin(pitch), Math.cos(yaw) * cp);
    }

    /**
     * The partial tick is ignored and the current rotation is used; the game lerps from the old to
     * the current rotation for partial ticks below 1.
     */
    public Vec3 getViewVector(float partialTick) {
        return calculateViewVector(getXRot(), getYRot());
    }

    public Vec3 getLookAngle() {
        return getViewVector(1.0F);
    }

    public Direction getDirection() {
        return switch (floor(getYRot() / 90.0 + 0.5) & 3) {
            case 0 -> Direction.SOUTH;
            case 1 -> Direction.WEST;
            case 2 -> Direction.NORTH;
            default -> Direction.EAST;
        };
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 v) {
        deltaMovement = v;
    }

    public void setDeltaMovement(double x, double y, double z) {
        deltaMovement = new Vec3(x, y, z);
    }

    public void addDeltaMovement(Vec3 v) {
        deltaMovement = deltaMovement.add(v.x, v.y, v.z);
    }

    public void push(double x, double y, double z) {
        deltaMovement = deltaMovement.add(x, y, z);
        hasImpulse = true;
    }

    public void push(Entity other) {
        if (isPassengerOfSameVehicle(other) || noPhysics || other.noPhysics) return;
        double dx = other.getX() - getX();
        double dz = other.getZ() - getZ();
        double d = Math.max(Math.abs(dx), Math.abs(dz));
        if (d < 0.01) return;
        d = Math.sqrt(d);
        dx /= d;
        dz /= d;
        double f = Math.min(1.0, 1.0 / d) * 0.05;
        dx *= f;
        dz *= f;
        if (!isVehicle() && isPushable()) push(-dx, 0, -dz);
        if (!other.isVehicle() && other.isPushable()) other.push(dx, 0, dz);
    }

    /**
     * Checks only direct vehicles; the game compares root vehicles, so riders at different levels
     * of a stack of mounts also count as sharing one.
     */
    private boolean isPassengerOfSameVehicle(Entity other) {
        return vehicle != null && vehicle == other.vehicle || vehicle == other || other.vehicle == this;
    }

    protected void markHurt() {
        hurtMarked = true;
    }

    public boolean onGround() {
        return onGround;
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    protected double getDefaultGravity() {
        return 0.0;
    }

    public final double getGravity() {
        return isNoGravity() ? 0.0 : getDefaultGravity();
    }

    public float maxUpStep() {
        return 0.0F;
    }

    /**
     * Collides with block shapes only: unlike the game, there is no collision with other entities
     * or the world border, no slowdown from cobwebs or berry bushes, and no block speed factor. X
     * is also always resolved before Z, where the game handles the larger horizontal component
     * first.
     */
    public void move(MoverType mover, Vec3 delta) {
        if (noPhysics) {
            setPos(getX() + delta.x, getY() + delta.y, getZ() + delta.z);
            horizontalCollision = verticalCollision = false;
            return;
        }
        AABB box = bb;
        double dy = collide(box, 1, delta.y);
        box = box.move(0, dy, 0);
        double dx = collide(box, 0, delta.x);
        box = box.move(dx, 0, 0);
        double dz = collide(box, 2, delta.z);
        box = box.move(0, 0, dz);
        boolean blockedH = Math.abs(dx - delta.x) > EPS || Math.abs(dz - delta.z) > EPS;
        float step = maxUpStep();
        if (blockedH && step > 0 && (onGround || delta.y < 0 && Math.abs(dy - delta.y) > EPS)) {
            AABB up = bb;
            double sy = collide(up, 1, step);
            up = up.move(0, sy, 0);
            double sx = collide(up, 0, delta.x);
            up = up.move(sx, 0, 0);
            double sz = collide(up, 2, delta.z);
            up = up.move(0, 0, sz);
            double down = collide(up, 1, -sy + Math.min(0, delta.y));
            up = up.move(0, down, 0);
            if (sx * sx + sz * sz > dx * dx + dz * dz + EPS) {
                box = up;
                dx = sx;
                dz = sz;
                dy = sy + down;
                blockedH = Math.abs(dx - delta.x) > EPS || Math.abs(dz - delta.z) > EPS;
            }
        }
        double oldX = getX(), oldZ = getZ();
        setPos((box.minX + box.maxX) / 2.0, box.minY, (box.minZ + box.maxZ) / 2.0);
        horizontalCollision = blockedH;
        verticalCollision = Math.abs(dy - delta.y) > EPS;
        onGround = verticalCollision && delta.y < 0;
        BlockPos below = new BlockPos(floor(getX()), floor(getY() - 0.2), floor(getZ()));
        BlockState belowState = level.getBlockState(below);
        checkFallDamage(dy, onGround, belowState, below);
        Vec3 v = deltaMovement;
        // Vertical speed is always zeroed on a vertical hit; the game leaves this to the block
        // landed on, so slime blocks and beds can bounce the entity.
        deltaMovement = new Vec3(Math.abs(dx - delta.x) > EPS ? 0 : v.x,
                verticalCollision ? 0 : v.y, Math.abs(dz - delta.z) > EPS ? 0 : v.z);
        checkInsideBlocks();
        if (onGround && mover == MoverType.SELF && !belowState.isAir()) {
            moveDist += (float) Math.sqrt((getX() - oldX) * (getX() - oldX) + (getZ() - oldZ) * (getZ() - oldZ)) * 0.6F;
            if (moveDist > nextStep) {
                nextStep = moveDist + 1.0F;
                playStepSound(below, belowState);
            }
        }
    }

    protected void checkInsideBlocks() {
        AABB box = bb.inflate(-1.0E-5);
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int x = floor(box.minX); x <= floor(box.maxX); x++) {
            for (int y = floor(box.minY); y <= floor(box.maxY); y++) {
                for (int z = floor(box.minZ); z <= floor(box.maxZ); z++) {
                    if (isRemoved()) return;
                    p.set(x, y, z);
                    level.getBlockState(p).entityInside(level, p.immutable(), this);
                }
            }
        }
    }

    private double collide(AABB box, int axis, double d) {
        if (d == 0) return 0;
        double[] min = {box.minX, box.minY, box.minZ};
        double[] max = {box.maxX, box.maxY, box.maxZ};
        int[] lo = new int[3];
        int[] hi = new int[3];
        int u = (axis + 1) % 3, v = (axis + 2) % 3;
        for (int a = 0; a < 3; a++) {
            double from = min[a], to = max[a];
            if (a == axis) {
                if (d > 0) to += d; else from += d;
            }
            lo[a] = floor(from + EPS);
            hi[a] = floor(to - EPS);
        }
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int x = lo[0]; x <= hi[0]; x++) {
            for (int y = lo[1]; y <= hi[1]; y++) {
                for (int z = lo[2]; z <= hi[2]; z++) {
                    p.set(x, y, z);
                    for (AABB b : level.getBlockState(p).getCollisionShape(level, p).toAabbs()) {
                        double[] bl = {b.minX + x, b.minY + y, b.minZ + z}, bh = {b.maxX + x, b.maxY + y, b.maxZ + z};
                        if (bh[u] <= min[u] + EPS || bl[u] >= max[u] - EPS || bh[v] <= min[v] + EPS || bl[v] >= max[v] - EPS) continue;
                        if (d > 0) {
                            double gap = bl[axis] - max[axis];
                            if (gap >= -EPS) d = Math.min(d, Math.max(0, gap));
                        } else {
                            double gap = bh[axis] - min[axis];
                            if (gap <= EPS) d = Math.max(d, Math.min(0, gap));
                        }
                    }
                }
            }
        }
        return d;
    }

    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround) {
            // Fall damage goes straight to causeFallDamage; the game routes it through the landing
            // block's fallOn, which lets hay bales, beds and slime blocks cut or cancel it.
            if (fallDistance > 0.0F) causeFallDamage(fallDistance, 1.0F, damageSources().fall());
            fallDistance = 0.0F;
        } else if (y < 0.0) {
            fallDistance -= (float) y;
        }
    }

    /**
     * Returns false with no other work; the game's base version passes the fall on to each
     * passenger unless the type is immune to fall damage.
     */
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        return false;
    }

    protected void playStepSound(BlockPos pos, BlockState state) {
        SoundType st = state.getSoundType();
        playSound(st.getStepSound(), st.getVolume() * 0.15F, st.getPitch());
    }

    public void tick() {
        baseTick();
    }

    public void baseTick() {
        setOldPosAndRot();
        tickCount++;
        if (vehicle != null) {
            if (vehicle.isRemoved()) stopRiding();
            else setPos(vehicle.getX(), vehicle.getY() + vehicle.getBbHeight() * 0.75, vehicle.getZ());
        }
        if (portalCooldown > 0) portalCooldown--;
        if (invulnerableTime > 0) invulnerableTime--;
        updateInWaterState();
        if (wasTouchingWater) {
            fallDistance = 0.0F;
            clearFire();
        }
        // No lava handling here: the game's baseTick also burns and hurts entities in lava, halves
        // their fall distance there, and skips this every-20-ticks fire damage while in lava.
        if (remainingFireTicks > 0) {
            if (fireImmune()) {
                remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            } else {
                if (remainingFireTicks % 20 == 0 && !level.isClientSide()) hurt(damageSources().onFire(), 1.0F);
                remainingFireTicks--;
            }
        }
        if (getY() < level.getMinBuildHeight() - 64) onBelowWorld();
        updateTracking();
    }

    /**
     * Tracking runs from the entity's own tick here; in the game the server's chunk map does it,
     * also capping the range by view distance and requiring the player to see the chunk.
     */
    private void updateTracking() {
        if (level.isClientSide()) return;
        double range = type.clientTrackingRange() * 16.0;
        for (Player p : level.players()) {
            if (!(p instanceof ServerPlayer sp) || sp == this) continue;
            double dx = sp.getX() - getX(), dz = sp.getZ() - getZ();
            boolean inRange = !isRemoved() && !sp.isRemoved() && dx * dx + dz * dz <= range * range;
            if (inRange && seenBy.add(sp)) startSeenByPlayer(sp);
            else if (!inRange && seenBy.remove(sp)) stopSeenByPlayer(sp);
        }
        for (ServerPlayer sp : new ArrayList<>(seenBy)) {
            if (sp.isRemoved() || sp.level() != level) {
                seenBy.remove(sp);
                stopSeenByPlayer(sp);
            }
        }
    }

    protected void onBelowWorld() {
        discard();
    }

    /**
     * Only records whether any block in the box holds water; unlike the game, no fluid height is
     * kept and the entity is not pushed along the current.
     */
    private void updateInWaterState() {
        AABB box = bb.inflate(-0.001);
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int x = floor(box.minX); x <= floor(box.maxX); x++) {
            for (int y = floor(box.minY); y <= floor(box.maxY); y++) {
                for (int z = floor(box.minZ); z <= floor(box.maxZ); z++) {
                    p.set(x, y, z);
                    if (level.getFluidState(p).is(FluidTags.WATER)) {
                        wasTouchingWater = true;
                        return;
                    }
                }
            }
        }
        wasTouchingWater = false;
    }

    public boolean isInWater() {
        return wasTouchingWater;
    }

    public boolean isPushedByFluid() {
        return true;
    }

    public void igniteForSeconds(float seconds) {
        igniteForTicks((int) (seconds * 20.0F));
    }

    public void igniteForTicks(int ticks) {
        if (remainingFireTicks < ticks) remainingFireTicks = ticks;
    }

    public void clearFire() {
        remainingFireTicks = 0;
    }

    public boolean isOnFire() {
        return !fireImmune() && remainingFireTicks > 0;
    }

    public boolean fireImmune() {
        return type.fireImmune();
    }

    public void thunderHit(ServerLevel level, LightningBolt bolt) {
        igniteForSeconds(8.0F);
        hurt(damageSources().lightningBolt(), 5.0F);
    }

    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) return false;
        markHurt();
        return false;
    }

    /**
     * The game also ignores invulnerability for damage from a creative-mode player and makes
     * fire-immune types invulnerable to fire damage; neither check is made here.
     */
    public boolean isInvulnerableTo(DamageSource source) {
        return isRemoved() || invulnerable && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY);
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public final void discard() {
        remove(RemovalReason.DISCARDED);
    }

    public void remove(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
        if (reason.shouldDestroy()) stopRiding();
        for (Entity p : new ArrayList<>(passengers)) p.stopRiding();
        for (ServerPlayer sp : new ArrayList<>(seenBy)) {
            seenBy.remove(sp);
            stopSeenByPlayer(sp);
        }
    }

    public final boolean isRemoved() {
        return removalReason != null;
    }

    public boolean isAlive() {
        return !isRemoved();
    }

    public boolean shouldBeSaved() {
        return (removalReason == null || removalReason.shouldSave()) && !isPassenger();
    }

    public Set<String> getTags() {
        return tags;
    }

    public boolean addTag(String tag) {
        return tags.size() < 1024 && tags.add(tag);
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    /**
     * Unlike the game, Air, CustomName, CustomNameVisible, TicksFrozen and Passengers are not
     * written, so a custom name and riders are not saved.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        ListTag pos = new ListTag();
        pos.add(DoubleTag.valueOf(getX()));
        pos.add(DoubleTag.valueOf(getY()));
        pos.add(DoubleTag.valueOf(getZ()));
        tag.put("Pos", pos);
        ListTag motion = new ListTag();
        motion.add(DoubleTag.valueOf(deltaMovement.x));
        motion.add(DoubleTag.valueOf(deltaMovement.y));
        motion.add(DoubleTag.valueOf(deltaMovement.z));
        tag.put("Motion", motion);
        ListTag rot = new ListTag();
        rot.add(FloatTag.valueOf(getYRot()));
        rot.add(FloatTag.valueOf(getXRot()));
        tag.put("Rotation", rot);
        tag.putFloat("FallDistance", fallDistance);
        tag.putInt("Fire", remainingFireTicks);
        tag.putBoolean("OnGround", onGround);
        tag.putBoolean("Invulnerable", invulnerable);
        tag.putInt("PortalCooldown", portalCooldown);
        tag.put("UUID", NbtUtils.createUUID(uuid));
        if (silent) tag.putBoolean("Silent", true);
        if (noGravity) tag.putBoolean("NoGravity", true);
        if (glowingTag) tag.putBoolean("Glowing", true);
        if (!tags.isEmpty()) {
            ListTag list = new ListTag();
            for (String s : tags) list.add(StringTag.valueOf(s));
            tag.put("Tags", list);
        }
        if (persistentData != null) tag.put("NeoForgeData", persistentData.copy());
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        ListTag pos = tag.getList("Pos", Tag.TAG_DOUBLE);
        ListTag motion = tag.getList("Motion", Tag.TAG_DOUBLE);
        ListTag rot = tag.getList("Rotation", Tag.TAG_FLOAT);
        // Motion and position are taken as stored; the game zeroes any motion component larger
        // than 10, clamps coordinates to the world's bounds and throws on non-finite values.
        if (motion.size() == 3) setDeltaMovement(motion.getDouble(0), motion.getDouble(1), motion.getDouble(2));
        if (pos.size() == 3) setPos(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2));
        if (rot.size() == 2) {
            setYRot(rot.getFloat(0));
            setXRot(rot.getFloat(1));
        }
        setOldPosAndRot();
        fallDistance = tag.getFloat("FallDistance");
        remainingFireTicks = tag.getInt("Fire");
        onGround = tag.getBoolean("OnGround");
        invulnerable = tag.getBoolean("Invulnerable");
        portalCooldown = tag.getInt("PortalCooldown");
        if (tag.contains("UUID")) uuid = NbtUtils.loadUUID(tag.get("UUID"));
        silent = tag.getBoolean("Silent");
        noGravity = tag.getBoolean("NoGravity");
        glowingTag = tag.getBoolean("Glowing");
        tags.clear();
        ListTag list = tag.getList("Tags", Tag.TAG_STRING);
        for (int i = 0; i < list.size(); i++) tags.add(list.getString(i));
        if (tag.contains("NeoForgeData")) persistentData = tag.getCompound("NeoForgeData");
        readAdditionalSaveData(tag);
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        if (!isSilent()) level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public boolean isSilent() {
        return silent;
    }

    public Component getName() {
        return customName != null ? customName : type.getDescription();
    }

    /**
     * Returns the bare name; the game's version adds team formatting, a hover event and the UUID
     * as click insertion.
     */
    public Component getDisplayName() {
        return getName();
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean down) {
        shiftKeyDown = down;
    }

    public void setGlowingTag(boolean glowing) {
        glowingTag = glowing;
    }

    public boolean isPickable() {
        return false;
    }

    public boolean isPushable() {
        return false;
    }

    /**
     * Always false here; the game compares the teams of the two entities.
     */
    public boolean isAlliedTo(Entity other) {
        return false;
    }

    public void setPortalCooldown(int ticks) {
        portalCooldown = ticks;
    }

    public boolean isOnPortalCooldown() {
        return portalCooldown > 0;
    }

    public void startSeenByPlayer(ServerPlayer player) {
    }

    public void stopSeenByPlayer(ServerPlayer player) {
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void playerTouch(Player player) {
    }

    @Nullable
    public ItemEntity spawnAtLocation(ItemStack stack) {
        return spawnAtLocation(stack, 0.0F);
    }

    @Nullable
    public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
        if (stack.isEmpty() || level.isClientSide()) return null;
        // No setDefaultPickUpDelay call here, unlike the game, which gives the drop a 10-tick
        // pickup delay.
        ItemEntity item = new ItemEntity(level, getX(), getY() + yOffset, getZ(), stack);
        level.addFreshEntity(item);
        return item;
    }

    @Nullable
    public Entity getVehicle() {
        return vehicle;
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public boolean isVehicle() {
        return !passengers.isEmpty();
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    protected static int floor(double d) {
        return (int) Math.floor(d);
    }

    public enum RemovalReason {
        KILLED(true, false),
        DISCARDED(true, false),
        UNLOADED_TO_CHUNK(false, true),
        UNLOADED_WITH_PLAYER(false, false),
        CHANGED_DIMENSION(false, false);

        private final boolean destroy;
        private final boolean save;

        RemovalReason(boolean destroy, boolean save) {
            this.destroy = destroy;
            this.save = save;
        }

        public boolean shouldDestroy() {
            return destroy;
        }

        public boolean shouldSave() {
            return save;
        }
    }
}
