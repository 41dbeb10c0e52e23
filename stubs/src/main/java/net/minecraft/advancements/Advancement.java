// Stand-in (not the game): Minecraft's Advancement, written from the mod's calls.
package net.minecraft.advancements;

import java.util.Map;

public record Advancement(Map<String, Criterion> criteria, AdvancementRequirements requirements) {
}
