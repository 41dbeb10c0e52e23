// Stand-in (not the game): an explosion: hurts and pushes entities near it, breaks blocks unless told not to.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import org.jetbrains.annotations.Nullable;

/**
 * Unlike the game, which casts rays of random strength from the centre so blocks shield one
 * another, each block within the radius is tested alone, without randomness. Damage follows the
 * game's formula without its exposure factor, so nothing between centre and entity gives cover.
 */
public class Explosion {
    private final Level level;
    @Nullable
    private final Entity source;
    private final double x;
    private final double y;
    private final double z;
    private final float radius;
    private final BlockInteraction blockInteraction;
    public final List<Entity> hitEntities = new ArrayList<>();
    public final List<BlockPos> toBlow = new ArrayList<>();

    public enum BlockInteraction {
        KEEP, DESTROY
    }

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius, BlockInteraction interaction) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.blockInteraction = interaction;
    }

    public void explode() {
        if (blockInteraction == BlockInteraction.DESTROY) {
            int r = (int) Math.ceil(radius);
            for (BlockPos p : BlockPos.betweenClosed(BlockPos.containing(x - r, y - r, z - r), BlockPos.containing(x + r, y + r, z + r))) {
                BlockState state = level.getBlockState(p);
                if (state.isAir()) continue;
                double ex = p.getX() + 0.5 - x, ey = p.getY() + 0.5 - y, ez = p.getZ() + 0.5 - z;
                double d = Math.sqrt(ex * ex + ey * ey + ez * ez);
                float power = (float) (radius * (1.0 - d / radius));
                float resistance = state.getBlock().getExplosionResistance();
                if (d <= radius && state.getDestroySpeed(level, p) >= 0 && power > (resistance + 0.3F) * 0.3F) toBlow.add(p.immutable());
            }
        }
        double reach = radius * 2.0;
        AABB box = new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach);
        for (Entity e : level.getEntities(source, box)) {
            double dx = e.getX() - x, dy = e.getEyeY() - y, dz = e.getZ() - z;
            double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
            double near = 1.0 - Math.sqrt(e.distanceToSqr(x, y, z)) / reach;
            if (near <= 0.0 || dist == 0.0) continue;
            float damage = (float) ((near * near + near) / 2.0 * 7.0 * reach + 1.0);
            e.hurt(level.damageSources().explosion(source, source), damage);
            e.setDeltaMovement(e.getDeltaMovement().add(dx / dist * near, dy / dist * near, dz / dist * near));
            hitEntities.add(e);
        }
    }

    public void finalizeExplosion() {
        for (BlockPos p : toBlow) {
            BlockState state = level.getBlockState(p);
            if (state.isAir()) continue;
            Block.dropResources(state, level, p);
            level.setBlock(p, state.getFluidState().createLegacyBlock(), Block.UPDATE_ALL);
        }
    }
}
