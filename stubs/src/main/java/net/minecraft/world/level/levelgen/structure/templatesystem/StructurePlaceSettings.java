// Stand-in (not the game): Minecraft's StructurePlaceSettings, written from the mod's calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.world.level.levelgen.structure.BoundingBox;

import org.jetbrains.annotations.Nullable;

public class StructurePlaceSettings {
    @Nullable private BoundingBox boundingBox;

    public StructurePlaceSettings setBoundingBox(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
        return this;
    }

    @Nullable
    public BoundingBox getBoundingBox() {
        return boundingBox;
    }
}
