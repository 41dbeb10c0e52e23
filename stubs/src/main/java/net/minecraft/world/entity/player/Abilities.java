// Stand-in (not the game): Minecraft's player Abilities, written from the mod's calls.
package net.minecraft.world.entity.player;

/** Lo que el modo de juego le permite al jugador. */
public class Abilities {
    /** No gasta ítems ni bloques (creativo). */
    public boolean instabuild;
    /** No recibe daño salvo el que atraviesa la invulnerabilidad. */
    public boolean invulnerable;
}
