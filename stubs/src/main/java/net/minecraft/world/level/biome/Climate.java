// Stand-in (not the game): Minecraft's Climate, written from the mod's calls.
package net.minecraft.world.level.biome;

/**
 * Clima de la generación: seis valores (temperatura, humedad, continentalidad, erosión,
 * profundidad, rareza), cuantizados a enteros (x 10000).
 */
public class Climate {
    public static long quantizeCoord(float coord) {
        return (long) (coord * 10000.0F);
    }

    public static ParameterPoint parameters(Parameter temperature, Parameter humidity, Parameter continentalness,
            Parameter erosion, Parameter depth, Parameter weirdness, float offset) {
        return new ParameterPoint(temperature, humidity, continentalness, erosion, depth, weirdness, quantizeCoord(offset));
    }

    /** Intervalo [min, max] de un valor de clima. */
    public record Parameter(long min, long max) {
        public static Parameter point(float value) {
            return span(value, value);
        }

        public static Parameter span(float min, float max) {
            if (min > max) throw new IllegalArgumentException("min > max: " + min + " " + max);
            return new Parameter(quantizeCoord(min), quantizeCoord(max));
        }

        public static Parameter span(Parameter min, Parameter max) {
            if (min.min() > max.max()) throw new IllegalArgumentException("min > max: " + min + " " + max);
            return new Parameter(min.min(), max.max());
        }
    }

    /** Zona de clima donde cae un bioma. */
    public record ParameterPoint(Parameter temperature, Parameter humidity, Parameter continentalness,
            Parameter erosion, Parameter depth, Parameter weirdness, long offset) {
    }

    /** Clima en un punto. */
    public record TargetPoint(long temperature, long humidity, long continentalness, long erosion, long depth,
            long weirdness) {
    }

    /** Da el clima de cada celda de ruido. */
    @FunctionalInterface
    public interface Sampler {
        TargetPoint sample(int x, int y, int z);
    }
}
