// Stand-in (not the game): Minecraft's PiecesContainer, written from the mod's calls.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.List;

import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public record PiecesContainer(List<StructurePiece> pieces) {
    public boolean isEmpty() {
        return pieces.isEmpty();
    }

    /**
     * Empty pieces throw IndexOutOfBoundsException here; the game throws IllegalStateException.
     */
    public BoundingBox calculateBoundingBox() {
        BoundingBox first = pieces.get(0).getBoundingBox();
        BoundingBox box = new BoundingBox(first.minX(), first.minY(), first.minZ(), first.maxX(), first.maxY(), first.maxZ());
        for (StructurePiece piece : pieces) box.encapsulate(piece.getBoundingBox());
        return box;
    }
}
