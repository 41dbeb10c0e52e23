/*
 * Runs every game test of the mod on a freshly started server and fails with one readable list of
 * failures. runAll returns a map from test name to failure text, where null means the test passed.
 * The server is stopped before the checks, so a failing assertion does not leave it running. The
 * whole run happens twice, once untagged and once under the familiar tag.
 */
package com.zennelio.colombiancraft.eventos;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;
import java.util.stream.Collectors;

import com.zennelio.colombiancraft.Anfitrion;

import net.minecraft.gametest.framework.GameTestRunner;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

/** Las GameTests del mod (PruebasDatos) en un servidor nuevo, en cada edición. */
class PruebasDatosTest {
    private static void correr() {
        StandInLauncher host = Anfitrion.servidor(false);
        Map<String, String> r = GameTestRunner.runAll(host.server, host.classes);
        host.stop();
        String fallas = r.entrySet().stream().filter(e -> e.getValue() != null)
                .map(e -> e.getKey() + ": " + e.getValue()).collect(Collectors.joining("\n"));
        // Comparing against an empty string puts every failing name and message into the assertion
        // output at once.
        assertEquals("", fallas);
        // Exactly nine tests must have run; the key set is printed so a test that went missing or
        // appeared is easy to spot.
        assertEquals(9, r.size(), r.keySet().toString());
    }

    @Test
    void lasPruebasDelJuegoPasan() {
        correr();
    }

    /**
     * Same run, tagged so that a build can select it for the familiar edition.
     */
    @Tag("familiar")
    @Test
    void lasPruebasDelJuegoPasanEnLaEdicionFamiliar() {
        correr();
    }
}
