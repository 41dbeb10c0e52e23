/*
 * Samples the overworld on the Lugares grid to check where the ParamoRegion.PARAMO biome appears.
 * It must occur somewhere, and only at grid points with x below -300. The origin must still be
 * plains, and jungle must still occur somewhere on the grid.
 */
package com.zennelio.colombiancraft.world;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennelio.colombiancraft.Anfitrion;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.Biomes;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class ParamoRegionTest {

    @Test
    void elParamoSaleSoloEnLasTierrasFriasYElRestoQuedaVanilla() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        var paramo = Lugares.en(level, ParamoRegion.PARAMO);
        // Emptiness is checked first because allMatch on an empty list is true, and the next
        // assertion would then pass with no páramo at all.
        assertFalse(paramo.isEmpty());
        // frío: solo al oeste, donde la temperatura baja de "fresco".
        assertTrue(paramo.stream().allMatch(p -> p.getX() < -300));
        assertTrue(level.getBiome(BlockPos.ZERO).is(Biomes.PLAINS));
        assertFalse(Lugares.en(level, Biomes.JUNGLE).isEmpty());
        host.stop();
    }
}
