// Stand-in (not the game): the size limit given to NBT reads (here never enforced), written from the mod's calls.
package net.minecraft.nbt;

public final class NbtAccounter {
    private NbtAccounter() {
    }

    public static NbtAccounter unlimitedHeap() {
        return new NbtAccounter();
    }
}
