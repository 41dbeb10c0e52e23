// Stand-in (not the game): Minecraft's LightTexture, written from the mod's calls.
package net.minecraft.client.renderer;

public final class LightTexture {
    public static int pack(int blockLight, int skyLight) {
        return blockLight << 4 | skyLight << 20;
    }

    public static int block(int packedLight) {
        return (packedLight & 0xFFFF) >> 4;
    }

    private LightTexture() {
    }
}
