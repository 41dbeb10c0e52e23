// Stand-in (not the game): Minecraft's ItemSupplier (what a thrown item shows), written from the mod's calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

/** Algo que se dibuja como un ítem (el que devuelve getItem). */
public interface ItemSupplier {
    ItemStack getItem();
}
