package com.zennelio.colombiancraft.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Corazón dorado, premio de la última oleada. Llevarlo en el inventario salva de la muerte una vez
 * cada diez minutos; eso lo hace Asedio.alMorir. Aquí solo se cuenta en el tooltip.
 */
public class CorazonDoradoItem extends Item {

    public CorazonDoradoItem(Properties props) {
        super(props);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context,
                                List<Component> tip, TooltipFlag flag) {
        tip.add(Component.translatable("item.colombiancraft.corazon_dorado.tip").withStyle(ChatFormatting.GOLD));
    }
}
