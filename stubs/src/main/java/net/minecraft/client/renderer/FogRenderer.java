// Stand-in (not the game): Minecraft's FogRenderer, written from the mod's calls.
package net.minecraft.client.renderer;

public class FogRenderer {
    public enum FogMode {
        FOG_SKY,
        FOG_TERRAIN
    }
}
