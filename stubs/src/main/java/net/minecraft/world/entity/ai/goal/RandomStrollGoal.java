// Stand-in (not the game): net.minecraft.world.entity.ai.goal.RandomStrollGoal, written from the mod's calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected final double speedModifier;
    protected int interval;

    public RandomStrollGoal(PathfinderMob mob, double speed) {
        this(mob, speed, 120);
    }

    public RandomStrollGoal(PathfinderMob mob, double speed, int interval) {
        this.mob = mob;
        this.speedModifier = speed;
        this.interval = interval;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        // The default interval of 120 gives one chance in 120 per check here and one in 60 in the
        // game, which also refuses to stroll after 100 idle ticks.
        if (mob.isVehicle() || mob.getRandom().nextInt(adjustedTickDelay(interval)) != 0) return false;
        Vec3 pos = getPosition();
        if (pos == null) return false;
        wantedX = pos.x;
        wantedY = pos.y;
        wantedZ = pos.z;
        return true;
    }

    @Nullable
    protected Vec3 getPosition() {
        for (int i = 0; i < 10; i++) {
            Vec3 p = randomOffset(10, 7);
            BlockPos b = BlockPos.containing(p.x, p.y, p.z);
            // like a walker's target: out of solid ground, then down onto it
            var l = mob.level();
            while (l.getBlockState(b).blocksMotion()) b = b.above();
            while (b.getY() > l.getMinBuildHeight() && !l.getBlockState(b.below()).blocksMotion()) b = b.below();
            if (mob.isWithinRestriction(b)) return Vec3.atBottomCenterOf(b);
        }
        return null;
    }

    protected Vec3 randomOffset(int horizontal, int vertical) {
        var r = mob.getRandom();
        return new Vec3(mob.getX() + r.nextInt(2 * horizontal + 1) - horizontal,
                mob.getY() + r.nextInt(2 * vertical + 1) - vertical,
                mob.getZ() + r.nextInt(2 * horizontal + 1) - horizontal);
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.getNavigation().isDone() && !mob.isVehicle();
    }

    @Override
    public void start() {
        mob.getNavigation().moveTo(wantedX, wantedY, wantedZ, speedModifier);
    }

    @Override
    public void stop() {
        mob.getNavigation().stop();
    }
}
