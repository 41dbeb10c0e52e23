// Stand-in (not the game): Minecraft's Feature, written from the mod's calls.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    /**
     * Skips the game's level.ensureCanWrite(origin) check before placing.
     */
    public abstract boolean place(FC config, WorldGenLevel level, ChunkGenerator chunkGenerator, RandomSource random,
            BlockPos origin);
}
