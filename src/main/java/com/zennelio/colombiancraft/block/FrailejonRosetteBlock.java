/*
 * A low cushion-shaped block with one boolean state. It starts not flowering, and random ticks can
 * switch it to flowering once; nothing here switches it back.
 */
package com.zennelio.colombiancraft.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Roseta del Frailejón con estado de floración. */
public class FrailejonRosetteBlock extends Block {

    /**
     * Defaults to false through registerDefaultState in the constructor.
     */
    public static final BooleanProperty FLOWERING = BooleanProperty.create("flowering");

    // Cojín bajo: base 12px, alto 9px.
    private static final VoxelShape SHAPE = Block.box(2, 0, 2, 14, 9, 14);

    public FrailejonRosetteBlock(BlockBehaviour.Properties props) {
        super(props);
        registerDefaultState(stateDefinition.any().setValue(FLOWERING, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FLOWERING);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    /**
     * This is only called if the block's properties enable random ticking when it is registered.
     */
    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Once flowering, the block returns at once and spends no further chance.
        if (state.getValue(FLOWERING)) {
            return;
        }
        // florece con probabilidad 1/25 por tick aleatorio.
        if (random.nextInt(25) == 0) {
            // At 1/25 per random tick and the default rate (about one random tick per block every
            // 4096 / 3 ≈ 1365 game ticks), flowering takes on average about 34,000 ticks, roughly
            // 28 minutes. UPDATE_ALL sends the new state to clients so the model changes.
            level.setBlock(pos, state.setValue(FLOWERING, true), Block.UPDATE_ALL);
        }
    }
}
