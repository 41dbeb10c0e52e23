/*
 * Checks that fog closes in over a fixed number of frames when the player enters a level whose
 * only biome is the paramo, and relaxes back on leaving. The test builds that level by hand from a
 * flat generator and a fixed biome source. It records the default fog distances once they settle,
 * moves the player with ir, and samples fog halfway through and at the end of each transition.
 */
package com.zennelio.colombiancraft.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.world.ParamoRegion;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.flat.FlatLevelSource;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class ParamoFogTest {

    private static void cuadros(StandInLauncher host, int n) {
        for (int i = 0; i < n; i++) host.frame();
    }

    private static void ir(StandInLauncher host, ServerLevel nivel) {
        // Keeps the current position with zero velocity and rotation; the empty callback runs
        // nothing after the change.
        host.player.changeDimension(new DimensionTransition(nivel, host.player.position(), Vec3.ZERO, 0, 0, e -> {}));
    }

    @Test
    void laNieblaEspesaDentroDelParamoYSeDisipaAfuera() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel afuera = host.server.overworld();
        // A fresh registry holding just the paramo biome, so the fixed biome source returns it at
        // every position.
        Holder<Biome> paramo = new MappedRegistry<Biome>(Registries.BIOME)
                .register(ParamoRegion.PARAMO, new Biome(new BiomeGenerationSettings(new ArrayList<>())));
        ServerLevel adentro = new ServerLevel(host.server,
                ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("colombiancraft", "paramo")), 0,
                new FlatLevelSource(new FixedBiomeSource(paramo), List.of()),
                new RandomState((x, y, z) -> new Climate.TargetPoint(0, 0, 0, 0, 0, 0)), null);
        // 250 frames let the overworld fog settle before its near and far values become the
        // baseline.
        cuadros(host, 250);
        float cerca = host.fogNear, lejos = host.fogFar;

        ir(host, adentro);
        cuadros(host, 125); // a medio camino: 250 cuadros de despejado a niebla plena
        // Halfway, the far distance is the midpoint; for example a baseline of 192 gives (192 +
        // 48) / 2 = 120, within 0.1.
        assertEquals((lejos + 48.0F) / 2, host.fogFar, 0.1);
        cuadros(host, 125);
        assertEquals(-8.0F, host.fogNear, 1e-3);
        assertEquals(48.0F, host.fogFar, 1e-3);

        ir(host, afuera);
        cuadros(host, 125);
        assertEquals((lejos + 48.0F) / 2, host.fogFar, 0.1);
        cuadros(host, 125);
        // Exact equality shows the transition ends on the recorded baseline, not merely near it.
        assertEquals(cerca, host.fogNear);
        assertEquals(lejos, host.fogFar);
        host.stop();
    }
}
