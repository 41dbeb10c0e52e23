// Stand-in (not the game): Minecraft's ProjectileUtil (hits of the projectiles the mod throws), written from the mod's calls.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public final class ProjectileUtil {
    public static HitResult getHitResultOnMoveVector(Entity projectile, Predicate<Entity> filter) {
        Vec3 from = projectile.position();
        Vec3 motion = projectile.getDeltaMovement();
        Vec3 to = from.add(motion);
        HitResult block = clipBlocks(projectile.level(), from, to);
        if (block.getType() != HitResult.Type.MISS) {
            to = block.getLocation();
        }
        EntityHitResult entity = getEntityHitResult(projectile, from, to,
                projectile.getBoundingBox().expandTowards(motion).inflate(1.0), filter);
        return entity != null ? entity : block;
    }

    @Nullable
    public static EntityHitResult getEntityHitResult(Entity projectile, Vec3 from, Vec3 to, AABB box,
                                                     Predicate<Entity> filter) {
        Entity best = null;
        Vec3 bestAt = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : projectile.level().getEntities(projectile, box, filter)) {
            Vec3 at = clipBox(e.getBoundingBox().inflate(0.3), from, to);
            if (at != null && from.distanceToSqr(at) < bestDist) {
                best = e;
                bestAt = at;
                bestDist = from.distanceToSqr(at);
            }
        }
        return best == null ? null : new EntityHitResult(best, bestAt);
    }

    private static HitResult clipBlocks(Level level, Vec3 from, Vec3 to) {
        Vec3 d = to.subtract(from);
        BlockPos.MutableBlockPos cell = new BlockPos.MutableBlockPos();
        cell.set((int) Math.floor(from.x), (int) Math.floor(from.y), (int) Math.floor(from.z));
        int stepX = (int) Math.signum(d.x), stepY = (int) Math.signum(d.y), stepZ = (int) Math.signum(d.z);
        double tx = next(from.x, d.x), ty = next(from.y, d.y), tz = next(from.z, d.z);
        double dtx = stepX == 0 ? Double.MAX_VALUE : stepX / d.x;
        double dty = stepY == 0 ? Double.MAX_VALUE : stepY / d.y;
        double dtz = stepZ == 0 ? Double.MAX_VALUE : stepZ / d.z;
        Direction face = null;
        double t = 0.0;
        while (t <= 1.0) {
            // Unlike the game's block clip, any cell whose collision shape is not empty counts as
            // a full cube here, so the hit lands on the cell face and not on the real shape, and
            // the starting cell is never tested.
            if (face != null && !level.getBlockState(cell).getCollisionShape(level, cell).isEmpty()) {
                return new BlockHitResult(from.add(d.scale(t)), face, cell.immutable(), false);
            }
            if (tx <= ty && tx <= tz) {
                t = tx;
                tx += dtx;
                cell.set(cell.getX() + stepX, cell.getY(), cell.getZ());
                face = stepX > 0 ? Direction.WEST : Direction.EAST;
            } else if (ty <= tz) {
                t = ty;
                ty += dty;
                cell.set(cell.getX(), cell.getY() + stepY, cell.getZ());
                face = stepY > 0 ? Direction.DOWN : Direction.UP;
            } else {
                t = tz;
                tz += dtz;
                cell.set(cell.getX(), cell.getY(), cell.getZ() + stepZ);
                face = stepZ > 0 ? Direction.NORTH : Direction.SOUTH;
            }
        }
        // The game gives a miss the face nearest to the motion's reverse, not always UP.
        return BlockHitResult.miss(to, Direction.UP,
                new BlockPos((int) Math.floor(to.x), (int) Math.floor(to.y), (int) Math.floor(to.z)));
    }

    private static double next(double start, double delta) {
        if (delta > 0) {
            return (Math.floor(start) + 1.0 - start) / delta;
        }
        if (delta < 0) {
            return (start - Math.floor(start)) / -delta;
        }
        return Double.MAX_VALUE;
    }

    @Nullable
    private static Vec3 clipBox(AABB box, Vec3 from, Vec3 to) {
        double tMin = 0.0, tMax = 1.0;
        double[] f = {from.x, from.y, from.z};
        double[] d = {to.x - from.x, to.y - from.y, to.z - from.z};
        double[] min = {box.minX, box.minY, box.minZ};
        double[] max = {box.maxX, box.maxY, box.maxZ};
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-9) {
                if (f[i] < min[i] || f[i] > max[i]) {
                    return null;
                }
            } else {
                double a = (min[i] - f[i]) / d[i], b = (max[i] - f[i]) / d[i];
                tMin = Math.max(tMin, Math.min(a, b));
                tMax = Math.min(tMax, Math.max(a, b));
                if (tMin > tMax) {
                    return null;
                }
            }
        }
        return from.add(to.subtract(from).scale(tMin));
    }
}
