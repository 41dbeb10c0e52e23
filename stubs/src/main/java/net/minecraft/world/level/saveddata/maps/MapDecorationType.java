// Stand-in (not the game): a kind of mark drawn on a map, written from the mod's calls.
package net.minecraft.world.level.saveddata.maps;

import net.minecraft.resources.ResourceLocation;

public record MapDecorationType(ResourceLocation assetId, boolean showOnItemFrame, int mapColor,
                                boolean explorationMapElement, boolean trackCount) {
}
