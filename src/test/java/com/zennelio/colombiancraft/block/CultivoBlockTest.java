package com.zennelio.colombiancraft.block;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;
import java.util.TreeMap;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.neoforged.fml.loading.StandInLauncher;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class CultivoBlockTest {
    /** Rompe la mata con la edad dada y cuenta lo que suelta, por ítem. */
    private static Map<String, Integer> romper(ServerLevel level, BlockPos pos, int edad) {
        level.setBlock(pos.below(), Blocks.FARMLAND.defaultBlockState(), 3);
        level.setBlock(pos, ((CropBlock) ModBlocks.COCA.get()).getStateForAge(edad), 3);
        level.destroyBlock(pos, true);
        Map<String, Integer> suelto = new TreeMap<>();
        for (ItemEntity e : level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(2), e -> true)) {
            suelto.merge(BuiltInRegistries.ITEM.getKey(e.getItem().getItem()).getPath(), e.getItem().getCount(), Integer::sum);
            e.discard();
        }
        return suelto;
    }

    @Test
    void laCocaMaduraDaHojasYSemillaYLaTiernaSoloSemilla() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        Map<String, Integer> madura = romper(level, new BlockPos(3, 1, 3), 7);
        assertEquals(1, madura.get("semillas_coca"));
        int hojas = madura.get("hoja_coca");
        assertEquals(true, hojas >= 1 && hojas <= 3, "hojas: " + hojas);
        assertEquals(Map.of("semillas_coca", 1), romper(level, new BlockPos(9, 1, 9), 2));
        host.stop();
    }
}
