// Stand-in (not the game): TerraBlender's VanillaParameterOverlayBuilder, written from the mod's calls.
package terrablender.api;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

public class VanillaParameterOverlayBuilder {
    private final List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> overlays = new ArrayList<>();

    public void add(Climate.ParameterPoint point, ResourceKey<Biome> biome) {
        overlays.add(Pair.of(point, biome));
    }

    public List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> build() {
        return List.copyOf(overlays);
    }
}
