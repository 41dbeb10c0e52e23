/*
 * Checks the mod's creative tab: its items appear exactly in TAB_ORDER sequence, its icon is the
 * COLOMBIA_TAB item, and its title uses the itemGroup.colombiancraft key.
 */
package com.zennelio.colombiancraft.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import com.zennelio.colombiancraft.Anfitrion;

import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class ModTabsTest {

    @Test
    void laPestanaListaTabOrderEnOrden() {
        // Only mod loading is needed; no server runs.
        Anfitrion.cargado();
        CreativeModeTab tab = ModTabs.MAIN.get();
        List<Item> mostrados = tab.getDisplayItems().stream().map(ItemStack::getItem).toList();
        // List equality also catches extra, missing and duplicated items.
        assertEquals(ModItems.TAB_ORDER.stream().map(d -> (Item) d.get()).toList(), mostrados);
        assertEquals(ModItems.COLOMBIA_TAB.get(), tab.getIconItem().getItem());
        assertEquals("itemGroup.colombiancraft", ((TranslatableContents) tab.getDisplayName().getContents()).getKey());
    }
}
