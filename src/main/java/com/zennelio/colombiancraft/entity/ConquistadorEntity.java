package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/** El Conquistador: soldado esqueleto de las oleadas, con espada o arco. */
public class ConquistadorEntity extends AbstractSkeleton implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /** Id del modelo y de las animaciones; el capitán lo sobrescribe. */
    protected String id() { return "conquistador"; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Plays "aim" while an item is in use, otherwise "walk" or "idle". id() is called here, so
        // the captain gets its own animation names.
        controllers.add(Anim.controller(this, id(),
                s -> this.isUsingItem() ? "aim" : (s.isMoving() ? "walk" : "idle"),
                "attack", "shoot"));
    }

    /** Dispara la animación de ataque cuando el golpe acierta. */
    @Override
    public boolean doHurtTarget(Entity target) {
        boolean ok = super.doHurtTarget(target);
        // The attack animation plays only when the hit lands.
        if (ok) this.triggerAnim(Anim.CONTROLLER, "attack");
        return ok;
    }

    /** Animación de disparo, humo y estruendo en cada tiro. */
    @Override
    public void performRangedAttack(LivingEntity target, float velocity) {
        super.performRangedAttack(target, velocity);
        this.triggerAnim(Anim.CONTROLLER, "shoot");
        // Humo de pólvora en la boca y el estruendo de cada tiro.
        if (this.level() instanceof ServerLevel sl) {
            Vec3 v = this.getLookAngle();
            // Six smoke particles, 1.4 blocks out along the horizontal look direction and 0.3
            // below the eyes. They are sent from the server only.
            sl.sendParticles(ParticleTypes.LARGE_SMOKE,
                    this.getX() + v.x * 1.4, this.getEyeY() - 0.3, this.getZ() + v.z * 1.4,
                    6, 0.1, 0.1, 0.1, 0.02);
            this.playSound(SoundEvents.FIREWORK_ROCKET_BLAST, 1.4F, 0.6F);
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    public ConquistadorEntity(EntityType<? extends AbstractSkeleton> type, Level level) {
        super(type, level);
        // Set in the constructor, so every instance is persistent however it spawns.
        this.setPersistenceRequired();   // nada de despawns al asedio
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractSkeleton.createAttributes()
                .add(Attributes.MAX_HEALTH, 24.0D)   // 12 corazones
                .add(Attributes.ARMOR, 2.0D)
                .add(Attributes.ATTACK_DAMAGE, 3.0D)
                .add(Attributes.FOLLOW_RANGE, 48.0D);
    }

    /** Equipo escalonado por oleada: cada oleada trae mejor armadura. El arcabucero lleva arco. */
    public void equipar(boolean arcabucero, int oleada) {
        // Gear by wave: up to 2 a stone sword, from 3 an iron sword. The archer always gets a bow.
        // Everyone gets an iron helmet; from wave 2 a chestplate, from 3 leggings, from 4 boots.
        // Waves of 1 or less get the helmet only.
        setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(arcabucero
                ? Items.BOW
                : (oleada >= 3 ? Items.IRON_SWORD : Items.STONE_SWORD)));
        setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
        if (oleada >= 2) setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.IRON_CHESTPLATE));
        if (oleada >= 3) setItemSlot(EquipmentSlot.LEGS, new ItemStack(Items.CHAINMAIL_LEGGINGS));
        if (oleada >= 4) setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.IRON_BOOTS));
        // Covers every slot, including the empty ones.
        for (EquipmentSlot s : EquipmentSlot.values()) setDropChance(s, 0f); // no suelta su equipo
        // Reasigna el goal de ataque según el arma nueva.
        reassessWeaponGoal();
    }

    @Override
    protected boolean isSunBurnTick() {
        return false;                        // no arde al sol
    }

    @Override
    protected SoundEvent getStepSound() {
        return ModSounds.CONQUISTADOR_STEP.get();
    }

    @Override
    public boolean removeWhenFarAway(double d) {
        return false;                        // que no se largue el asedio solo
    }

    @Override public SoundEvent getAmbientSound() { return ModSounds.CONQUISTADOR_AMBIENT.get(); }
    @Override public SoundEvent getHurtSound(DamageSource s) { return ModSounds.CONQUISTADOR_HURT.get(); }
    @Override public SoundEvent getDeathSound() { return ModSounds.CONQUISTADOR_DEATH.get(); }
}
