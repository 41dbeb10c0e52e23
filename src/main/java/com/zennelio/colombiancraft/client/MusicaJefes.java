package com.zennelio.colombiancraft.client;

import com.zennelio.colombiancraft.dorado.ElDorado;
import com.zennelio.colombiancraft.entity.BossEntity;
import com.zennelio.colombiancraft.entity.CapitanEntity;
import com.zennelio.colombiancraft.entity.ConquistadorEntity;
import com.zennelio.colombiancraft.entity.LloronaEntity;
import com.zennelio.colombiancraft.entity.MadremonteEntity;
import com.zennelio.colombiancraft.entity.MohanEntity;
import com.zennelio.colombiancraft.entity.PatasolaEntity;
import com.zennelio.colombiancraft.entity.SombreronEntity;
import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.Holder;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Mob;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.SelectMusicEvent;

import org.jetbrains.annotations.Nullable;

/** Música del jefe cercano: reemplaza la música del juego por el tema del jefe más cercano
 *  (hasta 40 bloques a la redonda) y devuelve la música normal cuando se despeja. Los
 *  conquistadores rasos solo cuentan en El Dorado; el capitán, en cualquier parte. */
@EventBusSubscriber(modid = "colombiancraft", value = Dist.CLIENT)
public final class MusicaJefes {

    /**
     * Half the side of a box around the player, so its corners reach about 69 blocks.
     */
    private static final double RADIO = 40.0;
    /**
     * Result of the last scan, kept between scans. It is null when no boss is near.
     */
    @Nullable private static Holder<SoundEvent> tema;
    /**
     * Events left until the next scan. It starts at 0, so the first event scans at once.
     */
    private static int espera;

    /** ¿La música que va sonando es un tema de jefe nuestro? */
    private static boolean esTemaDeJefe(SoundInstance sound) {
        if (sound == null) return false;
        String path = sound.getLocation().getPath();
        // Matches only our sound events whose path begins with musica.jefe_.
        return sound.getLocation().getNamespace().equals("colombiancraft")
                && path.startsWith("musica.jefe_");
    }

    @Nullable
    private static Holder<SoundEvent> buscarJefe(Minecraft mc) {
        // Spectators and clients without a loaded world get no boss music.
        if (mc.level == null || mc.player == null || mc.player.isSpectator()) return null;
        Mob mejor = null;
        double mejorDistancia = Double.MAX_VALUE;
        for (Mob mob : mc.level.getEntitiesOfClass(Mob.class,
                mc.player.getBoundingBox().inflate(RADIO),
                e -> e.isAlive() && (e instanceof BossEntity || e instanceof ConquistadorEntity))) {
            // Fuera de El Dorado, de los conquistadores solo cuenta el capitán
            if (mob instanceof ConquistadorEntity && !(mob instanceof CapitanEntity)
                    && mc.level.dimension() != ElDorado.DIMENSION) continue;
            // Squared distance is enough, since it is only compared.
            double distancia = mob.distanceToSqr(mc.player);
            if (distancia < mejorDistancia) {
                mejorDistancia = distancia;
                mejor = mob;
            }
        }
        if (mejor == null) return null;
        // Anything not matched below, including other BossEntity types, gets the siege theme.
        if (mejor instanceof LloronaEntity) return ModSounds.MUSICA_JEFE_LLORONA;
        if (mejor instanceof MohanEntity) return ModSounds.MUSICA_JEFE_MOHAN;
        if (mejor instanceof MadremonteEntity) return ModSounds.MUSICA_JEFE_MADREMONTE;
        if (mejor instanceof PatasolaEntity) return ModSounds.MUSICA_JEFE_PATASOLA;
        if (mejor instanceof SombreronEntity) return ModSounds.MUSICA_JEFE_SOMBRERON;
        return ModSounds.MUSICA_JEFE_ASEDIO; // conquistadores, capitán y demás jefes comparten tema
    }

    @SubscribeEvent
    public static void elegirMusica(SelectMusicEvent e) {
        Minecraft mc = Minecraft.getInstance();
        // Predecrement: 0 becomes -1, which triggers a scan.
        if (--espera <= 0) {
            espera = 20; // barrer las entidades una vez cada 20 llamadas
            tema = buscarJefe(mc);
        }
        if (tema != null) {
            e.setMusic(new Music(tema, 0, 0, true)); // 0,0: el tema del jefe suena seguido, sin pausas
        } else if (esTemaDeJefe(e.getPlayingMusic())) {
            // El jefe se fue (o murió): fuera el tema y vuelve la música original con sus pausas
            Music normal = e.getOriginalMusic();
            // Rebuilt from the original so its own delays come back. True replaces the boss theme
            // at once.
            e.setMusic(new Music(normal.getEvent(), normal.getMinDelay(), normal.getMaxDelay(), true));
        }
    }

    private MusicaJefes() {}
}
