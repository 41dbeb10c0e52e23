// Stand-in (not the game): Minecraft's LegacySinglePoolElement, written from the mod's calls.
package net.minecraft.world.level.levelgen.structure.pools;

import net.minecraft.resources.ResourceLocation;

public class LegacySinglePoolElement extends SinglePoolElement {
    protected LegacySinglePoolElement(ResourceLocation template, StructureTemplatePool.Projection projection) {
        super(template, projection);
    }
}
