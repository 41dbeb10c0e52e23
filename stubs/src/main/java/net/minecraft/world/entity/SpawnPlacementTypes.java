// Stand-in (not the game): net.minecraft.world.entity.SpawnPlacementTypes, written from the mod's calls.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.LevelReader;

public interface SpawnPlacementTypes {
    SpawnPlacementType NO_RESTRICTIONS = (level, pos, type) -> true;

    /**
     * Checks collision and fluid only; the game also has the block below approve spawning.
     */
    SpawnPlacementType ON_GROUND = (level, pos, type) -> {
        BlockPos below = pos.below();
        return !level.getBlockState(below).getCollisionShape(level, below).isEmpty()
                && free(level, pos) && free(level, pos.above());
    };

    SpawnPlacementType IN_WATER = (level, pos, type) ->
            level.getFluidState(pos).is(FluidTags.WATER)
                    && level.getBlockState(pos.above()).getCollisionShape(level, pos.above()).isEmpty();

    private static boolean free(LevelReader level, BlockPos p) {
        return level.getBlockState(p).getCollisionShape(level, p).isEmpty() && level.getFluidState(p).isEmpty();
    }
}
