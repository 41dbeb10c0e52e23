// Stand-in (not the game): net.minecraft.world.item.BucketItem, written from the mod's calls.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class BucketItem extends Item {
    protected final Fluid content;

    public BucketItem(Fluid content, Properties properties) {
        super(properties);
        this.content = content;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Steps along the look vector in 0.05 increments up to 5 blocks and never picks up fluid;
        // the game ray-casts to the player's block reach, and an empty bucket fills there.
        BlockPos target = targetInFront(level, player);
        if (target == null) {
            return InteractionResultHolder.pass(stack);
        }
        if (!emptyContents(player, level, target)) {
            return InteractionResultHolder.fail(stack);
        }
        checkExtraContent(player, level, stack, target);
        ItemStack rest = player.getAbilities().instabuild ? stack : new ItemStack(Items.BUCKET);
        return InteractionResultHolder.sidedSuccess(rest, level.isClientSide());
    }

    public void checkExtraContent(@Nullable Player player, Level level, ItemStack stack, BlockPos pos) {
    }

    public boolean emptyContents(@Nullable Player player, Level level, BlockPos pos) {
        BlockState here = level.getBlockState(pos);
        // Only air or a fluid block can be filled here; the game's bucket also replaces
        // replaceable blocks, fills waterloggable blocks and evaporates water in ultrawarm
        // dimensions.
        if (!here.isAir() && here.getFluidState().isEmpty()) {
            return false;
        }
        if (!level.isClientSide()) {
            level.setBlock(pos, content.defaultFluidState().createLegacyBlock(), 11);
        }
        playEmptySound(player, level, pos);
        return true;
    }

    /**
     * Plays nothing here; the game plays the fluid's bucket-empty sound.
     */
    protected void playEmptySound(@Nullable Player player, Level level, BlockPos pos) {
    }

    @Nullable
    private static BlockPos targetInFront(Level level, Player player) {
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getViewVector(1.0F);
        BlockPos last = BlockPos.containing(eye.x, eye.y, eye.z);
        for (int i = 1; i <= 100; i++) {
            Vec3 p = eye.add(look.scale(i * 0.05));
            BlockPos pos = BlockPos.containing(p.x, p.y, p.z);
            if (pos.equals(last)) {
                continue;
            }
            BlockState state = level.getBlockState(pos);
            if (!state.isAir() && state.getFluidState().isEmpty()) {
                return last;
            }
            last = pos;
        }
        return null;
    }
}
