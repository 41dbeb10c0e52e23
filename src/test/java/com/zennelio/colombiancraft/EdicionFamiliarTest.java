/*
 * Checks, in a JVM started in the family edition, that Edicion.FAMILIAR is set and that no drug
 * block or item is registered. The main creative tab must still build and show exactly as many
 * stacks as ModItems.TAB_ORDER lists. Anfitrion.cargado() runs first so the registries are filled
 * before any lookup.
 */
package com.zennelio.colombiancraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.zennelio.colombiancraft.registry.ModBlocks;
import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.registry.ModTabs;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;

import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

/** Corre en su propia JVM con -Dcolombiancraft.edicion=familiar (ver mod/pom.xml). */
@Tag("familiar")
class EdicionFamiliarTest {
    /**
     * Item paths in the colombiancraft namespace that must be missing both from the item registry
     * and from the tab's display items.
     */
    private static final String[] DROGAS = {"hoja_coca", "semillas_coca", "pasta_coca", "pasta_coca_preparada",
            "mezcla_agria", "polvo_cocaina", "bazuco", "marihuana", "semillas_marihuana", "pipa", "pipa_marihuana",
            "pipa_bazuco", "tussi", "caneca_azul"};

    @Test
    void laEdicionFamiliarCargaSinLasDrogas() {
        Anfitrion.cargado();
        assertTrue(Edicion.FAMILIAR);
        for (String id : new String[] {"coca", "marihuana", "caneca_azul"}) {
            assertFalse(BuiltInRegistries.BLOCK.containsKey(ResourceLocation.fromNamespaceAndPath("colombiancraft", id)), id);
        }
        for (String id : DROGAS) {
            assertFalse(BuiltInRegistries.ITEM.containsKey(ResourceLocation.fromNamespaceAndPath("colombiancraft", id)), id);
        }
        // The deferred holder for the coca block stays unbound because the block was never
        // registered.
        assertFalse(ModBlocks.COCA.isBound());
        // la pestaña se construye sin ellas
        CreativeModeTab tab = ModTabs.MAIN.get();
        // The tab shows as many stacks as TAB_ORDER has entries, and the next line checks that
        // none of them has a drug path.
        assertEquals(ModItems.TAB_ORDER.size(), tab.getDisplayItems().size());
        assertTrue(tab.getDisplayItems().stream().noneMatch(s -> List.of(DROGAS).contains(BuiltInRegistries.ITEM.getKey(s.getItem()).getPath())));
        // Non-drug entries such as the maiz block and the trapiche item are still bound.
        assertTrue(ModBlocks.MAIZ.isBound() && ModItems.TRAPICHE.isBound());
    }
}
