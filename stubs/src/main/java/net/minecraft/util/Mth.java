// Stand-in (not the game): the math helpers the mod calls, written from the mod's calls.
package net.minecraft.util;

public final class Mth {
    public static int floor(double v) {
        return (int) Math.floor(v);
    }

    public static float clamp(float v, float min, float max) {
        return v < min ? min : Math.min(v, max);
    }

    public static float lerp(float delta, float a, float b) {
        return a + delta * (b - a);
    }

    public static float approach(float value, float target, float step) {
        step = Math.abs(step);
        return value < target ? Math.min(value + step, target) : Math.max(value - step, target);
    }

    public static double atan2(double y, double x) {
        return Math.atan2(y, x);
    }

    /**
     * The game mixes the coordinates with a different formula, so seeds from this stub don't match
     * the game's.
     */
    public static long getSeed(int x, int y, int z) {
        long h = x * 0x9E3779B97F4A7C15L ^ y * 0xC2B2AE3D27D4EB4FL ^ z * 0x165667B19E3779F9L;
        h = (h ^ (h >>> 31)) * 0xBF58476D1CE4E5B9L;
        h = (h ^ (h >>> 29)) * 0x94D049BB133111EBL;
        return h ^ (h >>> 32);
    }
}
