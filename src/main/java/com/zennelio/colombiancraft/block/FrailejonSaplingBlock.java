package com.zennelio.colombiancraft.block;

import com.mojang.serialization.MapCodec;
import com.zennelio.colombiancraft.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Plántula de frailejón. Con ticks aleatorios (o harina de hueso) crece en el frailejón que ponen
 * las lagunas: uno o dos tramos de tronco y la roseta encima.
 */
public class FrailejonSaplingBlock extends BushBlock implements BonemealableBlock {

    public static final MapCodec<FrailejonSaplingBlock> CODEC = simpleCodec(FrailejonSaplingBlock::new);
    private static final VoxelShape FORMA = Block.box(2, 0, 2, 14, 12, 14);

    public FrailejonSaplingBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    protected MapCodec<? extends BushBlock> codec() {
        return CODEC;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return FORMA;
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Como un arbolito: hace falta luz, y crece despacio (1 de cada 10 ticks aleatorios).
        if (level.getMaxLocalRawBrightness(pos.above()) >= 9 && random.nextInt(10) == 0) {
            crecer(level, pos, random);
        }
    }

    /** El mismo frailejón que LagunaStructure.frailejon: 1..2 troncos y la roseta arriba. */
    private static void crecer(ServerLevel level, BlockPos pos, RandomSource random) {
        int alto = 1 + random.nextInt(2);
        // The sapling's own spot becomes the first trunk; the blocks above it must be free.
        for (int i = 1; i <= alto; i++) {
            if (!level.getBlockState(pos.above(i)).canBeReplaced()) return;
        }
        for (int i = 0; i < alto; i++) {
            level.setBlock(pos.above(i), ModBlocks.FRAILEJON_TRUNK.get().defaultBlockState(), Block.UPDATE_ALL);
        }
        level.setBlock(pos.above(alto), ModBlocks.FRAILEJON_ROSETTE.get().defaultBlockState(), Block.UPDATE_ALL);
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
        // Like a sapling, bone meal works 45% of the time.
        return random.nextFloat() < 0.45F;
    }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        crecer(level, pos, random);
    }
}
