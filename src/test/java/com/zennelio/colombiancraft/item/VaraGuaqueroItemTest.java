/*
 * Checks the guaquero rod, which reports the distance to the nearest guaca as an action-bar key.
 * Standing 3, 10, 30 and 60 blocks east of the laguna_dorada guaca gives aqui, mucho, tiembla and
 * apenas, and the world origin, far from any páramo, gives nada.
 */
package com.zennelio.colombiancraft.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.world.Lugares;
import com.zennelio.colombiancraft.world.ParamoRegion;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class VaraGuaqueroItemTest {

    /** Usa la vara parado a dx bloques de la guaca; devuelve la clave del aviso. */
    private static String sentir(StandInLauncher host, BlockPos guaca, int dx) {
        ServerPlayer p = host.player;
        while (p.getCooldowns().isOnCooldown(ModItems.VARA_GUAQUERO.get())) host.tick();
        // Offset along x only, centered on the block and one above ground level.
        p.teleportTo(guaca.getX() + dx + 0.5, Level.GROUND_Y + 1, guaca.getZ() + 0.5);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.VARA_GUAQUERO.get()));
        p.gameMode.useItem(p, p.level(), p.getMainHandItem(), InteractionHand.MAIN_HAND);
        // Reads the latest action-bar message; its first key with the rod prefix removed is the
        // reading, so item.colombiancraft.vara_guaquero.aqui gives aqui.
        List<String> claves = Anfitrion.claves(p.actionBarMessages.get(p.actionBarMessages.size() - 1));
        return claves.get(0).substring("item.colombiancraft.vara_guaquero.".length());
    }

    @Test
    void laVaraSienteLaGuacaMasCercanaPorDistancia() {
        StandInLauncher host = Anfitrion.servidor(false);
        BlockPos guaca = Lugares.estructura(host.server.overworld(), "laguna_dorada", ParamoRegion.PARAMO);
        assertEquals("aqui", sentir(host, guaca, 3));
        assertEquals("mucho", sentir(host, guaca, 10));
        assertEquals("tiembla", sentir(host, guaca, 30));
        assertEquals("apenas", sentir(host, guaca, 60));
        // lejos de todo páramo, en la llanura del centro del mundo.
        assertEquals("nada", sentir(host, BlockPos.ZERO, 0));
        host.stop();
    }
}
