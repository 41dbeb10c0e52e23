// Stand-in (not the game): net.minecraft.world.item.context.BlockPlaceContext, written from the mod's calls.
package net.minecraft.world.item.context;

import java.util.Arrays;
import java.util.Comparator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    protected boolean replaceClicked = true;

    public BlockPlaceContext(UseOnContext context) {
        super(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
        this.relativePos = getHitResult().getBlockPos().relative(getHitResult().getDirection());
        this.replaceClicked = getLevel().getBlockState(getHitResult().getBlockPos()).canBeReplaced(this);
    }

    @Override
    public BlockPos getClickedPos() {
        return replaceClicked ? super.getClickedPos() : relativePos;
    }

    public boolean canPlace() {
        return replaceClicked || getLevel().getBlockState(getClickedPos()).canBeReplaced(this);
    }

    public Direction[] getNearestLookingDirections() {
        Direction[] dirs = Direction.values();
        if (getPlayer() != null) {
            Vec3 look = getPlayer().getViewVector(1.0F);
            Arrays.sort(dirs, Comparator.comparingDouble(
                    (Direction d) -> -(d.getStepX() * look.x + d.getStepY() * look.y + d.getStepZ() * look.z)));
        }
        if (!replaceClicked) {
            Direction against = getClickedFace().getOpposite();
            int i = 0;
            while (i < dirs.length && dirs[i] != against) {
                i++;
            }
            if (i > 0) {
                System.arraycopy(dirs, 0, dirs, 1, i);
                dirs[0] = against;
            }
        }
        return dirs;
    }
}
