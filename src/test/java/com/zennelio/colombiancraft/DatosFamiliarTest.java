/*
 * Boots a server through Anfitrion and checks, by resource id in the colombiancraft namespace,
 * that recipes, one advancement and block loot tables of the drug content are absent. Recipes,
 * advancements and loot tables that belong to the non-drug content still load. Each check asks the
 * server's recipe manager, advancement list or reloadable loot registry directly, so it reads what
 * the running server actually loaded.
 */
package com.zennelio.colombiancraft;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

/** Corre en su propia JVM con la edición familiar. */
@Tag("familiar")
class DatosFamiliarTest {
    /**
     * Builds an id in the colombiancraft namespace, e.g. rl("pipa") gives colombiancraft:pipa.
     */
    private static ResourceLocation rl(String id) {
        return ResourceLocation.fromNamespaceAndPath("colombiancraft", id);
    }

    /**
     * Looks up the loot table of a block under the key colombiancraft:blocks/<bloque>; the asserts
     * treat LootTable.EMPTY as the answer for a table that did not load.
     */
    private static LootTable botin(MinecraftServer s, String bloque) {
        return s.reloadableRegistries().getLootTable(ResourceKey.create(Registries.LOOT_TABLE, rl("blocks/" + bloque)));
    }

    @Test
    void laEdicionFamiliarNoCargaRecetasLogrosNiBotinesDeLasDrogas() {
        StandInLauncher host = Anfitrion.servidor(false);
        MinecraftServer s = host.server;
        for (String r : List.of("pipa", "pipa_marihuana", "pipa_bazuco", "caneca_azul", "mezcla_agria",
                "polvo_cocaina", "bazuco", "pasta_coca_preparada"))
            assertFalse(s.getRecipeManager().byKey(rl(r)).isPresent(), r);
        assertNull(s.getAdvancements().get(rl("caneca")));
        // Loot tables are compared by identity with LootTable.EMPTY, so any loaded table for coca,
        // marihuana or caneca_azul fails the assert with that block name as message.
        for (String b : List.of("coca", "marihuana", "caneca_azul")) assertSame(LootTable.EMPTY, botin(s, b), b);
        // lo limpio sí carga
        assertTrue(s.getRecipeManager().byKey(rl("poporo_rellenar")).isPresent());
        assertNotNull(s.getAdvancements().get(rl("mambear")));
        // The maiz block table must be a real table, which shows loot loading works at all in this
        // edition.
        assertNotSame(LootTable.EMPTY, botin(s, "maiz"));
        host.stop();
    }
}
