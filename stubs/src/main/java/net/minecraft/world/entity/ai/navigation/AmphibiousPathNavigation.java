// Stand-in (not the game): net.minecraft.world.entity.ai.navigation.AmphibiousPathNavigation, written from the mod's calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class AmphibiousPathNavigation extends PathNavigation {
    public AmphibiousPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected boolean reached(double dx, double dy, double dz) {
        // The game uses an amphibious path finder, while this stub only changes the arrival test.
        return mob.isInWater() ? reached3d(dx, dy, dz) : super.reached(dx, dy, dz);
    }
}
