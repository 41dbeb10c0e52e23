/*
 * Runs one siege at a time around an altar. Starting a siege spawns the wave after those already
 * won, tracks its attackers by UUID, and advances it on each server tick until it is won or lost.
 * Won waves are counted in overworld saved data, so each start picks the next of four waves, and
 * starting is refused once all four are done. Each tick keeps the boss bar and participant set
 * current, prunes dead attackers every ten ticks, rewards the participants once no attackers
 * remain, and gives up after PACIENCIA ticks without players nearby. A death handler also lets a
 * player carrying the wave-four reward survive a killing blow.
 */
package com.zennelio.colombiancraft.dorado;

import com.zennelio.colombiancraft.entity.CapitanEntity;
import com.zennelio.colombiancraft.entity.ConquistadorEntity;
import com.zennelio.colombiancraft.eventos.Logros;
import com.zennelio.colombiancraft.registry.ModEntities;
import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.registry.ModSounds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.BossEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Asedio de conquistadores en torno al altar: cuatro oleadas, una por cada vez que se empieza, la última con
 * El Conquistador. Al ganar, cada participante recibe el objeto de su oleada; sin jugadores cerca, se pierde.
 */
@EventBusSubscriber(modid = "colombiancraft")
public final class Asedio {

    /**
     * Every spawned attacker gets this tag, and empezar discards tagged entities near the altar
     * before a new wave starts.
     */
    public static final String TAG = "colombiancraft_asedio";
    public static final int OLEADAS = 4;

    /**
     * Block distance used for messages, participants, targets and the bar; it is also the
     * half-size of the box cleared in empezar.
     */
    private static final int RADIO = 64;
    /** Ticks sin jugadores cerca (~45 s) antes de dar el asedio por perdido. */
    private static final int PACIENCIA = 900;

    /**
     * Only one siege exists server-wide, whatever the level; it is null when none is running.
     */
    @Nullable private static Asedio activo;

    /** Oleadas ya ganadas en el mundo, guardadas en el overworld. */
    public static class Progreso extends SavedData {
        /**
         * Highest wave number won; it starts at 0 when the data is new.
         */
        int hechas;

        static final SavedData.Factory<Progreso> FACTORY = new SavedData.Factory<>(Progreso::new, Progreso::load, null);

        public static Progreso get(MinecraftServer s) {
            // Always stored in the overworld, even when the siege runs in another level, and
            // created empty on first use.
            return s.overworld().getDataStorage().computeIfAbsent(FACTORY, "colombiancraft_asedio");
        }

        static Progreso load(CompoundTag tag, HolderLookup.Provider a) {
            Progreso p = new Progreso();
            p.hechas = tag.getInt("hechas");
            return p;
        }

        @Override
        public CompoundTag save(CompoundTag tag, HolderLookup.Provider a) {
            tag.putInt("hechas", hechas);
            return tag;
        }

        public int hechas() { return hechas; }
    }

    private final ServerLevel level;
    private final BlockPos altar;
    private final int oleada;
    /**
     * Attackers are held by UUID, so those in unloaded chunks can still be counted; tick prunes
     * the entries.
     */
    private final List<UUID> vivos = new ArrayList<>();
    /**
     * Kept alongside the bar so that addPlayer and removePlayer run only when a player's state
     * changes.
     */
    private final Set<ServerPlayer> enBarra = new HashSet<>(); // jugadores que ven la barra
    private final ServerBossEvent barra;
    private final Set<UUID> participantes = new HashSet<>(); // los que estuvieron cerca: a todos les toca el premio
    /**
     * Set in empezar to between 1 and 6; it drives escalar, the extra captain and the captain
     * health bonus.
     */
    private int grupo = 1;   // con más cabezas suben también los oficiales, no solo la tropa
    /**
     * Attackers added during this wave; it is the denominator of the bar's progress.
     */
    private int total;
    private int sinJugadores;
    private int t;

    private Asedio(ServerLevel level, BlockPos altar, int oleada) {
        this.level = level;
        this.altar = altar;
        this.oleada = oleada;
        barra = new ServerBossEvent(Component.empty(), BossEvent.BossBarColor.YELLOW, BossEvent.BossBarOverlay.PROGRESS);
        barra.setDarkenScreen(oleada == OLEADAS); // oscurece la pantalla en la oleada del jefe
    }

    private static void decir(ServerLevel l, BlockPos c, Component m) {
        // Unlike jugadoresCerca, this reaches every player in range, including spectators and
        // creative players.
        for (ServerPlayer p : l.players()) if (p.blockPosition().closerThan(c, RADIO)) p.sendSystemMessage(m);
    }

    public static void empezar(ServerLevel level, BlockPos altar, ServerPlayer quien) {
        // Refusals go to the action bar of the player who started the siege, not to chat.
        if (activo != null) { quien.displayClientMessage(Component.translatable("asedio.colombiancraft.ya_hay").withStyle(ChatFormatting.GOLD), true); return; }
        Progreso pr = Progreso.get(level.getServer());
        if (pr.hechas >= OLEADAS) { quien.displayClientMessage(Component.translatable("asedio.colombiancraft.en_paz").withStyle(ChatFormatting.GOLD), true); return; }
        // Quita los restos de asedios anteriores.
        for (Entity e : level.getEntities((Entity) null,
                new AABB(altar).inflate(RADIO),
                x -> x.getTags().contains(TAG))) e.discard();
        // The wave is one past those won, so after wave 2 has been won the next start runs wave 3.
        Asedio a = new Asedio(level, altar, pr.hechas + 1);
        // Participan los jugadores cerca y quien lo empezó.
        for (ServerPlayer p : jugadoresCerca(level, altar)) a.participantes.add(p.getUUID());
        // The starter is counted even if they are outside the radius or in creative mode, both of
        // which jugadoresCerca skips.
        a.participantes.add(quien.getUUID());
        // The starter is always in the set, so the size is at least 1; more than 6 players still
        // gives 6.
        a.grupo = Math.max(1, Math.min(6, a.participantes.size()));
        // activo is set before the wave spawns, so sumar and tick see this siege from the start.
        activo = a;
        a.soltarOleada();
        level.playSound(null, altar, ModSounds.ASEDIO_CLARIN.get(), SoundSource.HOSTILE, 4f, 1f);
        decir(level, altar, Component.translatable("asedio.colombiancraft.oleada" + a.oleada + ".inicio").withStyle(ChatFormatting.RED, ChatFormatting.BOLD));
        if (a.grupo > 1) decir(level, altar, Component.translatable("asedio.colombiancraft.grupo", a.grupo).withStyle(ChatFormatting.GOLD));
    }

    /** Cuenta una entidad más como parte del asedio en curso. */
    public static void sumar(Entity e) {
        // Lets other code add an entity to the win count and bar total; the call does nothing when
        // no siege is running.
        if (activo != null) { activo.vivos.add(e.getUUID()); activo.total++; }
    }

    private static List<ServerPlayer> jugadoresCerca(ServerLevel level, BlockPos c) {
        List<ServerPlayer> l = new ArrayList<>();
        for (ServerPlayer p : level.players())
            if (p.isAlive() && !p.isSpectator() && !p.isCreative() && p.blockPosition().closerThan(c, RADIO)) l.add(p);
        return l;
    }

    /** Más cabezas, más tropa: +50% por jugador extra, hasta el triple. */
    private int escalar(int n) {
        // With grupo 3 the factor is 2.0, so 6 swordsmen become 12. With grupo 2 it is 1.5, so 7
        // becomes 10.5, which rounds to 11. From grupo 5 upward the factor stays at 3.0.
        return (int) Math.round(n * Math.min(3.0, 1.0 + 0.5 * (grupo - 1)));
    }

    private void soltarOleada() {
        int espadas, arcos, capitanes;
        boolean jefe = false;
        switch (oleada) {
            case 1 -> { espadas = 6; arcos = 2; capitanes = 0; }
            case 2 -> { espadas = 7; arcos = 3; capitanes = 1; }
            case 3 -> { espadas = 8; arcos = 4; capitanes = 2; }
            // This covers wave 4, which adds El Conquistador on top of the troops.
            default -> { espadas = 8; arcos = 4; capitanes = 1; jefe = true; }
        }
        for (int i = 0; i < escalar(espadas); i++) aparecer(ModEntities.CONQUISTADOR.get(), false);
        for (int i = 0; i < escalar(arcos); i++) aparecer(ModEntities.CONQUISTADOR.get(), true);
        // A group of three or more brings one extra captain, which is not scaled by escalar.
        for (int i = 0; i < capitanes + (grupo >= 3 ? 1 : 0); i++) aparecer(ModEntities.CAPITAN.get(), false);
        if (jefe) aparecer(ModEntities.EL_CONQUISTADOR.get(), false);
    }

    private void aparecer(EntityType<? extends ConquistadorEntity> tipo, boolean arcabucero) {
        // Busca suelo a 9-18 bloques del altar y a una altura parecida; si no, junto al altar.
        BlockPos donde = null;
        // Makes up to 24 tries at a random point in a ring from 9 to 18 blocks out. A point is
        // accepted if its column top is above the build floor plus 2 and less than 12 blocks from
        // the altar's height.
        for (int intento = 0; intento < 24 && donde == null; intento++) {
            double ang = level.random.nextDouble() * Math.PI * 2;
            double r = 9 + level.random.nextDouble() * 9;
            int x = altar.getX() + (int) Math.round(Math.cos(ang) * r);
            int z = altar.getZ() + (int) Math.round(Math.sin(ang) * r);
            int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            if (y > level.getMinBuildHeight() + 2 && Math.abs(y - altar.getY()) < 12) donde = new BlockPos(x, y, z);
        }
        // Fallback spot: one block above the altar, shifted by -2 to 2 on x and z.
        if (donde == null) donde = altar.above().offset(level.random.nextInt(5) - 2, 0, level.random.nextInt(5) - 2);
        ConquistadorEntity c = tipo.spawn(level, donde, MobSpawnType.EVENT);
        // If the spawn fails, nothing is equipped or counted.
        if (c == null) return;
        c.equipar(arcabucero, oleada);
        // From wave 3 on, the attackers get infinite Speed I (duration -1) with no ambient
        // particles or icon.
        if (oleada >= 3) c.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, -1, 0, false, false));
        c.addTag(TAG);
        if (c instanceof CapitanEntity && grupo > 1) {
            AttributeInstance vida = c.getAttribute(Attributes.MAX_HEALTH);
            if (vida != null) {
                // +60% de vida base por cada jugador extra
                vida.addPermanentModifier(new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("colombiancraft", "asedio_grupo"),
                        0.6 * (grupo - 1), AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
                c.setHealth(c.getMaxHealth());
            }
        }
        List<ServerPlayer> cerca = jugadoresCerca(level, altar);
        // The first target is a random eligible player; with none nearby, the mob picks its own.
        if (!cerca.isEmpty()) c.setTarget(cerca.get(level.random.nextInt(cerca.size())));
        level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, c.getX(), c.getY() + 0.5, c.getZ(), 20, 0.3, 0.8, 0.3, 0.02);
        level.sendParticles(ParticleTypes.LARGE_SMOKE, c.getX(), c.getY() + 0.5, c.getZ(), 10, 0.3, 0.5, 0.3, 0.02);
        // Only attackers that actually spawned are added to the count.
        vivos.add(c.getUUID());
        total++;
    }

    @SubscribeEvent
    public static void alTick(ServerTickEvent.Post e) {
        // A siege is dropped as soon as its tick reports a win or a loss.
        if (activo != null && activo.tick()) activo = null;
    }

    /** @return true al terminar (victoria o derrota). */
    private boolean tick() {
        t++;
        // La barra sigue a quien está cerca del altar (entrar y salir del radio al vuelo).
        for (ServerPlayer p : level.players()) {
            // The bar is shown to anyone in range, including spectators and creative players, but
            // only survival and adventure players become participants.
            boolean cerca = p.isAlive() && p.blockPosition().closerThan(altar, RADIO);
            if (cerca && !p.isSpectator() && !p.isCreative()) participantes.add(p.getUUID());
            // add returns true only for a newcomer, so each player is added to the bar once.
            if (cerca && enBarra.add(p)) barra.addPlayer(p);
            if (!cerca && enBarra.remove(p)) barra.removePlayer(p);
        }
        // Quita de la barra a los desconectados y a los que se fueron a otra dimensión.
        enBarra.removeIf(p -> {
            if (p.hasDisconnected() || p.level() != level) {
                barra.removePlayer(p);
                return true;
            }
            return false;
        });
        // Everything below runs every tenth tick.
        if (t % 10 != 0) return false;

        // Quita de la cuenta a los que ya no están vivos (con el altar descargado siguen contando).
        vivos.removeIf(id -> { Entity x = level.getEntity(id); return x == null ? level.isLoaded(altar) : !x.isAlive(); });
        barra.setName(Component.translatable("asedio.colombiancraft.barra", oleada, OLEADAS,
                Component.translatable("asedio.colombiancraft.oleada" + oleada), vivos.size()));
        // For example, 6 of 15 attackers alive gives 0.4; a total of 0 shows an empty bar.
        barra.setProgress(total == 0 ? 0 : (float) vivos.size() / total);

        // Runs every 100 ticks; an attacker whose target is null or dead gets a random eligible
        // player.
        if (t % 100 == 0) { // a quien perdió su objetivo se le asigna otro jugador cercano
            for (UUID id : vivos) if (level.getEntity(id) instanceof ConquistadorEntity c
                    && (c.getTarget() == null || !c.getTarget().isAlive())) {
                List<ServerPlayer> cerca = jugadoresCerca(level, altar);
                if (!cerca.isEmpty()) c.setTarget(cerca.get(level.random.nextInt(cerca.size())));
            }
        }

        // The win check comes before the absence check, so a wave still counts as won when nobody
        // is near.
        if (vivos.isEmpty()) { ganar(); return true; }

        // Sin jugadores cerca durante PACIENCIA ticks, el asedio se pierde.
        boolean hayJugador = level.players().stream().anyMatch(p -> p.isAlive() && !p.isSpectator()
                && p.blockPosition().closerThan(altar, RADIO));
        // Any present player resets the count; otherwise it grows by 10 per check until it reaches
        // 900.
        sinJugadores = hayJugador ? 0 : sinJugadores + 10;
        if (sinJugadores >= PACIENCIA) { perder(); return true; }
        return false;
    }

    /** El premio de cada oleada. */
    private static Item premio(int oleada) {
        // Wave 4 gets the golden heart, the item that the death handler below looks for.
        return switch (oleada) {
            case 1 -> ModItems.MACANA.get();
            case 2 -> ModItems.POPORO_ORO.get();
            case 3 -> ModItems.MASCARA_SOL.get();
            default -> ModItems.CORAZON_DORADO.get();
        };
    }

    private void ganar() {
        terminarBarra();
        Progreso pr = Progreso.get(level.getServer());
        // max keeps the count from going down, and setDirty makes sure it is saved.
        pr.hechas = Math.max(pr.hechas, oleada);
        pr.setDirty();
        int premiados = 0;
        for (UUID id : participantes) {
            // Looked up on the whole server, so offline participants are skipped and those in
            // other dimensions are still rewarded.
            ServerPlayer p = level.getServer().getPlayerList().getPlayer(id);
            if (p == null) continue;
            ItemStack s = new ItemStack(premio(oleada));
            // If the inventory cannot take the item, it is dropped at the player instead.
            if (!p.getInventory().add(s)) p.drop(s, false);
            Logros.dar(p, "asedio_oleada_" + oleada);
            premiados++;
        }
        if (premiados == 0) { // ningún participante conectado: el premio queda sobre el altar
            ItemEntity it = new ItemEntity(level,
                    altar.getX() + 0.5, altar.getY() + 1.5, altar.getZ() + 0.5, new ItemStack(premio(oleada)));
            // The item pops up slightly and glows so that it can be seen on the altar.
            it.setDeltaMovement(0, 0.2, 0);
            it.setGlowingTag(true);
            level.addFreshEntity(it);
        }
        level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, altar.getX() + 0.5, altar.getY() + 1.5, altar.getZ() + 0.5, 60, 0.5, 1, 0.5, 0.3);
        level.playSound(null, altar, ModSounds.ASEDIO_VICTORIA.get(), SoundSource.PLAYERS, 3f, 1f);
        decir(level, altar, Component.translatable("asedio.colombiancraft.oleada" + oleada + ".fin").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
    }

    private void perder() {
        terminarBarra();
        // Los atacantes que quedan desaparecen.
        for (UUID id : vivos) { Entity x = level.getEntity(id); if (x != null) x.discard(); }
        level.playSound(null, altar, SoundEvents.BELL_RESONATE, SoundSource.HOSTILE, 2f, 0.6f);
        // Avisa a todos los jugadores del mismo nivel, no solo a los de cerca.
        for (ServerPlayer p : level.getServer().getPlayerList().getPlayers()) if (p.level() == level)
            p.sendSystemMessage(Component.translatable("asedio.colombiancraft.perdido").withStyle(ChatFormatting.GRAY));
    }

    private void terminarBarra() {
        // Clears both the bar and its tracking set, so no player keeps seeing an ended siege.
        barra.removeAllPlayers();
        enBarra.clear();
    }

    /** Al cerrar el servidor con un asedio en curso, se limpian atacantes y barra. */
    @SubscribeEvent
    public static void alCerrar(ServerStoppingEvent e) {
        if (activo != null) {
            // Same cleanup as perder but without the sound or messages; the saved progress is
            // kept.
            for (UUID id : activo.vivos) { Entity x = activo.level.getEntity(id); if (x != null) x.discard(); }
            activo.terminarBarra();
            activo = null;
        }
    }

    @SubscribeEvent
    public static void alMorir(LivingDeathEvent e) {
        // Only players are saved, and never from damage types that bypass invulnerability.
        if (!(e.getEntity() instanceof ServerPlayer p) || e.getSource().is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return;
        Item it = ModItems.CORAZON_DORADO.get();
        // The cooldown is checked first, so a player who has just been saved dies normally.
        if (p.getCooldowns().isOnCooldown(it)) return;
        boolean tiene = false;
        // Scans every inventory slot, not just the hands.
        for (int i = 0; i < p.getInventory().getContainerSize(); i++) if (p.getInventory().getItem(i).is(it)) { tiene = true; break; }
        if (!tiene) return;
        // Cancelling the event stops the death; health is then set to 1.
        e.setCanceled(true);
        p.setHealth(1f);
        // Effects are cleared first, so the three below are the only ones the player keeps:
        // Regeneration II for 900 ticks, Absorption II for 100 and Fire Resistance for 800.
        p.removeAllEffects();
        p.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 900, 1));
        p.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 100, 1));
        p.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 800, 0));
        p.level().broadcastEntityEvent(p, (byte) 35); // animación del tótem
        // The item stays in the inventory; only this cooldown limits how often it can save the
        // player.
        p.getCooldowns().addCooldown(it, 12000); // diez minutos antes del próximo salvo
        p.sendSystemMessage(Component.translatable("item.colombiancraft.corazon_dorado.salvo").withStyle(ChatFormatting.GOLD));
    }

}
