/*
 * A pink river dolphin that keeps all of the Dolphin's behaviour and only adds its own sounds, a
 * lower voice pitch and a GeckoLib animation controller.
 */
package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Dolphin;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/** Delfín rosado: fuera del agua usa la animación de salto. */
public class DelfinRosadoEntity extends Dolphin implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public DelfinRosadoEntity(EntityType<? extends Dolphin> type, Level level) {
        super(type, level);
    }

    @Override
    public float getVoicePitch() {
        // Voice pitch falls between 0.8 and 0.9.
        return 0.8f + random.nextFloat() * 0.1f;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Out of water it always shows "saltar", moving or not; in water it shows "swim" when
        // moving and "idle" otherwise.
        controllers.add(Anim.controller(this, "delfin_rosado",
                s -> !isInWater() ? "saltar" : s.isMoving() ? "swim" : "idle"));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public SoundEvent getAmbientSound() {
        return ModSounds.DELFIN_ROSADO_AMBIENT.get();
    }

    @Override
    public SoundEvent getHurtSound(DamageSource s) {
        return ModSounds.DELFIN_ROSADO_HURT.get();
    }

    @Override
    public SoundEvent getDeathSound() {
        return ModSounds.DELFIN_ROSADO_DEATH.get();
    }
}
