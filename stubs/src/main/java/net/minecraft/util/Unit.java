// Stand-in (not the game): the single "present" value of flag components, written from the mod's calls.
package net.minecraft.util;

public enum Unit {
    INSTANCE
}
