package com.zennelio.colombiancraft.block;

import com.zennelio.colombiancraft.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Mata de café: crece como el arbusto de bayas (AGE 0..3) y, madura, da cerezas de café en vez de
 * bayas. Se siembra con la semilla de café.
 */
public class CafetoBlock extends SweetBerryBushBlock {

    public CafetoBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state) {
        return new ItemStack(ModItems.SEMILLA_CAFE.get());
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        int age = state.getValue(AGE);
        // Below age 2 there is nothing to pick. The berry bush's own harvest is never reached, so
        // it never drops sweet berries.
        if (age < 2) return InteractionResult.PASS;
        if (!level.isClientSide()) {
            // Same counts as the berry bush: 1-2 cherries, one more when fully ripe (age 3).
            int n = 1 + level.random.nextInt(2) + (age == MAX_AGE ? 1 : 0);
            popResource(level, pos, new ItemStack(ModItems.CEREZA_CAFE.get(), n));
            level.playSound(null, pos, SoundEvents.SWEET_BERRY_BUSH_PICK_BERRIES, SoundSource.BLOCKS,
                    1.0F, 0.8F + level.random.nextFloat() * 0.4F);
            // Vuelve a la edad 1: la mata queda con hojas, sin cerezas.
            level.setBlock(pos, state.setValue(AGE, 1), Block.UPDATE_CLIENTS);
        }
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
