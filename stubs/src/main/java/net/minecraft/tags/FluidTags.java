// Stand-in (not the game): the vanilla fluid tags the mod names, with their vanilla members, written from the mod's calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

import java.util.List;

public final class FluidTags {
    public static final TagKey<Fluid> WATER = create("water", "water", "flowing_water");
    public static final TagKey<Fluid> LAVA = create("lava", "lava", "flowing_lava");

    private static TagKey<Fluid> create(String name, String... members) {
        return TagKey.create(Registries.FLUID, ResourceLocation.withDefaultNamespace(name))
                .bind(List.of(members).stream().map(ResourceLocation::withDefaultNamespace).toList());
    }
}
