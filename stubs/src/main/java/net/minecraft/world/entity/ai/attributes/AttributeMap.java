// Stand-in (not the game): net.minecraft.world.entity.ai.attributes.AttributeMap, written from the mod's calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class AttributeMap {
    private final Map<Holder<Attribute>, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        for (Holder<Attribute> a : supplier.attributes()) instances.put(a, supplier.createInstance(a));
    }

    @Nullable
    public AttributeInstance getInstance(Holder<Attribute> attribute) {
        return instances.get(attribute);
    }

    public double getValue(Holder<Attribute> attribute) {
        return require(attribute).getValue();
    }

    private AttributeInstance require(Holder<Attribute> attribute) {
        AttributeInstance i = instances.get(attribute);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + attribute.value().getDescriptionId());
        return i;
    }

    public ListTag save() {
        ListTag list = new ListTag();
        // Saves every supplied attribute; the game saves only instances already created by lookup.
        for (AttributeInstance i : instances.values()) list.add(i.save(key(i.getAttribute()).toString()));
        return list;
    }

    public void load(ListTag list) {
        for (int n = 0; n < list.size(); n++) {
            CompoundTag t = list.getCompound(n);
            for (AttributeInstance i : instances.values()) {
                // An id that matches no attribute is dropped with no warning, where the game logs
                // one.
                if (key(i.getAttribute()).toString().equals(t.getString("id"))) {
                    i.removeModifiers();
                    i.load(t);
                }
            }
        }
    }

    private static ResourceLocation key(Holder<Attribute> h) {
        return BuiltInRegistries.ATTRIBUTE.getKey(h.value());
    }
}
