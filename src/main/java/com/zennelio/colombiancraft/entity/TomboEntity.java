/*
 * Defines the Tombo mob by filling in CharacterEntity's hooks: its id string, the animation named
 * when it takes a target, its rival class and its own ambient, hurt and death sounds.
 */
package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/** Tombo: personaje con armadura cuyo rival es el {@link NeroEntity}. */
public class TomboEntity extends CharacterEntity {
    public TomboEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        // Experience points the mob drops when killed.
        this.xpReward = 5;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Armor 4.0 is added on top of whatever baseAttributes sets, so the returned builder
        // carries both.
        return baseAttributes(24.0D, 5.0D).add(Attributes.ARMOR, 4.0D);
    }

    @Override
    protected String id() {
        // Must stay "tombo", as the parent class uses this string.
        return "tombo";
    }

    @Override
    protected String onTargetAnim() {
        return "alert";
    }

    @Override
    protected Class<? extends LivingEntity> rival() {
        return NeroEntity.class;
    }

    @Override
    public SoundEvent getAmbientSound() {
        return ModSounds.TOMBO_AMBIENT.get();
    }

    @Override
    public SoundEvent getHurtSound(DamageSource source) {
        return ModSounds.TOMBO_HURT.get();
    }

    @Override
    public SoundEvent getDeathSound() {
        return ModSounds.TOMBO_DEATH.get();
    }
}
