/*
 * Tejo token item that stores whether it is the guaro or the gold kind and, from that flag, shows
 * the matching tooltip line plus a shared second line.
 */
package com.zennelio.colombiancraft.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Ficha de <b>tejo</b>, de oro o de guaro; cada una muestra su
 * descripción en el tooltip.
 */
public class FichaItem extends Item {

    /**
     * Fixed at construction; it decides which of the two description keys the tooltip uses.
     */
    public final boolean guaro;

    public FichaItem(boolean guaro, Properties props) {
        super(props);
        this.guaro = guaro;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context,
                                List<Component> tip, TooltipFlag flag) {
        // The first line depends on the kind, and the second line is the same for both kinds.
        tip.add(Component.translatable(guaro
                ? "item.colombiancraft.ficha_guaro.tip"
                : "item.colombiancraft.ficha_oro.tip").withStyle(ChatFormatting.GRAY));
        tip.add(Component.translatable("item.colombiancraft.ficha.tip2")
                .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
    }
}
