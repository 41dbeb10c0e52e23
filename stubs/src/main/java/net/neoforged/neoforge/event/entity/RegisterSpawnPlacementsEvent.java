// Stand-in (not the game): NeoForge's RegisterSpawnPlacementsEvent, written from the mod's calls.
package net.neoforged.neoforge.event.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Reglas de aparición por tipo de entidad; el host las pasa a SpawnPlacements. */
public class RegisterSpawnPlacementsEvent extends Event implements IModBusEvent {
    public final Map<EntityType<?>, Placement<?>> placements = new LinkedHashMap<>();

    /** Dónde (tipo y mapa de alturas) y con qué prueba aparece un tipo de entidad. */
    public record Placement<T extends Entity>(SpawnPlacementType placementType, Heightmap.Types heightmap,
                                              SpawnPlacements.SpawnPredicate<T> predicate) {
    }

    /** Con REPLACE (la única que usa el mod) la regla nueva sustituye a la anterior. */
    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacementType placementType,
                                            Heightmap.Types heightmap,
                                            SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        placements.put(entityType, new Placement<>(placementType, heightmap, predicate));
    }

    public enum Operation {
        REPLACE
    }
}
