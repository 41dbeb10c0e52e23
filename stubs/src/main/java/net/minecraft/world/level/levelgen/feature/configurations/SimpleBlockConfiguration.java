// Stand-in (not the game): Minecraft's SimpleBlockConfiguration (a single state to place), written from the mod's data.
package net.minecraft.world.level.levelgen.feature.configurations;

import net.minecraft.world.level.block.state.BlockState;

public record SimpleBlockConfiguration(BlockState toPlace) implements FeatureConfiguration {
}
