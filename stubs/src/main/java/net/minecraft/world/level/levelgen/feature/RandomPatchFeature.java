// Stand-in (not the game): Minecraft's random_patch feature: tries its placed feature at spots spread around the origin.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;

public class RandomPatchFeature extends Feature<RandomPatchConfiguration> {
    @Override
    public boolean place(RandomPatchConfiguration c, WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        int placed = 0, xz = c.xzSpread() + 1, y = c.ySpread() + 1;
        for (int i = 0; i < c.tries(); i++) {
            BlockPos p = origin.offset(random.nextInt(xz) - random.nextInt(xz), random.nextInt(y) - random.nextInt(y),
                    random.nextInt(xz) - random.nextInt(xz));
            if (c.feature().value().place(level, generator, random, p)) placed++;
        }
        return placed > 0;
    }
}
