// Stand-in (not the game): Minecraft's Bucketable (the fish the mod extends), written from the mod's calls.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/** Lo que se puede atrapar con un balde de agua. */
public interface Bucketable {
    boolean fromBucket();

    void setFromBucket(boolean fromBucket);

    /** Guarda en el balde lo que el animal debe conservar al soltarlo otra vez. */
    void saveToBucketTag(ItemStack bucket);

    void loadFromBucketTag(CompoundTag tag);

    ItemStack getBucketItemStack();
}
