// Stand-in (not the game): Minecraft's Bucketable (the fish the mod extends), written from the mod's calls.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public interface Bucketable {
    boolean fromBucket();

    void setFromBucket(boolean fromBucket);

    void saveToBucketTag(ItemStack bucket);

    void loadFromBucketTag(CompoundTag tag);

    ItemStack getBucketItemStack();
}
