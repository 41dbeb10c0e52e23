// Stand-in (not the game): a fluid (water, or none), written from the mod's calls.
package net.minecraft.world.level.material;

import java.util.function.Supplier;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidType;

public class Fluid {
    final FluidState source = new FluidState(this, true);
    private final Supplier<BlockState> legacyBlock;
    private final FluidType fluidType;

    /**
     * tickDelay is accepted but never stored or read, so these fluids have no tick delay, unlike
     * the game's.
     */
    Fluid(Supplier<BlockState> legacyBlock, FluidType fluidType, int tickDelay) {
        this.legacyBlock = legacyBlock;
        this.fluidType = fluidType;
    }

    public FluidState defaultFluidState() {
        return source;
    }

    public FluidType getFluidType() {
        return fluidType;
    }

    BlockState createLegacyBlock() {
        return legacyBlock.get();
    }
}
