package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.world.LeyendasData;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Clase base para todos los mini-jefes de ColombianCraft.
 *
 * <p>Un jefe aparece de forma natural solo si {@link LeyendasData} lo permite para su tipo.</p>
 *
 * <ul>
 *   <li>Nació <b>sola en el mundo</b> → su leyenda se marca como viva.</li>
 *   <li>Si muere, su leyenda queda marcada como muerta y se anuncia a todos.</li>
 *   <li>Si se descarta sin haber muerto, su leyenda se reinicia.</li>
 * </ul>
 *
 * <p>Las invocadas de otra forma no tocan las leyendas del mundo.</p>
 */
public abstract class BossEntity extends Monster implements GeoEntity {

    protected final ServerBossEvent bossEvent;

    /** Solo las leyendas NATURALES (en el mundo) se persisten en las leyendas del mundo.
     *  Las invocadas no lo tocan. */
    private boolean leyendaNatural;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    protected BossEntity(EntityType<? extends Monster> type, Level level, BossEvent.BossBarColor barColor) {
        super(type, level);
        // The bar title is taken from the display name once, at construction.
        this.bossEvent = new ServerBossEvent(this.getDisplayName(), barColor, BossEvent.BossBarOverlay.NOTCHED_10);
        // Experience dropped by every boss.
        this.xpReward = 60;
    }

    /** Animación de muerte; cada entidad puede elegir la suya. */
    protected String deathAnim() {
        return "death";
    }

    /** Ticks que dura la muerte antes de remover la entidad, para que se vea la animación. */
    protected int deathDuration() {
        return 60;
    }

    /**
     * Only works for animations registered as triggerable on the Anim.CONTROLLER controller.
     */
    public void play(String anim) {
        this.triggerAnim(Anim.CONTROLLER, anim);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    // ═══ Barra de vida visible al acercarse ═══

    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        // Players join the bar when they start tracking the entity and leave it when they stop.
        this.bossEvent.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        this.bossEvent.removePlayer(player);
    }

    @Override
    protected void customServerAiStep() {
        super.customServerAiStep();
        // A ratio from 0 to 1 that changes only on server AI steps. 150 of 300 health gives 0.5.
        this.bossEvent.setProgress(this.getHealth() / this.getMaxHealth());
    }

    /** No desaparece por distancia: un jefe no se "olvida". */
    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return false;
    }

    // ═══ Reglas de aparición ═══

    /**
     * Regla de aparición natural.
     * Exige cielo abierto y que las leyendas del mundo permitan que aparezca.
     */
    public static boolean checkLeyendaSpawn(
            EntityType<? extends Monster> type,
            ServerLevelAccessor level,
            MobSpawnType reason,
            BlockPos pos,
            RandomSource random) {
        // The usual monster rules run first, then the open-sky check. The world's legends are
        // consulted only when both pass.
        if (!Monster.checkMonsterSpawnRules(type, level, reason, pos, random)) {
            return false;
        }
        if (!level.canSeeSkyFromBelowWater(pos)) {
            return false;
        }
        return LeyendasData.get(level.getLevel().getServer()).puedeAparecer(type);
    }

    /** Registra su aparición: si nace sola en el mundo, su leyenda queda marcada como viva. */
    @Override
    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
                                        MobSpawnType reason, @Nullable SpawnGroupData spawnData) {
        // Only natural and chunk-generation spawns count as a legend. Spawn eggs, commands and
        // spawners leave the world's legends alone.
        if (reason == MobSpawnType.NATURAL || reason == MobSpawnType.CHUNK_GENERATION) {
            // Persistence is required so the natural legend stays alive until it dies or is
            // discarded.
            this.setPersistenceRequired();
            this.leyendaNatural = true;
            LeyendasData.get(level.getLevel().getServer()).marcar(this.getType(), LeyendasData.Estado.VIVA);
        }
        return super.finalizeSpawn(level, difficulty, reason, spawnData);
    }

    // ═══ Muerte ═══

    @Override
    public void die(DamageSource cause) {
        super.die(cause);
        if (!this.level().isClientSide()) {
            this.play(this.deathAnim());
            MinecraftServer server = this.level().getServer();
            if (server != null) {
                LeyendasData d = LeyendasData.get(server);
                // Solo la leyenda NATURAL vencida marca el mundo; una invocada no.
                if (this.leyendaNatural && !d.muerta(this.getType())) {
                    d.marcar(this.getType(), LeyendasData.Estado.MUERTA);
                    server.getPlayerList().broadcastSystemMessage(
                            Component.translatable("message.colombiancraft.leyenda_vencida", this.getType().getDescription())
                                    .withStyle(ChatFormatting.GOLD), false);
                }
            }
        }
    }

    // ═══ Leyenda viva: se guarda con la entidad ═══
    // Si se descarta sin haber muerto y nació sola, su leyenda se reinicia.
    @Override
    public void remove(RemovalReason reason) {
        super.remove(reason);
        // Only DISCARDED resets the legend. Chunk unloads and the KILLED removal done by tickDeath
        // leave it as it is.
        if (reason == RemovalReason.DISCARDED && this.leyendaNatural && !this.level().isClientSide() && this.level().getServer() != null) {
            LeyendasData d = LeyendasData.get(this.level().getServer());
            if (!d.muerta(this.getType())) {
                d.reiniciar(this.getType());
            }
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Saved so that a boss reloaded with its chunk still counts as natural. Tags without the
        // key read as false.
        tag.putBoolean("LeyendaNatural", this.leyendaNatural);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.leyendaNatural = tag.getBoolean("LeyendaNatural");
    }

    // ═══ Muerte que dura ═══

    /** Al agotar {@link #deathDuration()} manda el efecto de muerte y remueve la entidad. */
    protected void tickDeath() {
        // Replaces the normal death countdown with deathDuration(). The default is 60 ticks, which
        // is 3 s.
        this.deathTime++;
        // The isRemoved check makes sure the entity is removed only once.
        if (this.deathTime >= deathDuration() && !this.level().isClientSide() && !this.isRemoved()) {
            this.level().broadcastEntityEvent(this, (byte) 60);
            // KILLED, not DISCARDED, so remove() does not reset the legend.
            this.remove(RemovalReason.KILLED);
        }
    }
}
