// Stand-in (not the game): a block or fluid tick waiting for its game time, written from the mod's calls.
package net.minecraft.world.ticks;

import net.minecraft.core.BlockPos;

public record ScheduledTick<T>(T type, BlockPos pos, long triggerTick, long subTickOrder) {
}
