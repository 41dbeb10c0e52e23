package com.zennelio.colombiancraft.world;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

/** Ayuda de pruebas: sitios del overworld hallados recorriendo el mundo en una malla. */
public final class Lugares {
    public static ResourceKey<Biome> bioma(String id) {
        return ResourceKey.create(Registries.BIOME, ResourceLocation.parse(id));
    }

    /** Los puntos de la malla (cada 128 bloques, a ras del suelo) cuyo bioma es este. */
    public static List<BlockPos> en(ServerLevel level, ResourceKey<Biome> bioma) {
        List<BlockPos> out = new java.util.ArrayList<>();
        for (int x = -4096; x < 4096; x += 128) {
            for (int z = -4096; z < 4096; z += 128) {
                BlockPos p = new BlockPos(x, Level.GROUND_Y + 1, z);
                if (level.getBiome(p).is(bioma)) out.add(p);
            }
        }
        return out;
    }

    /** Dónde queda la estructura colombiancraft:ID más cercana a algún punto de su bioma (esquina de su chunk). */
    public static BlockPos estructura(ServerLevel level, String id, ResourceKey<Biome> bioma) {
        var set = HolderSet.direct(List.of(level.registryAccess().registryOrThrow(Registries.STRUCTURE).getHolderOrThrow(
                ResourceKey.create(Registries.STRUCTURE, ResourceLocation.fromNamespaceAndPath("colombiancraft", id)))));
        for (BlockPos p : en(level, bioma)) {
            var hallada = level.getChunkSource().getGenerator().findNearestMapStructure(level, set, p, 8, false);
            if (hallada != null) return hallada.getFirst();
        }
        throw new AssertionError("no hay " + id);
    }

    private Lugares() {}
}
