/*
 * Defines a spectacled bear that breeds on honey, follows a wider set of treats, and remembers
 * players who fed it. Those players are kept in amigos, which setTarget, AdvertirGoal and
 * mobInteract consult and which is saved under "Amigos". comer sets the comiendo countdown, and
 * tick decrements it while holding navigation still. tick also writes the synced TREPANDO flag on
 * the server only. onClimbable and the client-side animation controller read that flag. Adults
 * warn intruders when a cub is near, fight back when hurt and eat frailejón rosette blocks; cubs
 * only flee.
 */
package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.registry.ModBlocks;
import com.zennelio.colombiancraft.registry.ModEntities;
import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.registry.ModSounds;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Oso de anteojos. Se le atrae con golosinas (bayas, manzanas, frailejón) y miel;
 * amenaza irguiéndose si hay oseznos cerca; se hace amigo de quien le da de comer;
 * trepa paredes y come rosetas de frailejón.
 */
public class OsoAnteojosEntity extends Animal implements GeoEntity {

    // Sincronizado: true mientras choca contra una pared fuera del agua (trepa).
    private static final EntityDataAccessor<Boolean> TREPANDO =
            SynchedEntityData.defineId(OsoAnteojosEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Single GeckoLib cache returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Player UUIDs; being a set, feeding the same player again adds nothing.
     */
    private final Set<UUID> amigos = new HashSet<>();
    /**
     * Ticks left standing still after eating; 60 is set by comer.
     */
    private int comiendo;

    public OsoAnteojosEntity(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 40.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D)
                .add(Attributes.ATTACK_DAMAGE, 6.0D)
                .add(Attributes.FOLLOW_RANGE, 20.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.3D);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder b) {
        // The base data must be defined before TREPANDO is added to the same builder.
        super.defineSynchedData(b);
        b.define(TREPANDO, false);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Los adultos atacan a su objetivo; las crías huyen.
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.3D, true) {
            // Both priority-1 goals share one priority, and their canUse checks split them by age
            // so at most one of them applies to a given bear.
            @Override public boolean canUse() { return !isBaby() && super.canUse(); }
        });
        this.goalSelector.addGoal(1, new PanicGoal(this, 1.6D) {
            @Override public boolean canUse() { return isBaby() && super.canUse(); }
        });
        // Amenaza al acercarse un intruso; si el intruso no se va, ataca.
        this.goalSelector.addGoal(2, new AdvertirGoal());
        this.goalSelector.addGoal(3, new BreedGoal(this, 1.0D));
        this.goalSelector.addGoal(4, new TemptGoal(this, 1.1D, this::esGolosina, false));
        this.goalSelector.addGoal(5, new FollowParentGoal(this, 1.2D));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));

        // setAlertOthers makes nearby bears target the attacker too. setTarget drops a friend
        // unless that bear's own last attacker is that friend. So a friend who hits one bear is
        // chased only by that bear.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this).setAlertOthers());
    }

    /** Se para y ruge al acercarse un intruso; si muere el intruso,
     * termina; si el intruso no se va, pasa a atacar. */
    private class AdvertirGoal extends Goal {
        /**
         * Chosen in canUse and cleared in stop.
         */
        @Nullable private Player intruso;
        /**
         * Ticks since start; reset there because the same goal instance is reused.
         */
        private int t;

        AdvertirGoal() {
            // Claiming MOVE and LOOK suspends the lower-priority tempt, stroll and look goals
            // while it warns.
            this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            // Runs only every 10 ticks to spare the entity scan (new goals are tried every other
            // tick, so the 0 or the 1). It never starts while a target exists, so it cannot
            // interrupt a fight.
            if (isBaby() || getTarget() != null || tickCount % 10 > 1) return false;
            // Solo advierte si hay una cría (osezno) cerca.
            boolean osezno = !level().getEntitiesOfClass(OsoAnteojosEntity.class,
                            getBoundingBox().inflate(10.0D), AgeableMob::isBaby).isEmpty();
            // The bear itself is an adult by now, so any match is another bear that is a cub
            // within 10 blocks of its box.
            if (!osezno) return false;
            // Only the single nearest player within 7 blocks is tested. If that player is
            // creative, spectating or a friend, the goal does not start even when another player
            // is in range.
            intruso = level().getNearestPlayer(OsoAnteojosEntity.this, 7.0D);
            return intruso != null
                    && !intruso.isCreative() && !intruso.isSpectator()
                    && !amigos.contains(intruso.getUUID());
        }

        @Override
        public boolean canContinueToUse() {
            // Distance is not rechecked, so a retreating intruder is watched until t reaches 70.
            return intruso != null && intruso.isAlive() && t < 70;
        }

        @Override
        public void start() {
            t = 0;
            // Halts any current path so the bear rears up in place.
            getNavigation().stop();
            triggerAnim(Anim.CONTROLLER, "pararse");
            playSound(SoundEvents.POLAR_BEAR_WARNING, 1.2F, 1.1F);
        }

        @Override
        public void tick() {
            // Example: 60 ticks (3 seconds) after start, an intruder within 5 blocks (25 is 5
            // squared) becomes the target. One who backed off to 6 blocks is spared, and the goal
            // ends at 70.
            t++;
            if (intruso != null) getLookControl().setLookAt(intruso);
            // El intruso sigue cerca: pasa a atacar.
            if (t == 60 && intruso != null && distanceToSqr(intruso) < 25.0D) {
                // Goes through the override below, so an intruder fed during the warning is not
                // targeted. Once a target is set, the priority-1 MeleeAttackGoal can take over the
                // same flags.
                setTarget(intruso);
            }
        }

        @Override
        public void stop() { intruso = null; }
    }

    // ========= Golosinas =========

    /** Lo que atrae al oso: su comida, bayas, manzanas y frailejón. */
    public boolean esGolosina(ItemStack s) {
        // Honey counts too, so TemptGoal is drawn by every item accepted here. mobInteract
        // separates honey by also checking isFood.
        return isFood(s)
                || s.is(Items.SWEET_BERRIES) || s.is(Items.GLOW_BERRIES) || s.is(Items.APPLE)
                || s.is(ModItems.FRAILEJON_ROSETTE.get());
    }

    /** Comida de cría: miel. */
    @Override
    public boolean isFood(ItemStack s) {
        // Animal uses this for breeding and feeding when mobInteract calls super.
        return s.is(Items.HONEY_BOTTLE) || s.is(Items.HONEYCOMB);
    }

    // ========= Interacciones =========

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack s = player.getItemInHand(hand);

        // Non-honey treats are handled entirely here and never reach super, so they cannot start
        // breeding.
        if (esGolosina(s) && !isFood(s)) {
            if (!level().isClientSide()) {
                // Creative players keep the item.
                if (!player.getAbilities().instabuild) s.shrink(1);
                comer();
                // add returns true only for a new friend, so the message and five hearts appear
                // once per player.
                if (amigos.add(player.getUUID())) {
                    player.displayClientMessage(Component.translatable(
                            "entity.colombiancraft.oso_anteojos.amigo").withStyle(ChatFormatting.GREEN), true);
                    ((ServerLevel) level()).sendParticles(ParticleTypes.HEART,
                            getX(), getY() + 1.5D, getZ(), 5, 0.4D, 0.3D, 0.4D, 0.0D);
                }
                // Feeding its current target calms the bear at once.
                if (getTarget() == player) setTarget(null);
            }
            // Succeeds on the client and consumes on the server, with one outcome per side.
            return InteractionResult.sidedSuccess(level().isClientSide());
        }

        // Honey and all other items go to Animal; only an accepted action makes the bear eat and
        // befriend the player, without the message.
        InteractionResult r = super.mobInteract(player, hand);
        if (r.consumesAction() && !level().isClientSide()) {
            comer();
            amigos.add(player.getUUID());
        }
        return r;
    }

    /** Come (animación + sonido + se cura) y se queda quieto un rato. */
    private void comer() {
        triggerAnim(Anim.CONTROLLER, "comer");
        playSound(SoundEvents.GENERIC_EAT, 0.9F, 0.8F);
        // Restores 4 health points (two hearts) per meal.
        heal(4.0F);
        comiendo = 60;
        getNavigation().stop();
    }

    // ========= Trepar paredes =========

    public boolean trepando() {
        // Read from synced data so the client can choose the climbing animation.
        return this.entityData.get(TREPANDO);
    }

    @Override
    public boolean onClimbable() {
        // Vanilla movement then treats the bear like an entity on a ladder, so it rises along a
        // wall it is pushing into.
        return trepando();
    }

    @Override
    public void tick() {
        super.tick();
        // Only the server updates state; clients receive TREPANDO through sync.
        if (level().isClientSide()) return;
        // Recomputed every tick, so climbing ends as soon as the collision stops or the bear
        // enters water.
        entityData.set(TREPANDO, horizontalCollision && !isInWater());

        // Stopping navigation each tick cancels paths that goals start during the pause.
        if (comiendo > 0) { comiendo--; getNavigation().stop(); }

        // Come una roseta de frailejón frente a él (si mobGriefing está activo).
        if (!isBaby() && tickCount % 40 == 0 && random.nextInt(4) == 0
                && level().getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING)) {
            // Checks the block ahead in the facing direction at feet level and up to two blocks
            // above; the first rosette found is the only one eaten.
            BlockPos frente = blockPosition().relative(getDirection());
            for (int dy = 0; dy <= 2; dy++) {
                BlockPos p = frente.above(dy);
                if (level().getBlockState(p).is(ModBlocks.FRAILEJON_ROSETTE.get())) {
                    // false means the broken rosette drops nothing.
                    level().destroyBlock(p, false);
                    comer();
                    break;
                }
            }
        }
    }

    // ========= Ataque =========

    @Override
    public boolean doHurtTarget(Entity target) {
        // The animation fires on every attempt, before knowing whether the hit lands.
        triggerAnim(Anim.CONTROLLER, "atacar");
        return super.doHurtTarget(target);
    }

    // ========= Reglas de IA =========

    @Override
    public void setTarget(@Nullable LivingEntity target) {
        // Las crías jamás se enojan, y un adulto no ataca a un amigo
        // salvo que este lo haya herido.
        if (isBaby() || (target instanceof Player p
                && amigos.contains(p.getUUID()) && getLastHurtByMob() != p)) target = null;
        // A nulled target still reaches super, so an existing target is cleared rather than kept.
        super.setTarget(target);
    }

    /** Al aparecer en grupo, los siguientes pueden ser crías (probabilidad 0.45). */
    @Override
    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance diff,
                                        MobSpawnType reason, @Nullable SpawnGroupData data) {
        // Group data is created only for the first bear of a spawn group and passed on to the
        // rest.
        if (data == null) data = new AgeableMob.AgeableMobGroupData(0.45F);
        return super.finalizeSpawn(level, diff, reason, data);
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob other) {
        // The other parent is ignored, and the cub starts with no friends.
        return ModEntities.OSO_ANTEOJOS.get().create(level);
    }

    @Override
    protected void playStepSound(BlockPos pos, BlockState st) {
        // Low volume keeps the borrowed polar bear step quiet.
        playSound(SoundEvents.POLAR_BEAR_STEP, 0.15F, 1.0F);
    }

    @Override
    public float getVoicePitch() {
        // 12% higher than the base pitch.
        return super.getVoicePitch() * 1.12F;
    }

    // ========= Persistencia =========

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        ListTag list = new ListTag();
        // Each UUID is stored as an int array, the type that readAdditionalSaveData filters for.
        for (UUID u : amigos) list.add(NbtUtils.createUUID(u));
        tag.put("Amigos", list);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Clearing first stops a reload from merging old and saved friends.
        amigos.clear();
        for (Tag t : tag.getList("Amigos", Tag.TAG_INT_ARRAY))
            amigos.add(NbtUtils.loadUUID(t));
    }

    // ========= GeckoLib =========

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Climbing outranks movement, and running is used while MeleeAttackGoal marks the bear
        // aggressive. The trailing names match the triggerAnim calls in this class.
        controllers.add(Anim.controller(this, "oso_anteojos", state -> {
            if (trepando()) return "trepar";
            if (state.isMoving()) return isAggressive() ? "run" : "walk";
            return "idle";
        }, "pararse", "comer", "atacar"));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // ========= Sonidos =========

    @Override public SoundEvent getAmbientSound() { return ModSounds.OSO_AMBIENT.get(); }
    @Override public SoundEvent getHurtSound(DamageSource source) { return ModSounds.OSO_HURT.get(); }
    @Override public SoundEvent getDeathSound() { return ModSounds.OSO_DEATH.get(); }
}
