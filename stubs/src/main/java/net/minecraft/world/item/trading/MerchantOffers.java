// Stand-in (not the game): Minecraft's MerchantOffers, written from the mod's calls.
package net.minecraft.world.item.trading;

import java.util.ArrayList;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

public class MerchantOffers extends ArrayList<MerchantOffer> {
    public CompoundTag createTag(HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (MerchantOffer o : this) {
            list.add(o.createTag(registries));
        }
        CompoundTag tag = new CompoundTag();
        tag.put("Recipes", list);
        return tag;
    }

    public static MerchantOffers fromTag(CompoundTag tag, HolderLookup.Provider registries) {
        MerchantOffers offers = new MerchantOffers();
        ListTag list = tag.getList("Recipes", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            offers.add(MerchantOffer.fromTag(list.getCompound(i), registries));
        }
        return offers;
    }
}
