package com.zennelio.colombiancraft.tejo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.block.Mano;
import com.zennelio.colombiancraft.entity.PaisaEntity;
import com.zennelio.colombiancraft.entity.SombreronEntity;
import com.zennelio.colombiancraft.entity.TejoEntity;
import com.zennelio.colombiancraft.registry.ModBlocks;
import com.zennelio.colombiancraft.registry.ModEntities;
import com.zennelio.colombiancraft.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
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

    /** Un tejo del jugador que sale de (0.5, y, z) con velocidad (0, vy, vz), como si lo hubiera tirado. */
    private static void tirar(ServerPlayer p, double y, double z, double vy, double vz) {
        TejoMatch m = TejoMatch.of(p);
        assertTrue(m.aceptaTiro(p));
        TejoEntity t = new TejoEntity(p.level(), p);
        t.setPos(0.5, y, z);
        t.setDeltaMovement(0, vy, vz);
        p.level().addFreshEntity(t);
        m.onPlayerThrow(t);
    }

    @Test
    void moñonaYMechaGananElPremioGastanLaFichaYSinBocinSeCancela() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        ServerPlayer p = host.player;
        int g = Level.GROUND_Y;
        level.setBlock(new BlockPos(0, g, 0), ModBlocks.BOCIN.get().defaultBlockState(), 3);
        PaisaEntity paisa = ModEntities.PAISA.get().spawn(level, new BlockPos(2, g + 1, 2), MobSpawnType.MOB_SUMMONED);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FICHA_ORO.get(), 2));
        paisa.interact(p, InteractionHand.MAIN_HAND);
        for (int i = 0; i < 400 && hasta(host, "su_turno", 1) < 0; i++) p.teleportTo(paisa.getX(), paisa.getY(), paisa.getZ());
        p.teleportTo(0.5, g + 1, -11.5);
        // la línea queda al norte: el tejo entra de lado a la mecha norte y sigue hasta el bocín.
        assertTrue(level.getBlockState(new BlockPos(0, g + 1, -1)).is(ModBlocks.MECHA.get()));
        tirar(p, g + 1.9, -1.5, 0, 1);
        assertTrue(hasta(host, "monona_jugador", 40) > 0);
        assertTrue(hasta(host, "su_turno", 400) > 0, Anfitrion.chat(host).toString());
        // ahora cae derecho sobre la mecha y queda en la grama: solo mecha.
        tirar(p, g + 2.5, -0.5, -0.5, 0);
        assertTrue(hasta(host, "mecha_jugador", 40) > 0);
        assertTrue(hasta(host, "gana_oro", 400) > 0, Anfitrion.chat(host).toString());
        // marcador: jugador 9 + 3, la paisa embocinó una vez; meta 12.
        var marcador = (TranslatableContents) p.actionBarMessages.get(p.actionBarMessages.size() - 1).getContents();
        assertEquals(List.of(12, 6, 12), List.of(marcador.args()));
        assertEquals(16, p.getInventory().countItem(ModItems.PEPITA_ORO.get()));
        assertEquals(1, p.getInventory().countItem(ModItems.ESMERALDA.get()));
        assertEquals(1, p.getInventory().countItem(ModItems.FICHA_ORO.get()));
        assertNull(TejoMatch.of(p));
        // otra partida: quitan el bocín y se cancela sin gastar la ficha.
        paisa.interact(p, InteractionHand.MAIN_HAND);
        level.setBlock(new BlockPos(0, g, 0), Blocks.AIR.defaultBlockState(), 3);
        assertTrue(hasta(host, "sin_bocin", 5) > 0);
        assertEquals(1, p.getInventory().countItem(ModItems.FICHA_ORO.get()));
        assertNull(TejoMatch.of(p));
        host.stop();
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
        // mientras dura el partido la cancha no se rompe (CanchaGuard)
        assertFalse(p.gameMode.destroyBlock(bocin));
        assertTrue(level.getBlockState(bocin).is(ModBlocks.BOCIN.get()));
        assertTrue(Anfitrion.chat(host).contains("tejo.colombiancraft.trampa_cancha"));
        Mano.usar(host, bocin, new ItemStack(ModItems.TRAPICHE.get()));
        assertTrue(level.getBlockState(bocin.above()).isAir());
        host.stop();
    }

    @Test
    void conGuaroElQuePierdeBebeYAlQuintoTragoLlegaElSombreron() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        ServerPlayer p = host.player;
        int g = Level.GROUND_Y;
        level.setBlock(new BlockPos(0, g, 0), ModBlocks.BOCIN.get().defaultBlockState(), 3);
        // cancha de greda; flores en vez de mechas: la paisa suma más despacio.
        for (int x = -3; x <= 3; x++) for (int z = -3; z <= 3; z++) if (x != 0 || z != 0) level.setBlock(new BlockPos(x, g, z), ModBlocks.GREDA.get().defaultBlockState(), 3);
        for (Direction d : Direction.Plane.HORIZONTAL) level.setBlock(new BlockPos(0, g + 1, 0).relative(d), Blocks.POPPY.defaultBlockState(), 3);
        PaisaEntity paisa = ModEntities.PAISA.get().spawn(level, new BlockPos(2, g + 1, 2), MobSpawnType.MOB_SUMMONED);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FICHA_GUARO.get()));
        paisa.interact(p, InteractionHand.MAIN_HAND);
        for (int i = 0; i < 400 && hasta(host, "su_turno", 1) < 0; i++) p.teleportTo(paisa.getX(), paisa.getY(), paisa.getZ());
        p.teleportTo(0.5, g + 1, -11.5);
        TejoMatch m = TejoMatch.of(p);
        tirar(p, g + 2.5, 0.5, -0.5, 0); // embocina, y ella también: nadie bebe
        // el jugador tira junto al bocín hasta ganar una mano (bebe ella); después, hacia atrás, afuera.
        for (int i = 0; i < 20000 && TejoMatch.of(p) != null; i++) {
            if (hasta(host, "su_turno", 1) < 0) continue;
            if (Anfitrion.chat(host).contains("tejo.colombiancraft.trago_paisa_1")) tirar(p, g + 1.9, -11.5, 0.25, -0.35);
            else tirar(p, g + 2.5, 0.95, -0.5, 0);
        }
        List<String> chat = Anfitrion.chat(host);
        assertTrue(chat.containsAll(List.of("tejo.colombiancraft.trago_paisa_1", "tejo.colombiancraft.trago_jugador_5", "tejo.colombiancraft.sombreron_llega")));
        assertFalse(chat.contains("tejo.colombiancraft.pierde"));
        assertEquals(13f, m.temblor());
        assertEquals(2, p.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
        assertTrue(p.hasEffect(MobEffects.BLINDNESS) && p.hasEffect(MobEffects.CONFUSION));
        var s = level.getEntitiesOfClass(SombreronEntity.class, p.getBoundingBox().inflate(8), e -> true);
        assertEquals(p, s.get(0).getTarget());
        assertTrue(s.get(0).distanceToSqr(p) > 9);
        assertEquals(0, p.getInventory().countItem(ModItems.FICHA_GUARO.get()));
        host.stop();
    }
}
