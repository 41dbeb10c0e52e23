// Stand-in (not the game): net.minecraft.world.entity.ai.goal.TemptGoal, written from the mod's calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class TemptGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final Predicate<ItemStack> items;
    private final boolean canScare;
    @Nullable protected Player player;
    private double px;
    private double py;
    private double pz;
    private double pRotX;
    private double pRotY;
    private int calmDown;
    private boolean isRunning;

    public TemptGoal(PathfinderMob mob, double speed, Predicate<ItemStack> items, boolean canScare) {
        this.mob = mob;
        this.speedModifier = speed;
        this.items = items;
        this.canScare = canScare;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (calmDown > 0) {
            calmDown--;
            return false;
        }
        player = null;
        double best = 100.0;
        for (Player p : mob.level().getEntitiesOfClass(Player.class, mob.getBoundingBox().inflate(10.0),
                p -> p.isAlive() && !p.isSpectator() && (items.test(p.getMainHandItem()) || items.test(p.getOffhandItem())))) {
            double d = mob.distanceToSqr(p);
            if (d < best) {
                best = d;
                player = p;
            }
        }
        return player != null;
    }

    @Override
    public boolean canContinueToUse() {
        if (canScare && player != null) {
            if (mob.distanceToSqr(player) < 36.0) {
                if (player.distanceToSqr(px, py, pz) > 0.01) return false;
                if (Math.abs(player.getXRot() - pRotX) > 5.0 || Math.abs(player.getYRot() - pRotY) > 5.0) return false;
            } else {
                px = player.getX();
                py = player.getY();
                pz = player.getZ();
            }
            pRotX = player.getXRot();
            pRotY = player.getYRot();
        }
        return canUse();
    }

    @Override
    public void start() {
        if (player != null) {
            px = player.getX();
            py = player.getY();
            pz = player.getZ();
        }
        isRunning = true;
    }

    @Override
    public void stop() {
        player = null;
        mob.getNavigation().stop();
        // Since this stub's reducedTickDelay returns 100 unchanged, the cooldown lasts 100 calls
        // of canUse, while the game's halving gives 50.
        calmDown = reducedTickDelay(100);
        isRunning = false;
    }

    @Override
    public void tick() {
        if (player == null) return;
        mob.getLookControl().setLookAt(player, mob.getMaxHeadYRot() + 20, mob.getMaxHeadXRot());
        if (mob.distanceToSqr(player) < 6.25) mob.getNavigation().stop();
        else mob.getNavigation().moveTo(player, speedModifier);
    }
}
