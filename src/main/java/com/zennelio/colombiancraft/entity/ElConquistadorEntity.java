/*
 * Boss of the siege, built on the captain: always equipped as a swordsman in golden armour that
 * never drops. While it has a target, a shockwave fires 160 ticks after the first targeting tick
 * and every 200 ticks after that, throwing back, slowing and hurting nearby survival players. As
 * its health falls below 66% and then below 33%, it warns players within 32 blocks and summons
 * three conquistadors around itself, each tagged for and added to the siege. The reinforcement
 * stage is saved with the entity, while the shockwave countdown is not and starts again at 160
 * after a reload.
 */
package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.dorado.Asedio;
import com.zennelio.colombiancraft.registry.ModEntities;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** El Conquistador: jefe del asedio. Golpe expansivo periódico y llama refuerzos al 66% y 33% de vida. */
public class ElConquistadorEntity extends CapitanEntity {

    /**
     * Shockwave countdown in ticks; it only runs down while there is a target.
     */
    private int golpeCd = 160;
    /**
     * Reinforcement stage: 0 before any wave, 1 after the first, 2 after the second.
     */
    private int refuerzos = 0;

    public ElConquistadorEntity(EntityType<? extends AbstractSkeleton> type, Level level) {
        super(type, level);
        this.xpReward = 150;
    }

    @Override protected BossEvent.BossBarColor colorBarra() { return BossEvent.BossBarColor.RED; }
    @Override protected String id() { return "el_conquistador"; }

    public static AttributeSupplier.Builder createAttributes() {
        return CapitanEntity.createAttributes()
                .add(Attributes.MAX_HEALTH, 240.0)
                .add(Attributes.ARMOR, 10.0)
                .add(Attributes.ATTACK_DAMAGE, 10.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.9)
                .add(Attributes.SCALE, 1.8)
                .add(Attributes.MOVEMENT_SPEED, 0.27);
    }

    @Override
    public void equipar(boolean arcabucero, int oleada) {
        // The captain setup runs with swordsman gear first, then the weapon and armour are
        // replaced; reassessWeaponGoal lets the skeleton pick its melee goal for the sword that is
        // now held.
        super.equipar(false, 4); // siempre espadachín
        setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.NETHERITE_SWORD));
        setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.GOLDEN_HELMET));
        setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.GOLDEN_CHESTPLATE));
        setItemSlot(EquipmentSlot.LEGS, new ItemStack(Items.GOLDEN_LEGGINGS));
        setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.GOLDEN_BOOTS));
        for (EquipmentSlot s : EquipmentSlot.values()) this.setDropChance(s, 0.0f);
        reassessWeaponGoal();
    }

    @Override
    protected void customServerAiStep() {
        super.customServerAiStep();
        if (!(level() instanceof ServerLevel sl)) return;
        // Golpe expansivo periódico
        if (getTarget() != null && --golpeCd <= 0) {
            golpeCd = 200;
            sl.sendParticles(ParticleTypes.EXPLOSION, getX(), getY() + 0.2, getZ(), 6, 2, 0.1, 2, 0);
            playSound(SoundEvents.GENERIC_EXPLODE.value(), 1.2f, 0.6f);
            for (Player p : sl.getEntitiesOfClass(Player.class, getBoundingBox().inflate(6))) {
                if (p.isCreative() || p.isSpectator()) continue;
                Vec3 d = p.position().subtract(position()).normalize();
                // The push is 1.6 along the horizontal direction away from the boss plus 0.6
                // upward; hurtMarked makes the new velocity reach the client.
                p.push(d.x * 1.6, 0.6, d.z * 1.6);
                p.hurtMarked = true;
                // Slowness with amplifier 2 (level III) for 60 ticks, followed by 6 damage counted
                // as a mob attack by the boss.
                p.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 2));
                p.hurt(damageSources().mobAttack(this), 6.0f);
            }
        }
        // Refuerzos escalonados
        float vida = getHealth() / getMaxHealth();
        // At most one wave per tick: with 240 max health, a hit from 170 to 60 (0.25) calls the
        // first wave now, and the second follows on the next tick since the stage is then 1 and
        // health is still under 0.33.
        if ((refuerzos == 0 && vida < 0.66f) || (refuerzos == 1 && vida < 0.33f)) {
            refuerzos += 1;
            for (Player p : sl.getEntitiesOfClass(Player.class, getBoundingBox().inflate(32))) {
                p.sendSystemMessage(Component.translatable("entity.colombiancraft.el_conquistador.refuerzos")
                        .withStyle(ChatFormatting.DARK_RED));
            }
            for (int i = 0; i < 3; i++) {
                ConquistadorEntity c = ModEntities.CONQUISTADOR.get().create(sl);
                if (c == null) continue;
                // Each reinforcement is placed at a random angle on a circle of radius 3 around
                // the boss, at its height.
                double a = random.nextDouble() * Math.PI * 2;
                c.moveTo(getX() + Math.cos(a) * 3, getY(), getZ() + Math.sin(a) * 3, random.nextFloat() * 360, 0);
                // The first of the three is passed true and the other two false, all at wave 4,
                // and all take the boss's current target.
                c.equipar(i == 0, 4);
                c.setTarget(getTarget());
                // The siege tag is added before the entity enters the world, and the siege is told
                // about it right after.
                c.addTag(Asedio.TAG);
                sl.addFreshEntity(c);
                Asedio.sumar(c);
                sl.sendParticles(ParticleTypes.SOUL, c.getX(), c.getY() + 1, c.getZ(),
                        15, 0.3, 0.6, 0.3, 0.02);
            }
        }
    }

    @Override public float getVoicePitch() { return 0.6f + random.nextFloat() * 0.1f; }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Saving the stage keeps waves already called from being summoned again after a reload.
        tag.putInt("Refuerzos", refuerzos);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        refuerzos = tag.getInt("Refuerzos");
    }
}
