package com.zennelio.colombiancraft.tejo;

import com.zennelio.colombiancraft.entity.PaisaEntity;
import com.zennelio.colombiancraft.entity.SombreronEntity;
import com.zennelio.colombiancraft.entity.TejoEntity;
import com.zennelio.colombiancraft.eventos.Logros;
import com.zennelio.colombiancraft.item.FichaItem;
import com.zennelio.colombiancraft.registry.ModBlocks;
import com.zennelio.colombiancraft.registry.ModEntities;
import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.world.LeyendasData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** Brain of a Tejo match vs a paisa. Ticks on the paisa entity; the paisa and every thrown tejo
 *  report into it.
 *  <p>The paisa always throws toward the bocín; all the randomness is in the dispersion, which
 *  grows with each trago she drinks. */
public class TejoMatch {
    /** one active match per player, however many paisas there are. */
    private static final Map<UUID, TejoMatch> BY_PLAYER = new HashMap<>();
    /**
     * Points needed to win the match.
     */
    public static final int META = 12;
    /** tragos del jugador con los que llega El Sombrerón. */
    public static final int TRAGOS_SOMBRERON = 5;

    private enum Estado { GUIANDO, TURNO_JUGADOR, VUELO_JUGADOR, TURNO_PAISA, VUELO_PAISA, PAUSA }

    private final PaisaEntity paisa;
    private final UUID playerId;
    public final boolean guaro;
    /** las mechas alrededor del bocín (se ponen al empezar la partida). */
    private final List<BlockPos> mechas = new ArrayList<>();
    private final BlockPos bocin;
    private final BlockPos spot;
    private final Direction eje;

    private Estado estado = Estado.GUIANDO;
    private int timer;
    private int ptsJ, ptsP;
    private int tragosJ, tragosP;
    private int rondaJ, rondaP;
    /** horizontal distance (XZ from the bocin centre) at which each team lands. */
    private double distJ = 99, distP = 99;
    @Nullable private TejoEntity tejoJ, tejoP;
    /**
     * prestado marks a lent tejo that terminar takes back.
     */
    private boolean terminado, prestado;
    /** stuck monitor: how close the paisa got to the spot. */
    private double mejorDist = Double.MAX_VALUE;
    private int sinAvanzar;

    private TejoMatch(PaisaEntity paisa, ServerPlayer player, boolean guaro, BlockPos bocin, BlockPos spot, Direction eje) {
        this.paisa = paisa;
        this.playerId = player.getUUID();
        this.guaro = guaro;
        this.bocin = bocin;
        this.spot = spot;
        this.eje = eje;
    }

    @Nullable
    public static TejoMatch of(ServerPlayer p) {
        // The map is static, so it spans all levels and is shared by every paisa.
        TejoMatch m = BY_PLAYER.get(p.getUUID());
        // the paisa died/despawned mid-match: the match is orphaned and would hold up every future
        // match against the same player.
        if (m != null && (m.paisa.isRemoved() || !m.paisa.isAlive())) {
            m.terminado = true;
            BY_PLAYER.remove(p.getUUID());
            return null;
        }
        return m != null && !m.terminado ? m : null;
    }

    public UUID playerId() {
        return playerId;
    }

    /** todos los partidos en juego. */
    public static Collection<TejoMatch> activos() {
        return BY_PLAYER.values();
    }

    /** borra todas las partidas. */
    public static void limpiar() {
        BY_PLAYER.clear();
    }

    /** un punto respecto al eje de la partida: proyección ADELANTE (bocín en 0, línea en distRaya)
     *  y distancia al LADO (0 = sobre el eje). */
    private double[] ejeYLado(Vec3 v) {
        double dx = v.x - (bocin.getX() + 0.5), dz = v.z - (bocin.getZ() + 0.5);
        double ax = eje.getStepX(), az = eje.getStepZ();
        // Dot product with the axis gives the forward distance; the cross product's magnitude
        // gives the sideways distance. The axis points from the bocín toward the line, so the line
        // sits at a positive forward value.
        return new double[] { dx * ax + dz * az, Math.abs(dx * az - dz * ax) };
    }

    /** distancia de la línea al bocín, medida sobre el eje. */
    private double distRaya() {
        // With the line found 9 blocks out along the axis, this returns 9.0. It is between 4 and
        // 11 by construction.
        return ejeYLado(Vec3.atBottomCenterOf(spot))[0];
    }

    /**
     * ¿este bloque es cancha de ESTA partida? Franja de hasta 3.5 bloques a cada lado del eje, desde
     * 2 bloques detrás del bocín hasta un bloque pasada la línea de tiro.
     */
    public boolean enCancha(BlockPos q) {
        double[] el = ejeYLado(Vec3.atCenterOf(q));
        return !terminado
                && q.getY() >= bocin.getY() - 1 && q.getY() <= bocin.getY() + 3
                && el[0] >= -2 && el[0] <= distRaya() + 1
                && el[1] <= 3.5;
    }

    /** ¿el jugador está parado dentro de la cancha de la partida? El turno de la paisa se retrasa
     *  mientras tanto. */
    private boolean jugadorEnPista(ServerPlayer p) {
        double[] el = ejeYLado(p.position());
        // With the line at 9, the track is forward -2 to 7, i.e. in front of the throwing
        // position.
        return el[0] < distRaya() - 2 && el[0] > -2   // entre el bocín y la línea
                && el[1] < 3.0                        // cerca del eje
                && Math.abs(p.getY() - bocin.getY()) < 3; // a la altura de la cancha
    }

    /** ¿cuenta un tiro del jugador? Mientras la paisa guía, siempre; si no, solo en su turno y desde
     *  detrás de la línea. */
    public boolean aceptaTiro(ServerPlayer p) {
        if (estado == Estado.GUIANDO) return true;
        if (estado != Estado.TURNO_JUGADOR) {
            decir(p, "espere");
            return false;
        }
        // tirar desde más cerca que la línea o muy lejos del eje es trampa.
        double[] el = ejeYLado(p.position());
        // With the line at 9, the player must stand at forward 7.5 or more and within 3 blocks of
        // the axis.
        if (el[0] < distRaya() - 1.5 || el[1] > 3.0) {
            decir(p, "trampa_raya");
            return false;
        }
        return true;
    }

    // ===== inicio =====

    @Nullable
    public static TejoMatch iniciar(PaisaEntity paisa, ServerPlayer player, boolean guaro) {
        if (of(player) != null) {
            decir(player, "ya_juega");
            return null;
        }
        ServerLevel level = (ServerLevel) paisa.level();
        // busca el bocín alrededor de su casa, o de donde esté si no tiene.
        BlockPos b = buscarBocin(level, paisa.casa() != null ? paisa.casa() : paisa.blockPosition(), 40, 10);
        if (b == null) {
            decir(player, "sin_cancha");
            return null;
        }
        // la línea de tiro; si la cancha es muy corta no hay partida.
        Object[] s = buscarRaya(level, b);
        if (s == null) {
            decir(player, "cancha_corta");
            return null;
        }
        TejoMatch m = new TejoMatch(paisa, player, guaro, b, (BlockPos) s[0], (Direction) s[1]);
        BY_PLAYER.put(player.getUUID(), m);
        paisa.setMatch(m);
        decir(player, guaro ? "acepta_guaro" : "acepta_oro");
        return m;
    }

    /** el bocín cargado más cercano al centro de búsqueda. */
    @Nullable
    private static BlockPos buscarBocin(ServerLevel level, BlockPos c, int r, int h) {
        BlockPos best = null;
        double bd = Double.MAX_VALUE;
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                for (int dy = -h; dy <= h; dy++) {
                    p.set(c.getX() + dx, c.getY() + dy, c.getZ() + dz);
                    // Unloaded positions are skipped rather than loaded. The scan still checks 81
                    // x 81 x 21 positions.
                    if (!level.isLoaded(p) || !level.getBlockState(p).is(ModBlocks.BOCIN.get())) continue;
                    double d = p.distSqr(c);
                    if (d < bd) {
                        bd = d;
                        best = p.immutable();
                    }
                }
            }
        }
        return best;
    }

    private static boolean caminable(ServerLevel level, BlockPos p) {
        return level.getBlockState(p).getCollisionShape(level, p).isEmpty()
                && level.getBlockState(p.above()).getCollisionShape(level, p.above()).isEmpty()
                && level.getBlockState(p.below()).isFaceSturdy(level, p.below(), Direction.UP);
    }

    /**
     * la línea de tiro: en cada dirección horizontal, a la altura del bocín o un bloque más arriba,
     * el último bloque caminable del primer tramo entre 4 y 11 bloques. Gana el tramo más largo cuyo
     * final quede a 7 bloques o más del bocín. Devuelve {posición, dirección}.
     */
    @Nullable
    private static Object[] buscarRaya(ServerLevel level, BlockPos b) {
        BlockPos bestPos = null;
        Direction bestDir = null;
        int bestRun = 0;
        for (Direction d : Direction.Plane.HORIZONTAL) {
            for (int y : new int[] { 0, 1 }) {
                int run = 0;
                BlockPos last = null;
                // Non-walkable blocks before the first walkable one are skipped. After a run
                // starts, the first gap ends it, so only the nearest run is measured.
                for (int k = 4; k <= 11; k++) {
                    BlockPos q = b.relative(d, k).above(y);
                    if (caminable(level, q)) {
                        run++;
                        last = q;
                    } else if (run > 0) {
                        break; // el tramo termina ahí
                    }
                }
                // Only a strictly longer run replaces the best, so on ties the earlier direction
                // and the lower height win. The 7-block check is Euclidean and includes the
                // one-block rise.
                if (run > bestRun && last != null && Math.sqrt(last.distSqr(b)) >= 7) {
                    bestRun = run;
                    bestPos = last;
                    bestDir = d;
                }
            }
        }
        return bestPos == null ? null : new Object[] { bestPos, bestDir };
    }

    // ===== tick =====

    @Nullable
    private ServerPlayer jugador() {
        return paisa.level().getPlayerByUUID(playerId) instanceof ServerPlayer sp && sp.isAlive() ? sp : null;
    }

    private Vec3 centroBocin() {
        return new Vec3(bocin.getX() + 0.5, bocin.getY() + 1.0, bocin.getZ() + 0.5);
    }

    public void tick() {
        if (terminado) return;
        ServerLevel level = (ServerLevel) paisa.level();
        ServerPlayer p = jugador();
        // 4096 is 64 blocks squared.
        if (p == null || p.level() != level || p.distanceToSqr(Vec3.atCenterOf(bocin)) > 4096) {
            cancelar(p, "se_fue");
            return;
        }
        if (!level.getBlockState(bocin).is(ModBlocks.BOCIN.get())) {
            cancelar(p, "sin_bocin");
            return;
        }
        timer++;

        // Refreshes the action-bar score every 10 game ticks.
        if (estado != Estado.GUIANDO && level.getGameTime() % 10 == 0) marcador(p);
        // donde espera la paisa mientras tira el jugador: dos bloques al lado de la línea.
        Vec3 aparte = Vec3.atBottomCenterOf(spot.relative(eje.getClockWise(), 2));

        switch (estado) {
            case GUIANDO -> {
                // Resetting the timer keeps the "venga" and repath cadence from running while she
                // trades.
                if (paisa.isTrading()) { // mientras comercia no avanza la guía
                    timer = 0;
                    return;
                }
                double dp = paisa.distanceToSqr(Vec3.atBottomCenterOf(spot));
                // 196 is 14 blocks squared; 9 is 3 blocks from the line.
                if (p.distanceToSqr(paisa) > 196 && dp > 9) {
                    // el jugador se quedó atrás: ella se queda quieta esperándolo
                    paisa.getNavigation().stop();
                    paisa.getLookControl().setLookAt(p);
                    if (timer % 200 == 1) decir(p, "venga");
                } else if (dp > 4) {
                    // va hacia la línea de tiro
                    if (timer % 20 == 1 || paisa.getNavigation().isDone()) {
                        paisa.getNavigation().moveTo(spot.getX() + 0.5, spot.getY(), spot.getZ() + 0.5, 0.6);
                    }
                    atascado(level, dp);
                } else if (p.distanceToSqr(Vec3.atBottomCenterOf(spot)) < 36) {
                    // los dos junto a la línea: se ponen las mechas y arranca
                    ponerMechas(level);
                    decir(p, guaro ? "empieza_guaro" : "empieza_oro");
                    turnoJugador(p);
                } else {
                    paisa.getLookControl().setLookAt(p);
                }
            }
            case TURNO_JUGADOR -> {
                pararseEn(aparte);
                paisa.getLookControl().setLookAt(p);
                // 800 ticks is 40 seconds. The turn is lost with 0 points and no distance.
                if (timer > 800) {
                    decir(p, "turno_perdido");
                    rondaJ = 0;
                    distJ = 99;
                    turnoPaisa();
                }
            }
            case VUELO_JUGADOR -> {
                pararseEn(aparte);
                if (tejoJ != null) paisa.getLookControl().setLookAt(tejoJ);
                // a los 100 ticks, o si el tejo desapareció, pasa el turno.
                if (timer > 100 || tejoJ == null || tejoJ.isRemoved()) {
                    // A tejo still in flight is detached so that a late landing no longer scores.
                    // A stuck one keeps the match so that finRonda can return it.
                    if (tejoJ != null && !tejoJ.landed()) tejoJ.setMatch(null); // clavado sigue siendo de la partida
                    turnoPaisa();
                }
            }
            case TURNO_PAISA -> {
                Vec3 tiro = Vec3.atBottomCenterOf(spot);
                double dt = paisa.distanceToSqr(tiro);
                // Squared distance, so about 1.22 blocks. Holding the timer at 5 means the
                // 20/30-tick throw countdown only runs once she is on the line.
                if (dt > 1.5) {
                    pararseEn(tiro);
                    atascado(level, dt);
                    timer = Math.min(timer, 5);
                    return;
                }
                paisa.getNavigation().stop();
                if (jugadorEnPista(p)) {
                    if (level.getGameTime() % 60 == 0) decir(p, "quitese");
                    // Holding the timer at 10 keeps the animation at 20 and the throw at 30 from
                    // starting while the player is on the track.
                    timer = Math.min(timer, 10);
                }
                paisa.getLookControl().setLookAt(centroBocin());
                if (timer == 20) paisa.lanzarAnim();
                if (timer == 30) lanzarPaisa(level);
            }
            case VUELO_PAISA -> {
                if (tejoP != null) paisa.getLookControl().setLookAt(tejoP);
                // idem: a los 100 ticks, o si el tejo desapareció, se cierra la ronda.
                if (timer > 100 || tejoP == null || tejoP.isRemoved()) {
                    estado = Estado.PAUSA;
                    timer = 0;
                }
            }
            case PAUSA -> {
                if (timer == 30) finRonda(p);
            }
        }
    }

    /** stuck-mode escape: if she spends 8 s without getting closer, she teleports to the line. */
    private void atascado(ServerLevel level, double distSq) {
        // Progress must beat the best squared distance by 0.25. mejorDist is never raised, so
        // later walks must beat the closest point ever reached. After a teleport it is 0, so every
        // call counts as no progress.
        if (distSq < mejorDist - 0.25) {
            mejorDist = distSq;
            sinAvanzar = 0;
            return;
        }
        // 160 calls at one per tick is the 8 seconds.
        if (++sinAvanzar > 160) {
            level.sendParticles(ParticleTypes.POOF, paisa.getX(), paisa.getY() + 1, paisa.getZ(), 12, 0.3, 0.5, 0.3, 0.02);
            paisa.getNavigation().stop();
            paisa.teleportTo(spot.getX() + 0.5, spot.getY(), spot.getZ() + 0.5);
            level.sendParticles(ParticleTypes.POOF, spot.getX() + 0.5, spot.getY() + 1, spot.getZ() + 0.5, 12, 0.3, 0.5, 0.3, 0.02);
            mejorDist = 0;
            sinAvanzar = 0;
        }
    }

    private void pararseEn(Vec3 v) {
        if (paisa.distanceToSqr(v) > 1.5 && (paisa.getNavigation().isDone() || timer % 20 == 0)) {
            paisa.getNavigation().moveTo(v.x, v.y, v.z, 0.5);
        }
    }

    // ===== turnos =====

    private void turnoJugador(ServerPlayer p) {
        estado = Estado.TURNO_JUGADOR;
        // Clears the round's scores and distances before each new round.
        timer = 0;
        tejoJ = null;
        rondaJ = 0;
        rondaP = 0;
        distJ = 99;
        distP = 99;
        // One tejo is lent at most once per match, and only if the player has none.
        if (!p.getInventory().hasAnyMatching(s -> s.is(ModItems.TEJO.get())) && !prestado) {
            prestado = true;
            p.getInventory().add(new ItemStack(ModItems.TEJO.get()));
            decir(p, "presta_tejo");
        }
        decir(p, "su_turno");
    }

    private void turnoPaisa() {
        estado = Estado.TURNO_PAISA;
        timer = 0;
    }

    /** el jugador lanzó un tejo. */
    public void onPlayerThrow(TejoEntity tejo) {
        ServerPlayer p = jugador();
        if (p == null) return;
        // Throws outside the player's turn are ignored and never attached to the match.
        if (estado != Estado.TURNO_JUGADOR) {
            return;
        }
        tejoJ = tejo;
        tejo.setMatch(this);
        estado = Estado.VUELO_JUGADOR;
        timer = 0;
    }

    private void lanzarPaisa(ServerLevel level) {
        // apunta al centro del bocín; la dispersión crece con cada trago.
        double sigma = 0.42 + 0.32 * tragosP;
        Vec3 target = centroBocin().add(level.random.nextGaussian() * sigma, 0, level.random.nextGaussian() * sigma);
        // el tejo sale a la altura de la mano.
        Vec3 from = new Vec3(paisa.getX(), paisa.getY() + 1.3, paisa.getZ());
        TejoEntity t = new TejoEntity(level, paisa);
        t.setPos(from.x, from.y, from.z);
        t.setDeltaMovement(velocidadPara(from, target));
        t.setMatch(this);
        level.addFreshEntity(t);
        tejoP = t;
        level.playSound(null, paisa.getX(), paisa.getY(), paisa.getZ(), SoundEvents.TRIDENT_THROW.value(), SoundSource.NEUTRAL, 0.6f, 0.7f);
        estado = Estado.VUELO_PAISA;
        timer = 0;
    }

    /** initial velocity at a fixed 18° angle that lands on {@code to}, found by bisection over
     *  {@link #alcance}. */
    private static Vec3 velocidadPara(Vec3 from, Vec3 to) {
        double dx = to.x - from.x, dz = to.z - from.z;
        double d = Math.sqrt(dx * dx + dz * dz);
        double dy = to.y - from.y;
        double a = Math.toRadians(18);
        double lo = 0.1, hi = 3.0;
        // Bisection over 0.1..3.0 assumes range grows with speed. After 40 halvings the interval
        // is about 2.9/2^40 wide. Targets beyond the range at 3.0 end up thrown at 3.0.
        for (int i = 0; i < 40; i++) {
            double v = (lo + hi) / 2;
            if (alcance(v, a, dy) < d) lo = v;
            else hi = v;
        }
        double v = (lo + hi) / 2, vh = v * Math.cos(a);
        return new Vec3(dx / d * vh, v * Math.sin(a), dz / d * vh);
    }

    /** horizontal distance travelled when reaching the floor at the target height. */
    private static double alcance(double v, double a, double dy) {
        // Heights are relative to the launch point, so dy is negative when the target is below the
        // hand.
        double h = 0, y = 0, vh = v * Math.cos(a), vy = v * Math.sin(a);
        for (int t = 0; t < 300; t++) {
            double ny = y + vy, nh = h + vh;
            // Once she is falling and this step crosses the target height, the landing point is
            // interpolated inside the step. Example: y = 0.2, ny = -0.3, dy = 0 gives 0.4 of the
            // step's horizontal travel.
            if (vy < 0 && ny <= dy) return h + (nh - h) * ((y - dy) / (y - ny));
            h = nh;
            y = ny;
            // Per tick, horizontal speed keeps 99% and vertical speed keeps 99% minus 0.05 of
            // gravity. The paisa's aim is only as good as this model matches the tejo's real
            // flight.
            vh *= 0.99;
            vy = vy * 0.99 - 0.05;
        }
        // A throw that never drops to the target height within 300 ticks counts as reaching its
        // full simulated distance.
        return h;
    }

    // ===== eventos del tejo en vuelo =====

    /** tocó una mecha de la partida. */
    public boolean onMecha(TejoEntity t, BlockPos pos) {
        ServerPlayer p = jugador();
        if (p == null || !mechas.contains(pos)) return false;
        // Only the two tejos of the current round count.
        if (t != tejoJ && t != tejoP) return false;
        gritar(p, t == tejoJ ? "mecha_jugador" : "mecha_paisa", ChatFormatting.GOLD);
        return true;
    }

    /** se clavó. */
    public void onLanded(TejoEntity t, @Nullable BlockPos clavado, Vec3 at) {
        ServerPlayer p = jugador();
        if (p == null || (t != tejoJ && t != tejoP)) return;
        Vec3 c = centroBocin();
        double dist = clavado != null ? Math.sqrt(Math.pow(at.x - c.x, 2) + Math.pow(at.z - c.z, 2)) : 99;
        // muy lejos del bocín o a otra altura: afuera.
        if (dist > 3.5 || Math.abs(at.y - c.y) > 0.6) dist = 99;
        // Embocinada needs the tejo stuck in the bocín block itself and within 0.38 of its centre.
        boolean emboc = clavado != null && clavado.equals(bocin) && dist < 0.38;
        // Mecha plus bocín is 9 (moñona), bocín alone is 6, mecha alone is 3, anything else is 0.
        int pts = t.hitMecha() && emboc ? 9 : emboc ? 6 : t.hitMecha() ? 3 : 0;
        boolean esJ = t == tejoJ;
        if (esJ) {
            rondaJ = pts;
            distJ = dist;
        } else {
            rondaP = pts;
            distP = dist;
        }
        if (pts == 9) gritar(p, esJ ? "monona_jugador" : "monona_paisa", ChatFormatting.LIGHT_PURPLE);
        if (pts == 9 && esJ) Logros.dar(p, "tejo_monona");
        else if (pts == 6) gritar(p, esJ ? "embocinada_jugador" : "embocinada_paisa", ChatFormatting.AQUA);
        else if (pts == 0 && dist >= 99) decir(p, esJ ? "afuera_jugador" : "afuera_paisa");
        // A player landing hands the turn over at once, without waiting out the 100 flight ticks.
        if (esJ) turnoPaisa();
        else {
            estado = Estado.PAUSA;
            timer = 0;
        }
    }

    // ===== final de la ronda =====

    private void finRonda(ServerPlayer p) {
        ServerLevel level = (ServerLevel) paisa.level();
        int mJ = rondaJ, mP = rondaP;
        // Mano: if nobody scored, the closest tejo that landed in range gets 1 point. Ties go to
        // the player; 99 means out.
        if (rondaJ == 0 && rondaP == 0) {
            if (distJ < 99 && distJ <= distP) {
                mJ = 1;
                decir(p, "mano_jugador");
            } else if (distP < 99) {
                mP = 1;
                decir(p, "mano_paisa");
            } else decir(p, "nadie");
        }
        ptsJ += mJ;
        ptsP += mP;
        if (tejoJ != null && !tejoJ.isRemoved()) tejoJ.devolver();
        if (tejoP != null && !tejoP.isRemoved()) tejoP.discard();
        tejoP = null;
        tejoJ = null;
        // vuelve a poner las mechas que falten.
        ponerMechas(level);
        marcador(p);

        // Both sides can score in the same round. If both pass META, the player wins ties.
        if (ptsJ >= META || ptsP >= META) {
            fin(p, ptsJ >= META && ptsJ >= ptsP);
        } else {
            // con guaro, el que pierde la ronda se toma un trago.
            if (guaro && mP > mJ) tragoJugador(p);
            else if (guaro && mJ > mP) tragoPaisa(p);
            // tragoJugador can end the match through El Sombrerón, and a new turn must not start
            // after that.
            if (terminado) return; // El Sombrerón ya cerró la partida en tragoJugador
            turnoJugador(p);
        }
    }

    /** the player shakes harder with each drink. */
    public float temblor() {
        // 5 tragos give 13.
        return tragosJ * 2.6f;
    }

    private void tragoJugador(ServerPlayer p) {
        tragosJ++;
        p.playNotifySound(SoundEvents.GENERIC_DRINK, SoundSource.PLAYERS, 1f, 0.9f);
        // Message keys stop at 5 for the player and at 4 for the paisa.
        gritar(p, "trago_jugador_" + Math.min(tragosJ, 5), ChatFormatting.RED);
        int s = 20;
        // la confusión dura más con cada trago.
        p.addEffect(new MobEffectInstance(MobEffects.CONFUSION, s * (5 + 10 * tragosJ), 0, false, false));
        // desde el 3.er trago lentitud creciente; desde el 4.º, ceguera
        if (tragosJ >= 3) p.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, s * 40, tragosJ - 3, false, false));
        if (tragosJ >= 4) p.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, s * 3, 0, false, false));
        if (tragosJ >= TRAGOS_SOMBRERON) llegaElSombreron(p);
    }

    private void tragoPaisa(ServerPlayer p) {
        tragosP++;
        paisa.tragoAnim();
        paisa.playSound(SoundEvents.GENERIC_DRINK, 1f, 0.8f);
        decir(p, "trago_paisa_" + Math.min(tragosP, 4));
    }

    // ===== El Sombrerón =====

    private void llegaElSombreron(ServerPlayer p) {
        ServerLevel level = (ServerLevel) paisa.level();
        if (LeyendasData.get(level.getServer()).muerta(ModEntities.SOMBRERON.get())) {
            // El Sombrerón ya fue derrotado: no aparece y la partida se pierde
            gritar(p, "sombreron_muerto", ChatFormatting.DARK_GRAY);
            fin(p, false);
            return;
        }
        // busca cerca del jugador un sitio caminable con espacio libre, a más de 3 bloques de él.
        BlockPos at = null;
        for (int i = 0; i < 30 && at == null; i++) {
            // Offsets range over -6..6 on each horizontal axis.
            BlockPos q = p.blockPosition().offset(level.random.nextInt(13) - 6, 0, level.random.nextInt(13) - 6);
            for (int dy = -2; dy <= 2; dy++) {
                BlockPos r = q.above(dy);
                // Needs the feet block and the two above it to be free, and must be more than 3
                // blocks (squared 9) from the player.
                if (caminable(level, r) && level.getBlockState(r.above(2)).getCollisionShape(level, r.above(2)).isEmpty()
                        && r.distSqr(p.blockPosition()) > 9) {
                    at = r;
                    break;
                }
            }
        }
        // último recurso: tres bloques del jugador hacia el bocín.
        if (at == null) at = p.blockPosition().relative(eje.getOpposite(), 3);
        SombreronEntity s = ModEntities.SOMBRERON.get().spawn(level, at, MobSpawnType.MOB_SUMMONED);
        level.playSound(null, at, SoundEvents.WITCH_CELEBRATE, SoundSource.HOSTILE, 1.5f, 0.6f);
        level.playSound(null, at, SoundEvents.HORSE_ANGRY, SoundSource.HOSTILE, 1.2f, 0.7f);
        if (s != null) s.vienePorBorracho(p);
        gritar(p, "sombreron_llega", ChatFormatting.DARK_RED);
        // fin runs before huir. With tragosJ at TRAGOS_SOMBRERON it skips the "pierde" message.
        fin(p, false);
        paisa.huir(at);
    }

    // ===== cierre =====

    /** entrega el premio o anuncia la derrota, gasta la ficha y cierra la partida. */
    private void fin(ServerPlayer p, boolean gano) {
        if (gano) {
            gritar(p, guaro ? "gana_guaro" : "gana_oro", ChatFormatting.GREEN);
            Logros.dar(p, "tejo_ganar");
            if (guaro) {
                dar(p, new ItemStack(ModItems.ESMERALDA.get(), 3));
            } else {
                dar(p, new ItemStack(ModItems.PEPITA_ORO.get(), 16));
                dar(p, new ItemStack(ModItems.ESMERALDA.get(), 1));
            }
            p.playNotifySound(SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 1f, 1.2f);
        } else if (tragosJ < TRAGOS_SOMBRERON) {
            gritar(p, "pierde", ChatFormatting.GRAY);
        }
        // The ficha is spent on a win or a loss, but not on cancelar.
        gastarFicha(p);
        terminar();
    }

    private void cancelar(@Nullable ServerPlayer p, String motivo) {
        if (p != null) decir(p, motivo);
        terminar();
    }

    private void terminar() {
        // Set first so that of() and enCancha treat the match as over during cleanup.
        terminado = true;
        ServerPlayer pj = jugador();
        // The thrown tejo comes back first, so a lent one still stuck in the ground is taken too.
        if (tejoJ != null && !tejoJ.isRemoved()) tejoJ.devolver();
        // The first tejo found in the inventory is removed, whichever one it is.
        if (prestado && pj != null) {
            // quita un tejo del inventario si se lo prestaron.
            Inventory inv = pj.getInventory();
            for (int i = 0; i < inv.getContainerSize(); i++) {
                if (inv.getItem(i).is(ModItems.TEJO.get())) {
                    inv.getItem(i).shrink(1);
                    break;
                }
            }
        }
        BY_PLAYER.remove(playerId);
        if (tejoP != null && !tejoP.isRemoved()) tejoP.discard();
        ponerMechas((ServerLevel) paisa.level());
        paisa.setMatch(null);
    }

    private void gastarFicha(ServerPlayer p) {
        Inventory inv = p.getInventory();
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack s = inv.getItem(i);
            // Only the first ficha of this match's kind (guaro or oro) is spent.
            if (s.getItem() instanceof FichaItem f && f.guaro == guaro) {
                s.shrink(1);
                return;
            }
        }
    }

    private static void dar(ServerPlayer p, ItemStack s) {
        // Whatever the inventory could not take is dropped at the player.
        if (!p.getInventory().add(s)) p.drop(s, false);
    }

    private void ponerMechas(ServerLevel level) {
        // las posiciones se buscan solo la primera vez: mechas ya puestas junto al bocín.
        if (mechas.isEmpty()) {
            for (Direction d : Direction.Plane.HORIZONTAL) {
                BlockPos q = bocin.relative(d).above();
                if (level.getBlockState(q).is(ModBlocks.MECHA.get())) mechas.add(q);
            }
            // si no hay ninguna: los huecos de aire sobre suelo firme junto al bocín.
            if (mechas.isEmpty()) {
                for (Direction d : Direction.Plane.HORIZONTAL) {
                    BlockPos q = bocin.relative(d).above();
                    if (level.getBlockState(q).isAir() && level.getBlockState(q.below()).isFaceSturdy(level, q.below(), Direction.UP)) mechas.add(q);
                }
            }
        }
        // Flag 3 updates neighbours and sends the change to clients.
        for (BlockPos q : mechas) if (level.getBlockState(q).isAir()) level.setBlock(q, ModBlocks.MECHA.get().defaultBlockState(), Block.UPDATE_ALL);
    }

    private void marcador(ServerPlayer p) {
        Component c = guaro
                ? Component.translatable("tejo.colombiancraft.marcador_guaro", ptsJ, ptsP, META, tragosJ, tragosP)
                : Component.translatable("tejo.colombiancraft.marcador", ptsJ, ptsP, META);
        p.displayClientMessage(c.copy().withStyle(ChatFormatting.YELLOW), true);
    }

    static void decir(ServerPlayer p, String key) {
        p.sendSystemMessage(Component.translatable("tejo.colombiancraft.paisa_dice").withStyle(ChatFormatting.GOLD)
                .append(Component.translatable("tejo.colombiancraft." + key).withStyle(ChatFormatting.WHITE)));
    }

    private static void gritar(ServerPlayer p, String key, ChatFormatting color) {
        p.sendSystemMessage(Component.translatable("tejo.colombiancraft." + key).withStyle(color, ChatFormatting.BOLD));
    }
}
