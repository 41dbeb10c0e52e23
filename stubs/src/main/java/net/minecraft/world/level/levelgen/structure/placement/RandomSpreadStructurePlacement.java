// Stand-in (not the game): Minecraft's random_spread placement: one chunk per spacing x spacing cell, read from the mod's data.
package net.minecraft.world.level.levelgen.structure.placement;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;

public record RandomSpreadStructurePlacement(int spacing, int separation, int salt) {
    public ChunkPos getPotentialStructureChunk(long seed, int x, int z) {
        int cx = Math.floorDiv(x, spacing), cz = Math.floorDiv(z, spacing);
        RandomSource r = RandomSource.create(seed ^ cx * 0x9E3779B97F4A7C15L ^ cz * 0xC2B2AE3D27D4EB4FL ^ salt);
        return new ChunkPos(cx * spacing + r.nextInt(spacing - separation), cz * spacing + r.nextInt(spacing - separation));
    }
}
