// Stand-in (not the game): net.minecraft.world.entity.ai.goal.PanicGoal, written from the mod's calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.BlockGetter;

import org.jetbrains.annotations.Nullable;

public class PanicGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;
    protected double posX;
    protected double posY;
    protected double posZ;
    protected boolean isRunning;

    public PanicGoal(PathfinderMob mob, double speed) {
        this.mob = mob;
        this.speedModifier = speed;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (!shouldPanic()) return false;
        if (mob.isOnFire()) {
            BlockPos water = lookForWater(mob.level(), mob, 5);
            if (water != null) {
                posX = water.getX();
                posY = water.getY();
                posZ = water.getZ();
                return true;
            }
        }
        return findRandomPosition();
    }

    protected boolean shouldPanic() {
        return mob.getLastHurtByMob() != null || mob.isOnFire();
    }

    protected boolean findRandomPosition() {
        var r = mob.getRandom();
        // Picks any spot up to 5 blocks across and 4 up or down without checking it, so this
        // always succeeds, while the game looks for a reachable spot and can fail.
        posX = mob.getX() + r.nextInt(11) - 5;
        posY = mob.getY() + r.nextInt(9) - 4;
        posZ = mob.getZ() + r.nextInt(11) - 5;
        return true;
    }

    @Override
    public void start() {
        mob.getNavigation().moveTo(posX, posY, posZ, speedModifier);
        isRunning = true;
    }

    @Override
    public void stop() {
        isRunning = false;
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.getNavigation().isDone();
    }

    @Nullable
    protected BlockPos lookForWater(BlockGetter level, Entity entity, int range) {
        BlockPos c = entity.blockPosition();
        BlockPos best = null;
        double bestD = Double.MAX_VALUE;
        for (int dx = -range; dx <= range; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -range; dz <= range; dz++) {
                    BlockPos p = c.offset(dx, dy, dz);
                    if (!level.getFluidState(p).is(FluidTags.WATER)
                            || !level.getBlockState(p.above()).getCollisionShape(level, p.above()).isEmpty()) continue;
                    double d = p.distSqr(c);
                    if (d < bestD) {
                        bestD = d;
                        best = p;
                    }
                }
            }
        }
        return best;
    }
}
