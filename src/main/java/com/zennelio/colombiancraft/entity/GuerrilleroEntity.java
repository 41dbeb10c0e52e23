/*
 * A hostile armed fighter built on ArmedEntity, passing 26 and 6 to the shared attribute builder
 * and adding a movement speed of 0.30. It supplies its id, names ParacoEntity as its rival and
 * plays its own ambient, hurt and death sounds.
 */
package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class GuerrilleroEntity extends ArmedEntity {

    public GuerrilleroEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return baseAttributes(26.0, 6.0).add(Attributes.MOVEMENT_SPEED, 0.30);
    }

    @Override
    protected String id() {
        return "guerrillero";
    }

    /**
     * The rival class handed to the ArmedEntity base; here it is ParacoEntity.
     */
    @Override
    protected Class<? extends LivingEntity> rival() {
        return ParacoEntity.class;
    }

    @Override
    public SoundEvent getAmbientSound() {
        return ModSounds.GUERRILLERO_AMBIENT.get();
    }

    @Override
    public SoundEvent getHurtSound(DamageSource s) {
        return ModSounds.GUERRILLERO_HURT.get();
    }

    @Override
    public SoundEvent getDeathSound() {
        return ModSounds.GUERRILLERO_DEATH.get();
    }
}
