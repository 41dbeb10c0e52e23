/*
 * Runs a short-lived summoned dog that copies its owner's target. It removes itself in a puff of
 * smoke after 1200 ticks or once the owner dies. The owner is set from outside through setOwner
 * and held only in memory. customServerAiStep reads the owner every server tick for both target
 * copying and removal, and removeWhenFarAway lets ownerless dogs despawn like ordinary monsters.
 */
package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Perro del Sombreron. Lo invoca su amo y ataca al mismo objetivo que él.
 * Efímero: se desvanece pasado un rato o cuando muere su amo.
 */
public class PerroSombreronEntity extends Monster implements GeoEntity {
    /**
     * GeckoLib animation state for this instance, handed out by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Null until setOwner is called. A null owner means no target copying, no early removal and
     * normal distance despawning.
     */
    @Nullable
    private SombreronEntity owner;
    // Ticks de vida restantes antes de desvanecerse.
    private int life = 1200;

    public PerroSombreronEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        xpReward = 3;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 20.0D)
                .add(Attributes.ATTACK_DAMAGE, 5.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.36D)
                .add(Attributes.FOLLOW_RANGE, 32.0D);
    }

    /**
     * Without this call the dog acts alone and lives only until its life counter runs out.
     */
    public void setOwner(SombreronEntity owner) {
        this.owner = owner;
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(2, new LeapAtTargetGoal(this, 0.4F));
        goalSelector.addGoal(3, new MeleeAttackGoal(this, 1.2D, true));
        goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.9D));
        goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 10.0F));
        // Responde a quien lo ataque, salvo al Sombreron.
        targetSelector.addGoal(1, new HurtByTargetGoal(this, SombreronEntity.class));
    }

    @Override
    public boolean isAlliedTo(Entity other) {
        // Treats the owner type and fellow dogs as allies, in addition to whatever the default
        // rules ally.
        return other instanceof SombreronEntity || other instanceof PerroSombreronEntity || super.isAlliedTo(other);
    }

    @Override
    protected void customServerAiStep() {
        super.customServerAiStep();
        // Matching tick 2 fires the howl once, early in the dog's life.
        if (tickCount == 2) {
            triggerAnim(Anim.CONTROLLER, "howl");
        }
        // Si su amo tiene un objetivo, el perro lo secunda.
        if (owner != null && owner.isAlive() && owner.getTarget() != null
                && owner.getTarget() != getTarget()) {
            // Copies only when the targets differ, so the dog is not retargeted every tick; if the
            // owner has no target, the dog keeps its own.
            setTarget(owner.getTarget());
        }
        // Life drops by one per server AI tick, so at 20 ticks per second the dog lasts 60
        // seconds. The cast holds because this hook runs on the server.
        if (--life <= 0 || (owner != null && !owner.isAlive())) {
            ((ServerLevel) level()).sendParticles(ParticleTypes.LARGE_SMOKE,
                    getX(), getY() + 0.5D, getZ(), 15, 0.3D, 0.3D, 0.3D, 0.02D);
            // discard removes the dog without dying, so no death handling runs.
            discard();
        }
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        // Plays the attack clip on every swing, before the default attack decides whether it hits.
        triggerAnim(Anim.CONTROLLER, "attack");
        return super.doHurtTarget(target);
    }

    @Override
    public boolean removeWhenFarAway(double distToNearest) {
        // Owned dogs never despawn for distance; their life counter still ends them.
        return owner == null;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(Anim.controller(this, "perro_sombreron", s -> s.isMoving() ? "run" : "idle",
                "attack", "howl"));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public SoundEvent getAmbientSound() {
        return ModSounds.PERRO_SOMBRERON_AMBIENT.get();
    }

    @Override
    public SoundEvent getHurtSound(DamageSource s) {
        return ModSounds.PERRO_SOMBRERON_HURT.get();
    }

    @Override
    public SoundEvent getDeathSound() {
        return ModSounds.PERRO_SOMBRERON_DEATH.get();
    }
}
