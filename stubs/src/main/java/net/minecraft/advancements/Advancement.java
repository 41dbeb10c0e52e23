// Stand-in (not the game): Minecraft's Advancement, written from the mod's calls.
package net.minecraft.advancements;

/** Un logro: aquí, solo los criterios que lo completan. */
public record Advancement(AdvancementRequirements requirements) {
}
