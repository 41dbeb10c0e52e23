// Stand-in (not the game): Minecraft's BiomeGenerationSettings, written from the mod's calls.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.HolderSet;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/** Features colocados del bioma, un conjunto por paso de generación (el índice es el paso). */
public class BiomeGenerationSettings {
    private final List<HolderSet<PlacedFeature>> features;

    /** La lista queda modificable: los modificadores de bioma cambian el conjunto de un paso. */
    public BiomeGenerationSettings(List<HolderSet<PlacedFeature>> features) {
        this.features = new ArrayList<>(features);
    }

    public List<HolderSet<PlacedFeature>> features() {
        return features;
    }
}
