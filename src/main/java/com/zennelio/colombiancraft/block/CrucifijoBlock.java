/*
 * A decorative block that faces one of four horizontal directions and picks one of two prebuilt
 * outline shapes from that facing. Placement sets the facing opposite to the placer's horizontal
 * look, and getShape reads it back on every call, so the shapes are built once and only chosen at
 * runtime.
 */
package com.zennelio.colombiancraft.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Crucifijo de madera: decoración con peana, palo y travesaño, mirando hacia quien lo puso. */
public class CrucifijoBlock extends HorizontalDirectionalBlock {

    /**
     * simpleCodec builds the codec from the constructor alone, and codec() hands it back.
     */
    public static final MapCodec<CrucifijoBlock> CODEC = simpleCodec(CrucifijoBlock::new);

    /**
     * Block.box takes pixel coordinates from 0 to 16, so the base is a 6x2x6 px slab centred on
     * the block.
     */
    private static final VoxelShape PEANA = Block.box(5, 0, 5, 11, 2, 11);
    /**
     * The post is 2 px square and runs from the top of the base at y=2 to the top of the block.
     */
    private static final VoxelShape PALO = Block.box(7, 2, 7, 9, 16, 9);
    /**
     * Facing north or south the crossbar runs along X; facing east or west it runs along Z.
     */
    private static final VoxelShape FORMA_X = Shapes.or(PEANA, PALO, Block.box(3, 10, 7, 13, 12, 9));
    /**
     * Same base and post, with the 10 px crossbar turned along Z, spanning z=3 to z=13 at heights
     * 10 to 12.
     */
    private static final VoxelShape FORMA_Z = Shapes.or(PEANA, PALO, Block.box(7, 10, 3, 9, 12, 13));

    public CrucifijoBlock(BlockBehaviour.Properties props) {
        super(props);
        // NORTH is only the default; getStateForPlacement replaces it when a player sets the block
        // down.
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING must be added here, or setValue on it would throw.
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // De frente a quien lo coloca.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction d = state.getValue(FACING);
        // Example: a player looking east places it facing west, so FORMA_Z is used.
        return d == Direction.NORTH || d == Direction.SOUTH ? FORMA_X : FORMA_Z;
    }
}
