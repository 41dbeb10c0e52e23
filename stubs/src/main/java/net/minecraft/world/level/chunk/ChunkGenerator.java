// Stand-in (not the game): Minecraft's ChunkGenerator, written from the mod's calls.
package net.minecraft.world.level.chunk;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.StructureStart;

import org.jetbrains.annotations.Nullable;

public abstract class ChunkGenerator {
    protected final BiomeSource biomeSource;
    private final Map<ChunkPos, List<StructureStart>> starts = new HashMap<>();

    public ChunkGenerator(BiomeSource biomeSource) {
        this.biomeSource = biomeSource;
    }

    public BiomeSource getBiomeSource() {
        return biomeSource;
    }

    public abstract int getSeaLevel();

    public abstract int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random);

    /** Nearest start among the given structures, from the starts recorded for the chunks within the radius. */
    @Nullable
    public Pair<BlockPos, Holder<Structure>> findNearestMapStructure(ServerLevel level, HolderSet<Structure> structures,
            BlockPos pos, int searchRadius, boolean skipKnownStructures) {
        // Here the radius counts chunks around pos, and skipKnownStructures is ignored; the game
        // steps through spread placements in spacing-sized cells and uses that flag to pass over
        // starts already referenced.
        ChunkPos center = new ChunkPos(pos);
        Pair<BlockPos, Holder<Structure>> best = null;
        double bestDist = Double.MAX_VALUE;
        for (int dx = -searchRadius; dx <= searchRadius; dx++) {
            for (int dz = -searchRadius; dz <= searchRadius; dz++) {
                ChunkPos chunk = new ChunkPos(center.x + dx, center.z + dz);
                for (StructureStart start : startsAt(level, chunk)) {
                    BlockPos at = new BlockPos(chunk.getMinBlockX(), 0, chunk.getMinBlockZ());
                    double d = Math.hypot(at.getX() - pos.getX(), at.getZ() - pos.getZ());
                    for (Holder<Structure> h : structures) {
                        if (h.value() == start.getStructure() && d < bestDist) {
                            bestDist = d;
                            best = Pair.of(at, h);
                        }
                    }
                }
            }
        }
        return best;
    }

    /** The starts of a chunk, worked out once: each structure set whose placement picks the chunk tries its structures. */
    private List<StructureStart> startsAt(ServerLevel level, ChunkPos chunk) {
        return starts.computeIfAbsent(chunk, c -> {
            List<StructureStart> out = new ArrayList<>();
            for (StructureSet set : level.registryAccess().registryOrThrow(Registries.STRUCTURE_SET)) {
                if (!set.placement().getPotentialStructureChunk(level.getSeed(), c.x, c.z).equals(c)) continue;
                // Entries are tried in list order and the first valid start wins, so weights play
                // no part; the game picks among several entries at random by weight.
                for (StructureSet.StructureSelectionEntry e : set.structures()) {
                    Structure s = e.structure().value();
                    StructureStart start = s.generate(this, level.getChunkSource().randomState(), level.getStructureManager(),
                            level.getSeed(), c, 0, level, b -> inSet(s.biomes(), b));
                    if (start.isValid()) {
                        out.add(start);
                        break;
                    }
                }
            }
            return out;
        });
    }

    /** A chunk generates: the parts of nearby starts (up to 8 chunks away) inside it are placed. */
    public void placeStructures(ServerLevel level, ChunkPos chunk) {
        BoundingBox box = new BoundingBox(chunk.getMinBlockX(), level.getMinBuildHeight(), chunk.getMinBlockZ(),
                chunk.getMinBlockX() + 15, level.getMaxBuildHeight() - 1, chunk.getMinBlockZ() + 15);
        for (int dx = -8; dx <= 8; dx++) {
            for (int dz = -8; dz <= 8; dz++) {
                for (StructureStart start : startsAt(level, new ChunkPos(chunk.x + dx, chunk.z + dz))) {
                    if (start.getBoundingBox().intersects(box)) {
                        start.placeInChunk(level, new StructureManager(level), this, level.random, box, chunk);
                    }
                }
            }
        }
    }

    private static boolean inSet(HolderSet<Biome> set, Holder<Biome> biome) {
        return set.stream().anyMatch(h -> h == biome || h.unwrapKey().isPresent() && h.unwrapKey().equals(biome.unwrapKey()));
    }
}
