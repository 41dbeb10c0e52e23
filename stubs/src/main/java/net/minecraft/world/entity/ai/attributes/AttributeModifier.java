// Stand-in (not the game): net.minecraft.world.entity.ai.attributes.AttributeModifier, written from the mod's calls.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;

public record AttributeModifier(ResourceLocation id, double amount, Operation operation) {

    public boolean is(ResourceLocation other) {
        return id.equals(other);
    }

    public enum Operation {
        /** Added to the base value. */
        ADD_VALUE,
        /** Adds amount times the (base + ADD_VALUE) value. */
        ADD_MULTIPLIED_BASE,
        /** Multiplies the result by (1 + amount). */
        ADD_MULTIPLIED_TOTAL
    }
}
