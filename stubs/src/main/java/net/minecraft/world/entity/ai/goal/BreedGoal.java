// Stand-in (not the game): net.minecraft.world.entity.ai.goal.BreedGoal, written from the mod's calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;

import org.jetbrains.annotations.Nullable;

public class BreedGoal extends Goal {
    protected final Animal animal;
    private final Class<? extends Animal> partnerClass;
    private final double speedModifier;
    @Nullable protected Animal partner;
    private int loveTime;

    public BreedGoal(Animal animal, double speed) {
        this(animal, speed, animal.getClass());
    }

    public BreedGoal(Animal animal, double speed, Class<? extends Animal> partnerClass) {
        this.animal = animal;
        this.speedModifier = speed;
        this.partnerClass = partnerClass;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!animal.isInLove()) return false;
        partner = getFreePartner();
        return partner != null;
    }

    @Override
    public boolean canContinueToUse() {
        return partner != null && partner.isAlive() && partner.isInLove() && loveTime < 60;
    }

    @Override
    public void stop() {
        partner = null;
        loveTime = 0;
    }

    @Override
    public void tick() {
        if (partner == null) return;
        animal.getLookControl().setLookAt(partner, 10.0F, animal.getMaxHeadXRot());
        animal.getNavigation().moveTo(partner, speedModifier);
        loveTime++;
        if (loveTime >= adjustedTickDelay(60) && animal.distanceToSqr(partner) < 9.0) breed();
    }

    @Nullable
    private Animal getFreePartner() {
        Animal best = null;
        double bestD = Double.MAX_VALUE;
        // Picks the nearest mate found in the inflated box alone; the game's BreedGoal also
        // filters candidates through non-combat targeting conditions with an 8-block range, which
        // this stub skips, so a mate in a box corner more than 8 blocks away can still be chosen
        // here.
        for (Animal a : animal.level().getEntitiesOfClass(partnerClass, animal.getBoundingBox().inflate(8.0),
                a -> a != animal && animal.canMate(a))) {
            double d = animal.distanceToSqr(a);
            if (d < bestD) {
                bestD = d;
                best = a;
            }
        }
        return best;
    }

    protected void breed() {
        if (partner != null && animal.level() instanceof ServerLevel sl) animal.spawnChildFromBreeding(sl, partner);
    }
}
