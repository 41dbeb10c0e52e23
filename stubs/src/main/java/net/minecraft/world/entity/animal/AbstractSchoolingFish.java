// Stand-in (not the game): Minecraft's AbstractSchoolingFish, written from the mod's calls.
package net.minecraft.world.entity.animal;

import java.util.EnumSet;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractSchoolingFish extends AbstractFish {
    @Nullable
    private AbstractSchoolingFish leader;
    private int schoolSize = 1;

    public AbstractSchoolingFish(EntityType<? extends AbstractSchoolingFish> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        goalSelector.addGoal(5, new FollowLeaderGoal());
    }

    public int getMaxSchoolSize() {
        // Caps schools at 4, while the game's schooling fish allow 8.
        return 4;
    }

    public boolean isFollower() {
        return leader != null && leader.isAlive();
    }

    public boolean hasFollowers() {
        return schoolSize > 1;
    }

    public boolean canBeFollowed() {
        return !isFollower() && schoolSize < getMaxSchoolSize();
    }

    public void startFollowing(AbstractSchoolingFish leader) {
        this.leader = leader;
        leader.schoolSize++;
    }

    public void stopFollowing() {
        if (leader != null) {
            leader.schoolSize--;
            leader = null;
        }
    }

    private class FollowLeaderGoal extends Goal {
        FollowLeaderGoal() {
            setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            if (isFollower()) {
                return true;
            }
            // Uses a 1-in-20 roll, while the game counts down a randomized start delay.
            if (hasFollowers() || random.nextInt(20) != 0) {
                return false;
            }
            AbstractSchoolingFish self = AbstractSchoolingFish.this;
            for (AbstractSchoolingFish f : level().getEntitiesOfClass(self.getClass(), getBoundingBox().inflate(8.0),
                    f -> f != self)) {
                if (f.canBeFollowed()) {
                    startFollowing(f);
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean canContinueToUse() {
            return isFollower() && distanceToSqr(leader) <= 121.0;
        }

        @Override
        public void tick() {
            // Repaths only beyond 2.5 blocks, while the game repaths every 10 ticks whatever the
            // distance.
            if (leader != null && tickCount % 10 == 0 && distanceToSqr(leader) > 6.25) {
                getNavigation().moveTo(leader.getX(), leader.getY(), leader.getZ(), 1.0);
            }
        }

        @Override
        public void stop() {
            stopFollowing();
        }
    }
}
