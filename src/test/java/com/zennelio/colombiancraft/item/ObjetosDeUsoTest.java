/*
 * Checks the usable items of the mod through the server's own use path: batea panning, tejo
 * throwing and pickup, pipes, the backpack, the sun mask, token tooltips, foods and music discs.
 * usar puts a stack in the main hand and uses it, ticks advances the server, and tip collects the
 * translation keys of a tooltip. The tests then read inventory, effects, durability and the sounds
 * recorded on the level.
 */
package com.zennelio.colombiancraft.item;

import static com.zennelio.colombiancraft.item.ArmasTest.sonidos;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.entity.TejoEntity;
import com.zennelio.colombiancraft.registry.ModBlocks;
import com.zennelio.colombiancraft.registry.ModEntities;
import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class ObjetosDeUsoTest {

    /**
     * Tests keep the stack they pass in and later read its wear or count from that same reference.
     */
    private static InteractionResult usar(StandInLauncher host, ItemStack s) {
        ServerPlayer p = host.player;
        p.setItemInHand(InteractionHand.MAIN_HAND, s);
        return p.gameMode.useItem(p, p.level(), s, InteractionHand.MAIN_HAND);
    }

    private static void ticks(StandInLauncher host, int n) {
        for (int i = 0; i < n; i++) host.tick();
    }

    /**
     * Gathers every translation key in the tooltip lines, using an empty context and the normal,
     * non-advanced flag.
     */
    private static List<String> tip(ItemStack s) {
        List<Component> l = new ArrayList<>();
        s.getItem().appendHoverText(s, Item.TooltipContext.EMPTY, l, TooltipFlag.NORMAL);
        List<String> out = new ArrayList<>();
        l.forEach(c -> out.addAll(Anfitrion.claves(c)));
        return out;
    }

    @Test
    void laBateaSoloLavaEnElAguaYDaLoDeSuTabla() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        ItemStack batea = new ItemStack(ModItems.BATEA.get());
        // On dry ground panning fails outright.
        assertEquals(InteractionResult.FAIL, usar(host, batea));
        // Water is placed in the block at the player's feet.
        level.setBlock(host.player.blockPosition(), Blocks.WATER.defaultBlockState(), 3);
        host.tick();
        // Thirty pans of 40 ticks each; after each one the use must have ended by itself.
        for (int i = 0; i < 30; i++) {
            assertEquals(InteractionResult.CONSUME, usar(host, batea));
            ticks(host, 40);
            assertFalse(host.player.isUsingItem());
        }
        // One durability point per pan.
        assertEquals(30, batea.getDamageValue());
        // Two batea sounds per pan: 30 × 2 = 60.
        assertEquals(60, sonidos(level, ModSounds.OBJETO_BATEA.get()));
        int pepitas = host.player.getInventory().countItem(ModItems.PEPITA_ORO.get());
        // The loot must include both gold nuggets and sand.
        assertTrue(pepitas > 0 && host.player.getInventory().countItem(Items.SAND) > 0);
        // Each shiny find, a nugget or either emerald, plays the sparkle sound once, so the item
        // total equals the sparkle count.
        assertEquals(pepitas + host.player.getInventory().countItem(ModItems.ESMERALDA.get())
                + host.player.getInventory().countItem(ModItems.ESMERALDA_TRAPICHE.get()),
                sonidos(level, ModSounds.OBJETO_BATEA_BRILLO.get()));
        host.stop();
    }

    /**
     * Holds use for carga ticks, releases, takes the first tejo still in flight within 3 blocks,
     * then ticks up to 100 times until it lands.
     */
    private static TejoEntity lanzar(StandInLauncher host, ItemStack tejos, int carga) {
        usar(host, tejos);
        ticks(host, carga);
        host.player.releaseUsingItem();
        TejoEntity t = host.server.overworld().getEntitiesOfClass(TejoEntity.class,
                host.player.getBoundingBox().inflate(3), e -> !e.landed()).get(0);
        for (int i = 0; i < 100 && !t.landed(); i++) host.tick();
        assertTrue(t.landed());
        return t;
    }

    @Test
    void elTejoCargadoLlegaMasLejosSeClavaEnLaGredaYSeRecoge() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        BlockPos pie = host.player.blockPosition();
        // Lays greda one block down, 9 blocks wide and 40 long towards positive z, so both throws
        // land on it.
        for (BlockPos b : BlockPos.betweenClosed(pie.offset(-4, -1, 1), pie.offset(4, -1, 40))) {
            level.setBlock(b, ModBlocks.GREDA.get().defaultBlockState(), 3);
        }
        ItemStack tejos = new ItemStack(ModItems.TEJO.get(), 2);
        // Two ticks of charge give the short throw, measured as distance along z from the player.
        double corto = lanzar(host, tejos, 2).getZ() - host.player.getZ();
        TejoEntity largo = lanzar(host, tejos, 30);
        // Thirty ticks of charge must land more than three blocks further.
        assertTrue(largo.getZ() - host.player.getZ() > corto + 3, "la carga da fuerza");
        assertTrue(Anfitrion.seGuardaIgual(largo));
        // Both tejos of the stack of two have been thrown.
        assertTrue(tejos.isEmpty());
        // Each landing in greda plays the sticking sound once.
        assertEquals(2, sonidos(level, ModSounds.OBJETO_TEJO_CLAVAR.get()));
        // Standing on the long tejo picks it up within 20 ticks; only that one is collected.
        host.player.teleportTo(largo.getX(), largo.getY(), largo.getZ());
        ticks(host, 20);
        assertTrue(largo.isRemoved());
        assertEquals(1, host.player.getInventory().countItem(ModItems.TEJO.get()));
        // un tejo que pega en un animal lo lastima y rebota
        var blanco = ModEntities.CHIGUIRO.get().spawn(level, pie.offset(2, 0, 6), MobSpawnType.SPAWN_EGG);
        // A tejo placed by hand, owned by the player, moving 0.8 blocks per tick along +z towards
        // the chigüiro two blocks ahead.
        TejoEntity t = new TejoEntity(level, host.player);
        t.setPos(pie.getX() + 2.5, pie.getY() + 0.8, pie.getZ() + 4);
        t.setDeltaMovement(0, 0, 0.8);
        level.addFreshEntity(t);
        ticks(host, 5);
        // A hit shows as lost health plus a z velocity that now points back.
        assertTrue(blanco.getHealth() < blanco.getMaxHealth() && t.getDeltaMovement().z < 0);
        host.stop();
    }

    @Test
    void laPipaDaSusEfectosSeGastaYVuelveASerPipa() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerPlayer p = host.player;
        ItemStack pipa = new ItemStack(ModItems.PIPA_MARIHUANA.get());
        // Forty ticks are enough for one full smoke.
        usar(host, pipa);
        ticks(host, 40);
        assertTrue(p.hasEffect(MobEffects.REGENERATION) && p.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        assertEquals(1, pipa.getDamageValue());
        ItemStack bazuco = new ItemStack(ModItems.PIPA_BAZUCO.get());
        // Wear is set to 7 so that this use spends the bazuco pipe, after which the hand must hold
        // a plain pipe.
        bazuco.setDamageValue(7);
        usar(host, bazuco);
        ticks(host, 40);
        assertTrue(p.hasEffect(MobEffects.WITHER));
        assertTrue(p.getMainHandItem().is(ModItems.PIPA.get()));
        host.stop();
    }

    @Test
    void laMochilaGuardaSuContenidoEnElItemYSePone() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerPlayer p = host.player;
        ItemStack mochila = new ItemStack(ModItems.MOCHILA_ARHUACA.get());
        // Sneaking makes use open the backpack's 27-slot menu instead of wearing it.
        p.setShiftKeyDown(true);
        usar(host, mochila);
        ShulkerBoxMenu menu = assertInstanceOf(ShulkerBoxMenu.class, p.containerMenu);
        // Slot 26 is the last of the 27.
        menu.slots.get(26).set(new ItemStack(Items.DIAMOND, 3));
        // A backpack cannot be placed inside a backpack.
        assertFalse(menu.slots.get(0).mayPlace(new ItemStack(ModItems.MOCHILA_ARHUACA.get())));
        // Closing the menu writes the contents into the item's container component, which then
        // holds the 3 diamonds.
        p.closeContainer();
        assertEquals(3, mochila.get(DataComponents.CONTAINER).nonEmptyStream().mapToInt(ItemStack::getCount).sum());
        assertTrue(tip(mochila).contains("item.colombiancraft.mochila_arhuaca.lleva"));
        p.setShiftKeyDown(false);
        // Without sneaking, use equips the backpack in the chest slot and leaves the hand empty.
        usar(host, mochila);
        assertTrue(p.getMainHandItem().isEmpty());
        p.setShiftKeyDown(true);
        // Opening a copy of the worn backpack shows the same diamonds in its last slot.
        usar(host, p.getItemBySlot(EquipmentSlot.CHEST).copy());
        assertTrue(p.containerMenu.slots.get(26).getItem().is(Items.DIAMOND));
        host.stop();
    }

    @Test
    void laMascaraDelSolSoloDaEfectosPuestaEnLaCabeza() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerPlayer p = host.player;
        // In a plain inventory slot the mask gives nothing.
        p.getInventory().setItem(5, new ItemStack(ModItems.MASCARA_SOL.get()));
        ticks(host, 41);
        assertFalse(p.hasEffect(MobEffects.NIGHT_VISION));
        p.setItemSlot(EquipmentSlot.HEAD, p.getInventory().removeItemNoUpdate(5));
        ticks(host, 41);
        // On the head it gives both night vision and fire resistance.
        assertTrue(p.hasEffect(MobEffects.NIGHT_VISION) && p.hasEffect(MobEffects.FIRE_RESISTANCE));
        host.stop();
    }

    @Test
    void lasFichasDicenQueSonEnSuTooltip() {
        // Loads the mod only; tooltips need no running server.
        Anfitrion.cargado();
        // The gold token shows its own line, then a generic ficha line.
        assertEquals(List.of("item.colombiancraft.ficha_oro.tip", "item.colombiancraft.ficha.tip2"),
                tip(new ItemStack(ModItems.FICHA_ORO.get())));
        assertEquals("item.colombiancraft.ficha_guaro.tip", tip(new ItemStack(ModItems.FICHA_GUARO.get())).get(0));
    }

    @Test
    void lasComidasYBebidasDanSusEfectosAlComerse() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerPlayer p = host.player;
        ItemStack bandeja = new ItemStack(ModItems.BANDEJA_PAISA.get());
        usar(host, bandeja);
        // 32 ticks is the usual eating time, after which the single bandeja is gone.
        ticks(host, 32);
        assertTrue(bandeja.isEmpty());
        // Amplifier 1 means Absorption II.
        assertEquals(1, p.getEffect(MobEffects.ABSORPTION).getAmplifier());
        ItemStack tinto = new ItemStack(ModItems.TINTO.get(), 2);
        usar(host, tinto);
        ticks(host, 32);
        // One of the two tintos is drunk.
        assertEquals(1, tinto.getCount());
        assertTrue(p.hasEffect(MobEffects.DIG_SPEED) && p.hasEffect(MobEffects.MOVEMENT_SPEED));
        host.stop();
    }

    @Test
    void losDiscosTraenSuCancionYSuenan() {
        StandInLauncher host = Anfitrion.servidor(false);
        // Songs are looked up in the server's registry with the key stored on each disc.
        var canciones = host.server.registryAccess().registryOrThrow(Registries.JUKEBOX_SONG);
        JukeboxSong mapale = canciones.get(new ItemStack(ModItems.DISCO_MAPALE.get())
                .get(DataComponents.JUKEBOX_PLAYABLE).song());
        assertEquals(ModSounds.MUSICA_MAPALE.get(), mapale.soundEvent().value());
        assertEquals(150.0F, mapale.lengthInSeconds());
        // The Pollera Colorá disc plays the cumbia sound.
        assertEquals(ModSounds.MUSICA_CUMBIA.get(), canciones.get(new ItemStack(ModItems.DISCO_POLLERA_COLORA.get())
                .get(DataComponents.JUKEBOX_PLAYABLE).song()).soundEvent().value());
        host.stop();
    }
}
