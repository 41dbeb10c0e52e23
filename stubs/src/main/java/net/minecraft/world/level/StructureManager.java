// Stand-in (not the game): the structures of a level, as passed to a piece being placed, written from the mod's calls.
package net.minecraft.world.level;

public class StructureManager {
    private final LevelAccessor level;

    public StructureManager(LevelAccessor level) {
        this.level = level;
    }
}
