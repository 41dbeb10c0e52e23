// Stand-in (not the game): net.minecraft.world.entity.ai.goal.FollowMobGoal, written from the mod's calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

import org.jetbrains.annotations.Nullable;

public class FollowMobGoal extends Goal {
    private final Mob mob;
    private final double speedModifier;
    private final float stopDistance;
    private final float areaSize;
    @Nullable private Mob followingMob;
    private int timeToRecalcPath;

    public FollowMobGoal(Mob mob, double speed, float stopDistance, float areaSize) {
        this.mob = mob;
        this.speedModifier = speed;
        this.stopDistance = stopDistance;
        this.areaSize = areaSize;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // The game's goal skips invisible mobs and takes the first visible one, while this stub
        // takes the first living mob of another class.
        for (Mob m : mob.level().getEntitiesOfClass(Mob.class, mob.getBoundingBox().inflate(areaSize),
                m -> m != mob && m.getClass() != mob.getClass() && m.isAlive())) {
            followingMob = m;
            return true;
        }
        return false;
    }

    @Override
    public boolean canContinueToUse() {
        return followingMob != null && followingMob.isAlive() && !mob.getNavigation().isDone()
                && mob.distanceToSqr(followingMob) > stopDistance * stopDistance;
    }

    @Override
    public void start() {
        timeToRecalcPath = 0;
        if (followingMob != null) mob.getNavigation().moveTo(followingMob, speedModifier);
    }

    @Override
    public void stop() {
        followingMob = null;
        mob.getNavigation().stop();
    }

    @Override
    public void tick() {
        if (followingMob == null) return;
        mob.getLookControl().setLookAt(followingMob, 10.0F, mob.getMaxHeadXRot());
        if (--timeToRecalcPath > 0) return;
        timeToRecalcPath = adjustedTickDelay(10);
        if (mob.distanceToSqr(followingMob) > stopDistance * stopDistance) mob.getNavigation().moveTo(followingMob, speedModifier);
        else mob.getNavigation().stop();
    }
}
