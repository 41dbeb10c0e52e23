// Stand-in (not the game): the two kinds of light, written from the mod's calls.
package net.minecraft.world.level;

public enum LightLayer {
    SKY, BLOCK
}
