// Stand-in (not the game): the vanilla damage type tags the mod names, with their vanilla members, written from the mod's calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

import java.util.List;

public final class DamageTypeTags {
    public static final TagKey<DamageType> BYPASSES_INVULNERABILITY = create("bypasses_invulnerability",
            "fell_out_of_world", "generic_kill");
    public static final TagKey<DamageType> BYPASSES_ARMOR = create("bypasses_armor", "on_fire", "in_wall", "cramming",
            "drown", "fly_into_wall", "generic", "wither", "dragon_breath", "starve", "fall", "freeze", "stalagmite",
            "magic", "indirect_magic", "fell_out_of_world", "generic_kill", "sonic_boom", "outside_border");
    public static final TagKey<DamageType> IS_LIGHTNING = create("is_lightning", "lightning_bolt");

    /**
     * As in BlockTags, the members are fixed here at class load, not read from data pack tag files
     * as in the game.
     */
    private static TagKey<DamageType> create(String name, String... members) {
        return TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name))
                .bind(List.of(members).stream().map(ResourceLocation::withDefaultNamespace).toList());
    }
}
