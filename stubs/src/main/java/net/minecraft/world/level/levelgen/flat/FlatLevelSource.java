// Stand-in (not the game): Minecraft's FlatLevelSource, written from the mod's calls.
package net.minecraft.world.level.levelgen.flat;

import java.util.List;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public class FlatLevelSource extends ChunkGenerator {
    /** The layers start at min_y -64 (the overworld's and the mod's dimension type's). */
    private static final int BOTTOM = -64;
    private final List<BlockState> layers;

    public FlatLevelSource(BiomeSource biomeSource, List<BlockState> layers) {
        super(biomeSource);
        this.layers = List.copyOf(layers);
    }

    public List<BlockState> getLayers() {
        return layers;
    }

    /** The top of the highest water layer; with none, just under the bottom layer (no sea). */
    @Override
    public int getSeaLevel() {
        for (int i = layers.size() - 1; i >= 0; i--) if (layers.get(i).is(Blocks.WATER)) return BOTTOM + i;
        return BOTTOM - 1;
    }

    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        for (int i = layers.size() - 1; i >= 0; i--) {
            if (type.isOpaque().test(layers.get(i))) return level.getMinBuildHeight() + i + 1;
        }
        return level.getMinBuildHeight();
    }
}
