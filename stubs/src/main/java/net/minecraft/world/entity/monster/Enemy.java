// Stand-in (not the game): Minecraft's Enemy marker (of Monster), written from the mod's calls.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
