/*
 * Implements a press block that turns held items into outputs when a player uses them on it.
 * Coffee cherries and roasted coffee each drop their product from the top face at once. Sugar cane
 * instead advances a MOLIENDA counter kept in the block state, and the fourth cane pays out
 * panela. Item use, drops, sounds and state changes all happen on the server, while the client
 * only reports success. The counter also drives a comparator signal, so redstone can read the
 * grinding progress.
 */
package com.zennelio.colombiancraft.block;

import com.mojang.serialization.MapCodec;
import com.zennelio.colombiancraft.eventos.Logros;
import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

/** Trapiche: cuatro moliendas de caña dan una panela, las cerezas se despulpan aquí para
 *  sacar la semilla y el café tostado se muele a mano. */
public class TrapicheBlock extends HorizontalDirectionalBlock {

    public static final MapCodec<TrapicheBlock> CODEC = simpleCodec(TrapicheBlock::new);
    /**
     * Grinding progress runs from 0 to 3 and counts the canes pressed since the last panela. It is
     * reset to 0 when a panela is made, so it never stores 4.
     */
    public static final IntegerProperty MOLIENDA = IntegerProperty.create("molienda", 0, 3);

    public TrapicheBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any()
                .setValue(FACING, Direction.NORTH).setValue(MOLIENDA, 0));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, MOLIENDA);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Faces away from the direction the placer is looking, so the front points back at the
        // player. MOLIENDA starts at 0 from the default state.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                              Player player, InteractionHand hand, BlockHitResult hit) {
        boolean cana = stack.is(Items.SUGAR_CANE);
        boolean cafe = stack.is(ModItems.CAFE_TOSTADO.get());
        boolean cereza = stack.is(ModItems.CEREZA_CAFE.get());
        // Cherries are checked first and never touch MOLIENDA. Each use takes one cherry (none in
        // creative) and pops two seeds.
        if (cereza) {
            if (!level.isClientSide()) {
                if (!player.getAbilities().instabuild) stack.shrink(1);
                popResourceFromFace(level, pos, Direction.UP, new ItemStack(ModItems.SEMILLA_CAFE.get(), 2));
                level.playSound(null, pos, ModSounds.OBJETO_TRAPICHE.get(), SoundSource.BLOCKS, 0.7F, 1.3F);
            }
            return ItemInteractionResult.sidedSuccess(level.isClientSide());
        }
        if (!cana && !cafe) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;

        if (!level.isClientSide()) {
            // The cast is valid because this branch runs only when the level is not client-side.
            ServerLevel sl = (ServerLevel) level;
            // The particle copy is taken before shrinking, so the last item in the hand still
            // shows up in the particles even after the stack becomes empty.
            ItemStack gastado = stack.copyWithCount(1);
            if (!player.getAbilities().instabuild) stack.shrink(1);
            sl.sendParticles(new ItemParticleOption(ParticleTypes.ITEM, gastado),
                    pos.getX() + 0.5, pos.getY() + 1.05, pos.getZ() + 0.5,
                    8, 0.2, 0.05, 0.2, 0.05);
            // Cane plays at a lower pitch (0.9) than roasted coffee (1.2).
            level.playSound(null, pos, ModSounds.OBJETO_TRAPICHE.get(), SoundSource.BLOCKS,
                    0.9F, cana ? 0.9F : 1.2F);

            if (cafe) {
                popResourceFromFace(level, pos, Direction.UP, new ItemStack(ModItems.CAFE_MOLIDO.get()));
            } else {
                // Example: a state of 3 plus one cane gives 4, which is above 3, so panela drops,
                // the achievement is granted and the counter wraps to 0. States 0 to 2 just
                // advance by one.
                int molienda = state.getValue(MOLIENDA) + 1;
                if (molienda > 3) {
                    popResourceFromFace(level, pos, Direction.UP, new ItemStack(ModItems.PANELA.get()));
                    Logros.dar(player, "trapiche");
                    level.playSound(null, pos, SoundEvents.HONEY_BLOCK_PLACE, SoundSource.BLOCKS, 1.0F, 0.8F);
                    sl.sendParticles(ParticleTypes.FALLING_HONEY,
                            pos.getX() + 0.5, pos.getY() + 0.9, pos.getZ() + 0.5,
                            6, 0.25, 0.05, 0.25, 0.0);
                    molienda = 0;
                }
                // The new value is written back in both cases. UPDATE_ALL notifies neighbours and
                // clients, which also lets comparators see the change.
                level.setBlock(pos, state.setValue(MOLIENDA, molienda), Block.UPDATE_ALL);
            }
        }
        return ItemInteractionResult.sidedSuccess(level.isClientSide());
    }

    @Override
    protected boolean hasAnalogOutputSignal(BlockState state) {
        return true;
    }

    @Override
    protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos) {
        // Comparator strength is four per step: 0, 4, 8 and 12 for MOLIENDA 0 to 3, so this block
        // never emits the maximum of 15.
        return state.getValue(MOLIENDA) * 4;
    }
}
