// Stand-in (not the game): Minecraft's FlyingAnimal, written from the mod's calls.
package net.minecraft.world.entity.animal;

/** Un animal que vuela (y dice si ahora está en el aire). */
public interface FlyingAnimal {
    boolean isFlying();
}
