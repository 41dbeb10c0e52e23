// Stand-in (not the game): Minecraft's ItemSupplier (what a thrown item shows), written from the mod's calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

public interface ItemSupplier {
    ItemStack getItem();
}
