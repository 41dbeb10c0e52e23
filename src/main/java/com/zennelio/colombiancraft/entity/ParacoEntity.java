/*
 * A hostile armed mob built on ArmedEntity. It supplies its id string, GuerrilleroEntity as its
 * rival class, base attribute values of 30 and 8, and its own ambient, hurt and death sounds. Each
 * melee attack plays a low-pitched shear sound before the inherited attack runs.
 */
package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class ParacoEntity extends ArmedEntity {

    public ParacoEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return baseAttributes(30d, 8d);
    }

    @Override
    protected String id() { return "paraco"; }

    /**
     * Rival class handed to ArmedEntity.
     */
    @Override
    protected Class<? extends LivingEntity> rival() { return GuerrilleroEntity.class; }

    @Override
    public boolean doHurtTarget(Entity target) {
        // Plays on every attack attempt, including ones where the inherited doHurtTarget returns
        // false.
        playSound(SoundEvents.SHEEP_SHEAR, 1.2f, 0.5f);
        return super.doHurtTarget(target);
    }

    @Override
    public SoundEvent getAmbientSound() { return ModSounds.PARACO_AMBIENT.get(); }

    @Override
    public SoundEvent getHurtSound(DamageSource s) { return ModSounds.PARACO_HURT.get(); }

    @Override
    public SoundEvent getDeathSound() { return ModSounds.PARACO_DEATH.get(); }
}
