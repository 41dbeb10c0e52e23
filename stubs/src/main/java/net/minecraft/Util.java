// Stand-in (not the game): Minecraft's small helpers, written from the mod's calls.
package net.minecraft;

import java.util.function.Consumer;

public final class Util {
    private Util() {
    }

    /** Aplica {@code init} al objeto y lo devuelve. */
    public static <T> T make(T object, Consumer<? super T> init) {
        init.accept(object);
        return object;
    }
}
