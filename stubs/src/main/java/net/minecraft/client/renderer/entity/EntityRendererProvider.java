// Stand-in (not the game): Minecraft's EntityRendererProvider, written from the mod's calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

/** Fábrica de renderers de un tipo de entidad. */
@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    /** Lo que se entrega a cada renderer al crearlo (aquí nada: no hay dibujo). */
    class Context {
    }
}
