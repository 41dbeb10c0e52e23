// Stand-in (not the game): a fluid that has a source form (water), written from the mod's calls.
package net.minecraft.world.level.material;

import java.util.function.Supplier;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidType;

public class FlowingFluid extends Fluid {
    FlowingFluid(Supplier<BlockState> legacyBlock, FluidType fluidType, int tickDelay) {
        super(legacyBlock, fluidType, tickDelay);
    }

    public FluidState getSource(boolean falling) {
        return source;
    }
}
