// Stand-in (not the game): conversion between block and biome-quart coordinates, written from the mod's calls.
package net.minecraft.core;

public final class QuartPos {
    public static int fromBlock(int block) {
        return block >> 2;
    }
}
