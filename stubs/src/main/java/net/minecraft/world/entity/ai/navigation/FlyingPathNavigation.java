// Stand-in (not the game): net.minecraft.world.entity.ai.navigation.FlyingPathNavigation, written from the mod's calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class FlyingPathNavigation extends PathNavigation {
    public FlyingPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected boolean reached(double dx, double dy, double dz) {
        return reached3d(dx, dy, dz);
    }
}
