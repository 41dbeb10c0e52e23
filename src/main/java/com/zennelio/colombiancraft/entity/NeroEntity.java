/*
 * Defines a hostile character whose behaviour lives in the CharacterEntity base class; the
 * overrides here only supply its settings. These are hostility to players, despawning in peaceful
 * difficulty, the values for the attribute builder, an id string, an animation name, a rival class
 * and its own sounds.
 */
package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

/**
 * Nero: personaje hostil a los jugadores; su rival es Tombo.
 */
public class NeroEntity extends CharacterEntity {

    public NeroEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        // Vanilla Mob field for the experience dropped when a player kills it.
        this.xpReward = 5;
    }

    @Override
    protected boolean hostileToPlayers() { return true; }

    @Override
    protected boolean shouldDespawnInPeaceful() { return true; }

    public static AttributeSupplier.Builder createAttributes() {
        // The entity type must register this builder, or the mob lacks its attributes.
        return baseAttributes(20.0D, 4.0D);
    }

    @Override protected String id() { return "nero"; }
    @Override protected String onTargetAnim() { return "taunt"; }
    @Override protected Class<? extends LivingEntity> rival() { return TomboEntity.class; }

    @Override public SoundEvent getAmbientSound() { return ModSounds.NERO_AMBIENT.get(); }
    @Override public SoundEvent getHurtSound(DamageSource source) { return ModSounds.NERO_HURT.get(); }
    @Override public SoundEvent getDeathSound() { return ModSounds.NERO_DEATH.get(); }
}
