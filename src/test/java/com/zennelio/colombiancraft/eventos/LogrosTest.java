/*
 * Checks that `Logros.dar` grants advancements by id, including a parent that completes with a
 * child, and that game events grant the others. `tiene` looks up an advancement in the
 * `colombiancraft` namespace and reports whether the player has completed it. The second test
 * reaches advancements through a command and through legend deaths instead of through `dar`.
 */
package com.zennelio.colombiancraft.eventos;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.registry.ModEntities;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class LogrosTest {
    private static ResourceLocation rl(String id) {
        return ResourceLocation.fromNamespaceAndPath("colombiancraft", id);
    }

    private static boolean tiene(StandInLauncher host, String id) {
        // `getOrStartProgress` creates a progress entry if there is none yet, so an advancement
        // the player never touched reads as not done.
        return host.player.getAdvancements().getOrStartProgress(host.server.getAdvancements().get(rl(id))).isDone();
    }

    @Test
    void darOtorgaElLogroYCalmarTraeEspantos() {
        StandInLauncher host = Anfitrion.servidor(false);
        assertFalse(tiene(host, "espantos"));
        // Granting `calmar_mohan` must also complete `espantos`, while `calmar_sombreron` stays
        // unearned.
        Logros.dar(host.player, "calmar_mohan");
        assertTrue(tiene(host, "calmar_mohan"));
        assertTrue(tiene(host, "espantos"));
        assertFalse(tiene(host, "calmar_sombreron"));
        Logros.dar(host.player, "trapiche");
        assertTrue(tiene(host, "trapiche"));
        // un id que no está en los datos se ignora
        Logros.dar(host.player, "no_existe");
        // `dar` with an unknown id must not throw, and the id stays absent from the server's
        // advancements.
        assertNull(host.server.getAdvancements().get(rl("no_existe")));
        host.stop();
    }

    @Test
    void raizElDoradoYTodasLasLeyendasLleganPorLosDisparadoresDelJuego() {
        StandInLauncher host = Anfitrion.servidor(true);
        // One tick is enough to grant `raiz`.
        host.tick();
        assertTrue(tiene(host, "raiz"));
        assertFalse(tiene(host, "el_dorado"));
        // The command takes a tick to be reflected in `el_dorado`.
        host.command("colombiancraft dorado");
        host.tick();
        assertTrue(tiene(host, "el_dorado"));
        var level = host.server.overworld();
        for (EntityType<? extends LivingEntity> tipo : java.util.List.of(ModEntities.LLORONA.get(),
                ModEntities.PATASOLA.get(), ModEntities.MOHAN.get(), ModEntities.MADREMONTE.get())) {
            // Each legend is created without being added to the world, then killed by a player
            // attack; four deaths are not enough for `todas_leyendas`.
            tipo.create(level).die(level.damageSources().playerAttack(host.player));
        }
        assertFalse(tiene(host, "todas_leyendas"));
        // The Sombrerón's death is the one that completes `todas_leyendas`.
        ModEntities.SOMBRERON.get().create(level).die(level.damageSources().playerAttack(host.player));
        assertTrue(tiene(host, "todas_leyendas"));
        host.stop();
    }
}
