package com.zennelio.colombiancraft.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Luz de la guaca: la candelita que flota sobre un entierro. Alumbra mientras haya debajo un cofre
 * de guaca encantada sin saquear; cuando ya no queda ninguno, se apaga en un tick aleatorio.
 */
public class LuzGuacaBlock extends Block {

    /** The same loot table GuacaEvents uses to recognise an enchanted guaca. */
    private static final ResourceLocation ENCANTADA =
            ResourceLocation.fromNamespaceAndPath("colombiancraft", "chests/guaca_encantada");
    /** Qué tan hondo se busca la guaca bajo la luz. */
    private static final int HONDO = 16;

    public LuzGuacaBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Sin forma: no se puede apuntar ni chocar con ella.
        return Shapes.empty();
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // Only its particles show.
        return RenderShape.INVISIBLE;
    }

    /**
     * True while an unlooted enchanted guaca lies below, in the 3x3 column down to HONDO blocks.
     * Like GuacaEvents, a chest whose loot was already rolled has no loot table left, so it no
     * longer counts.
     */
    private static boolean hayGuaca(Level level, BlockPos pos) {
        for (BlockPos p : BlockPos.betweenClosed(pos.offset(-1, -HONDO, -1), pos.offset(1, -1, 1))) {
            if (level.getBlockEntity(p) instanceof RandomizableContainerBlockEntity c
                    && c.getLootTable() != null
                    && c.getLootTable().location().equals(ENCANTADA)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!hayGuaca(level, pos)) {
            // Se apaga: un humito y queda aire.
            level.sendParticles(ParticleTypes.SMOKE, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D,
                    4, 0.1D, 0.1D, 0.1D, 0.01D);
            level.removeBlock(pos, false);
        }
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // The client does not know the chest's loot table, so the light simply shows while the
        // block exists; the server removes the block once the guaca is gone.
        double x = pos.getX() + 0.5D + (random.nextDouble() - 0.5D) * 0.3D;
        double y = pos.getY() + 0.4D + random.nextDouble() * 0.3D;
        double z = pos.getZ() + 0.5D + (random.nextDouble() - 0.5D) * 0.3D;
        level.addParticle(ParticleTypes.SOUL_FIRE_FLAME, x, y, z, 0.0D, 0.01D, 0.0D);
        if (random.nextInt(4) == 0) {
            level.addParticle(ParticleTypes.WAX_ON, x, y + 0.2D, z, 0.0D, 0.0D, 0.0D);
        }
    }
}
