/*
 * Checks which music track the client plays as boss entities appear near the player and are later
 * removed. Each test starts a host server, spawns entities with cerca at chosen distances, and
 * reads the current track through suena. The expected order is the nearest boss's theme first,
 * then the next boss's theme once the nearest is discarded, and back to the game music when no
 * counted boss remains.
 */
package com.zennelio.colombiancraft.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.registry.ModEntities;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class MusicaJefesTest {

    /** 20 cuadros: MusicaJefes vuelve a buscar jefes una vez cada 20. */
    private static String suena(StandInLauncher host) {
        for (int i = 0; i < 20; i++) host.frame();
        // The track is compared as its full namespaced location string, so both namespace and path
        // must match.
        return host.music.getLocation().toString();
    }

    private static Entity cerca(StandInLauncher host, EntityType<?> tipo, double distancia) {
        Entity e = tipo.create(host.player.level());
        // Only x is offset, so the distance argument is the exact horizontal distance from the
        // player; yaw and pitch are zero.
        e.moveTo(host.player.getX() + distancia, host.player.getY(), host.player.getZ(), 0, 0);
        host.player.level().addFreshEntity(e);
        return e;
    }

    @Test
    void suenaElTemaDelJefeMasCercanoYLuegoVuelveLaMusica() {
        StandInLauncher host = Anfitrion.servidor(false);
        assertEquals("minecraft:music.game", suena(host));
        Entity llorona = cerca(host, ModEntities.LLORONA.get(), 10);
        Entity mohan = cerca(host, ModEntities.MOHAN.get(), 20);
        // This third boss at 60 blocks is never removed, yet the last assertion expects game
        // music, so the test expects that distance not to count.
        cerca(host, ModEntities.PATASOLA.get(), 60);
        assertEquals("colombiancraft:musica.jefe_llorona", suena(host));
        llorona.discard();
        assertEquals("colombiancraft:musica.jefe_mohan", suena(host));
        mohan.discard();
        assertEquals("minecraft:music.game", suena(host));
        host.stop();
    }

    @Test
    void fueraDeElDoradoSoloElCapitanTraeElAsedio() {
        StandInLauncher host = Anfitrion.servidor(false);
        // An ordinary conquistador at 5 blocks leaves the music unchanged; only the captain at 15
        // switches it to the siege theme.
        cerca(host, ModEntities.CONQUISTADOR.get(), 5);
        assertEquals("minecraft:music.game", suena(host));
        cerca(host, ModEntities.CAPITAN.get(), 15);
        assertEquals("colombiancraft:musica.jefe_asedio", suena(host));
        host.stop();
    }
}
