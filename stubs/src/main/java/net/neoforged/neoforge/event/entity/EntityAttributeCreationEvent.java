// Stand-in (not the game): NeoForge's EntityAttributeCreationEvent, written from the mod's calls.
package net.neoforged.neoforge.event.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class EntityAttributeCreationEvent extends Event implements IModBusEvent {
    public final Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();

    public void put(EntityType<? extends LivingEntity> entity, AttributeSupplier map) {
        // Checks only this map; NeoForge also rejects types that already hold vanilla default
        // attributes.
        if (attributes.containsKey(entity)) {
            throw new IllegalStateException("Duplicate attribute registration for " + entity);
        }
        attributes.put(entity, map);
    }
}
