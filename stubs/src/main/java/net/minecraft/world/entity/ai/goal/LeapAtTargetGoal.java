// Stand-in (not the game): net.minecraft.world.entity.ai.goal.LeapAtTargetGoal, written from the mod's calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class LeapAtTargetGoal extends Goal {
    private final Mob mob;
    @Nullable private LivingEntity target;
    private final float yd;

    public LeapAtTargetGoal(Mob mob, float yd) {
        this.mob = mob;
        this.yd = yd;
        setFlags(EnumSet.of(Flag.JUMP, Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (mob.isVehicle()) return false;
        target = mob.getTarget();
        if (target == null || !mob.onGround()) return false;
        double d = mob.distanceToSqr(target);
        // Since this stub's reducedTickDelay returns 5 unchanged, the roll succeeds one time in
        // five per check, while the game's halving gives one in three.
        return d >= 4.0 && d <= 16.0 && mob.getRandom().nextInt(reducedTickDelay(5)) == 0;
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.onGround();
    }

    @Override
    public void start() {
        if (target == null) return;
        Vec3 v = mob.getDeltaMovement();
        Vec3 dir = new Vec3(target.getX() - mob.getX(), 0.0, target.getZ() - mob.getZ());
        if (dir.horizontalDistanceSqr() > 1.0E-7) dir = dir.normalize().scale(0.4).add(v.scale(0.2));
        mob.setDeltaMovement(dir.x, yd, dir.z);
    }
}
