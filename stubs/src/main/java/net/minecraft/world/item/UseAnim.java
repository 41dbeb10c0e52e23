// Stand-in (not the game): net.minecraft.world.item.UseAnim, written from the mod's calls.
package net.minecraft.world.item;

public enum UseAnim {
    NONE, EAT, DRINK, BLOCK, SPEAR, TOOT_HORN, BRUSH
}
