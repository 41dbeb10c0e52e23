/*
 * Checks how the colombiancraft.edicion system property picks the edition: a padded, capitalised
 * "Familiar" selects it, while "normal" or no property at all leaves it off.
 */
package com.zennelio.colombiancraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URL;
import java.net.URLClassLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** La edición se lee una sola vez al cargar la clase: cada caso la carga en un cargador nuevo. */
class EdicionTest {

    /**
     * Sets or clears the property, then loads Edicion in a fresh loader whose parent is null. That
     * way its static FAMILIAR is computed again from the current property instead of being read
     * from the copy already loaded in this JVM.
     */
    private static boolean familiar(String propiedad) throws Exception {
        if (propiedad == null) System.clearProperty("colombiancraft.edicion");
        else System.setProperty("colombiancraft.edicion", propiedad);
        URL clases = Edicion.class.getProtectionDomain().getCodeSource().getLocation();
        try (URLClassLoader cargador = new URLClassLoader(new URL[] {clases}, null)) {
            return cargador.loadClass(Edicion.class.getName()).getField("FAMILIAR").getBoolean(null);
        }
    }

    /**
     * Clears the property after each case so later tests in the same JVM never inherit it.
     */
    @AfterEach
    void limpiar() {
        System.clearProperty("colombiancraft.edicion");
    }

    @Test
    void laPropiedadEligeLaEdicionYSinNadaEsNormal() throws Exception {
        assertEquals(true, familiar(" Familiar "));
        assertEquals(false, familiar("normal"));
        assertEquals(false, familiar(null));
    }
}
