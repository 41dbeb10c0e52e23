/*
 * Grows each of the mod's saplings in a live overworld and measures the trunk left behind. It also
 * checks the four-sapling rubber tree and that a palm sapling with stone overhead does not grow.
 * crecer places a sapling and forces stage 1 so one advanceTree call tries to build the tree.
 * tronco counts the run of a given log block upward from a position. Each test starts its own
 * server and stops it at the end.
 */
package com.zennelio.colombiancraft.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class ArbolesTest {
    /**
     * One block above the host's ground level; every position in these tests is an offset from
     * here.
     */
    private static final BlockPos SUELO = new BlockPos(0, Level.GROUND_Y + 1, 0);

    /** Siembra el colino y lo hace crecer (la segunda etapa del colino es el árbol). */
    private static void crecer(ServerLevel level, BlockPos pos, Block colino) {
        level.setBlock(pos, colino.defaultBlockState(), 3);
        // advanceTree on a stage-0 state only raises the stage, so the state is set to stage 1
        // first to make the single call attempt the tree.
        BlockState s = level.getBlockState(pos).setValue(SaplingBlock.STAGE, 1);
        ((SaplingBlock) colino).advanceTree(level, pos, s, level.random);
    }

    private static int tronco(ServerLevel level, BlockPos pos, Block b) {
        int n = 0;
        while (level.getBlockState(pos.above(n)).is(b)) n++;
        return n;
    }

    @Test
    void cadaColinoCreceSuArbol() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        BlockPos palma = SUELO.offset(8, 0, 0), platano = SUELO.offset(-8, 0, 0), caucho = SUELO.offset(0, 0, 8);
        crecer(level, palma, ModBlocks.PALMA_CERA_SAPLING.get());
        crecer(level, platano, ModBlocks.COLINO_PLATANO.get());
        crecer(level, caucho, ModBlocks.CAUCHO_SAPLING.get());
        assertTrue(tronco(level, palma, ModBlocks.PALMA_CERA_LOG.get()) >= 10);
        // The block just past the last log, at above(n), must be palm leaves, so the crown sits
        // directly on the trunk.
        assertTrue(level.getBlockState(palma.above(tronco(level, palma, ModBlocks.PALMA_CERA_LOG.get())))
                .is(ModBlocks.PALMA_CERA_LEAVES.get()));
        // el tallo del plátano llega a dos bloques sobre el colino.
        assertEquals(3, tronco(level, platano, ModBlocks.PLATANO_TALLO.get()));
        // Three stalks at heights 0 to 2 put the leaves at above(3).
        assertTrue(level.getBlockState(platano.above(3)).is(ModBlocks.PLATANO_HOJAS.get()));
        assertTrue(tronco(level, caucho, ModBlocks.CAUCHO_LOG.get()) >= 5);
        host.stop();
    }

    @Test
    void cuatroColinosDeCauchoDanElCauchoGrandeYSinCieloNoCrece() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        Block colino = ModBlocks.CAUCHO_SAPLING.get();
        // All four cells of the 2x2 square from SUELO to SUELO+(1,0,1) get a sapling before crecer
        // runs on the SUELO corner.
        for (BlockPos p : BlockPos.betweenClosed(SUELO, SUELO.offset(1, 0, 1))) level.setBlock(p, colino.defaultBlockState(), 3);
        crecer(level, SUELO, colino);
        for (BlockPos p : BlockPos.betweenClosed(SUELO, SUELO.offset(1, 0, 1))) {
            // Each of the four columns needs at least 10 logs, so the big tree covered the whole
            // square rather than one column.
            assertTrue(tronco(level, p, ModBlocks.CAUCHO_LOG.get()) >= 10);
        }

        BlockPos tapado = SUELO.offset(10, 0, 0);
        // Stone four blocks above the palm sapling; after crecer, the sapling is still there
        // because no tree was built.
        level.setBlock(tapado.above(4), Blocks.STONE.defaultBlockState(), 3);
        crecer(level, tapado, ModBlocks.PALMA_CERA_SAPLING.get());
        assertTrue(level.getBlockState(tapado).is(ModBlocks.PALMA_CERA_SAPLING.get()));
        host.stop();
    }
}
