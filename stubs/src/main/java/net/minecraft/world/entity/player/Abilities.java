// Stand-in (not the game): Minecraft's player Abilities, written from the mod's calls.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
    public boolean invulnerable;
}
