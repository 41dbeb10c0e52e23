// Stand-in (not the game): net.minecraft.world.entity.ai.targeting.TargetingConditions, written from the mod's calls.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public class TargetingConditions {
    private final boolean combat;
    private double range = -1.0;
    private boolean checkLineOfSight = true;
    @Nullable private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean combat) {
        this.combat = combat;
    }

    public static TargetingConditions forCombat() {
        return new TargetingConditions(true);
    }

    public TargetingConditions range(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions ignoreLineOfSight() {
        checkLineOfSight = false;
        return this;
    }

    public TargetingConditions selector(@Nullable Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    public boolean test(@Nullable LivingEntity attacker, LivingEntity target) {
        if (attacker == target || !target.isAlive() || target.isSpectator()) return false;
        if (selector != null && !selector.test(target)) return false;
        // The game also refuses here on peaceful difficulty; this stub does not.
        if (attacker == null) return !combat || target.canBeSeenAsEnemy();
        if (combat && (!attacker.canAttack(target) || attacker.isAlliedTo(target)
                || !EntitySelector.NO_CREATIVE_OR_SPECTATOR.test(target))) {
            return false;
        }
        // Uses the raw range, while the game scales it by the target's visibility, for example
        // when the target is invisible or sneaking.
        if (range > 0 && attacker.distanceToSqr(target) > range * range) return false;
        return !checkLineOfSight || attacker.hasLineOfSight(target);
    }
}
