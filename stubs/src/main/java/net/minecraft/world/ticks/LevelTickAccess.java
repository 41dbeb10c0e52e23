// Stand-in (not the game): the scheduled ticks of a level, as the mod asks about them.
package net.minecraft.world.ticks;

import net.minecraft.core.BlockPos;

public interface LevelTickAccess<T> {
    boolean hasScheduledTick(BlockPos pos, T type);

    void schedule(ScheduledTick<T> tick);
}
