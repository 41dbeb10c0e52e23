/*
 * Turns a Vex into a GeckoLib-animated creature with its own ambient, hurt and death sounds and a
 * lowered voice. Its single controller, built by Anim.controller under the base name
 * "anima_guaca", loops "animation.anima_guaca.atacar" while the Vex is charging and
 * "animation.anima_guaca.idle" otherwise, and registers no trigger animations.
 */
package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/** Ánima de La Guaca: un Vex animado con GeckoLib y sonidos propios. */
public class AnimaGuacaEntity extends Vex implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public AnimaGuacaEntity(EntityType<? extends Vex> type, Level level) {
        super(type, level);
    }

    @Override
    public float getVoicePitch() {
        // Pitch falls in [0.55, 0.65); a nextFloat of 0.5 gives 0.55 + 0.05 = 0.60.
        return 0.55F + this.random.nextFloat() * 0.1F;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The lambda runs on every animation tick, so the loop switches as soon as isCharging()
        // changes.
        controllers.add(Anim.controller(this, "anima_guaca",
                s -> this.isCharging() ? "atacar" : "idle"));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public SoundEvent getAmbientSound() {
        return ModSounds.ANIMA_GUACA_AMBIENT.get();
    }

    @Override
    public SoundEvent getHurtSound(DamageSource source) {
        return ModSounds.ANIMA_GUACA_HURT.get();
    }

    @Override
    public SoundEvent getDeathSound() {
        return ModSounds.ANIMA_GUACA_DEATH.get();
    }
}
