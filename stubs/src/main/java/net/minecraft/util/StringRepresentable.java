// Stand-in (not the game): a value with a serialized name (block state property values), written from the mod's calls.
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
