// Stand-in (not the game): net.minecraft.world.entity.ai.goal.MeleeAttackGoal, written from the mod's calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextPathRecalculation;
    private int ticksUntilNextAttack;

    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speed;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity t = mob.getTarget();
        // The game's goal also needs a path to the target, checked at most every 20 ticks, before
        // it starts, while this stub starts on any living target.
        return t != null && t.isAlive();
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity t = mob.getTarget();
        if (t == null || !t.isAlive()) return false;
        if (!followingTargetEvenIfNotSeen && mob.getNavigation().isDone()) return false;
        if (!mob.isWithinRestriction(t.blockPosition())) return false;
        return EntitySelector.NO_CREATIVE_OR_SPECTATOR.test(t);
    }

    @Override
    public void start() {
        LivingEntity t = mob.getTarget();
        if (t != null) mob.getNavigation().moveTo(t, speedModifier);
        mob.setAggressive(true);
        ticksUntilNextPathRecalculation = 0;
        ticksUntilNextAttack = 0;
    }

    @Override
    public void stop() {
        LivingEntity t = mob.getTarget();
        if (t != null && !EntitySelector.NO_CREATIVE_OR_SPECTATOR.test(t)) mob.setTarget(null);
        mob.setAggressive(false);
        mob.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        LivingEntity t = mob.getTarget();
        if (t == null) return;
        mob.getLookControl().setLookAt(t, 30.0F, 30.0F);
        ticksUntilNextPathRecalculation = Math.max(ticksUntilNextPathRecalculation - 1, 0);
        // The game also waits for the target to move before it finds a new path, while this stub
        // finds one on the timer alone.
        if (ticksUntilNextPathRecalculation == 0 && (followingTargetEvenIfNotSeen || mob.hasLineOfSight(t))) {
            ticksUntilNextPathRecalculation = 4 + mob.getRandom().nextInt(7);
            if (mob.distanceToSqr(t) > 1024.0) ticksUntilNextPathRecalculation += 10;
            else if (mob.distanceToSqr(t) > 256.0) ticksUntilNextPathRecalculation += 5;
            if (!mob.getNavigation().moveTo(t, speedModifier)) ticksUntilNextPathRecalculation += 15;
        }
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        checkAndPerformAttack(t);
    }

    protected void checkAndPerformAttack(LivingEntity target) {
        if (ticksUntilNextAttack <= 0 && mob.isWithinMeleeAttackRange(target) && mob.hasLineOfSight(target)) {
            ticksUntilNextAttack = adjustedTickDelay(20);
            mob.swing(InteractionHand.MAIN_HAND);
            mob.doHurtTarget(target);
        }
    }
}
