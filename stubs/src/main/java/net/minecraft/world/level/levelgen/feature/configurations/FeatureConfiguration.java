// Stand-in (not the game): Minecraft's FeatureConfiguration, written from the mod's calls.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {
}
