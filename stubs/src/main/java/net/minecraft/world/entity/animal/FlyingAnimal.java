// Stand-in (not the game): Minecraft's FlyingAnimal, written from the mod's calls.
package net.minecraft.world.entity.animal;

public interface FlyingAnimal {
    boolean isFlying();
}
