package com.zennelio.colombiancraft;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.entity.Entity;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLauncher;

/** Ayuda de pruebas: el mod se carga una sola vez por JVM (los registros son globales), como cliente. */
public final class Anfitrion {
    private static StandInLauncher cargado;

    public static synchronized StandInLauncher cargado() {
        try {
            if (cargado == null) cargado = StandInLauncher.load(Dist.CLIENT);
            return cargado;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Un servidor nuevo sobre un mundo en una carpeta temporal, con un jugador. */
    public static StandInLauncher servidor(boolean op) {
        try {
            return servidor(Files.createTempDirectory("mundo"), op);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static StandInLauncher servidor(Path mundo, boolean op) {
        StandInLauncher host = cargado();
        host.startServer(mundo, "Jugador", op);
        return host;
    }

    /** Las claves de traducción de un texto y de sus hijos, en orden. */
    public static List<String> claves(Component c) {
        List<String> out = new ArrayList<>();
        if (c.getContents() instanceof TranslatableContents t) out.add(t.getKey());
        for (Component hijo : c.getSiblings()) out.addAll(claves(hijo));
        return out;
    }

    /** Todas las claves que recibió el jugador por el chat. */
    public static List<String> chat(StandInLauncher host) {
        List<String> out = new ArrayList<>();
        for (Component c : host.player.chatMessages) out.addAll(claves(c));
        return out;
    }

    /** Otra entidad del mismo tipo, cargada con lo que esta guarda. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> T recargar(T e) {
        T otra = (T) e.getType().create(e.level());
        otra.load(e.saveWithoutId(new CompoundTag()));
        return otra;
    }

    /** Si la entidad recargada guarda lo mismo que la original. */
    public static boolean seGuardaIgual(Entity e) {
        return recargar(e).saveWithoutId(new CompoundTag()).equals(e.saveWithoutId(new CompoundTag()));
    }

    private Anfitrion() {}
}
