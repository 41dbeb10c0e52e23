// Stand-in (not the game): Minecraft's MultiBufferSource, written from the mod's calls.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
