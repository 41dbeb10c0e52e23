// Stand-in (not the game): net.minecraft.world.entity.ai.goal.OpenDoorGoal, written from the mod's calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class OpenDoorGoal extends Goal {
    private final Mob mob;
    private final boolean closeDoor;
    @Nullable private BlockPos doorPos;
    private int forgetTime;

    public OpenDoorGoal(Mob mob, boolean closeDoor) {
        this.mob = mob;
        this.closeDoor = closeDoor;
    }

    @Override
    public boolean canUse() {
        if (!mob.getNavigation().canOpenDoors() || mob.getNavigation().isDone() || !mob.horizontalCollision && mob.getDeltaMovement().horizontalDistanceSqr() < 1.0E-4) {
            return false;
        }
        // Looks only at the mob's own block and the one it faces, while the game checks the doors
        // along its path.
        BlockPos ahead = mob.blockPosition().relative(mob.getDirection());
        for (BlockPos p : new BlockPos[]{mob.blockPosition(), ahead}) {
            BlockState st = mob.level().getBlockState(p);
            if (st.getBlock() instanceof DoorBlock door && !door.isOpen(st)) {
                doorPos = p;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canContinueToUse() {
        return closeDoor && forgetTime > 0 && doorPos != null && mob.distanceToSqr(doorPos.getX() + 0.5, mob.getY(), doorPos.getZ() + 0.5) < 4.0;
    }

    @Override
    public void start() {
        forgetTime = 20;
        setOpen(true);
    }

    @Override
    public void stop() {
        if (closeDoor) setOpen(false);
        doorPos = null;
    }

    @Override
    public void tick() {
        forgetTime--;
    }

    private void setOpen(boolean open) {
        if (doorPos == null) return;
        BlockState st = mob.level().getBlockState(doorPos);
        if (st.getBlock() instanceof DoorBlock door) door.setOpen(mob, mob.level(), st, doorPos, open);
    }
}
