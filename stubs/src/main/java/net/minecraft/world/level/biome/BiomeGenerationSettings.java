// Stand-in (not the game): Minecraft's BiomeGenerationSettings, written from the mod's calls.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.HolderSet;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Only features are kept here; the game's generation settings also hold carvers.
 */
public class BiomeGenerationSettings {
    private final List<HolderSet<PlacedFeature>> features;

    public BiomeGenerationSettings(List<HolderSet<PlacedFeature>> features) {
        this.features = new ArrayList<>(features);
    }

    public List<HolderSet<PlacedFeature>> features() {
        return features;
    }
}
