// Stand-in (not the game): Minecraft's Advancement, written from the mod's calls.
package net.minecraft.advancements;

public record Advancement(AdvancementRequirements requirements) {
}
