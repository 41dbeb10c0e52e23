// Stand-in (not the game): a loot table; only the type and the empty table so far, written from the mod's calls.
package net.minecraft.world.level.storage.loot;

public class LootTable {
    public static final LootTable EMPTY = new LootTable();
}
