// Stand-in (not the game): net.minecraft.world.entity.ai.navigation.PathNavigation, written from the mod's calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    protected double speedModifier;
    @Nullable private Vec3 target;
    @Nullable private Entity targetEntity;
    private boolean canFloat;
    private boolean canOpenDoors;
    private boolean canPassDoors = true;
    private int tick;
    private int lastProgressTick;
    private double bestDistance;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        target = new Vec3(x, y, z);
        targetEntity = null;
        start(speed);
        // Always reports success, while the game returns false when it can build no path to the
        // point.
        return true;
    }

    public boolean moveTo(Entity entity, double speed) {
        if (!entity.isAlive()) return false;
        target = entity.position();
        targetEntity = entity;
        start(speed);
        return true;
    }

    private void start(double speed) {
        speedModifier = speed;
        bestDistance = Double.MAX_VALUE;
        lastProgressTick = tick;
    }

    public void stop() {
        target = null;
        targetEntity = null;
    }

    public boolean isDone() {
        return target == null;
    }

    public void setSpeedModifier(double speed) {
        speedModifier = speed;
    }

    public void setCanFloat(boolean canFloat) {
        // Only stored and never read here, unlike the game, whose path evaluator uses it.
        this.canFloat = canFloat;
    }

    public void setCanOpenDoors(boolean canOpenDoors) {
        this.canOpenDoors = canOpenDoors;
    }

    public boolean canOpenDoors() {
        return canOpenDoors;
    }

    public void setCanPassDoors(boolean canPassDoors) {
        this.canPassDoors = canPassDoors;
    }

    public void tick() {
        tick++;
        if (target == null) return;
        if (targetEntity != null) {
            if (!targetEntity.isAlive() || targetEntity.level() != level) {
                stop();
                return;
            }
            target = targetEntity.position();
        }
        double dx = target.x - mob.getX();
        double dy = target.y - mob.getY();
        double dz = target.z - mob.getZ();
        if (reached(dx, dy, dz)) {
            stop();
            return;
        }
        double d = dx * dx + dy * dy + dz * dz;
        if (d < bestDistance - 0.01) {
            bestDistance = d;
            lastProgressTick = tick;
        } else if (tick - lastProgressTick > 100) {
            stop();
            return;
        }
        // Steers straight at the target with no path, while the game follows computed nodes around
        // obstacles.
        mob.getMoveControl().setWantedPosition(target.x, target.y, target.z, speedModifier);
    }

    protected boolean reached(double dx, double dy, double dz) {
        double r = Math.max(0.5, mob.getBbWidth() / 2.0);
        return dx * dx + dz * dz < r * r && Math.abs(dy) < 1.5;
    }

    protected boolean reached3d(double dx, double dy, double dz) {
        double r = Math.max(0.5, mob.getBbWidth() / 2.0);
        return dx * dx + dy * dy + dz * dz < r * r;
    }
}
