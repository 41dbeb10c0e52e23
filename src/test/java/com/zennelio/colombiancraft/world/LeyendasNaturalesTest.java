/*
 * Checks that a BossEntity appears near a player in a forest at night but not by day. No boss may
 * show up within 300 ticks before the time is set to 18000. After that, exactly one must appear
 * within 600 ticks, be marked VIVA in LeyendasData for its type, and stand at least 24 blocks from
 * the player.
 */
package com.zennelio.colombiancraft.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.entity.BossEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class LeyendasNaturalesTest {

    /**
     * Searches a box reaching 160 blocks around the player's bounding box after each tick. It
     * returns the first non-empty list, so a size above one means several bosses appeared in the
     * same tick; if none appears within the given ticks it returns an empty list.
     */
    private static List<BossEntity> leyendas(StandInLauncher host, int ticks) {
        ServerLevel level = host.server.overworld();
        AABB zona = host.player.getBoundingBox().inflate(160);
        for (int i = 0; i < ticks; i++) {
            host.tick();
            List<BossEntity> l = level.getEntitiesOfClass(BossEntity.class, zona, b -> true);
            if (!l.isEmpty()) return l;
        }
        return List.of();
    }

    @Test
    void enElBosqueDeNocheApareceUnaLeyendaYQuedaViva() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        host.player.teleportTo(0.5, Level.GROUND_Y + 1, 2000.5);
        assertTrue(level.getBiome(host.player.blockPosition()).is(Lugares.bioma("minecraft:forest")));
        assertTrue(leyendas(host, 300).isEmpty());

        level.setDayTime(18000);
        List<BossEntity> l = leyendas(host, 600);
        assertEquals(1, l.size());
        BossEntity b = l.get(0);
        assertEquals(LeyendasData.Estado.VIVA, LeyendasData.get(host.server).estado(b.getType()));
        // Squared distances are compared, so 24 * 24 = 576 stands for a straight-line distance of
        // at least 24 blocks.
        assertTrue(b.distanceToSqr(host.player.getX(), host.player.getY(), host.player.getZ()) >= 24 * 24);
        host.stop();
    }
}
