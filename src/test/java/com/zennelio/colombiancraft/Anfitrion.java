package com.zennelio.colombiancraft;

import java.nio.file.Files;
import java.nio.file.Path;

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

    private Anfitrion() {}
}
