package com.zennelio.colombiancraft;

import java.io.InputStream;
import java.util.Properties;

/**
 * Edición del jar: "familiar" o "normal". Se lee de la propiedad de sistema
 * {@code colombiancraft.edicion} o, si no está, del recurso
 * {@code colombiancraft_edicion.properties}; sin ninguno de los dos → normal.
 */
public final class Edicion {

    /** true = edición familiar. */
    public static final boolean FAMILIAR = leer();

    /**
     * This runs once, when the class loads. FAMILIAR keeps the result for the life of the JVM.
     */
    private static boolean leer() {
        // Un System property gana sobre el properties del jar.
        String forzada = System.getProperty("colombiancraft.edicion");
        // A value other than "familiar" (case and surrounding spaces ignored) means normal. When
        // the property is set, the resource is never read.
        if (forzada != null) return "familiar".equalsIgnoreCase(forzada.trim());
        try (InputStream in = Edicion.class.getResourceAsStream("/colombiancraft_edicion.properties")) {
            if (in == null) return false; // sin recurso → normal
            Properties p = new Properties();
            p.load(in);
            return "familiar".equalsIgnoreCase(p.getProperty("edicion", "normal").trim());
        } catch (Exception e) {
            // A read error or a malformed resource also falls back to normal.
            return false;
        }
    }

    private Edicion() {}
}
