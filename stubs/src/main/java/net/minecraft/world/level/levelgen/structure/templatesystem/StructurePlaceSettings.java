// Stand-in (not the game): Minecraft's StructurePlaceSettings, written from the mod's calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.world.level.levelgen.structure.BoundingBox;

import org.jetbrains.annotations.Nullable;

/** Cómo se pone una plantilla: aquí, solo la caja fuera de la cual no se pone nada. */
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
