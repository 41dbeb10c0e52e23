// Stand-in (not the game): the game-test server, plainly: runs each @GameTest of the @GameTestHolder classes.
package net.minecraft.gametest.framework;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.neoforge.gametest.GameTestHolder;

public final class GameTestRunner {
    /** Each test by "Class.method": null when it passed, else its message. Each gets its own area of the overworld. */
    public static Map<String, String> runAll(MinecraftServer server, List<Class<?>> classes) {
        Map<String, String> results = new LinkedHashMap<>();
        ServerLevel level = server.overworld();
        for (Class<?> c : classes) {
            if (!c.isAnnotationPresent(GameTestHolder.class)) continue;
            Method[] methods = c.getDeclaredMethods();
            Arrays.sort(methods, Comparator.comparing(Method::getName));
            for (Method m : methods) {
                GameTest test = m.getAnnotation(GameTest.class);
                if (test == null) continue;
                String plantilla = c.getAnnotation(GameTestHolder.class).value() + ":" + test.template();
                if (GameTestRunner.class.getClassLoader().getResource("data/" + plantilla.replace(":", "/structure/") + ".nbt") == null) {
                    results.put(c.getSimpleName() + "." + m.getName(), "missing template " + plantilla);
                    continue;
                }
                int x = 10_000 + 1_000 * results.size(); // lejos unas de otras; la plantilla no se coloca, el área queda vacía
                BlockPos origin = new BlockPos(x, level.getHeight(Heightmap.Types.WORLD_SURFACE, x, 0), 0);
                results.put(c.getSimpleName() + "." + m.getName(),
                        run(server, m, new GameTestHelper(level, origin), test.timeoutTicks()));
            }
        }
        return results;
    }

    private static String run(MinecraftServer server, Method m, GameTestHelper helper, int timeout) {
        try {
            m.invoke(null, helper);
            // The game runs tests in batches side by side; here each test runs alone, its method
            // is invoked once, and then the whole server is ticked until the test calls succeed or
            // the timeout runs out.
            for (int t = 0; t < timeout && !helper.succeeded; t++) server.tickServer(() -> true);
            return helper.succeeded ? null : "timed out after " + timeout + " ticks";
        } catch (InvocationTargetException e) {
            return message(e.getCause());
        } catch (Exception e) {
            return message(e);
        }
    }

    private static String message(Throwable t) {
        return t instanceof GameTestAssertException ? t.getMessage() : t.toString();
    }

    private GameTestRunner() {}
}
