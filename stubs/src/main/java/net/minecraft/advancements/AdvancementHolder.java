// Stand-in (not the game): Minecraft's AdvancementHolder, written from the mod's calls.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

/** Un logro con su id. */
public record AdvancementHolder(ResourceLocation id, Advancement value) {
}
