package com.zennelio.colombiancraft.tejo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.entity.PaisaEntity;
import com.zennelio.colombiancraft.entity.TejoEntity;
import com.zennelio.colombiancraft.registry.ModBlocks;
import com.zennelio.colombiancraft.registry.ModEntities;
import com.zennelio.colombiancraft.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class TejoMatchTest {

    /** Ticks until the player gets the key; returns the game time it arrived, or -1. */
    private static long hasta(StandInLauncher host, String clave, int max) {
        for (int i = 0; i < max; i++) {
            int antes = host.player.chatMessages.size();
            host.tick();
            for (var c : host.player.chatMessages.subList(antes, host.player.chatMessages.size())) {
                if (Anfitrion.claves(c).contains("tejo.colombiancraft." + clave)) return host.server.overworld().getGameTime();
            }
        }
        return -1;
    }

    @Test
    void laPaisaRepiteQuiteseMientrasElJugadorSigueEnLaPista() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        ServerPlayer p = host.player;
        // cancha en el llano: el bocín hundido en el suelo; la línea queda a 11 bloques.
        BlockPos bocin = new BlockPos(0, Level.GROUND_Y, 0);
        level.setBlock(bocin, ModBlocks.BOCIN.get().defaultBlockState(), 3);
        PaisaEntity paisa = ModEntities.PAISA.get().spawn(level, bocin.offset(2, 1, 2), MobSpawnType.MOB_SUMMONED);
        p.teleportTo(2.5, bocin.getY() + 1, 4.5);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FICHA_ORO.get()));
        paisa.interact(p, InteractionHand.MAIN_HAND);
        assertTrue(Anfitrion.chat(host).contains("tejo.colombiancraft.acepta_oro"));

        // el jugador la sigue hasta la línea; luego deja pasar su turno.
        for (int i = 0; i < 400 && hasta(host, "su_turno", 1) < 0; i++) {
            p.teleportTo(paisa.getX(), paisa.getY(), paisa.getZ());
        }
        assertTrue(hasta(host, "turno_perdido", 900) > 0);

        // en el turno de la paisa, el jugador se para sobre el bocín, dentro de la pista.
        p.teleportTo(bocin.getX() + 0.5, bocin.getY() + 1, bocin.getZ() + 0.5);
        List<Long> avisos = new ArrayList<>();
        for (int i = 0; i < 2; i++) avisos.add(hasta(host, "quitese", 200));
        assertTrue(avisos.get(0) > 0, "nunca dijo quitese");
        assertEquals(60, avisos.get(1) - avisos.get(0));
        assertTrue(level.getEntitiesOfClass(TejoEntity.class, p.getBoundingBox().inflate(64), t -> true).isEmpty());
        host.stop();
    }
}
