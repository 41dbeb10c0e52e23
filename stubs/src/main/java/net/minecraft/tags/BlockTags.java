// Stand-in (not the game): the vanilla block tags the mod names, with their vanilla members, written from the mod's calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

import java.util.ArrayList;
import java.util.List;

public final class BlockTags {
    private static final String[] WOODS = {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry"};

    public static final TagKey<Block> DIRT = create("dirt", "dirt", "grass_block", "podzol", "coarse_dirt", "mycelium",
            "rooted_dirt", "moss_block", "mud", "muddy_mangrove_roots");
    public static final TagKey<Block> SAND = create("sand", "sand", "red_sand", "suspicious_sand");
    public static final TagKey<Block> LOGS = create("logs", logs());
    public static final TagKey<Block> LEAVES = create("leaves", leaves());
    public static final TagKey<Block> SMALL_FLOWERS = create("small_flowers", "dandelion", "poppy", "blue_orchid", "allium",
            "azure_bluet", "red_tulip", "orange_tulip", "white_tulip", "pink_tulip", "oxeye_daisy", "cornflower",
            "lily_of_the_valley", "wither_rose", "torchflower");
    public static final TagKey<Block> ANIMALS_SPAWNABLE_ON = create("animals_spawnable_on", "grass_block");
    public static final TagKey<Block> PARROTS_SPAWNABLE_ON = create("parrots_spawnable_on",
            join(new String[]{"grass_block", "air"}, leaves(), logs()));

    private static String[] logs() {
        List<String> l = new ArrayList<>();
        for (String w : WOODS) {
            l.add(w + "_log");
            l.add(w + "_wood");
            l.add("stripped_" + w + "_log");
            l.add("stripped_" + w + "_wood");
        }
        for (String s : new String[]{"crimson", "warped"}) {
            l.add(s + "_stem");
            l.add(s + "_hyphae");
            l.add("stripped_" + s + "_stem");
            l.add("stripped_" + s + "_hyphae");
        }
        return l.toArray(String[]::new);
    }

    private static String[] leaves() {
        List<String> l = new ArrayList<>();
        for (String w : WOODS) l.add(w + "_leaves");
        l.add("azalea_leaves");
        l.add("flowering_azalea_leaves");
        return l.toArray(String[]::new);
    }

    private static String[] join(String[]... parts) {
        List<String> l = new ArrayList<>();
        for (String[] p : parts) l.addAll(List.of(p));
        return l.toArray(String[]::new);
    }

    /**
     * In the game, create only builds the key and a tag's members come from data pack tag files;
     * here the members are bound to the key at class load, so each tag holds only these ids.
     */
    private static TagKey<Block> create(String name, String... members) {
        return TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace(name))
                .bind(List.of(members).stream().map(ResourceLocation::withDefaultNamespace).toList());
    }
}
