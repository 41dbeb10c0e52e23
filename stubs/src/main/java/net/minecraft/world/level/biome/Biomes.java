// Stand-in (not the game): Minecraft's Biomes keys, written from the mod's calls.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Biomes {
    /**
     * Only three biome keys exist here, while the game's Biomes declares a key for every vanilla
     * biome.
     */
    public static final ResourceKey<Biome> PLAINS = register("plains");
    public static final ResourceKey<Biome> JUNGLE = register("jungle");
    public static final ResourceKey<Biome> WINDSWEPT_FOREST = register("windswept_forest");

    private static ResourceKey<Biome> register(String name) {
        return ResourceKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace(name));
    }
}
