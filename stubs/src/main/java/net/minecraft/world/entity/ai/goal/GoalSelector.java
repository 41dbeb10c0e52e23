// Stand-in (not the game): net.minecraft.world.entity.ai.goal.GoalSelector, written from the mod's calls.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class GoalSelector {
    private final List<Wrapped> goals = new ArrayList<>();
    private final Map<Goal.Flag, Wrapped> locked = new EnumMap<>(Goal.Flag.class);
    /**
     * Nothing in this stub adds to disabled, so it stays empty, while the game fills it through
     * disableControlFlag.
     */
    private final EnumSet<Goal.Flag> disabled = EnumSet.noneOf(Goal.Flag.class);

    private static final class Wrapped {
        final int priority;
        final Goal goal;
        boolean running;

        Wrapped(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        boolean canBeReplacedBy(Wrapped other) {
            return goal.isInterruptable() && other.priority < priority;
        }

        void start() {
            if (!running) {
                running = true;
                goal.start();
            }
        }

        void stop() {
            if (running) {
                running = false;
                goal.stop();
            }
        }
    }

    /**
     * Goals are kept sorted by priority here, while the game keeps them in the order they were
     * added.
     */
    public void addGoal(int priority, Goal goal) {
        int i = 0;
        while (i < goals.size() && goals.get(i).priority <= priority) i++;
        goals.add(i, new Wrapped(priority, goal));
    }

    public void removeGoal(Goal goal) {
        removeAllGoals(g -> g == goal);
    }

    public void removeAllGoals(Predicate<Goal> filter) {
        for (Wrapped w : new ArrayList<>(goals)) {
            if (filter.test(w.goal)) {
                w.stop();
                goals.remove(w);
            }
        }
        locked.values().removeIf(w -> !w.running);
    }

    private boolean usesDisabled(Wrapped w) {
        for (Goal.Flag f : w.goal.getFlags()) if (disabled.contains(f)) return true;
        return false;
    }

    private boolean flagsFreeFor(Wrapped w) {
        for (Goal.Flag f : w.goal.getFlags()) {
            Wrapped holder = locked.get(f);
            if (holder != null && holder.running && holder != w && !holder.canBeReplacedBy(w)) return false;
        }
        return true;
    }

    public void tick(boolean all) {
        for (Wrapped w : new ArrayList<>(goals)) {
            if (all && w.running && (usesDisabled(w) || !w.goal.canContinueToUse())) w.stop();
        }
        locked.values().removeIf(w -> !w.running);
        for (Wrapped w : new ArrayList<>(goals)) {
            if (!all || w.running || usesDisabled(w) || !flagsFreeFor(w) || !w.goal.canUse()) continue;
            for (Goal.Flag f : w.goal.getFlags()) {
                Wrapped holder = locked.get(f);
                if (holder != null) holder.stop();
                locked.put(f, w);
            }
            w.start();
        }
        locked.values().removeIf(w -> !w.running);
        for (Wrapped w : new ArrayList<>(goals)) {
            if (w.running && (all || w.goal.requiresUpdateEveryTick())) w.goal.tick();
        }
    }
}
