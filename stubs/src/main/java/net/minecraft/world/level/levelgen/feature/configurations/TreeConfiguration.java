// Stand-in (not the game): Minecraft's TreeConfiguration, with only the parts the mod's tree data uses, written from the mod's data.
package net.minecraft.world.level.levelgen.feature.configurations;

import net.minecraft.world.level.block.state.BlockState;

/** A straight (or 2x2 giant) trunk of baseHeight + rand(0..randA) + rand(0..randB) blocks under a blob of leaves. */
public record TreeConfiguration(BlockState trunk, boolean giant, int baseHeight, int randA, int randB,
        BlockState foliage, int radius, int offset, int foliageHeight, BlockState dirt) implements FeatureConfiguration {
}
