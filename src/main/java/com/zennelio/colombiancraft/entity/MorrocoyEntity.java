/*
 * Runs a slow turtle that hides in its shell when startled. A landed hit or a nearby sprinting
 * player sets a synced hidden flag and a countdown. While the flag is set, the server freezes its
 * horizontal motion, a goal blocks movement, damage is cut to a fifth, and pushing and knockback
 * are off. When not hidden, it checks every ten ticks for sprinters and sometimes eats a small
 * flower in front of it. It breeds and can be tempted with flowers and fruit, and plays hiding and
 * eating animations through GeckoLib.
 */
package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.registry.ModEntities;
import com.zennelio.colombiancraft.registry.ModSounds;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Morrocoy — tortuga lenta:
 *  - si la golpean o un jugador corre cerca, se mete en el caparazón y espera (y no se deja mover).
 *  - escondida recibe mucho menos daño.
 *  - de vez en cuando se come una flor pequeña que tenga enfrente.
 */
public class MorrocoyEntity extends Animal implements GeoEntity {
    /**
     * Synced so clients can pick the hide animation. Only asustar sets it, and aiStep clears it
     * when the countdown runs out.
     */
    private static final EntityDataAccessor<Boolean> ESCONDIDA =
            SynchedEntityData.defineId(MorrocoyEntity.class, EntityDataSerializers.BOOLEAN);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private int susto; // ticks que le quedan escondida tras una alarma

    public MorrocoyEntity(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 24.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.11D)
                .add(Attributes.ARMOR, 6.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.5D);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder b) {
        super.defineSynchedData(b);
        b.define(ESCONDIDA, false);
    }

    public boolean escondida() { return entityData.get(ESCONDIDA); }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new QuietaGoal()); // escondida no se mueve
        this.goalSelector.addGoal(2, new BreedGoal(this, 1.0D));
        this.goalSelector.addGoal(3, new TemptGoal(this, 1.2D, this::isFood, false));
        // The double-brace subclass gives the follow goal the MOVE flag. The hiding goal also
        // claims MOVE, so it stops this goal while hidden.
        this.goalSelector.addGoal(4, new FollowParentGoal(this, 1.1D) {{ setFlags(EnumSet.of(Flag.MOVE)); }});
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 6f));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
    }

    /**
     * Runs whenever hidden. Claiming move, look and jump locks out the lower-priority goals that
     * need those flags, and start stops any path in progress.
     */
    private class QuietaGoal extends Goal {
        QuietaGoal() { setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP)); }
        @Override public boolean canUse() { return escondida(); }
        @Override public void start() { getNavigation().stop(); }
    }

    /** La alarma: cualquier susto la mete al caparazón unos segundos. */
    private void asustar(int ticks) {
        // Keeps the longer remaining time. With 100 ticks left, a 60-tick scare leaves 100, while
        // a 120-tick hit raises it to 120.
        susto = Math.max(susto, ticks);
        // The sound plays and the flag is set only on the change to hidden.
        if (!escondida()) {
            entityData.set(ESCONDIDA, true);
            playSound(SoundEvents.TURTLE_SHAMBLE, 1f, 0.6f);
        }
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Hiding and eating are decided on the server; clients only read the synced flag.
        if (level().isClientSide()) return;
        if (escondida()) {
            // Zeroes x and z but keeps y, so it still falls or floats while hidden.
            setDeltaMovement(getDeltaMovement().multiply(0, 1, 0)); // se queda clavada
            // The countdown ends the hiding. After a hit it stays hidden for 120 ticks.
            if (--susto <= 0) entityData.set(ESCONDIDA, false);
        } else if (tickCount % 10 == 0) {
            // Un jugador que corre cerca la asusta.
            for (Player p : level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(3.5))) {
                if (p.isSprinting() && !p.isSpectator()) { asustar(60); break; }
            }
            // De vez en cuando se come una flor pequeña que tenga enfrente.
            if (!isBaby() && random.nextInt(30) == 0) {
                // The block directly ahead in its facing direction, at its own foot level.
                BlockPos pos = blockPosition().relative(getDirection());
                BlockState st = level().getBlockState(pos);
                if (st.is(BlockTags.SMALL_FLOWERS)
                        && level().getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING)) {
                    triggerAnim(Anim.CONTROLLER, "comer");
                    level().destroyBlock(pos, false);
                    heal(2f);
                    playSound(SoundEvents.GENERIC_EAT, 0.7f, 0.8f);
                }
            }
        }
    }

    @Override
    public boolean hurt(DamageSource src, float amount) {
        // Cuts damage to a fifth while hidden unless it bypasses armor, so 10 becomes 2.
        if (escondida() && !src.is(DamageTypeTags.BYPASSES_ARMOR)) amount *= 0.2f; // caparazón
        boolean r = super.hurt(src, amount);
        // Only damage that landed starts the 120-tick scare, and only on the server.
        if (r && !level().isClientSide()) asustar(120);
        return r;
    }

    @Override
    public void knockback(double strength, double x, double z) {
        // Escondida no recibe empuje; si no, solo la mitad.
        if (!escondida()) super.knockback(strength * 0.5, x, z);
    }

    @Override
    public boolean isPushable() { return !escondida() && super.isPushable(); }

    /**
     * Used by TemptGoal through the method reference, and as Animal's food check for breeding and
     * feeding.
     */
    public boolean isFood(ItemStack stack) {
        return stack.is(ItemTags.SMALL_FLOWERS) || stack.is(Items.MELON_SLICE)
                || stack.is(Items.APPLE) || stack.is(Items.SWEET_BERRIES);
    }

    @Override
    protected void usePlayerItem(Player player, InteractionHand hand, ItemStack stack) {
        // The base call consumes the item; the eating animation is then triggered from the server.
        super.usePlayerItem(player, hand, stack);
        if (!level().isClientSide()) triggerAnim(Anim.CONTROLLER, "comer");
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob other) {
        // Ignores the partner and creates a new morrocoy as the offspring.
        return ModEntities.MORROCOY.get().create(level);
    }

    @Override
    protected void playStepSound(BlockPos pos, BlockState st) { playSound(SoundEvents.TURTLE_SHAMBLE, 0.15f, 1f); }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Hiding overrides walk and idle. "comer" is a one-shot animation triggered by feeding and
        // by flower eating.
        controllers.add(Anim.controller(this, "morrocoy", state -> {
            if (escondida()) return "esconder";
            return state.isMoving() ? "walk" : "idle";
        }, "comer"));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    @Override public SoundEvent getAmbientSound() { return ModSounds.MORROCOY_AMBIENT.get(); }
    @Override public SoundEvent getHurtSound(DamageSource source) { return ModSounds.MORROCOY_HURT.get(); }
    @Override public SoundEvent getDeathSound() { return ModSounds.MORROCOY_DEATH.get(); }
    /**
     * Sets the ambient sound interval to 400 ticks.
     */
    @Override public int getAmbientSoundInterval() { return 400; }
}
