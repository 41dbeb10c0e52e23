/*
 * Checks thrown and played items through the server's use path: the papa bomba, the gaita and the
 * two poporos. usar uses whatever is in the main hand, and enMano puts a new stack there and
 * returns it so the test can read its count and wear later.
 */
package com.zennelio.colombiancraft.item;

import static com.zennelio.colombiancraft.item.ArmasTest.sonidos;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.entity.PapaBombaEntity;
import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class ObjetosTest {

    private static InteractionResult usar(StandInLauncher host) {
        ServerPlayer p = host.player;
        return p.gameMode.useItem(p, p.level(), p.getMainHandItem(), InteractionHand.MAIN_HAND);
    }

    private static ItemStack enMano(StandInLauncher host, Item item, int n) {
        ItemStack s = new ItemStack(item, n);
        host.player.setItemInHand(InteractionHand.MAIN_HAND, s);
        return s;
    }

    @Test
    void laPapaBombaVuelaRevientaSinRomperYSoloSeGastaFueraDeCreativo() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        ItemStack papas = enMano(host, ModItems.PAPA_BOMBA.get(), 2);
        // In survival a throw uses up one potato.
        usar(host);
        assertEquals(1, papas.getCount());
        assertEquals(1, sonidos(level, ModSounds.OBJETO_PAPA_LANZAR.get()));
        PapaBombaEntity papa = level.getEntitiesOfClass(PapaBombaEntity.class,
                host.player.getBoundingBox().inflate(4), e -> true).get(0);
        // The thrown entity records the player as its owner.
        assertEquals(host.player, papa.getOwner());
        // Ticks until it bursts, for at most 60 ticks.
        for (int i = 0; i < 60 && !papa.isRemoved(); i++) host.tick();
        assertTrue(papa.isRemoved());
        assertTrue(papa.getZ() > host.player.getZ() + 3, "voló hacia donde mira el jugador");
        // Exactly one explosion is recorded, and its list of blocks to destroy is empty.
        assertEquals(1, level.explosions.size());
        assertTrue(level.explosions.get(0).toBlow.isEmpty());
        assertEquals(1, sonidos(level, ModSounds.MECHA_TOTE.get()));
        // In creative the next throw leaves the count at 1.
        host.player.gameMode.changeGameModeForPlayer(GameType.CREATIVE);
        usar(host);
        assertEquals(1, papas.getCount());
        host.stop();
    }

    @Test
    void laGaitaSuenaYHayQueEsperarParaVolverATocarla() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        enMano(host, ModItems.GAITA.get(), 1);
        usar(host);
        // The gaita stays in use and plays once.
        assertTrue(host.player.isUsingItem());
        assertEquals(1, sonidos(level, ModSounds.GAITA.get()));
        int espera = 0;
        // Tries to use it again each tick while PASS comes back, capped at 200; the loop stops at
        // the first other answer.
        while (usar(host) == InteractionResult.PASS && espera < 200) {
            host.tick();
            espera++;
        }
        // The wait is 100 ticks, five seconds, and the use that ends it plays the sound a second
        // time.
        assertEquals(100, espera);
        assertEquals(2, sonidos(level, ModSounds.GAITA.get()));
        host.stop();
    }

    @Test
    void elPoporoMambeaYSoloElDeTotumoSeGasta() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        ItemStack totumo = enMano(host, ModItems.POPORO.get(), 1);
        usar(host);
        assertEquals(1, sonidos(level, ModSounds.OBJETO_POPORO.get()));
        // After 40 ticks the mambeo must be over.
        for (int i = 0; i < 40; i++) host.tick();
        assertFalse(host.player.isUsingItem());
        // The totumo poporo loses one point per use.
        assertEquals(1, totumo.getDamageValue());
        // The first use grants the mambear advancement.
        AdvancementHolder mambear = host.server.getAdvancements()
                .get(ResourceLocation.fromNamespaceAndPath("colombiancraft", "mambear"));
        assertTrue(host.player.getAdvancements().getOrStartProgress(mambear).isDone());

        ItemStack oro = enMano(host, ModItems.POPORO_ORO.get(), 1);
        usar(host);
        for (int i = 0; i < 40; i++) host.tick();
        assertEquals(2, sonidos(level, ModSounds.OBJETO_POPORO.get()));
        assertFalse(host.player.isUsingItem());
        // The gold poporo plays the same sound but keeps zero wear.
        assertEquals(0, oro.getDamageValue());

        // sin cal, el de totumo no se deja usar
        totumo.setDamageValue(48);
        // Put back in hand because the gold poporo replaced it.
        host.player.setItemInHand(InteractionHand.MAIN_HAND, totumo);
        assertEquals(InteractionResult.FAIL, usar(host));
        assertFalse(host.player.isUsingItem());
        host.stop();
    }
}
