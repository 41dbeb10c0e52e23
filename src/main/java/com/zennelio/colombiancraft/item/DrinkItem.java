package com.zennelio.colombiancraft.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;

/**
 * Ítem bebible: se consume con la animación de beber.
 */
public class DrinkItem extends Item {

    public DrinkItem(Properties props) {
        super(props);
    }

    /**
     * Only the use animation changes. Everything else is inherited from Item.
     */
    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.DRINK;
    }
}
