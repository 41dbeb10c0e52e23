// Stand-in (not the game): Minecraft's FlatLevelSource, written from the mod's calls.
package net.minecraft.world.level.levelgen.flat;

import java.util.List;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public class FlatLevelSource extends ChunkGenerator {
    private final List<BlockState> layers;

    public FlatLevelSource(BiomeSource biomeSource, List<BlockState> layers) {
        super(biomeSource);
        this.layers = List.copyOf(layers);
    }

    public List<BlockState> getLayers() {
        return layers;
    }

    @Override
    public int getSeaLevel() {
        return -63;
    }

    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        for (int i = layers.size() - 1; i >= 0; i--) {
            if (type.isOpaque().test(layers.get(i))) return level.getMinBuildHeight() + i + 1;
        }
        return level.getMinBuildHeight();
    }
}
