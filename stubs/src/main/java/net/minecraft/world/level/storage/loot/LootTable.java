// Stand-in (not the game): a loot table; only the type and the empty table so far, written from the mod's calls.
package net.minecraft.world.level.storage.loot;

public class LootTable {
    /** What a missing table comes back as. */
    public static final LootTable EMPTY = new LootTable();
}
