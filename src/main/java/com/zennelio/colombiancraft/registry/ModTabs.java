/*
 * Registers one creative tab whose icon and contents both come from ModItems. The builder supplier
 * runs at registration, and the icon and display lambdas run later still, so ModItems holders are
 * read only after items exist.
 */
package com.zennelio.colombiancraft.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "colombiancraft");

    /**
     * Entries are added in TAB_ORDER's iteration order, which is the order shown in the tab.
     * Listing the same item twice makes output.accept throw.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN =
            TABS.register("main", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.colombiancraft"))
                    .icon(() -> new ItemStack(ModItems.COLOMBIA_TAB.get()))
                    .displayItems((params, output) ->
                            ModItems.TAB_ORDER.forEach(d -> output.accept(d.get())))
                    .build());

    private ModTabs() {}
}
