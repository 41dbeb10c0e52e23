// Stand-in (not the game): the vanilla fluids the mod names, written from the mod's calls.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.fluids.FluidType;

public final class Fluids {
    public static final Fluid EMPTY = register("empty",
            new Fluid(() -> Blocks.AIR.defaultBlockState(), FluidType.EMPTY, 0));
    /**
     * Only empty and water exist here; the game also registers flowing water and lava.
     */
    public static final FlowingFluid WATER = register("water",
            new FlowingFluid(() -> Blocks.WATER.defaultBlockState(), FluidType.WATER, 5));

    private static <F extends Fluid> F register(String id, F fluid) {
        return Registry.register(BuiltInRegistries.FLUID, ResourceLocation.withDefaultNamespace(id), fluid);
    }
}
