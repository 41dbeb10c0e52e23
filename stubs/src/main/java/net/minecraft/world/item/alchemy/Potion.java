// Stand-in (not the game): a potion (its base name and effects), written from the mod's calls.
package net.minecraft.world.item.alchemy;

import net.minecraft.world.effect.MobEffectInstance;
import org.jetbrains.annotations.Nullable;

public class Potion {
    @Nullable
    private final String name;

    public Potion(@Nullable String name, MobEffectInstance... effects) {
        this.name = name;
    }

    @Nullable
    public String getName() {
        return name;
    }
}
