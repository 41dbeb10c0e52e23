/*
 * Checks travel to and from the El Dorado dimension, both by command and through the golden portal
 * block. The first test arrives by command, returns through a portal and goes back again. Along
 * the way it counts sun altars around the arrival point with altares, to show the island's altar
 * is not duplicated. The second test checks that a player falling onto the portal settles at its
 * surface height and crosses once the portal cooldown runs out.
 */
package com.zennelio.colombiancraft.dorado;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class ElDoradoTest {

    private static long altares(ServerLevel dorado) {
        long n = 0;
        // Scans a 19 by 7 by 19 box centred on the arrival point: 9 blocks each way horizontally
        // and 3 vertically.
        for (BlockPos p : BlockPos.betweenClosed(ElDorado.LLEGADA.offset(-9, -3, -9), ElDorado.LLEGADA.offset(9, 3, 9))) {
            if (dorado.getBlockState(p).is(ModBlocks.ALTAR_SOL.get())) n++;
        }
        return n;
    }

    @Test
    void elComandoYElPortalCruzanAElDoradoYDeVueltaConUnSoloAltar() {
        StandInLauncher host = Anfitrion.servidor(true);
        ServerPlayer p = host.player;
        ServerLevel mundo = host.server.overworld(), dorado = host.server.getLevel(ElDorado.DIMENSION);
        // Half-block x and z put the player in the middle of block (3, 4), the block the return
        // trip is expected to reach.
        p.teleportTo(3.5, Level.GROUND_Y + 1, 4.5);
        host.command("colombiancraft dorado");
        for (int i = 0; i < 20; i++) host.tick();
        // llega parado sobre el suelo de la isla, junto a su altar.
        assertSame(dorado, p.level());
        assertEquals(ElDorado.LLEGADA, p.blockPosition());
        assertEquals(1, altares(dorado));

        // el portal dorado lo devuelve al sitio de donde salió, cuando pasa la espera del portal.
        BlockPos portal = ElDorado.LLEGADA.offset(2, -1, 0);
        dorado.setBlock(portal, ModBlocks.PORTAL_DORADO.get().defaultBlockState(), 3);
        // 200 ticks let the portal wait pass before the player steps on it.
        for (int i = 0; i < 200; i++) host.tick();
        p.teleportTo(portal.getX() + 0.5, portal.getY() + 0.75, portal.getZ() + 0.5);
        // A small downward move makes the player collide with the portal, so entry is triggered by
        // movement and not by position alone.
        p.move(MoverType.PLAYER, new Vec3(0, -0.1, 0));
        host.tick();
        assertSame(mundo, p.level());
        assertEquals(new BlockPos(3, Level.GROUND_Y + 1, 4), p.blockPosition());

        host.command("colombiancraft dorado");
        // The second trip is checked without extra ticks and still finds exactly one altar, so
        // arriving again does not build another.
        assertSame(dorado, p.level());
        assertEquals(1, altares(dorado));
        host.stop();
    }

    @Test
    void quienCaeSobreElPortalQuedaASuAlturaYCruza() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerPlayer p = host.player;
        BlockPos portal = new BlockPos(5, Level.GROUND_Y + 1, 5);
        host.server.overworld().setBlock(portal, ModBlocks.PORTAL_DORADO.get().defaultBlockState(), 3);
        p.teleportTo(5.5, portal.getY() + 2, 5.5);
        // A 30-tick cooldown outlasts the first 20 ticks, so the player lands without crossing; by
        // 40 ticks it has run out.
        p.setPortalCooldown(30);
        for (int i = 0; i < 20; i++) host.tick();
        // The player is expected to rest 0.75 above the portal block's base.
        assertEquals(portal.getY() + 0.75, p.getY(), 1e-6);
        for (int i = 0; i < 20; i++) host.tick();
        assertSame(host.server.getLevel(ElDorado.DIMENSION), p.level());
        host.stop();
    }
}
