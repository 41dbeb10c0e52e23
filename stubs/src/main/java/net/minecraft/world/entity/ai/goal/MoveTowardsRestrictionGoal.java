// Stand-in (not the game): net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal, written from the mod's calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;

public class MoveTowardsRestrictionGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;

    public MoveTowardsRestrictionGoal(PathfinderMob mob, double speed) {
        this.mob = mob;
        this.speedModifier = speed;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        return !mob.isWithinRestriction();
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.getNavigation().isDone();
    }

    @Override
    public void start() {
        BlockPos c = mob.getRestrictCenter();
        // Heads straight for the restriction center, while the game picks a random spot in its
        // direction.
        mob.getNavigation().moveTo(c.getX() + 0.5, c.getY(), c.getZ() + 0.5, speedModifier);
    }
}
