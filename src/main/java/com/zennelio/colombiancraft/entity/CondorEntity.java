/*
 * A flying mob that is not an Animal: the flying move control and flying path navigation let it
 * path and move through the air, and the random flying goal chooses airborne spots that avoid
 * water. isFlying is derived only from whether it touches the ground, and the animation controller
 * reads it to choose between flying, walking and idle. Fall damage is turned off, so landings
 * after a glide cost no health. Its sounds come from registered holders, as the other creatures'
 * do.
 */
package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/** Cóndor de los Andes: planea sobre el páramo y se posa de vez en cuando. */
public class CondorEntity extends PathfinderMob implements GeoEntity, FlyingAnimal {

    /**
     * Per-instance GeckoLib animation state, returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public CondorEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        // Turns up to 10 degrees a tick and does not hover in place.
        this.moveControl = new FlyingMoveControl(this, 10, false);
    }

    /**
     * FLYING_SPEED is used by the flying move control while airborne; MOVEMENT_SPEED applies once
     * it is on the ground.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 20.0D)
                .add(Attributes.FLYING_SPEED, 0.6D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D);
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        // Flying navigation plans paths through the air rather than only over blocks.
        FlyingPathNavigation nav = new FlyingPathNavigation(this, level);
        nav.setCanOpenDoors(false);
        // Lets its paths cross water instead of treating it as a barrier.
        nav.setCanFloat(true);
        // It may route through open doorways but, with doors unopenable, cannot open a closed one.
        nav.setCanPassDoors(true);
        return nav;
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(1, new PanicGoal(this, 1.25D));
        // Its wandering is picking flight targets away from water at normal speed.
        goalSelector.addGoal(2, new WaterAvoidingRandomFlyingGoal(this, 1.0D));
        goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 10.0F));
        goalSelector.addGoal(4, new RandomLookAroundGoal(this));
    }

    @Override
    public boolean isFlying() {
        // Any moment off the ground counts, so falling or jumping also plays the fly animation.
        return !onGround();
    }

    @Override
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        // Un ave no se hace daño al bajar.
        return false;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Flying takes precedence: "walk" and "idle" are only chosen while it stands on the
        // ground.
        controllers.add(Anim.controller(this, "condor",
                s -> isFlying() ? "fly" : (s.isMoving() ? "walk" : "idle")));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public SoundEvent getAmbientSound() {
        return ModSounds.CONDOR_AMBIENT.get();
    }

    @Override
    public SoundEvent getHurtSound(DamageSource s) {
        return ModSounds.CONDOR_HURT.get();
    }

    @Override
    public SoundEvent getDeathSound() {
        return ModSounds.CONDOR_DEATH.get();
    }
}
