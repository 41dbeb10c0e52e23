/*
 * Loads the mod once and checks that its registries, attributes, spawn rules and overworld region
 * are all in place.
 */
package com.zennelio.colombiancraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import com.zennelio.colombiancraft.registry.ModBlocks;
import com.zennelio.colombiancraft.registry.ModEntities;
import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.registry.ModSounds;
import com.zennelio.colombiancraft.world.ParamoRegion;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.junit.jupiter.api.Test;

import terrablender.api.RegionType;
import terrablender.api.Regions;

class ColombianCraftTest {

    @Test
    void elModCargaConSusRegistrosAtributosReglasYRegion() throws Exception {
        Anfitrion.cargado();
        // cada DeferredHolder de los registros quedó ligado a su entrada
        for (Class<?> registro : new Class<?>[] {ModBlocks.class, ModItems.class, ModEntities.class, ModSounds.class}) {
            for (Field f : registro.getFields()) {
                // getFields lists only public fields, and get(null) reads a static value.
                if (Modifier.isStatic(f.getModifiers()) && f.get(null) instanceof DeferredHolder<?, ?> h) {
                    assertTrue(h.isBound(), registro.getSimpleName() + "." + f.getName());
                }
            }
        }
        int atributos = 0, reglas = 0;
        for (EntityType<?> tipo : BuiltInRegistries.ENTITY_TYPE) {
            // Only entity types in this mod's namespace are counted.
            if (!BuiltInRegistries.ENTITY_TYPE.getKey(tipo).getNamespace().equals(ColombianCraft.MODID)) continue;
            try {
                // getSupplier throws IllegalStateException for a type with no registered
                // attributes, which the catch treats as a non-living entity.
                DefaultAttributes.getSupplier(cast(tipo));
                atributos++;
            } catch (IllegalStateException sinAtributos) {
                // tejo, papa bomba y sombrero volador no son seres vivos
            }
            // Any placement type other than NO_RESTRICTIONS counts as a spawn rule.
            if (SpawnPlacements.getPlacementType(tipo) != SpawnPlacementTypes.NO_RESTRICTIONS) reglas++;
        }
        // These totals must be updated whenever a mob or a spawn rule is added or removed.
        assertEquals(27, atributos);
        assertEquals(19, reglas);
        // The region must be registered both as a ParamoRegion and under the name
        // colombiancraft:paramo.
        assertTrue(Regions.get(RegionType.OVERWORLD).stream().anyMatch(r -> r instanceof ParamoRegion
                && r.getName().toString().equals("colombiancraft:paramo")));
    }

    @SuppressWarnings("unchecked")
    private static EntityType<net.minecraft.world.entity.LivingEntity> cast(EntityType<?> t) {
        return (EntityType<net.minecraft.world.entity.LivingEntity>) t;
    }
}
