/*
 * Checks that the indigenous and paisa traders offer the expected goods, complete a purchase
 * through the merchant menu, and keep trade use counts and their home across `recargar`. `ventas`
 * turns a villager's offers into result items; `comprar` relies on it to pick the offer and then
 * drives a real purchase through the player's open menu. Each test builds its own host with
 * `Anfitrion.servidor` and calls `host.stop()` at the end.
 */
package com.zennelio.colombiancraft.entity;

import static com.zennelio.colombiancraft.Anfitrion.recargar;
import static com.zennelio.colombiancraft.entity.PersonajesTest.animaciones;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.registry.ModEntities;
import com.zennelio.colombiancraft.registry.ModItems;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class ComerciantesTest {

    /**
     * Maps each offer to its result item in offer order, so an index in this list is the index of
     * the offer selling that item; if two offers sell the same item, `indexOf` finds the first.
     */
    static List<Item> ventas(AbstractVillager v) {
        return v.getOffers().stream().map(o -> o.getResult().getItem()).toList();
    }

    /** Abre el trato, paga desde el inventario y devuelve lo comprado. */
    static ItemStack comprar(StandInLauncher host, AbstractVillager v, ItemStack pago, Item compra) {
        // The payment goes into the player's inventory, not the trade slots, so the menu has to
        // draw it from there when the result is taken.
        host.player.getInventory().add(pago);
        v.interact(host.player, InteractionHand.MAIN_HAND);
        // The cast assumes `interact` opened a trade; if it did not, this line throws
        // `ClassCastException`.
        MerchantMenu menu = (MerchantMenu) host.player.containerMenu;
        menu.setSelectionHint(ventas(v).indexOf(compra));
        // Slot 2 is the result slot of a `MerchantMenu`, and 0 and 1 are the payment slots, so
        // shift-moving slot 2 completes one trade and returns the stack that moved.
        ItemStack out = menu.quickMoveStack(host.player, 2);
        // Closing returns `containerMenu` to the player's own inventory menu, so the next
        // `comprar` reads the menu opened by its own `interact`.
        host.player.closeContainer();
        return out;
    }

    @Test
    void losIndigenasVendenSegunSuTipo() {
        StandInLauncher host = Anfitrion.servidor(false);
        var aqui = host.player.blockPosition().offset(2, 0, 0);
        IndigenaEntity mujer = ModEntities.INDIGENA_MUJER.get().spawn(host.server.overworld(), aqui, MobSpawnType.SPAWN_EGG);
        assertTrue(ventas(mujer).contains(ModItems.MOCHILA_ARHUACA.get()));
        assertFalse(ventas(mujer).contains(ModItems.POPORO.get()));
        IndigenaEntity hombre = ModEntities.INDIGENA_HOMBRE.get().spawn(host.server.overworld(), aqui, MobSpawnType.SPAWN_EGG);
        assertTrue(ventas(hombre).containsAll(List.of(ModItems.POPORO.get(), ModItems.GAITA.get())));
        // Six roasted coffee are offered in exchange for one emerald.
        assertTrue(comprar(host, hombre, new ItemStack(ModItems.CAFE_TOSTADO.get(), 6), Items.EMERALD).is(Items.EMERALD));
        // The triggered list must hold exactly `greet` then `trade`, in that order, with nothing
        // else.
        assertEquals(List.of("greet", "trade"), animaciones(hombre));
        // The copy from `recargar` must show one use on its first offer, which is the offer just
        // used, so the use count survives the reload.
        assertEquals(1, recargar(hombre).getOffers().get(0).getUses());
        // sin comerciar, de vez en cuando el hombre toca la gaita
        for (int i = 0; i < 9000 && !animaciones(hombre).contains("play_gaita"); i++) host.tick();
        // Only the man plays; the woman must not have the animation after the same ticks.
        assertTrue(animaciones(hombre).contains("play_gaita") && !animaciones(mujer).contains("play_gaita"));
        host.stop();
    }

    @Test
    void elPaisaVendeApuestaYRecuerdaSuCasa() {
        StandInLauncher host = Anfitrion.servidor(false);
        PaisaEntity p = ModEntities.PAISA.get().spawn(host.server.overworld(), host.player.blockPosition().offset(2, 0, 0), MobSpawnType.SPAWN_EGG);
        // One tick runs before the offers are read.
        host.tick();
        assertTrue(ventas(p).contains(ModItems.FICHA_ORO.get()));
        // One emerald must buy a stack of 4 tinto.
        assertEquals(4, comprar(host, p, new ItemStack(Items.EMERALD), ModItems.TINTO.get()).getCount());
        PaisaEntity otro = recargar(p);
        assertTrue(otro.casa().equals(p.casa()));
        // The reloaded paisa is opened once before its offers are compared with the original's.
        otro.interact(host.player, InteractionHand.MAIN_HAND);
        assertEquals(ventas(p), ventas(otro));
        // The offer is looked up by tinto's index in the original list, so the offer order must
        // match after the reload.
        assertEquals(1, otro.getOffers().get(ventas(p).indexOf(ModItems.TINTO.get())).getUses());
        host.stop();
    }
}
