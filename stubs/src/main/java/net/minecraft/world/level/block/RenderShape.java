// Stand-in (not the game): how a block is drawn (nothing is drawn here), written from the mod's calls.
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE, ENTITYBLOCK_ANIMATED, MODEL
}
