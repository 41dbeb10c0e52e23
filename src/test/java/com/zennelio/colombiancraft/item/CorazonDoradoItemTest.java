/*
 * A golden heart anywhere in the inventory, slot 20 here rather than a hand, saves the player from
 * a 1000-point magic hit, leaving 1 health, a chat notice and a cooldown on the item. Twenty ticks
 * later a second lethal hit kills, so the save does not repeat that soon.
 */
package com.zennelio.colombiancraft.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class CorazonDoradoItemTest {

    @Test
    void elCorazonSalvaDeUnGolpeMortalYLuegoEspera() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerPlayer p = host.player;
        p.getInventory().setItem(20, new ItemStack(ModItems.CORAZON_DORADO.get()));
        p.hurt(p.damageSources().magic(), 1000);
        assertTrue(p.isAlive());
        assertEquals(1.0F, p.getHealth());
        assertTrue(Anfitrion.chat(host).contains("item.colombiancraft.corazon_dorado.salvo"));
        assertTrue(p.getCooldowns().isOnCooldown(ModItems.CORAZON_DORADO.get()));
        for (int i = 0; i < 20; i++) host.tick();
        p.hurt(p.damageSources().magic(), 1000);
        assertTrue(p.isDeadOrDying());
        host.stop();
    }
}
