// Stand-in (not the game): net.minecraft.world.entity.LivingEntity, written from the mod's calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.fluids.FluidType;

import org.jetbrains.annotations.Nullable;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID =
            SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.FLOAT);
    private final AttributeMap attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private float absorption;
    public int hurtTime;
    public int hurtDuration;
    public int deathTime;
    protected boolean dead;
    protected float lastHurt;
    protected int noActionTime;
    public float yBodyRot;
    public float yHeadRot;
    public float xxa;
    public float yya;
    public float zza;
    protected boolean jumping;
    private int noJumpDelay;
    private float speed;
    private float lastScale = 1.0F;
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    public boolean swinging;
    public int swingTime;
    public InteractionHand swingingArm = InteractionHand.MAIN_HAND;
    @Nullable private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable protected Player lastHurtByPlayer;
    protected int lastHurtByPlayerTime;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        setHealth(getMaxHealth());
        this.lastScale = getScale();
        refreshDimensions();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_HEALTH_ID, 1.0F);
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder()
                .add(Attributes.MAX_HEALTH)
                .add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR)
                .add(Attributes.ARMOR_TOUGHNESS)
                .add(Attributes.SCALE)
                .add(Attributes.STEP_HEIGHT)
                .add(Attributes.GRAVITY)
                .add(Attributes.SAFE_FALL_DISTANCE)
                .add(Attributes.FALL_DAMAGE_MULTIPLIER)
                .add(Attributes.JUMP_STRENGTH);
    }

    @Nullable
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.getInstance(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return attributes.getValue(attribute);
    }

    private double valueOr(Holder<Attribute> attribute, double fallback) {
        AttributeInstance i = attributes.getInstance(attribute);
        return i == null ? fallback : i.getValue();
    }

    public float getScale() {
        return (isBaby() ? 0.5F : 1.0F) * (float) valueOr(Attributes.SCALE, 1.0);
    }

    @Override
    public EntityDimensions getDimensions() {
        return super.getDimensions().scale(getScale());
    }

    @Override
    public float maxUpStep() {
        return (float) valueOr(Attributes.STEP_HEIGHT, 0.6);
    }

    @Override
    protected double getDefaultGravity() {
        return valueOr(Attributes.GRAVITY, 0.08);
    }

    public int getArmorValue() {
        return (int) Math.floor(valueOr(Attributes.ARMOR, 0.0));
    }

    public float getHealth() {
        return entityData.get(DATA_HEALTH_ID);
    }

    public void setHealth(float value) {
        entityData.set(DATA_HEALTH_ID, Math.max(0.0F, Math.min(getMaxHealth(), value)));
    }

    public final float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public void heal(float amount) {
        if (getHealth() > 0.0F) setHealth(getHealth() + amount);
    }

    public float getAbsorptionAmount() {
        return absorption;
    }

    public void setAbsorptionAmount(float amount) {
        // Clamps only at zero; Minecraft also caps absorption at the entity's max absorption
        // attribute.
        absorption = Math.max(0.0F, amount);
    }

    public boolean isDeadOrDying() {
        return getHealth() <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && getHealth() > 0.0F;
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    protected boolean isImmobile() {
        return isDeadOrDying();
    }

    public boolean isBaby() {
        return false;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || level().isClientSide() || isDeadOrDying()) return false;
        noActionTime = 0;
        boolean fullHit;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
            fullHit = false;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(source, amount);
            hurtDuration = 10;
            hurtTime = hurtDuration;
            fullHit = true;
        }
        Entity attacker = source.getEntity();
        if (attacker instanceof LivingEntity le && le != this) {
            setLastHurtByMob(le);
            if (le instanceof Player p) {
                lastHurtByPlayer = p;
                lastHurtByPlayerTime = 100;
            }
        }
        if (fullHit) {
            markHurt();
            Entity direct = source.getDirectEntity();
            if (direct != null && direct != this) knockback(0.4, direct.getX() - getX(), direct.getZ() - getZ());
        }
        // No totem check here: in Minecraft a totem of undying can stop the death, and a raised
        // shield can block the hit earlier in hurt.
        if (isDeadOrDying()) {
            SoundEvent s = getDeathSound();
            if (s != null) playSound(s, getSoundVolume(), getVoicePitch());
            die(source);
        } else if (fullHit) {
            playHurtSound(source);
        }
        return true;
    }

    protected void actuallyHurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) return;
        amount = getDamageAfterArmorAbsorb(source, amount);
        amount = getDamageAfterMagicAbsorb(source, amount);
        float absorbed = Math.min(amount, getAbsorptionAmount());
        setAbsorptionAmount(getAbsorptionAmount() - absorbed);
        amount -= absorbed;
        if (amount > 0.0F) setHealth(getHealth() - amount);
    }

    protected float getDamageAfterArmorAbsorb(DamageSource source, float amount) {
        if (source.is(DamageTypeTags.BYPASSES_ARMOR)) return amount;
        // Ignores armor toughness and hit size: Minecraft cuts damage by clamp(armor - damage/(2 +
        // toughness/4), armor*0.2, 20)/25, so 10 damage against 20 armor leaves 4 there but 2
        // here.
        return amount * (1.0F - Math.min(20, getArmorValue()) / 25.0F);
    }

    protected float getDamageAfterMagicAbsorb(DamageSource source, float amount) {
        MobEffectInstance res = getEffect(MobEffects.DAMAGE_RESISTANCE);
        // Checks the bypasses-invulnerability tag instead of Minecraft's bypasses-resistance and
        // bypasses-effects tags, and applies no protection enchantments afterwards.
        if (res == null || source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return amount;
        return Math.max(0.0F, amount * (1.0F - 0.2F * (res.getAmplifier() + 1)));
    }

    public void knockback(double strength, double x, double z) {
        strength *= 1.0 - valueOr(Attributes.KNOCKBACK_RESISTANCE, 0.0);
        if (strength <= 0.0) return;
        double len = Math.sqrt(x * x + z * z);
        // A near-zero direction cancels the push here; Minecraft picks a random direction instead
        // and still knocks back.
        if (len < 1.0E-5) return;
        hasImpulse = true;
        Vec3 v = getDeltaMovement();
        double px = x / len * strength, pz = z / len * strength;
        setDeltaMovement(v.x / 2.0 - px, onGround() ? Math.min(0.4, v.y / 2.0 + strength) : v.y, v.z / 2.0 - pz);
    }

    public void die(DamageSource source) {
        if (isRemoved() || dead) return;
        if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) return;
        // Awards no kill score, sets no dying pose and makes no wither rose as Minecraft's die
        // does; the advancement trigger is fired directly instead.
        dead = true;
        if (source.getEntity() instanceof net.minecraft.server.level.ServerPlayer p)
            net.minecraft.advancements.CriteriaTriggers.playerKilledEntity(p, this);
        if (level() instanceof ServerLevel sl) dropAllDeathLoot(sl, source);
        level().broadcastEntityEvent(this, (byte) 3);
    }

    protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(getType());
        // Rolls the table with no loot context; Minecraft also checks the doMobLoot game rule,
        // passes killer and damage details, and drops equipment and experience.
        if (!isBaby()) level.getServer().reloadableRegistries().getLootTable(ResourceKey.create(Registries.LOOT_TABLE,
                ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "entities/" + id.getPath())))
                .getRandomItems(level, null).forEach(this::spawnAtLocation);
        dropCustomDeathLoot(level, source, lastHurtByPlayerTime > 0);
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
    }

    protected void tickDeath() {
        deathTime++;
        if (deathTime >= 20 && !level().isClientSide() && !isRemoved()) {
            level().broadcastEntityEvent(this, (byte) 60);
            remove(RemovalReason.KILLED);
        }
    }

    public boolean canAttack(LivingEntity target) {
        if (target instanceof Player && level().getDifficulty() == Difficulty.PEACEFUL) return false;
        return target.canBeSeenAsEnemy();
    }

    public boolean canBeSeenAsEnemy() {
        // Omits the alive check; Minecraft's version also returns false for a dead entity.
        return !isInvulnerable() && !isSpectator();
    }

    @Nullable
    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    public void setLastHurtByMob(@Nullable LivingEntity mob) {
        lastHurtByMob = mob;
        lastHurtByMobTimestamp = tickCount;
    }

    @Override
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        int damage = calculateFallDamage(distance, multiplier);
        if (damage <= 0) return false;
        hurt(source, damage);
        return true;
    }

    protected int calculateFallDamage(float distance, float multiplier) {
        double safe = valueOr(Attributes.SAFE_FALL_DISTANCE, 3.0);
        // Skips Minecraft's fall-damage-immune entity type tag, and causeFallDamage plays none of
        // Minecraft's landing sounds.
        return (int) Math.ceil((distance - safe) * multiplier * valueOr(Attributes.FALL_DAMAGE_MULTIPLIER, 1.0));
    }

    public boolean canDrownInFluidType(FluidType type) {
        return true;
    }

    public boolean addEffect(MobEffectInstance effect) {
        return addEffect(effect, null);
    }

    public boolean addEffect(MobEffectInstance effect, @Nullable Entity source) {
        if (!canBeAffected(effect)) return false;
        MobEffectInstance old = activeEffects.get(effect.getEffect());
        if (old == null) {
            activeEffects.put(effect.getEffect(), effect);
            effect.getEffect().value().addAttributeModifiers(attributes, effect.getAmplifier());
            return true;
        }
        if (old.update(effect)) {
            old.getEffect().value().removeAttributeModifiers(attributes);
            old.getEffect().value().addAttributeModifiers(attributes, old.getAmplifier());
            return true;
        }
        return false;
    }

    public boolean canBeAffected(MobEffectInstance effect) {
        // Always true here; Minecraft refuses some effects by entity type tag, such as poison and
        // regeneration on mobs that ignore them.
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect);
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance inst = activeEffects.remove(effect);
        if (inst == null) return false;
        inst.getEffect().value().removeAttributeModifiers(attributes);
        return true;
    }

    public boolean removeAllEffects() {
        if (level().isClientSide() || activeEffects.isEmpty()) return false;
        for (Holder<MobEffect> h : new ArrayList<>(activeEffects.keySet())) removeEffect(h);
        return true;
    }

    protected void tickEffects() {
        for (Holder<MobEffect> h : new ArrayList<>(activeEffects.keySet())) {
            MobEffectInstance inst = activeEffects.get(h);
            if (inst != null && !inst.tick(this, () -> { })) removeEffect(h);
        }
    }

    public abstract ItemStack getItemBySlot(EquipmentSlot slot);

    public abstract void setItemSlot(EquipmentSlot slot, ItemStack stack);

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getOffhandItem() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(getSlotForHand(hand));
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(getSlotForHand(hand), stack);
    }

    public static EquipmentSlot getSlotForHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    private void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack now = getItemBySlot(slot);
            ItemStack before = lastEquipment.getOrDefault(slot, ItemStack.EMPTY);
            // Compares by identity and keeps the live stack, so changes inside the same stack go
            // unseen; Minecraft keeps copies, compares with ItemStack.matches and sends equipment
            // updates to watchers.
            if (now == before) continue;
            before.forEachModifier(slot, (attr, mod) -> {
                AttributeInstance i = attributes.getInstance(attr);
                if (i != null) i.removeModifier(mod.id());
            });
            now.forEachModifier(slot, (attr, mod) -> {
                AttributeInstance i = attributes.getInstance(attr);
                if (i != null) i.addOrUpdateTransientModifier(mod);
            });
            lastEquipment.put(slot, now);
        }
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        useItem = stack;
        useItemRemaining = stack.getUseDuration(this);
        usedHand = hand;
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public InteractionHand getUsedItemHand() {
        return usedHand;
    }

    protected void updatingUsingItem() {
        if (!isUsingItem()) return;
        if (getItemInHand(usedHand) != useItem) {
            stopUsingItem();
            return;
        }
        useItem.onUseTick(level(), this, useItemRemaining);
        if (--useItemRemaining <= 0 && !level().isClientSide()) completeUsingItem();
    }

    protected void completeUsingItem() {
        InteractionHand hand = usedHand;
        ItemStack used = useItem;
        ItemStack result = used.finishUsingItem(level(), this);
        stopUsingItem();
        if (result != getItemInHand(hand)) setItemInHand(hand, result);
    }

    /** The player lets go of the use key: the item hears how many ticks were left. */
    public void releaseUsingItem() {
        if (isUsingItem()) useItem.releaseUsing(level(), this, useItemRemaining);
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    public record Taken(Entity entity, int amount) {
    }

    public final List<Taken> takenItems = new ArrayList<>();

    public void take(Entity entity, int amount) {
        // Only records the pickup in takenItems; Minecraft keeps no such list and sends a pickup
        // animation to players tracking the item.
        if (!entity.isRemoved() && !level().isClientSide()) takenItems.add(new Taken(entity, amount));
    }

    public void swing(InteractionHand hand) {
        // The swing lasts a fixed six ticks; Minecraft lengthens or shortens it with Haste and
        // Mining Fatigue and broadcasts the animation from the server.
        if (!swinging || swingTime >= 3 || swingTime < 0) {
            swingTime = -1;
            swinging = true;
            swingingArm = hand;
        }
    }

    @Nullable
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.GENERIC_HURT;
    }

    @Nullable
    protected SoundEvent getDeathSound() {
        return SoundEvents.GENERIC_DEATH;
    }

    protected void playHurtSound(DamageSource source) {
        SoundEvent s = getHurtSound(source);
        if (s != null) playSound(s, getSoundVolume(), getVoicePitch());
    }

    protected float getSoundVolume() {
        return 1.0F;
    }

    public float getVoicePitch() {
        float base = isBaby() ? 1.5F : 1.0F;
        return (random.nextFloat() - random.nextFloat()) * 0.2F + base;
    }

    public boolean hasLineOfSight(Entity other) {
        if (other.level() != level()) return false;
        Vec3 from = getEyePosition();
        Vec3 to = other.getEyePosition();
        double dist = Math.sqrt(from.distanceToSqr(to));
        if (dist > 128.0) return false;
        // Blocks sight when any block cell sampled every 0.2 blocks has a collision shape;
        // Minecraft clips a ray against the exact shapes, so results can differ near partial
        // blocks.
        int steps = (int) Math.ceil(dist / 0.2);
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            p.set(floor(from.x + (to.x - from.x) * t), floor(from.y + (to.y - from.y) * t), floor(from.z + (to.z - from.z) * t));
            if (!level().getBlockState(p).getCollisionShape(level(), p).isEmpty()) return false;
        }
        return true;
    }

    public boolean onClimbable() {
        // Always false here; Minecraft checks for ladders, vines and other climbable blocks at the
        // entity's position.
        return false;
    }

    @Override
    public boolean isPushable() {
        return isAlive() && !isSpectator() && !onClimbable();
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    public float getYHeadRot() {
        return yHeadRot;
    }

    protected float getJumpPower() {
        // Minecraft also scales this by the block's jump factor and adds Jump Boost, and
        // jumpFromGround adds a sprint boost; neither happens here.
        return (float) valueOr(Attributes.JUMP_STRENGTH, 0.42);
    }

    public void jumpFromGround() {
        Vec3 v = getDeltaMovement();
        setDeltaMovement(v.x, Math.max(getJumpPower(), v.y), v.z);
        hasImpulse = true;
    }

    protected float getWaterSlowDown() {
        return 0.8F;
    }

    public void moveRelative(float amount, Vec3 input) {
        double len2 = input.x * input.x + input.y * input.y + input.z * input.z;
        if (len2 < 1.0E-7) return;
        Vec3 in = (len2 > 1.0 ? input.normalize() : input).scale(amount);
        double sin = Math.sin(Math.toRadians(getYRot()));
        double cos = Math.cos(Math.toRadians(getYRot()));
        addDeltaMovement(new Vec3(in.x * cos - in.z * sin, in.y, in.z * cos + in.x * sin));
    }

    /**
     * Uses fixed friction and acceleration, not the friction of the block below, and has none of
     * the lava or elytra handling of Minecraft's travel.
     */
    public void travel(Vec3 input) {
        double g = getGravity();
        float friction;
        float accel;
        if (isInWater()) {
            friction = getWaterSlowDown();
            accel = 0.02F + getSpeed() * 0.1F;
        } else if (onGround()) {
            friction = 0.546F;
            accel = getSpeed() * 0.4F;
        } else {
            friction = 0.91F;
            accel = isNoGravity() ? getSpeed() * 0.05F : 0.02F;
        }
        moveRelative(accel, input);
        if (onClimbable()) {
            Vec3 v = getDeltaMovement();
            setDeltaMovement(v.x, Math.max(v.y, -0.15), v.z);
            fallDistance = 0.0F;
        }
        move(MoverType.SELF, getDeltaMovement());
        Vec3 v = getDeltaMovement();
        if ((horizontalCollision || jumping) && onClimbable()) v = new Vec3(v.x, 0.2, v.z);
        double vy;
        if (isInWater()) vy = v.y * 0.8 - g / 16.0;
        else if (isNoGravity()) vy = v.y * friction;
        else vy = (v.y - g) * 0.98;
        setDeltaMovement(v.x * friction, vy, v.z * friction);
    }

    protected void serverAiStep() {
    }

    public void aiStep() {
        if (noJumpDelay > 0) noJumpDelay--;
        Vec3 v = getDeltaMovement();
        setDeltaMovement(Math.abs(v.x) < 0.003 ? 0 : v.x, Math.abs(v.y) < 0.003 ? 0 : v.y, Math.abs(v.z) < 0.003 ? 0 : v.z);
        if (isImmobile()) {
            jumping = false;
            xxa = 0.0F;
            zza = 0.0F;
        } else if (!level().isClientSide()) {
            serverAiStep();
        }
        if (jumping) {
            if (isInWater()) {
                addDeltaMovement(new Vec3(0, 0.04, 0));
            } else if (onGround() && noJumpDelay == 0) {
                jumpFromGround();
                noJumpDelay = 10;
            }
        } else {
            noJumpDelay = 0;
        }
        travel(new Vec3(xxa, yya, zza));
        pushEntities();
    }

    protected void pushEntities() {
        for (Entity e : level().getEntities(this, getBoundingBox(), Entity::isPushable)) e.push(this);
    }

    @Override
    public void baseTick() {
        // No air supply, drowning or suffocation inside blocks is ticked here, unlike Minecraft.
        super.baseTick();
        if (hurtTime > 0) hurtTime--;
        if (isDeadOrDying()) tickDeath();
        if (lastHurtByPlayerTime > 0) lastHurtByPlayerTime--;
        else lastHurtByPlayer = null;
        if (lastHurtByMob != null && (!lastHurtByMob.isAlive() || tickCount - lastHurtByMobTimestamp > 100)) {
            lastHurtByMob = null;
        }
        tickEffects();
    }

    @Override
    public void tick() {
        super.tick();
        if (isRemoved()) return;
        updatingUsingItem();
        if (swinging && ++swingTime >= 6) {
            swingTime = 0;
            swinging = false;
        }
        if (!level().isClientSide()) detectEquipmentUpdates();
        aiStep();
        double dx = getX() - xo, dz = getZ() - zo;
        double moved = Math.sqrt(dx * dx + dz * dz);
        if (moved > 0.01) yBodyRot = getYRot();
        walkAnimation.update((float) Math.min(moved * 4.0, 1.0), 0.4F);
        float scale = getScale();
        if (scale != lastScale) {
            lastScale = scale;
            refreshDimensions();
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putFloat("Health", getHealth());
        tag.putFloat("AbsorptionAmount", getAbsorptionAmount());
        tag.putInt("HurtTime", hurtTime);
        tag.putInt("DeathTime", deathTime);
        tag.put("attributes", attributes.save());
        ListTag effects = new ListTag();
        for (MobEffectInstance e : activeEffects.values()) effects.add(e.save());
        tag.put("active_effects", effects);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("attributes")) attributes.load(tag.getList("attributes", Tag.TAG_COMPOUND));
        if (tag.contains("Health")) setHealth(tag.getFloat("Health"));
        setAbsorptionAmount(tag.getFloat("AbsorptionAmount"));
        hurtTime = tag.getInt("HurtTime");
        deathTime = tag.getInt("DeathTime");
        ListTag effects = tag.getList("active_effects", Tag.TAG_COMPOUND);
        for (int i = 0; i < effects.size(); i++) {
            MobEffectInstance e = MobEffectInstance.load(effects.getCompound(i));
            if (e != null) addEffect(e);
        }
    }
}
