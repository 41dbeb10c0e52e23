// Stand-in (not the game): Minecraft's tree feature, plainly: a trunk where there is room, dirt under it, leaves on top.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

public class TreeFeature extends Feature<TreeConfiguration> {
    @Override
    public boolean place(TreeConfiguration c, WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        int h = c.baseHeight() + random.nextInt(c.randA() + 1) + random.nextInt(c.randB() + 1);
        int w = c.giant() ? 2 : 1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) for (int z = 0; z < w; z++) if (!free(level.getBlockState(origin.offset(x, y, z)))) return false;
        }
        for (int x = 0; x < w; x++) {
            for (int z = 0; z < w; z++) {
                // Overwrites even existing dirt; the game keeps dirt ground unless its config
                // forces dirt.
                level.setBlock(origin.offset(x, -1, z), c.dirt(), Block.UPDATE_ALL);
                for (int y = 0; y < h; y++) level.setBlock(origin.offset(x, y, z), c.trunk(), Block.UPDATE_ALL);
            }
        }
        // Layers from just above the trunk down; the top one is a block narrower, the corners stay bare.
        for (int layer = 0; layer < c.foliageHeight(); layer++) {
            int r = c.radius() - (layer == 0 ? 1 : 0);
            int y = h + c.offset() - layer;
            for (int dx = -r; dx <= r + w - 1; dx++) {
                for (int dz = -r; dz <= r + w - 1; dz++) {
                    boolean edgeX = dx == -r || dx == r + w - 1, edgeZ = dz == -r || dz == r + w - 1;
                    BlockPos p = origin.offset(dx, y, dz);
                    if (r > 0 && edgeX && edgeZ || !level.getBlockState(p).isAir()) continue;
                    level.setBlock(p, c.foliage(), Block.UPDATE_ALL);
                }
            }
        }
        return true;
    }

    /**
     * Only air and leaves count as room; the game also accepts blocks tagged replaceable_by_trees.
     */
    private static boolean free(BlockState s) {
        return s.isAir() || s.getBlock() instanceof LeavesBlock;
    }
}
