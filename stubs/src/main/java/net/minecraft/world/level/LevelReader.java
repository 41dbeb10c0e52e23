// Stand-in (not the game): a readable level (blocks, light, heights, biomes), written from the mod's calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    RegistryAccess registryAccess();

    boolean isClientSide();

    /** Light at the position: sky light less the given darkening, or the light of blocks nearby. */
    int getRawBrightness(BlockPos pos, int amount);

    /** Sky light (15 under the open sky) or block light (from blocks that give light). */
    int getBrightness(LightLayer layer, BlockPos pos);

    int getSkyDarken();

    default int getMaxLocalRawBrightness(BlockPos pos) {
        return getRawBrightness(pos, getSkyDarken());
    }

    boolean canSeeSky(BlockPos pos);

    /** Nothing but air and liquids above. */
    boolean canSeeSkyFromBelowWater(BlockPos pos);

    /** The first free y above the column top, as the heightmap type counts blocks. */
    int getHeight(Heightmap.Types type, int x, int z);

    default BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.getX(), getHeight(type, pos.getX(), pos.getZ()), pos.getZ());
    }

    Holder<Biome> getBiome(BlockPos pos);
}
