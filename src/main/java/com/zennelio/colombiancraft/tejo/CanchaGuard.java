package com.zennelio.colombiancraft.tejo;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Protege la cancha de los partidos de tejo activos: nadie rompe ni pone
 * bloques dentro de ella mientras se juega.
 */
@EventBusSubscriber(modid = "colombiancraft")
public final class CanchaGuard {

    private CanchaGuard() {}

    /** Solo en el server: el bloque está en la cancha de algún partido activo. */
    private static boolean protegido(LevelAccessor level, BlockPos pos) {
        // Client-side calls never count as protected; only the server's list of active matches
        // decides.
        if (level.isClientSide()) return false;
        for (TejoMatch m : TejoMatch.activos()) if (m.enCancha(pos)) return true;
        return false;
    }

    @SubscribeEvent
    public static void romper(BlockEvent.BreakEvent e) {
        if (!protegido(e.getLevel(), e.getPos())) return;
        e.setCanceled(true);
        // The break is cancelled for anyone; only a server player is told why.
        if (e.getPlayer() instanceof ServerPlayer p) TejoMatch.decir(p, "trampa_cancha");
    }

    @SubscribeEvent
    public static void poner(BlockEvent.EntityPlaceEvent e) {
        if (!protegido(e.getLevel(), e.getPos())) return;
        e.setCanceled(true);
        // Non-player entities are blocked silently.
        if (e.getEntity() instanceof ServerPlayer p) TejoMatch.decir(p, "trampa_cancha");
    }
}
