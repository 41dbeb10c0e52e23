package com.zennelio.colombiancraft.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Tronco del frailejón: un tallo delgado bajo la roseta. */
public class FrailejonTrunkBlock extends Block {

    // Tallo de 6 px de ancho, de alto completo para que los tramos empalmen.
    private static final VoxelShape FORMA = Block.box(5, 0, 5, 11, 16, 11);

    public FrailejonTrunkBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return FORMA;
    }
}
