// Stand-in (not the game): half of stairs, written from the mod's calls.
package net.minecraft.world.level.block.state.properties;

public enum Half {
    TOP, BOTTOM
}
