// Stand-in (not the game): net.minecraft.world.entity.ai.control.FlyingMoveControl, written from the mod's calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class FlyingMoveControl extends MoveControl {
    private final int maxTurn;
    private final boolean hoversInPlace;

    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
        this.maxTurn = maxTurn;
        this.hoversInPlace = hoversInPlace;
    }

    @Override
    public void tick() {
        if (!hasWanted) {
            if (!hoversInPlace) mob.setNoGravity(false);
            mob.setZza(0.0F);
            mob.setYya(0.0F);
            return;
        }
        hasWanted = false;
        mob.setNoGravity(true);
        double dx = wantedX - mob.getX();
        double dy = wantedY - mob.getY();
        double dz = wantedZ - mob.getZ();
        if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
            mob.setZza(0.0F);
            mob.setYya(0.0F);
            return;
        }
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        if (horizontal > 1.0E-5) {
            float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
            mob.setYRot(rotlerp(mob.getYRot(), yaw, 90.0F));
        }
        double speed = mob.onGround()
                ? mob.getAttributeValue(Attributes.MOVEMENT_SPEED)
                : mob.getAttributeValue(Attributes.FLYING_SPEED);
        mob.setSpeed((float) (speedModifier * speed));
        float pitch = (float) -(Math.atan2(dy, horizontal) * (180.0 / Math.PI));
        mob.setXRot(rotlerp(mob.getXRot(), pitch, maxTurn));
        mob.setZza(horizontal > 1.0E-5 ? 1.0F : 0.0F);
        // Vertical input is clamped to -1, 0 or 1 here with a 0.05 dead zone; the game sets it to
        // plus or minus the computed speed.
        mob.setYya(dy > 0.05 ? 1.0F : dy < -0.05 ? -1.0F : 0.0F);
    }
}
