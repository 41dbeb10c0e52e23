// Stand-in (not the game): Minecraft's SinglePoolElement, written from the mod's calls.
package net.minecraft.world.level.levelgen.structure.pools;

import net.minecraft.resources.ResourceLocation;

public class SinglePoolElement extends StructurePoolElement {
    protected final ResourceLocation template;

    protected SinglePoolElement(ResourceLocation template, StructureTemplatePool.Projection projection) {
        super(projection);
        this.template = template;
    }
}
