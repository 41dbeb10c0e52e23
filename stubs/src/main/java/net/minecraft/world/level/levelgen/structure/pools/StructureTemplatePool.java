// Stand-in (not the game): Minecraft's StructureTemplatePool, written from the mod's calls.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

public class StructureTemplatePool {
    private final ObjectArrayList<StructurePoolElement> templates = new ObjectArrayList<>();

    /**
     * The game's constructor also takes a fallback pool, which this one lacks.
     */
    public StructureTemplatePool(List<Pair<StructurePoolElement, Integer>> rawTemplates) {
        for (Pair<StructurePoolElement, Integer> pair : rawTemplates) {
            for (int i = 0; i < pair.getSecond(); i++) templates.add(pair.getFirst());
        }
    }

    public int size() {
        return templates.size();
    }

    public enum Projection {
        TERRAIN_MATCHING,
        RIGID
    }
}
