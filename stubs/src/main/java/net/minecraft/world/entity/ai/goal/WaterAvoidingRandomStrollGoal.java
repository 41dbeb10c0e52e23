// Stand-in (not the game): net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal, written from the mod's calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) {
        super(mob, speed);
    }

    @Override
    @Nullable
    protected Vec3 getPosition() {
        for (int i = 0; i < 10; i++) {
            // Retries up to 10 times to skip water, unlike the game, which asks its land-position
            // finder.
            Vec3 p = super.getPosition();
            if (p != null && !isWater(p)) return p;
        }
        return null;
    }

    protected boolean isWater(Vec3 p) {
        return mob.level().getFluidState(BlockPos.containing(p.x, p.y, p.z)).is(FluidTags.WATER);
    }
}
