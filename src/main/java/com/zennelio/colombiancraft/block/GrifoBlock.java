package com.zennelio.colombiancraft.block;

import com.mojang.serialization.MapCodec;
import com.zennelio.colombiancraft.registry.ModBlocks;
import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Grifo del cauchero: clavado en un tronco de caucho se va llenando de savia con los ticks
 * aleatorios. Lleno, un balde vacío saca un balde de savia.
 */
public class GrifoBlock extends HorizontalDirectionalBlock {

    public static final MapCodec<GrifoBlock> CODEC = simpleCodec(GrifoBlock::new);
    /** Savia acumulada: 0 vacío .. 3 lleno. */
    public static final IntegerProperty SAVIA = IntegerProperty.create("savia", 0, 3);
    public static final int LLENO = 3;

    /**
     * FACING points away from the log, so the shape sits against the side opposite to FACING.
     */
    private static final VoxelShape NORTE = Block.box(5, 3, 8, 11, 12, 16);
    private static final VoxelShape SUR = Block.box(5, 3, 0, 11, 12, 8);
    private static final VoxelShape OESTE = Block.box(8, 3, 5, 16, 12, 11);
    private static final VoxelShape ESTE = Block.box(0, 3, 5, 8, 12, 11);

    public GrifoBlock(BlockBehaviour.Properties props) {
        super(props);
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(SAVIA, 0));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, SAVIA);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return switch (state.getValue(FACING)) {
            case SOUTH -> SUR;
            case WEST -> OESTE;
            case EAST -> ESTE;
            default -> NORTE;
        };
    }

    /** El bloque en el que está clavado. */
    private static BlockPos soporte(BlockState state, BlockPos pos) {
        return pos.relative(state.getValue(FACING).getOpposite());
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos s = soporte(state, pos);
        return level.getBlockState(s).isFaceSturdy(level, s, state.getValue(FACING));
    }

    @Override
    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Tries the directions the player looks along, nearest first, like a wall torch. The tap
        // goes on the side of the block it is set against and points back at the player.
        for (Direction d : context.getNearestLookingDirections()) {
            if (d != Direction.UP && d != Direction.DOWN) {
                BlockState s = defaultBlockState().setValue(FACING, d.getOpposite());
                if (s.canSurvive(context.getLevel(), context.getClickedPos())) return s;
            }
        }
        return null;
    }

    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState,
                                     LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Se cae si le quitan el tronco.
        if (direction == state.getValue(FACING).getOpposite() && !state.canSurvive(level, pos)) {
            return Blocks.AIR.defaultBlockState();
        }
        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int savia = state.getValue(SAVIA);
        // Only a caucho log gives sap. A full tap stays full until it is emptied.
        if (savia < LLENO && level.getBlockState(soporte(state, pos)).is(ModBlocks.CAUCHO_LOG.get())) {
            level.setBlock(pos, state.setValue(SAVIA, savia + 1), Block.UPDATE_ALL);
            level.playSound(null, pos, ModSounds.OBJETO_GRIFO.get(), SoundSource.BLOCKS, 0.6F, 1.0F);
        }
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                              Player player, InteractionHand hand, BlockHitResult hit) {
        if (!stack.is(Items.BUCKET)) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        if (state.getValue(SAVIA) < LLENO) {
            // Todavía goteando: avisa y no gasta el balde.
            if (!level.isClientSide()) {
                player.displayClientMessage(Component.translatable("block.colombiancraft.grifo.goteando")
                        .withStyle(ChatFormatting.GRAY), true);
            }
            return ItemInteractionResult.sidedSuccess(level.isClientSide());
        }
        if (!level.isClientSide()) {
            // createFilledResult takes one bucket and hands back the filled one, keeping the empty
            // bucket in creative.
            player.setItemInHand(hand, ItemUtils.createFilledResult(stack, player,
                    new ItemStack(ModItems.BALDE_SAVIA.get())));
            level.setBlock(pos, state.setValue(SAVIA, 0), Block.UPDATE_ALL);
            level.playSound(null, pos, SoundEvents.BUCKET_FILL, SoundSource.BLOCKS, 1.0F, 0.8F);
        }
        return ItemInteractionResult.sidedSuccess(level.isClientSide());
    }
}
