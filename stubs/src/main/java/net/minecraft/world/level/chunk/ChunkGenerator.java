// Stand-in (not the game): Minecraft's ChunkGenerator, written from the mod's calls.
package net.minecraft.world.level.chunk;

import com.mojang.datafixers.util.Pair;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.Structure;

import org.jetbrains.annotations.Nullable;

public abstract class ChunkGenerator {
    protected final BiomeSource biomeSource;

    public ChunkGenerator(BiomeSource biomeSource) {
        this.biomeSource = biomeSource;
    }

    public BiomeSource getBiomeSource() {
        return biomeSource;
    }

    public abstract int getSeaLevel();

    public abstract int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random);

    @Nullable
    public Pair<BlockPos, Holder<Structure>> findNearestMapStructure(ServerLevel level, HolderSet<Structure> structures,
            BlockPos pos, int searchRadius, boolean skipKnownStructures) {
        ChunkPos center = new ChunkPos(pos);
        RandomState randomState = level.getChunkSource().randomState();
        for (int r = 0; r <= searchRadius; r++) {
            Pair<BlockPos, Holder<Structure>> best = null;
            double bestDist = Double.MAX_VALUE;
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != r) continue;
                    ChunkPos chunk = new ChunkPos(center.x + dx, center.z + dz);
                    for (Holder<Structure> holder : structures) {
                        Structure structure = holder.value();
                        var stub = structure.findValidGenerationPoint(new Structure.GenerationContext(this, randomState,
                                level.getStructureManager(), level.getSeed(), chunk, level,
                                biome -> inSet(structure.biomes(), biome)));
                        if (stub.isEmpty()) continue;
                        double d = stub.get().position().distSqr(pos);
                        if (d < bestDist) {
                            bestDist = d;
                            best = Pair.of(stub.get().position(), holder);
                        }
                    }
                }
            }
            if (best != null) return best;
        }
        return null;
    }

    private static boolean inSet(HolderSet<Biome> set, Holder<Biome> biome) {
        return set.stream().anyMatch(h -> h == biome || h.unwrapKey().isPresent() && h.unwrapKey().equals(biome.unwrapKey()));
    }
}
