// Stand-in (not the game): TerraBlender's ParameterUtils, written from the mod's calls.
package terrablender.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.biome.Climate;

/**
 * Each enum here holds only the few bands the mod calls; TerraBlender's own enums define more,
 * such as the remaining vanilla bands and a FULL_RANGE constant for Temperature, Continentalness,
 * Erosion and Depth.
 */
public final class ParameterUtils {
    public enum Temperature {
        ICY(Climate.Parameter.span(-1.0F, -0.45F)),
        COOL(Climate.Parameter.span(-0.45F, -0.15F));

        private final Climate.Parameter parameter;

        Temperature(Climate.Parameter parameter) {
            this.parameter = parameter;
        }

        public Climate.Parameter parameter() {
            return parameter;
        }
    }

    public enum Humidity {
        FULL_RANGE(Climate.Parameter.span(-1.0F, 1.0F));

        private final Climate.Parameter parameter;

        Humidity(Climate.Parameter parameter) {
            this.parameter = parameter;
        }

        public Climate.Parameter parameter() {
            return parameter;
        }
    }

    public enum Continentalness {
        MID_INLAND(Climate.Parameter.span(0.03F, 0.3F)),
        FAR_INLAND(Climate.Parameter.span(0.3F, 1.0F));

        private final Climate.Parameter parameter;

        Continentalness(Climate.Parameter parameter) {
            this.parameter = parameter;
        }

        public Climate.Parameter parameter() {
            return parameter;
        }
    }

    public enum Erosion {
        EROSION_0(Climate.Parameter.span(-1.0F, -0.78F)),
        EROSION_1(Climate.Parameter.span(-0.78F, -0.375F));

        private final Climate.Parameter parameter;

        Erosion(Climate.Parameter parameter) {
            this.parameter = parameter;
        }

        public Climate.Parameter parameter() {
            return parameter;
        }
    }

    public enum Depth {
        SURFACE(Climate.Parameter.point(0.0F));

        private final Climate.Parameter parameter;

        Depth(Climate.Parameter parameter) {
            this.parameter = parameter;
        }

        public Climate.Parameter parameter() {
            return parameter;
        }
    }

    public enum Weirdness {
        FULL_RANGE(Climate.Parameter.span(-1.0F, 1.0F));

        private final Climate.Parameter parameter;

        Weirdness(Climate.Parameter parameter) {
            this.parameter = parameter;
        }

        public Climate.Parameter parameter() {
            return parameter;
        }
    }

    public static class ParameterPointListBuilder {
        private final List<Climate.Parameter> temperatures = new ArrayList<>();
        private final List<Climate.Parameter> humidities = new ArrayList<>();
        private final List<Climate.Parameter> continentalnesses = new ArrayList<>();
        private final List<Climate.Parameter> erosions = new ArrayList<>();
        private final List<Climate.Parameter> depths = new ArrayList<>();
        private final List<Climate.Parameter> weirdnesses = new ArrayList<>();

        public ParameterPointListBuilder temperature(Temperature... values) {
            for (Temperature v : values) temperatures.add(v.parameter());
            return this;
        }

        public ParameterPointListBuilder humidity(Humidity... values) {
            for (Humidity v : values) humidities.add(v.parameter());
            return this;
        }

        public ParameterPointListBuilder continentalness(Continentalness... values) {
            for (Continentalness v : values) continentalnesses.add(v.parameter());
            return this;
        }

        public ParameterPointListBuilder erosion(Erosion... values) {
            for (Erosion v : values) erosions.add(v.parameter());
            return this;
        }

        public ParameterPointListBuilder depth(Depth... values) {
            for (Depth v : values) depths.add(v.parameter());
            return this;
        }

        public ParameterPointListBuilder weirdness(Weirdness... values) {
            for (Weirdness v : values) weirdnesses.add(v.parameter());
            return this;
        }

        public List<Climate.ParameterPoint> build() {
            List<Climate.ParameterPoint> points = new ArrayList<>();
            for (Climate.Parameter t : orFull(temperatures))
                for (Climate.Parameter h : orFull(humidities))
                    for (Climate.Parameter c : orFull(continentalnesses))
                        for (Climate.Parameter e : orFull(erosions))
                            for (Climate.Parameter d : orFull(depths))
                                for (Climate.Parameter w : orFull(weirdnesses))
                                    points.add(Climate.parameters(t, h, c, e, d, w, 0.0F));
            return points;
        }

        private static List<Climate.Parameter> orFull(List<Climate.Parameter> values) {
            return values.isEmpty() ? List.of(Climate.Parameter.span(-1.0F, 1.0F)) : values;
        }
    }
}
