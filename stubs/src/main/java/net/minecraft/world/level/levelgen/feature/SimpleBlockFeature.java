// Stand-in (not the game): Minecraft's simple_block feature: one state where it can stay (on air, as the mod's patch filters ask).
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;

public class SimpleBlockFeature extends Feature<SimpleBlockConfiguration> {
    @Override
    public boolean place(SimpleBlockConfiguration c, WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos pos) {
        if (!level.getBlockState(pos).isAir() || !c.toPlace().canSurvive(level, pos)) return false;
        return level.setBlock(pos, c.toPlace(), Block.UPDATE_CLIENTS);
    }
}
