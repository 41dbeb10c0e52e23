// Stand-in (not the game): net.minecraft.world.item.Tier, written from the mod's calls.
package net.minecraft.world.item;

/** Material de una herramienta: usos, velocidad de minado y daño extra. */
public interface Tier {
    int getUses();

    float getSpeed();

    float getAttackDamageBonus();
}
