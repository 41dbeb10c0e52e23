// Stand-in (not the game): NeoForge's fluid type (what an entity is in: water or nothing), written from the mod's calls.
package net.neoforged.neoforge.fluids;

public class FluidType {
    public static final FluidType EMPTY = new FluidType(false);
    public static final FluidType WATER = new FluidType(true);

    private final boolean canDrown;

    public FluidType(boolean canDrown) {
        this.canDrown = canDrown;
    }

    public boolean isAir() {
        return this == EMPTY;
    }
}
