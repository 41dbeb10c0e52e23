// Stand-in (not the game): face a button is attached to, written from the mod's calls.
package net.minecraft.world.level.block.state.properties;

public enum AttachFace {
    FLOOR, WALL, CEILING
}
