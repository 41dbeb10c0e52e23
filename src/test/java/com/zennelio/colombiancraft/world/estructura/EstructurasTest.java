/*
 * Locates cano_cristales in savanna and laguna_dorada in ParamoRegion.PARAMO through Lugares, and
 * checks that there is no water near either before the player comes close. After teleporting there
 * and one server tick, water and CUARCITA must appear at the caño, and a grass island ringed by
 * water at the laguna.
 */
package com.zennelio.colombiancraft.world.estructura;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.registry.ModBlocks;
import com.zennelio.colombiancraft.world.Lugares;
import com.zennelio.colombiancraft.world.ParamoRegion;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class EstructurasTest {

    /**
     * Counts blocks of type b in a box reaching r blocks each way horizontally and 4 blocks up and
     * down, e.g. r = 12 scans 25 × 9 × 25 = 5625 positions.
     */
    private static long cuenta(ServerLevel level, BlockPos centro, int r, Block b) {
        long n = 0;
        for (BlockPos p : BlockPos.betweenClosed(centro.offset(-r, -4, -r), centro.offset(r, 4, r))) {
            if (level.getBlockState(p).is(b)) n++;
        }
        return n;
    }

    @Test
    void alAcercarseSeGeneranElCanoYLaLaguna() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        // Lugares.estructura returns the corner of the structure's chunk, so offsetting by 8 in x
        // and z moves to the middle of that 16-block chunk, and GROUND_Y is added to its height.
        BlockPos cano = Lugares.estructura(level, "cano_cristales", Lugares.bioma("minecraft:savanna"))
                .offset(8, Level.GROUND_Y, 8);
        BlockPos laguna = Lugares.estructura(level, "laguna_dorada", ParamoRegion.PARAMO).offset(8, Level.GROUND_Y, 8);
        assertTrue(cuenta(level, cano, 12, Blocks.WATER) == 0 && cuenta(level, laguna, 12, Blocks.WATER) == 0);

        host.player.teleportTo(cano.getX(), cano.getY() + 1, cano.getZ());
        host.tick();
        assertTrue(cuenta(level, cano, 12, Blocks.WATER) > 10);
        assertTrue(cuenta(level, cano, 12, ModBlocks.CUARCITA.get()) > 10);

        host.player.teleportTo(laguna.getX(), laguna.getY() + 1, laguna.getZ());
        host.tick();
        // isla de grama en el centro, agua alrededor
        assertTrue(level.getBlockState(laguna).is(Blocks.GRASS_BLOCK));
        assertTrue(level.getBlockState(laguna.offset(8, -1, 0)).is(Blocks.WATER));
        assertTrue(cuenta(level, laguna, 14, Blocks.WATER) > 100);
        host.stop();
    }
}
