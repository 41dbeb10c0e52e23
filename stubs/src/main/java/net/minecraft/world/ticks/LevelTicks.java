// Stand-in (not the game): a queue of scheduled ticks, run in order when their time comes.
package net.minecraft.world.ticks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.function.BiConsumer;
import net.minecraft.core.BlockPos;

public class LevelTicks<T> implements LevelTickAccess<T> {
    /**
     * Sorted by trigger time, then sub-tick order only; vanilla also orders by tick priority
     * between the two.
     */
    private final PriorityQueue<ScheduledTick<T>> queue = new PriorityQueue<>(
            Comparator.<ScheduledTick<T>>comparingLong(ScheduledTick::triggerTick).thenComparingLong(ScheduledTick::subTickOrder));
    private final Set<Pending<T>> pending = new HashSet<>();

    private record Pending<T>(BlockPos pos, T type) {
    }

    @Override
    public boolean hasScheduledTick(BlockPos pos, T type) {
        return pending.contains(new Pending<>(pos.immutable(), type));
    }

    @Override
    public void schedule(ScheduledTick<T> tick) {
        if (pending.add(new Pending<>(tick.pos(), tick.type()))) queue.add(tick);
    }

    public void tick(long gameTime, int max, BiConsumer<BlockPos, T> ticker) {
        List<ScheduledTick<T>> due = new ArrayList<>();
        while (!queue.isEmpty() && queue.peek().triggerTick() <= gameTime && due.size() < max) {
            ScheduledTick<T> t = queue.poll();
            pending.remove(new Pending<>(t.pos(), t.type()));
            due.add(t);
        }
        for (ScheduledTick<T> t : due) ticker.accept(t.pos(), t.type());
    }
}
