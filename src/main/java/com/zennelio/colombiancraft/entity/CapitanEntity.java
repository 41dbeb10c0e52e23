/*
 * Makes a tougher Conquistador variant with its own model and animation id, stronger attributes,
 * fixed fourth-wave melee gear and a yellow six-notch health bar. The bar works like BossEntity's:
 * a player is added when they start seeing the entity and removed when they stop, and its progress
 * is refreshed on each server AI step.
 */
package com.zennelio.colombiancraft.entity;

import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/** El capitán: la misma tropa, mejor armada, más robusta y con barra de vida. */
public class CapitanEntity extends ConquistadorEntity {

    /**
     * colorBarra() is called from this field initializer during construction, so an override must
     * not rely on fields of its own subclass.
     */
    protected final ServerBossEvent barra =
            new ServerBossEvent(getDisplayName(), colorBarra(), BossEvent.BossBarOverlay.NOTCHED_6);

    public CapitanEntity(EntityType<? extends AbstractSkeleton> type, Level level) {
        super(type, level);
        this.xpReward = 30;     // más experiencia que la tropa
    }

    /** Color de la barra de vida. */
    protected BossEvent.BossBarColor colorBarra() { return BossEvent.BossBarColor.YELLOW; }

    @Override
    protected String id() { return "capitan_conquistador"; }

    /**
     * Starts from the Conquistador attributes and adds the same keys again, so these values
     * replace its 24 health, 2 armor and 3 damage.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return ConquistadorEntity.createAttributes()
                .add(Attributes.MAX_HEALTH, 80.0D)
                .add(Attributes.ARMOR, 6.0D)
                .add(Attributes.ATTACK_DAMAGE, 6.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.5D)
                .add(Attributes.SCALE, 1.35D)
                .add(Attributes.MOVEMENT_SPEED, 0.28D);    // un poco más rápido que su tropa
    }

    /** Equipo de la cuarta oleada, con espada de diamante y casco de oro. */
    @Override
    public void equipar(boolean arcabucero, int oleada) {
        // Both arguments are ignored; the parent call always gives the wave-4 melee set with zero
        // drop chances, then the sword and helmet are swapped.
        super.equipar(false, 4);
        setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND_SWORD));
        setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.GOLDEN_HELMET));
        setDropChance(EquipmentSlot.MAINHAND, 0f);
        setDropChance(EquipmentSlot.HEAD, 0f);
        // Called again because the main-hand item changed after the parent's own reassess.
        reassessWeaponGoal();
    }

    @Override
    public void startSeenByPlayer(ServerPlayer p) { super.startSeenByPlayer(p); barra.addPlayer(p); }
    @Override
    public void stopSeenByPlayer(ServerPlayer p) { super.stopSeenByPlayer(p); barra.removePlayer(p); }
    @Override
    protected void customServerAiStep() { super.customServerAiStep(); barra.setProgress(getHealth() / getMaxHealth()); }

    @Override
    public float getVoicePitch() {
        // Pitch falls in [0.8, 0.9).
        return 0.8F + this.random.nextFloat() * 0.1F;
    }
}
