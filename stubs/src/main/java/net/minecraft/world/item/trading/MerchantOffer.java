// Stand-in (not the game): Minecraft's MerchantOffer, written from the mod's calls.
package net.minecraft.world.item.trading;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemCost baseCostA;
    private final Optional<ItemCost> costB;
    private final ItemStack result;
    private int uses;
    private final int maxUses;
    private final int xp;
    private final float priceMultiplier;

    public MerchantOffer(ItemCost baseCostA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this(baseCostA, Optional.empty(), result, 0, maxUses, xp, priceMultiplier);
    }

    public MerchantOffer(ItemCost baseCostA, Optional<ItemCost> costB, ItemStack result, int maxUses, int xp,
                         float priceMultiplier) {
        this(baseCostA, costB, result, 0, maxUses, xp, priceMultiplier);
    }

    public MerchantOffer(ItemCost baseCostA, Optional<ItemCost> costB, ItemStack result, int uses, int maxUses,
                         int xp, float priceMultiplier) {
        this.baseCostA = baseCostA;
        this.costB = costB;
        this.result = result;
        this.uses = uses;
        this.maxUses = maxUses;
        this.xp = xp;
        this.priceMultiplier = priceMultiplier;
    }

    public ItemStack getCostA() {
        // This stub returns the base cost unchanged, but the game adjusts the count for demand,
        // price multiplier and special price and clamps it to the stack size.
        return baseCostA.itemStack();
    }

    public ItemStack getCostB() {
        return costB.map(ItemCost::itemStack).orElse(ItemStack.EMPTY);
    }

    public ItemStack getResult() {
        return result;
    }

    public ItemStack assemble() {
        return result.copy();
    }

    public int getUses() {
        return uses;
    }

    public void increaseUses() {
        uses++;
    }

    public boolean isOutOfStock() {
        return uses >= maxUses;
    }

    public boolean satisfiedBy(ItemStack a, ItemStack b) {
        // This stub checks against the base count, but the game checks against the count after
        // demand and special-price adjustment.
        if (!baseCostA.test(a) || a.getCount() < baseCostA.count()) {
            return false;
        }
        return costB.isEmpty() ? b.isEmpty() : costB.get().test(b) && b.getCount() >= costB.get().count();
    }

    public boolean take(ItemStack a, ItemStack b) {
        if (!satisfiedBy(a, b)) {
            return false;
        }
        a.shrink(baseCostA.count());
        costB.ifPresent(c -> b.shrink(c.count()));
        return true;
    }

    public CompoundTag createTag(HolderLookup.Provider registries) {
        // This stub neither writes nor reads rewardExp, specialPrice or demand, but the game's
        // offer tag holds all three.
        CompoundTag tag = new CompoundTag();
        tag.put("buy", costTag(baseCostA));
        costB.ifPresent(c -> tag.put("buyB", costTag(c)));
        tag.put("sell", result.save(registries));
        tag.putInt("uses", uses);
        tag.putInt("maxUses", maxUses);
        tag.putInt("xp", xp);
        tag.putFloat("priceMultiplier", priceMultiplier);
        return tag;
    }

    public static MerchantOffer fromTag(CompoundTag tag, HolderLookup.Provider registries) {
        Optional<ItemCost> b = tag.contains("buyB") ? Optional.of(cost(tag.getCompound("buyB"))) : Optional.empty();
        return new MerchantOffer(cost(tag.getCompound("buy")), b,
                ItemStack.parse(registries, tag.getCompound("sell")).orElse(ItemStack.EMPTY),
                tag.getInt("uses"), tag.getInt("maxUses"), tag.getInt("xp"), tag.getFloat("priceMultiplier"));
    }

    private static CompoundTag costTag(ItemCost c) {
        CompoundTag t = new CompoundTag();
        t.putString("id", BuiltInRegistries.ITEM.getKey(c.itemType()).toString());
        t.putInt("count", c.count());
        return t;
    }

    private static ItemCost cost(CompoundTag t) {
        return new ItemCost(BuiltInRegistries.ITEM.get(ResourceLocation.parse(t.getString("id"))), t.getInt("count"));
    }
}
