// Stand-in (not the game): net.minecraft.world.item.Tier, written from the mod's calls.
package net.minecraft.world.item;

public interface Tier {
    int getUses();

    float getSpeed();

    float getAttackDamageBonus();
}
