// Stand-in (not the game): the vanilla item tags the mod names, with their vanilla members, written from the mod's calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import java.util.ArrayList;
import java.util.List;

public final class ItemTags {
    private static final String[] COLORS = {"white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray",
            "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"};

    public static final TagKey<Item> WOOL = create("wool", wool());
    public static final TagKey<Item> SAPLINGS = create("saplings", "oak_sapling", "spruce_sapling", "birch_sapling",
            "jungle_sapling", "acacia_sapling", "dark_oak_sapling", "cherry_sapling", "mangrove_propagule", "azalea",
            "flowering_azalea");
    public static final TagKey<Item> SMALL_FLOWERS = create("small_flowers", "dandelion", "poppy", "blue_orchid", "allium",
            "azure_bluet", "red_tulip", "orange_tulip", "white_tulip", "pink_tulip", "oxeye_daisy", "cornflower",
            "lily_of_the_valley", "wither_rose", "torchflower");
    public static final TagKey<Item> CHICKEN_FOOD = create("chicken_food", "wheat_seeds", "melon_seeds", "pumpkin_seeds",
            "beetroot_seeds", "torchflower_seeds", "pitcher_pod");
    public static final TagKey<Item> PARROT_FOOD = create("parrot_food", "wheat_seeds", "melon_seeds", "pumpkin_seeds",
            "beetroot_seeds", "torchflower_seeds", "pitcher_pod");
    public static final TagKey<Item> PIG_FOOD = create("pig_food", "carrot", "potato", "beetroot");
    public static final TagKey<Item> RABBIT_FOOD = create("rabbit_food", "carrot", "golden_carrot", "dandelion");
    public static final TagKey<Item> SHEEP_FOOD = create("sheep_food", "wheat");

    private static String[] wool() {
        List<String> l = new ArrayList<>();
        for (String c : COLORS) l.add(c + "_wool");
        return l.toArray(String[]::new);
    }

    /**
     * Each tag's members are bound here at class load from these hard-coded ids; in the game, tag
     * contents come from data pack tag files instead.
     */
    private static TagKey<Item> create(String name, String... members) {
        return TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace(name))
                .bind(List.of(members).stream().map(ResourceLocation::withDefaultNamespace).toList());
    }
}
