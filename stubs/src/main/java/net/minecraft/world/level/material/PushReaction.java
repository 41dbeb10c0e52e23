// Stand-in (not the game): how a block reacts to a piston, written from the mod's calls.
package net.minecraft.world.level.material;

public enum PushReaction {
    NORMAL, DESTROY, BLOCK, IGNORE, PUSH_ONLY
}
