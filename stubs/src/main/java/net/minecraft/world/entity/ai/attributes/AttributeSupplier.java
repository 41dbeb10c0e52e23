// Stand-in (not the game): net.minecraft.world.entity.ai.attributes.AttributeSupplier, written from the mod's calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class AttributeSupplier {
    private final Map<Holder<Attribute>, Double> bases;

    private AttributeSupplier(Map<Holder<Attribute>, Double> bases) {
        this.bases = Map.copyOf(bases);
    }

    public static Builder builder() {
        return new Builder();
    }

    public AttributeInstance createInstance(Holder<Attribute> attribute) {
        Double d = bases.get(attribute);
        // Returns null for an attribute it lacks, where the game throws an
        // IllegalArgumentException.
        if (d == null) return null;
        AttributeInstance inst = new AttributeInstance(attribute);
        inst.setBaseValue(d);
        return inst;
    }

    Iterable<Holder<Attribute>> attributes() {
        return bases.keySet();
    }

    public static class Builder {
        private final Map<Holder<Attribute>, Double> bases = new LinkedHashMap<>();

        public Builder add(Holder<Attribute> attribute) {
            return add(attribute, attribute.value().getDefaultValue());
        }

        public Builder add(Holder<Attribute> attribute, double value) {
            bases.put(attribute, value);
            return this;
        }

        public AttributeSupplier build() {
            return new AttributeSupplier(bases);
        }
    }
}
