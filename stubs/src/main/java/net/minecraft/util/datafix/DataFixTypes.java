// Stand-in (not the game): the kind of data a saved file is upgraded as (no upgrading here; only passed around, null in the mod), written from the mod's calls.
package net.minecraft.util.datafix;

public enum DataFixTypes {
}
