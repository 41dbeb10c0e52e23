/*
 * Defines a small schooling fish that swims in groups of up to six and can be caught into the
 * mod's own bucket item. Its GeckoLib animation switches between swimming and flopping depending
 * on whether it is in water. Its ambient, hurt and death sounds come from the mod's sound
 * registry, and its flop sound is the tropical fish's.
 */
package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.AbstractSchoolingFish;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Mojarra: pez que nada en cardúmenes y se puede atrapar en balde.
 */
public class MojarraEntity extends AbstractSchoolingFish implements GeoEntity {
    /**
     * Per-instance GeckoLib animation state, returned through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public MojarraEntity(EntityType<? extends AbstractSchoolingFish> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Reuses the vanilla fish attributes unchanged.
        return AbstractFish.createAttributes();
    }

    @Override
    public int getMaxSchoolSize() { return 6; }

    @Override
    public ItemStack getBucketItemStack() { return new ItemStack(ModItems.BALDE_MOJARRA.get()); }

    // Fuera del agua aletea como el pez tropical.
    @Override
    protected SoundEvent getFlopSound() { return SoundEvents.TROPICAL_FISH_FLOP; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Chosen on each evaluation: swim while in water, flop otherwise.
        controllers.add(Anim.controller(this, "mojarra",
                state -> isInWater() ? "swim" : "flop"));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    @Override public SoundEvent getAmbientSound() { return ModSounds.MOJARRA_AMBIENT.get(); }
    @Override public SoundEvent getHurtSound(DamageSource source) { return ModSounds.MOJARRA_HURT.get(); }
    @Override public SoundEvent getDeathSound() { return ModSounds.MOJARRA_DEATH.get(); }
}
