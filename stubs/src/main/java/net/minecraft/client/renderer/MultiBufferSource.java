// Stand-in (not the game): Minecraft's MultiBufferSource, written from the mod's calls.
package net.minecraft.client.renderer;

/** Fuente de búferes de dibujo; aquí nada se dibuja, solo se pasa de mano en mano. */
public interface MultiBufferSource {
}
