/*
 * Gold helmet that, on the server, refreshes night vision and fire resistance on its wearer every
 * 40 game ticks, as long as this exact stack sits in the head slot.
 */
package com.zennelio.colombiancraft.item;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Máscara del sol, hecha en oro. Puesta en la cabeza da visión
 * nocturna y resistencia al fuego.
 */
public class MascaraSolItem extends ArmorItem {

    public MascaraSolItem(Holder<ArmorMaterial> material, Properties p) {
        super(material, Type.HELMET, p);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (level.isClientSide() || !(entity instanceof Player p)) {
            return;
        }
        // The identity check skips copies that are only carried and not worn. The 40-tick gate
        // keeps the refresh cheap, since each effect lasts longer than the gap: 300 and 60 ticks.
        if (p.getItemBySlot(EquipmentSlot.HEAD) != stack || level.getGameTime() % 40 != 0) {
            return;
        }
        // Both effects are ambient, show no particles and keep their icon; the fire resistance
        // still has 20 ticks left when the next refresh arrives.
        p.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 300, 0, true, false, true));
        p.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 60, 0, true, false, true));
    }
}
