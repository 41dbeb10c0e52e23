/*
 * Reads the server's template-pool registry and checks the villagers and houses pools of five
 * vanilla village types. Each type must hold 2 and 15 entries respectively, so the mod's additions
 * must bring every pool to exactly those sizes.
 */
package com.zennelio.colombiancraft.world;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zennelio.colombiancraft.Anfitrion;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class VillageInjectorTest {

    @Test
    void lasAldeasRecibenALaPaisaYSusCasas() {
        StandInLauncher host = Anfitrion.servidor(false);
        Registry<StructureTemplatePool> pools = host.server.registryAccess().registryOrThrow(Registries.TEMPLATE_POOL);
        for (String tipo : new String[] {"plains", "desert", "savanna", "snowy", "taiga"}) {
            // withDefaultNamespace puts these ids in the minecraft namespace, e.g.
            // minecraft:village/plains/villagers, so only the vanilla pools are checked.
            assertEquals(2, pools.get(ResourceLocation.withDefaultNamespace("village/" + tipo + "/villagers")).size());
            assertEquals(15, pools.get(ResourceLocation.withDefaultNamespace("village/" + tipo + "/houses")).size());
        }
        host.stop();
    }
}
