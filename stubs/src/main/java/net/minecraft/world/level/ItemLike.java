// Stand-in (not the game): anything that stands for an item (an item, a block), written from the mod's calls.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
