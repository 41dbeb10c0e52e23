// Stand-in (not the game): Minecraft's AdvancementHolder, written from the mod's calls.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

public record AdvancementHolder(ResourceLocation id, Advancement value) {
}
