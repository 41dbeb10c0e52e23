// Stand-in (not the game): net.minecraft.world.entity.Mob, written from the mod's calls.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

/**
 * Stub mob that keeps its AI flags in one synced byte and the rest in plain fields; its server AI
 * step runs the targets, goals, navigation and controls unless the mob is removed or has no AI,
 * and most of its hooks return fixed defaults.
 */
public abstract class Mob extends LivingEntity {
    private static final EntityDataAccessor<Byte> DATA_MOB_FLAGS_ID =
            SynchedEntityData.defineId(Mob.class, EntityDataSerializers.BYTE);
    private static final int FLAG_NO_AI = 1;
    private static final int FLAG_AGGRESSIVE = 4;
    public final GoalSelector goalSelector;
    public final GoalSelector targetSelector;
    protected LookControl lookControl;
    protected MoveControl moveControl;
    protected JumpControl jumpControl;
    protected PathNavigation navigation;
    protected int xpReward;
    protected int ambientSoundTime;
    @Nullable private LivingEntity target;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private boolean persistenceRequired;
    private BlockPos restrictCenter = BlockPos.ZERO;
    private float restrictRadius = -1.0F;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.goalSelector = new GoalSelector();
        this.targetSelector = new GoalSelector();
        this.lookControl = new LookControl(this);
        this.moveControl = new MoveControl(this);
        this.jumpControl = new JumpControl(this);
        this.navigation = createNavigation(level);
        for (EquipmentSlot s : EquipmentSlot.values()) dropChances.put(s, 0.085F);
        if (level != null && !level.isClientSide()) registerGoals();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_MOB_FLAGS_ID, (byte) 0);
    }

    private boolean flag(int bit) {
        return (entityData.get(DATA_MOB_FLAGS_ID) & bit) != 0;
    }

    private void setFlag(int bit, boolean on) {
        byte b = entityData.get(DATA_MOB_FLAGS_ID);
        entityData.set(DATA_MOB_FLAGS_ID, (byte) (on ? b | bit : b & ~bit));
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0).add(Attributes.ATTACK_KNOCKBACK);
    }

    protected void registerGoals() {
    }

    protected PathNavigation createNavigation(Level level) {
        return new GroundPathNavigation(this, level);
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public LookControl getLookControl() {
        return lookControl;
    }

    public MoveControl getMoveControl() {
        return moveControl;
    }

    public JumpControl getJumpControl() {
        return jumpControl;
    }

    @Nullable
    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(@Nullable LivingEntity target) {
        this.target = target;
    }

    public boolean isAggressive() {
        return flag(FLAG_AGGRESSIVE);
    }

    public void setAggressive(boolean aggressive) {
        setFlag(FLAG_AGGRESSIVE, aggressive);
    }

    public boolean isNoAi() {
        return flag(FLAG_NO_AI);
    }

    public void setNoAi(boolean noAi) {
        setFlag(FLAG_NO_AI, noAi);
    }

    public void setZza(float v) {
        zza = v;
    }

    public void setYya(float v) {
        yya = v;
    }

    public int getMaxHeadXRot() {
        return 40;
    }

    public int getMaxHeadYRot() {
        return 75;
    }

    public int getHeadRotSpeed() {
        return 10;
    }

    /**
     * Returns the given spawn data unchanged; the game's Mob also rolls a random follow-range
     * bonus and left-handedness here, which this stub skips.
     */
    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
                                        MobSpawnType spawnType, @Nullable SpawnGroupData spawnData) {
        return spawnData;
    }

    /**
     * Accepts any spawner spawn, or any block below with a non-empty collision shape; the game's
     * Mob instead asks that block state whether it is a valid spawn for the entity type.
     */
    public static boolean checkMobSpawnRules(EntityType<? extends Mob> type, LevelAccessor level,
                                             MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        BlockPos below = pos.below();
        return spawnType == MobSpawnType.SPAWNER || !level.getBlockState(below).getCollisionShape(level, below).isEmpty();
    }

    public void setPersistenceRequired() {
        persistenceRequired = true;
    }

    public boolean isPersistenceRequired() {
        return persistenceRequired;
    }

    public boolean requiresCustomPersistence() {
        return false;
    }

    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return true;
    }

    protected boolean shouldDespawnInPeaceful() {
        return false;
    }

    public void checkDespawn() {
        if (level().getDifficulty() == Difficulty.PEACEFUL && shouldDespawnInPeaceful()) {
            discard();
            return;
        }
        if (isPersistenceRequired() || requiresCustomPersistence()) {
            noActionTime = 0;
            return;
        }
        Player p = level().getNearestPlayer(this, -1.0);
        if (p == null) return;
        double d = p.distanceToSqr(this);
        if (d > 128.0 * 128.0 && removeWhenFarAway(d)) {
            discard();
        } else if (noActionTime > 600 && random.nextInt(800) == 0 && d > 32.0 * 32.0 && removeWhenFarAway(d)) {
            discard();
        } else if (d < 32.0 * 32.0) {
            noActionTime = 0;
        }
    }

    public void restrictTo(BlockPos center, int radius) {
        restrictCenter = center;
        restrictRadius = radius;
    }

    public BlockPos getRestrictCenter() {
        return restrictCenter;
    }

    public boolean hasRestriction() {
        return restrictRadius != -1.0F;
    }

    public boolean isWithinRestriction() {
        return isWithinRestriction(blockPosition());
    }

    public boolean isWithinRestriction(BlockPos pos) {
        return !hasRestriction() || restrictCenter.distSqr(pos) < (double) (restrictRadius * restrictRadius);
    }

    /**
     * Deals only the attack-damage attribute plus knockback; unlike the game's Mob, this stub adds
     * no enchantment damage or fire and does not record the last hurt mob.
     */
    public boolean doHurtTarget(Entity target) {
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        DamageSource source = damageSources().mobAttack(this);
        boolean hit = target.hurt(source, damage);
        if (hit) {
            AttributeInstance kb = getAttribute(Attributes.ATTACK_KNOCKBACK);
            float strength = kb == null ? 0.0F : (float) kb.getValue();
            if (strength > 0 && target instanceof LivingEntity le) {
                double yaw = Math.toRadians(getYRot());
                le.knockback(strength * 0.5F, Math.sin(yaw), -Math.cos(yaw));
            }
        }
        return hit;
    }

    public boolean isWithinMeleeAttackRange(LivingEntity target) {
        AABB reach = getBoundingBox().inflate(0.83, 0.0, 0.83);
        return reach.intersects(target.getBoundingBox());
    }

    /**
     * Burns on a flat one-in-thirty chance whenever it is not night, not in water and the sky is
     * visible; the game's Mob also scales that chance by brightness and skips rain and powder
     * snow.
     */
    protected boolean isSunBurnTick() {
        if (level().isClientSide() || level().isNight() || isInWater()) return false;
        BlockPos eyes = new BlockPos(floor(getX()), floor(getEyeY()), floor(getZ()));
        return level().canSeeSkyFromBelowWater(eyes) && random.nextFloat() * 30.0F < 1.0F;
    }

    /**
     * The game's Mob also handles leads and other special item uses before reaching mobInteract;
     * this stub only checks that the mob is alive.
     */
    public final InteractionResult interact(Player player, InteractionHand hand) {
        if (!isAlive()) return InteractionResult.PASS;
        return mobInteract(player, hand);
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public void setDropChance(EquipmentSlot slot, float chance) {
        dropChances.put(slot, chance);
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, source, recentlyHit);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = getItemBySlot(slot);
            float chance = dropChances.get(slot);
            if (!stack.isEmpty() && chance > 0 && (recentlyHit || chance > 1.0F) && random.nextFloat() < chance) {
                spawnAtLocation(stack);
                setItemSlot(slot, ItemStack.EMPTY);
            }
        }
    }

    @Nullable
    protected SoundEvent getAmbientSound() {
        return null;
    }

    public int getAmbientSoundInterval() {
        return 80;
    }

    public void playAmbientSound() {
        SoundEvent s = getAmbientSound();
        if (s != null) playSound(s, getSoundVolume(), getVoicePitch());
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (isAlive() && random.nextInt(1000) < ambientSoundTime++) {
            ambientSoundTime = -getAmbientSoundInterval();
            playAmbientSound();
        }
    }

    @Override
    protected final void serverAiStep() {
        noActionTime++;
        checkDespawn();
        if (isRemoved() || isNoAi()) return;
        boolean all = tickCount <= 1 || (level().getGameTime() + getId()) % 2 == 0;
        targetSelector.tick(all);
        goalSelector.tick(all);
        navigation.tick();
        customServerAiStep();
        moveControl.tick();
        lookControl.tick();
        jumpControl.tick();
    }

    protected void customServerAiStep() {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("PersistenceRequired", persistenceRequired);
        if (isNoAi()) tag.putBoolean("NoAI", true);
        CompoundTag items = new CompoundTag();
        CompoundTag chances = new CompoundTag();
        for (EquipmentSlot s : EquipmentSlot.values()) {
            ItemStack stack = getItemBySlot(s);
            if (!stack.isEmpty()) items.put(s.getName(), stack.save(registryAccess()));
            chances.putFloat(s.getName(), dropChances.get(s));
        }
        tag.put("Equipment", items);
        tag.put("DropChances", chances);
        if (hasRestriction()) {
            tag.putInt("HomeX", restrictCenter.getX());
            tag.putInt("HomeY", restrictCenter.getY());
            tag.putInt("HomeZ", restrictCenter.getZ());
            tag.putFloat("HomeRadius", restrictRadius);
        }
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        persistenceRequired = tag.getBoolean("PersistenceRequired");
        setNoAi(tag.getBoolean("NoAI"));
        CompoundTag items = tag.getCompound("Equipment");
        CompoundTag chances = tag.getCompound("DropChances");
        for (EquipmentSlot s : EquipmentSlot.values()) {
            if (items.contains(s.getName())) {
                Optional<ItemStack> st = ItemStack.parse(registryAccess(), items.getCompound(s.getName()));
                st.ifPresent(stack -> setItemSlot(s, stack));
            }
            if (chances.contains(s.getName())) dropChances.put(s, chances.getFloat(s.getName()));
        }
        if (tag.contains("HomeRadius")) {
            restrictTo(new BlockPos(tag.getInt("HomeX"), tag.getInt("HomeY"), tag.getInt("HomeZ")),
                    (int) tag.getFloat("HomeRadius"));
        }
    }
}
