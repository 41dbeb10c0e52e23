// Stand-in (not the game): net.minecraft.world.item.crafting.RecipeHolder, written from the mod's calls.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

/** Una receta con su id (el nombre de su archivo de datos). */
public record RecipeHolder<T extends Recipe<?>>(ResourceLocation id, T value) {
}
