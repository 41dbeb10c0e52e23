// Stand-in (not the game): a fluid and whether it is a source, written from the mod's calls.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    private final Fluid fluid;
    private final boolean source;

    FluidState(Fluid fluid, boolean source) {
        this.fluid = fluid;
        this.source = source;
    }

    public boolean isEmpty() {
        return fluid == Fluids.EMPTY;
    }

    public boolean isSource() {
        return source && !isEmpty();
    }

    /**
     * Only 8 or 0 here, because this stub has no flowing states with the game's lower amounts.
     */
    public int getAmount() {
        return isSource() ? 8 : 0;
    }

    public boolean is(Fluid other) {
        return fluid == other;
    }

    public boolean is(TagKey<Fluid> tag) {
        return !isEmpty() && BuiltInRegistries.FLUID.wrapAsHolder(fluid).is(tag);
    }

    public net.neoforged.neoforge.fluids.FluidType getFluidType() {
        return fluid.getFluidType();
    }

    public BlockState createLegacyBlock() {
        return fluid.createLegacyBlock();
    }
}
