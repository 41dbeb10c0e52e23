// Stand-in (not the game): Minecraft's PlacedFeature, written from the mod's calls.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/** Un feature configurado listo para ponerse en los biomas. */
public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature) {
}
