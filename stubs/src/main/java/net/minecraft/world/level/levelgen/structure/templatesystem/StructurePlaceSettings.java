// Stand-in (not the game): Minecraft's StructurePlaceSettings, written from the mod's calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class StructurePlaceSettings {
    public StructurePlaceSettings setBoundingBox(BoundingBox boundingBox) {
        return this;
    }
}
