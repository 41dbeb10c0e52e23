/*
 * A breedable, animated animal with no attack goal: each tick its goals are tried by priority,
 * lowest number first, so floating and panic outrank fleeing jaguars, which outranks breeding,
 * being tempted, following a parent and strolling. isFood serves as the tempt filter here and,
 * through Animal, decides what a player can feed it, so one list of items rules both. The GeckoLib
 * cache and controller turn its movement into a walk or idle animation, and each sound is fetched
 * from a registered holder at the moment it plays.
 */
package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.registry.ModEntities;
import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/** Chigüiro: el roedor tranquilo del llano. Se cría con caña y melón, y huye del jaguar. */
public class ChiguiroEntity extends Animal implements GeoEntity {

    /**
     * GeckoLib keeps this instance's animation state here; getAnimatableInstanceCache hands it to
     * the renderer.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ChiguiroEntity(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    /**
     * 14 health is seven hearts; the other attributes keep the defaults of createMobAttributes.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 14.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.2D);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        // Once hurt it flees at 1.5 times its speed, ahead of every goal except floating.
        goalSelector.addGoal(1, new PanicGoal(this, 1.5D));
        // JaguarEntity hunts it, so it keeps away from jaguars within 10 blocks.
        goalSelector.addGoal(2, new AvoidEntityGoal<>(this, JaguarEntity.class, 10.0F, 1.2D, 1.5D));
        goalSelector.addGoal(3, new BreedGoal(this, 1.0D));
        // The tempt filter is isFood itself, and the false means a player who moves quickly does
        // not scare it off.
        goalSelector.addGoal(4, new TemptGoal(this, 1.1D, this::isFood, false));
        goalSelector.addGoal(5, new FollowParentGoal(this, 1.1D));
        goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 6.0F));
        goalSelector.addGoal(8, new RandomLookAroundGoal(this));
    }

    @Override
    public boolean isFood(ItemStack s) {
        // Every stack other than sugar cane or a melon slice returns false, so the chigüiro
        // ignores it for feeding, breeding and tempting.
        return s.is(Items.SUGAR_CANE) || s.is(Items.MELON_SLICE);
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob other) {
        // The other parent is ignored; the baby is always a new chigüiro of the registered type.
        return ModEntities.CHIGUIRO.get().create(level);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller plays "walk" whenever the entity is moving and "idle" otherwise, from the
        // "chiguiro" model and animations.
        controllers.add(Anim.controller(this, "chiguiro", s -> s.isMoving() ? "walk" : "idle"));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public SoundEvent getAmbientSound() {
        return ModSounds.CHIGUIRO_AMBIENT.get();
    }

    @Override
    public SoundEvent getHurtSound(DamageSource s) {
        return ModSounds.CHIGUIRO_HURT.get();
    }

    @Override
    public SoundEvent getDeathSound() {
        return ModSounds.CHIGUIRO_DEATH.get();
    }
}
