// Stand-in (not the game): the vanilla particle types the mod names, registered at class load, written from the mod's calls.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    public static final ParticleType<BlockParticleOption> BLOCK = register("block", new ParticleType<>());
    public static final ParticleType<ItemParticleOption> ITEM = register("item", new ParticleType<>());
    public static final SimpleParticleType BUBBLE_POP = simple("bubble_pop");
    public static final SimpleParticleType BUBBLE_COLUMN_UP = simple("bubble_column_up");
    public static final SimpleParticleType CAMPFIRE_COSY_SMOKE = simple("campfire_cosy_smoke");
    public static final SimpleParticleType DRIPPING_WATER = simple("dripping_water");
    public static final SimpleParticleType EXPLOSION = simple("explosion");
    public static final SimpleParticleType FALLING_HONEY = simple("falling_honey");
    public static final SimpleParticleType FLAME = simple("flame");
    public static final SimpleParticleType HEART = simple("heart");
    public static final SimpleParticleType ITEM_SLIME = simple("item_slime");
    public static final SimpleParticleType LARGE_SMOKE = simple("large_smoke");
    public static final SimpleParticleType POOF = simple("poof");
    public static final SimpleParticleType SMOKE = simple("smoke");
    public static final SimpleParticleType SOUL = simple("soul");
    public static final SimpleParticleType SOUL_FIRE_FLAME = simple("soul_fire_flame");
    public static final SimpleParticleType TOTEM_OF_UNDYING = simple("totem_of_undying");
    public static final SimpleParticleType WAX_ON = simple("wax_on");

    /**
     * The game builds each simple type with an override-limiter flag, and gives BLOCK and ITEM
     * codecs; none of that is given here.
     */
    private static SimpleParticleType simple(String name) {
        return register(name, new SimpleParticleType());
    }

    private static <T extends ParticleType<?>> T register(String name, T type) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.withDefaultNamespace(name), type);
    }
}
