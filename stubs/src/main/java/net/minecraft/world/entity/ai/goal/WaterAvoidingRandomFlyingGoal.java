// Stand-in (not the game): net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal, written from the mod's calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class WaterAvoidingRandomFlyingGoal extends WaterAvoidingRandomStrollGoal {
    public WaterAvoidingRandomFlyingGoal(PathfinderMob mob, double speed) {
        super(mob, speed);
    }

    @Override
    @Nullable
    protected Vec3 getPosition() {
        for (int i = 0; i < 10; i++) {
            // Tries 10 random offsets; the game instead picks hover spots along the mob's view
            // direction.
            Vec3 p = randomOffset(8, 7);
            BlockPos b = BlockPos.containing(p.x, p.y, p.z);
            if (mob.isWithinRestriction(b) && !isWater(p)
                    && mob.level().getBlockState(b).getCollisionShape(mob.level(), b).isEmpty()) {
                return p;
            }
        }
        return null;
    }
}
