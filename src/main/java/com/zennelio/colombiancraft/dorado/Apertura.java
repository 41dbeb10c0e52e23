/*
 * Runs the opening of a golden lock on the server. It gathers golden seals and unlit portals in a
 * box around the lock, removes up to two seals every three ticks, and then turns every unlit
 * portal into a golden portal. Openings in progress live in a static list that the post-tick
 * handler advances, dropping each one once its tick reports that it is done. The list is cleared
 * when the server stops, so progress is never saved, and reanudarSiHaceFalta rebuilds an opening
 * from the blocks still in the world.
 */
package com.zennelio.colombiancraft.dorado;

import com.zennelio.colombiancraft.registry.ModBlocks;
import com.zennelio.colombiancraft.registry.ModSounds;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Apertura del candado dorado: los sellos dorados cercanos se van rompiendo (con partículas), y al caer el último
 * los portales apagados se convierten en portales dorados.
 *
 * El progreso no se guarda: {@link #reanudarSiHaceFalta} la retoma si aún quedan sellos o portales.
 */
@EventBusSubscriber(modid = "colombiancraft")
public final class Apertura {

    /**
     * Openings in progress, shared across all levels and advanced together on each server tick.
     */
    private static final List<Apertura> ACTIVAS = new ArrayList<>();

    private final ServerLevel level;
    private final BlockPos origen;
    private final Deque<BlockPos> sellos = new ArrayDeque<>();
    private final List<BlockPos> portales = new ArrayList<>();
    /**
     * Ticks since this opening started; it sets the three-tick step and the sound every 24 ticks.
     */
    private int t;

    private Apertura(ServerLevel level, BlockPos origen) {
        this.level = level;
        this.origen = origen;
        List<BlockPos> s = new ArrayList<>();
        // Scans a 17 by 17 column around the lock, from 32 blocks below it to 3 above, inclusive.
        for (BlockPos p : BlockPos.betweenClosed(origen.offset(-8, -32, -8), origen.offset(8, 3, 8))) {
            BlockState st = level.getBlockState(p);
            // The iterated position is reused by betweenClosed, so each kept one is copied with
            // immutable.
            if (st.is(ModBlocks.SELLO_DORADO.get())) s.add(p.immutable());
            else if (st.is(ModBlocks.PORTAL_APAGADO.get())) portales.add(p.immutable());
        }
        // Los sellos más cercanos al candado caen primero.
        s.sort(Comparator.comparingDouble(sello -> sello.distSqr(origen)));
        // The deque keeps the sorted order, so poll always takes the nearest remaining seal.
        sellos.addAll(s);
    }

    /**
     * Registers a new opening for this lock and plays both sounds; the seals start falling on the
     * next server ticks.
     */
    public static void empezar(ServerLevel level, BlockPos candado) {
        ACTIVAS.add(new Apertura(level, candado));
        level.playSound(null, candado, SoundEvents.BEACON_ACTIVATE, SoundSource.BLOCKS, 2f, 0.6f);
        // El sonido del candado, y el mensaje a los jugadores a menos de 48 bloques.
        level.playSound(null, candado, ModSounds.OBJETO_CANDADO.get(), SoundSource.BLOCKS, 2f, 1f);
        // Compares squared distance against 48 * 48 = 2304, so the message reaches only players
        // strictly closer than 48 blocks.
        for (ServerPlayer p : level.getPlayers(pl -> pl.distanceToSqr(candado.getX(), candado.getY(), candado.getZ()) < 48 * 48))
            p.sendSystemMessage(Component.translatable("block.colombiancraft.candado_dorado.abre").withStyle(ChatFormatting.GOLD, ChatFormatting.ITALIC));
    }

    /**
     * Retoma la apertura de este candado si aún quedan sellos o portales apagados.
     * True si hay una apertura en curso para él.
     */
    public static boolean reanudarSiHaceFalta(ServerLevel level, BlockPos candado) {
        // Levels are compared by identity, and an opening already running for this lock counts as
        // resumed without adding a second one.
        for (Apertura a : ACTIVAS) if (a.level == level && a.origen.equals(candado)) return true;
        Apertura a = new Apertura(level, candado);
        // A rescan that finds neither seals nor portals means the work is complete, so nothing is
        // registered.
        if (a.sellos.isEmpty() && a.portales.isEmpty()) return false;
        ACTIVAS.add(a);
        level.playSound(null, candado, SoundEvents.BEACON_ACTIVATE, SoundSource.BLOCKS, 2f, 0.6f);
        return true;
    }

    /** Hasta dos sellos cada tres ticks; true al terminar. */
    private boolean tick() {
        t++;
        // The counter is raised first, so the first step runs on t = 3, then on 6, 9 and so on.
        if (t % 3 != 0) return false;
        // Since 24 is a multiple of 3, this fires on every eighth step.
        if (t % 24 == 0) level.playSound(null, origen, SoundEvents.GRINDSTONE_USE, SoundSource.BLOCKS, 1.4f, 0.5f);
        // With 7 seals, the steps at t = 3, 6, 9 and 12 remove 2, 2, 2 and 1, and the opening
        // finishes at t = 12.
        for (int i = 0; i < 2 && !sellos.isEmpty(); i++) {
            BlockPos p = sellos.poll();
            // The state is read before the block becomes air, so the particles show the seal's own
            // texture.
            BlockState st = level.getBlockState(p);
            level.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, st),
                    p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5, 20, 0.3, 0.3, 0.3, 0.05);
            level.sendParticles(ParticleTypes.WAX_ON, p.getX() + 0.5, p.getY() + 0.8, p.getZ() + 0.5, 6, 0.4, 0.2, 0.4, 0.5);
            level.setBlock(p, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            level.playSound(null, p, SoundEvents.STONE_BREAK, SoundSource.BLOCKS, 0.8f, 0.6f);
        }
        // This is also true on the first step when no seals were found, so an opening with only
        // portals finishes at t = 3.
        if (sellos.isEmpty()) {
            for (BlockPos p : portales) level.setBlock(p, ModBlocks.PORTAL_DORADO.get().defaultBlockState(), Block.UPDATE_ALL);
            if (!portales.isEmpty()) {
                // The middle entry in scan order is used as the place to play the portal sound.
                BlockPos c = portales.get(portales.size() / 2);
                level.playSound(null, c, SoundEvents.END_PORTAL_SPAWN, SoundSource.BLOCKS, 1.2f, 1.1f);
                // The portal message goes out only when at least one portal was converted.
                for (ServerPlayer pl : level.getPlayers(jugador -> jugador.distanceToSqr(origen.getX(), origen.getY(), origen.getZ()) < 48 * 48))
                    pl.sendSystemMessage(Component.translatable("block.colombiancraft.candado_dorado.portal").withStyle(ChatFormatting.YELLOW));
            }
            return true;
        }
        return false;
    }

    @SubscribeEvent
    public static void onTick(ServerTickEvent.Post e) {
        // removeIf runs tick on every opening and drops those that return true.
        ACTIVAS.removeIf(Apertura::tick);
    }

    @SubscribeEvent
    public static void alCerrar(ServerStoppingEvent e) {
        // Openings are not kept across a restart; reanudarSiHaceFalta has to rebuild them.
        ACTIVAS.clear();
    }
}
