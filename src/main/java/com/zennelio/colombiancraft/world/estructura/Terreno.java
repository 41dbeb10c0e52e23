/*
 * Shared helpers that structure pieces use to read a column's terrain and carve it. suelo walks
 * down from the worldgen surface heightmap to the first solid ground, while techo returns that
 * heightmap top unchanged. poner and aire write only inside the given limits, so each chunk's
 * postProcess changes only its own blocks. azar gives every column a fixed value, so neighbouring
 * chunks agree on the same choices. capa and relleno pick replacement surface and fill blocks
 * based on what the column already had.
 */
package com.zennelio.colombiancraft.world.estructura;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

/**
 * Utilidades compartidas por las estructuras para leer el terreno y esculpirlo.
 */
final class Terreno {

    private Terreno() {
    }

    /**
     * Ground means a non-air block with a collision shape that holds no fluid and is not a log or
     * leaves, so water, plants, and tree canopies are all skipped.
     */
    static boolean esSuelo(BlockGetter nivel, BlockPos pos, BlockState estado) {
        return !estado.isAir()
                && estado.getFluidState().isEmpty()
                && !estado.is(BlockTags.LOGS)
                && !estado.is(BlockTags.LEAVES)
                && !estado.getCollisionShape(nivel, pos).isEmpty();
    }

    /** Superficie real de la columna (ignorando aire, fluidos, troncos, hojas y bloques sin colisión). */
    static int suelo(WorldGenLevel nivel, int x, int z) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(x,
                nivel.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, z) - 1, z);
        // The floor at min build height plus one ends the loop even in a column with no ground.
        while (pos.getY() > nivel.getMinBuildHeight() + 1
                && !esSuelo(nivel, pos, nivel.getBlockState(pos))) {
            pos.move(0, -1, 0);
        }
        return pos.getY();
    }

    static int techo(WorldGenLevel nivel, int x, int z) {
        // WORLD_SURFACE_WG counts any non-air block, so this can sit above suelo, for example at
        // the top of a tree.
        return nivel.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, z) - 1;
    }

    /** setBlock acotado a los límites dados: fuera de ellos no hace nada. */
    static void poner(WorldGenLevel nivel, BoundingBox limits, int x, int y, int z, BlockState estado) {
        if (limits.isInside(x, y, z)) {
            nivel.setBlock(new BlockPos(x, y, z), estado, Block.UPDATE_CLIENTS);
        }
    }

    static void aire(WorldGenLevel nivel, BoundingBox limits, int x, int z, int desde, int hasta) {
        for (int y = desde; y <= hasta; y++) {
            poner(nivel, limits, x, y, z, Blocks.AIR.defaultBlockState());
        }
    }

    /** Número determinista en [0,1) para una columna, igual en cada chunk que la procese. */
    static double azar(int x, int z, int salt) {
        // Bits 20 to 35 of the mixed seed form a 16-bit value; dividing by 65536 gives 0 to
        // 65535/65536, so 0x8000 gives 0.5.
        long h = Mth.getSeed(x, salt, z);
        return ((h >>> 20) & 0xFFFF) / 65536.0;
    }

    static BlockState capa(BlockState original) {
        // Dirt-tagged or sand-tagged surfaces are kept; anything else, such as stone, becomes a
        // grass block.
        return original.is(BlockTags.DIRT) || original.is(BlockTags.SAND)
                ? original : Blocks.GRASS_BLOCK.defaultBlockState();
    }

    static BlockState relleno(BlockState original) {
        // Sand and red sand are kept, dirt-tagged blocks such as grass become plain dirt, air
        // becomes dirt, and any other block, such as stone, is reused as it is.
        if (original.is(Blocks.SAND) || original.is(Blocks.RED_SAND)) {
            return original;
        }
        if (original.is(BlockTags.DIRT)) {
            return Blocks.DIRT.defaultBlockState();
        }
        return original.isAir() ? Blocks.DIRT.defaultBlockState() : original;
    }
}
