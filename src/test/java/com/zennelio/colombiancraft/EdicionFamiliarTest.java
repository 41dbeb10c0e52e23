package com.zennelio.colombiancraft;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennelio.colombiancraft.registry.ModBlocks;
import com.zennelio.colombiancraft.registry.ModItems;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

/** Corre en su propia JVM con -Dcolombiancraft.edicion=familiar (ver mod/pom.xml). */
@Tag("familiar")
class EdicionFamiliarTest {

    @Test
    void laEdicionFamiliarCargaSinLasDrogas() {
        Anfitrion.cargado();
        assertTrue(Edicion.FAMILIAR);
        for (String id : new String[] {"coca", "marihuana", "caneca_azul"}) {
            assertFalse(BuiltInRegistries.BLOCK.containsKey(ResourceLocation.fromNamespaceAndPath("colombiancraft", id)), id);
        }
        for (String id : new String[] {"semillas_coca", "semillas_marihuana", "pipa_marihuana", "pipa_bazuco", "caneca_azul"}) {
            assertFalse(BuiltInRegistries.ITEM.containsKey(ResourceLocation.fromNamespaceAndPath("colombiancraft", id)), id);
        }
        assertFalse(ModBlocks.COCA.isBound());
        assertTrue(ModBlocks.MAIZ.isBound() && ModItems.TRAPICHE.isBound());
    }
}
