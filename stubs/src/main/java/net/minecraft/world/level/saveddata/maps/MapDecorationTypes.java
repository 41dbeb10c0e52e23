// Stand-in (not the game): the map marks the mod names, written from the mod's calls.
package net.minecraft.world.level.saveddata.maps;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class MapDecorationTypes {
    public static final Holder<MapDecorationType> RED_X =
            Holder.direct(new MapDecorationType(ResourceLocation.withDefaultNamespace("red_x"), false, -1, true, false));
}
