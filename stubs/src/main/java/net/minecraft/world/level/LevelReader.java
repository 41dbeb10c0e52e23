// Stand-in (not the game): a readable level (blocks, light, heights, biomes), written from the mod's calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * getMaxLocalRawBrightness here passes every position to getRawBrightness, while the game answers
 * 15 outside world bounds.
 */
public interface LevelReader extends BlockGetter {
    RegistryAccess registryAccess();

    boolean isClientSide();

    int getRawBrightness(BlockPos pos, int amount);

    int getBrightness(LightLayer layer, BlockPos pos);

    int getSkyDarken();

    default int getMaxLocalRawBrightness(BlockPos pos) {
        return getRawBrightness(pos, getSkyDarken());
    }

    boolean canSeeSky(BlockPos pos);

    boolean canSeeSkyFromBelowWater(BlockPos pos);

    int getHeight(Heightmap.Types type, int x, int z);

    default BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.getX(), getHeight(type, pos.getX(), pos.getZ()), pos.getZ());
    }

    Holder<Biome> getBiome(BlockPos pos);
}
