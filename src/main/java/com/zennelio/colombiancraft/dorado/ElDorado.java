package com.zennelio.colombiancraft.dorado;

import com.zennelio.colombiancraft.registry.ModBlocks;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * La Isla Dorada: una dimensión a la que se llega cruzando el portal dorado.
 * La isla se coloca desde la estructura {@code el_dorado/isla} la primera vez
 * que hace falta, y junto a la llegada se pone el Altar del Sol
 * ({@link ModBlocks#ALTAR_SOL}).
 */
@EventBusSubscriber(modid = "colombiancraft")
public final class ElDorado {

    // ═══ Ticks pendientes ═══
    // El cambio de dimensión se hace al final del tick del servidor, no donde
    // se detecta el portal.

    private static final Set<ServerPlayer> PENDIENTES = new LinkedHashSet<>();

    /**
     * Queues the player instead of crossing here. The set holds each player once, so being queued
     * again in the same tick adds nothing, and players cross in the order they were queued.
     */
    public static void pisoPortal(ServerPlayer p) {
        PENDIENTES.add(p);
    }

    /** Vacía la lista de jugadores pendientes al cerrar el servidor. */
    @SubscribeEvent
    public static void alCerrar(ServerStoppingEvent e) {
        // The set is static, so clearing it keeps queued players from one server run out of the
        // next one.
        PENDIENTES.clear();
    }

    @SubscribeEvent
    public static void alFinalDelTick(ServerTickEvent.Post e) {
        if (PENDIENTES.isEmpty()) return;
        // Copies the queue and empties it before crossing anyone. Players queued while the loop
        // runs go into the emptied set and cross next tick, and the set is never changed while it
        // is being iterated.
        ArrayList<ServerPlayer> lista = new ArrayList<>(PENDIENTES);
        PENDIENTES.clear();
        for (ServerPlayer p : lista) {
            // Dead or disconnected players are skipped. So is anyone still on the 200-tick
            // cooldown that cruzar sets, which keeps a player who lands on a portal from being
            // sent straight back.
            if (!p.isAlive() || p.isOnPortalCooldown() || p.hasDisconnected()) continue;
            cruzar(p);
        }
    }

    /** La dimensión de El Dorado. */
    public static final ResourceKey<Level> DIMENSION = ResourceKey.create(
            Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("colombiancraft", "el_dorado"));

    /**
     * Id of the structure template that holds the island.
     */
    private static final ResourceLocation ISLA = ResourceLocation.fromNamespaceAndPath("colombiancraft", "el_dorado/isla");

    /** Esquina donde se coloca la estructura de la isla. */
    public static final BlockPos ORIGEN = new BlockPos(-32, 40, -32);

    /** Punto de llegada del jugador a la isla. */
    public static final BlockPos LLEGADA = ORIGEN.offset(22, 25, 34);

    /** Coloca la isla y el altar la primera vez que alguien los necesita. */
    public static void asegurarIsla(ServerLevel level) {
        // The flags live in the data storage of the level passed in, so they are kept per
        // dimension. Missing flags load as false.
        Hecho h = level.getDataStorage().computeIfAbsent(Hecho.FACTORY, "colombiancraft_isla_dorada");

        // construida is set even when the template is not found, so placing the island is tried
        // only once per world.
        if (!h.construida) {
            level.getStructureManager().get(ISLA).ifPresent(plantilla -> plantilla.placeInWorld(
                    level, ORIGEN, ORIGEN, new StructurePlaceSettings(), level.random, Block.UPDATE_CLIENTS));
            h.construida = true;
            h.setDirty();
        }

        // Kept apart from construida so that an island saved before the altar flag existed still
        // gets its altar.
        if (!h.altar) {
            level.setBlock(sitioAltar(level), ModBlocks.ALTAR_SOL.get().defaultBlockState(), Block.UPDATE_ALL);
            h.altar = true;
            h.setDirty();
        }
    }
    /** Busca cerca de la llegada dos bloques de aire sobre un bloque sólido que no
     *  sea el portal; si no hay, usa un sitio fijo junto a la llegada. */
    private static BlockPos sitioAltar(ServerLevel level) {
        // Tries rings from radius 4 to 8 around LLEGADA. Each ring has 8 points, 4 on the axes and
        // 4 on the diagonals. At each point the height goes from +2 down to -2, so the first match
        // is the nearest ring and the highest spot.
        for (int r = 4; r <= 8; r++) for (int[] d : new int[][]{{r,0},{0,r},{0,-r},{-r,0},{r,r},{r,-r},{-r,r},{-r,-r}}) {
            BlockPos p = LLEGADA.offset(d[0], 0, d[1]);
            for (int dy = 2; dy >= -2; dy--) {
                BlockPos q = p.above(dy);
                if (level.getBlockState(q).isAir() && level.getBlockState(q.above()).isAir()
                        && level.getBlockState(q.below()).isSolidRender(level, q.below())
                        && !level.getBlockState(q.below()).is(ModBlocks.PORTAL_DORADO.get())) return q;
            }
        }
        // Fixed fallback LLEGADA + (4,0,0), which is (-6, 65, 2). It is used whatever blocks are
        // there.
        return LLEGADA.offset(4, 0, 0);
    }

    /** Estado de la isla, por mundo. */
    public static class Hecho extends SavedData {
        boolean construida;
        /** Marcado aparte de la estructura: una isla ya construida recibe su
         *  altar sin volver a colocar la estructura. */
        boolean altar;
        /**
         * No data fixer type is given, so the saved tag is read as it is.
         */
        static final SavedData.Factory<Hecho> FACTORY =
                new SavedData.Factory<>(Hecho::new, Hecho::load, null);
        static Hecho load(CompoundTag t, HolderLookup.Provider p) {
            Hecho h = new Hecho();
            h.construida = t.getBoolean("construida");
            h.altar = t.getBoolean("altar");
            return h;
        }
        @Override
        public CompoundTag save(CompoundTag t, HolderLookup.Provider p) {
            t.putBoolean("construida", construida);
            t.putBoolean("altar", altar);
            return t;
        }
    }

    // ═══ Portal de vuelta ═══

    /** Lleva al jugador a la isla guardando de dónde venía, o lo devuelve allí
     *  (al spawn del mundo principal si no hay dato de regreso). */
    public static void cruzar(ServerPlayer p) {
        MinecraftServer server = p.getServer();
        if (server == null) return;

        // Entering from any dimension other than El Dorado goes to the island, and leaving the
        // island goes back.
        if (p.level().dimension() != DIMENSION) {
            ServerLevel destino = server.getLevel(DIMENSION);
            if (destino == null) return;
            // The island and altar are built before the teleport so they exist when the player
            // arrives.
            asegurarIsla(destino);
            CompoundTag r = new CompoundTag();
            r.putString("dim", p.level().dimension().location().toString());
            r.putDouble("x", p.getX());
            // The return height is raised by half a block above the spot the player left.
            r.putDouble("y", p.getY() + 0.5);
            r.putDouble("z", p.getZ());
            // Overwritten on every trip to the island. It is not removed on the way back, so it
            // stays until the next entry.
            p.getPersistentData().put("colombiancraft_regreso", r);
            // Bottom centre of LLEGADA (-10, 65, 2), which is (-9.5, 65, 2.5). The player faces
            // yaw 180 with no velocity.
            Vec3 v = Vec3.atBottomCenterOf(LLEGADA);
            p.changeDimension(new DimensionTransition(destino, v,
                    Vec3.ZERO, 180f, 0f,
                    DimensionTransition.PLAY_PORTAL_SOUND));
        } else {
            // De vuelta a donde estaba.
            CompoundTag r = p.getPersistentData().getCompound("colombiancraft_regreso");
            ServerLevel destino = null;
            // With no saved tag, getCompound gives an empty one and "dim" is missing. If the saved
            // dimension no longer exists, getLevel returns null. Both cases fall back to the
            // overworld spawn.
            if (r.contains("dim"))
                destino = server.getLevel(ResourceKey.create(Registries.DIMENSION,
                        ResourceLocation.parse(r.getString("dim"))));
            Vec3 v;
            if (destino == null) {
                destino = server.overworld();
                // Places the player on the top surface at the world spawn, ignoring leaves.
                v = Vec3.atBottomCenterOf(
                        destino.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, destino.getSharedSpawnPos()));
            } else {
                v = new Vec3(r.getDouble("x"), r.getDouble("y"), r.getDouble("z"));
            }
            p.changeDimension(new DimensionTransition(destino, v,
                    Vec3.ZERO, p.getYRot(), 0f,
                    DimensionTransition.PLAY_PORTAL_SOUND));
        }
        // 200 ticks (10 s). alFinalDelTick checks this cooldown.
        p.setPortalCooldown(200);
    }

    private ElDorado() {
    }
}
