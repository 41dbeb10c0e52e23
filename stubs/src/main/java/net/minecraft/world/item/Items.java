// Stand-in (not the game): net.minecraft.world.item.Items, written from the mod's calls.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;

public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item SAND = register("sand", new BlockItem(Blocks.SAND, new Item.Properties()));
    /**
     * Plain item here, so it cannot be placed, while in the game wool and sugar cane are block
     * items.
     */
    public static final Item WHITE_WOOL = register("white_wool", new Item(new Item.Properties()));
    public static final Item SUGAR_CANE = register("sugar_cane", new Item(new Item.Properties()));
    public static final Item SLIME_BALL = register("slime_ball", new Item(new Item.Properties()));
    public static final Item HONEYCOMB = register("honeycomb", new Item(new Item.Properties()));
    public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
    public static final Item EMERALD = register("emerald", new Item(new Item.Properties()));
    public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item GOLD_INGOT = register("gold_ingot", new Item(new Item.Properties()));
    public static final Item GOLD_NUGGET = register("gold_nugget", new Item(new Item.Properties()));
    public static final Item ARROW = register("arrow", new Item(new Item.Properties()));
    public static final Item TIPPED_ARROW = register("tipped_arrow", new Item(new Item.Properties()));
    /**
     * A plain item with only the long use time here, while the game's bow is its own class that
     * shoots arrows when released.
     */
    public static final Item BOW = register("bow", new Item(new Item.Properties().durability(384)) {
        @Override
        public int getUseDuration(ItemStack stack, net.minecraft.world.entity.LivingEntity entity) {
            return 72000; // se tensa hasta que lo sueltan
        }
    });
    /**
     * Plain item here, not the game's trident class that can be thrown.
     */
    public static final Item TRIDENT = register("trident", new Item(new Item.Properties()
            .rarity(Rarity.EPIC).durability(250)));
    /**
     * Plain item here, so an empty bucket cannot scoop up fluids as the game's bucket does.
     */
    public static final Item BUCKET = register("bucket", new Item(new Item.Properties().stacksTo(16)));
    public static final Item WATER_BUCKET = register("water_bucket", new BucketItem(Fluids.WATER,
            new Item.Properties().craftRemainder(BUCKET).stacksTo(1)));
    public static final Item COMPASS = register("compass", new Item(new Item.Properties()));
    public static final Item FILLED_MAP = register("filled_map", new Item(new Item.Properties()));
    public static final Item WHEAT_SEEDS = register("wheat_seeds", new ItemNameBlockItem(Blocks.WHEAT, new Item.Properties()));
    public static final Item WRITTEN_BOOK = register("written_book", new Item(new Item.Properties().stacksTo(16)));

    public static final Item STONE_SWORD = register("stone_sword", sword(Tiers.STONE));
    public static final Item IRON_SWORD = register("iron_sword", sword(Tiers.IRON));
    public static final Item DIAMOND_SWORD = register("diamond_sword", sword(Tiers.DIAMOND));
    public static final Item NETHERITE_SWORD = register("netherite_sword", new SwordItem(Tiers.NETHERITE,
            new Item.Properties().fireResistant()
                    .attributes(SwordItem.createAttributes(Tiers.NETHERITE, 3, -2.4F))));

    public static final Item CHAINMAIL_LEGGINGS = register("chainmail_leggings",
            armor(ArmorMaterials.CHAIN, ArmorItem.Type.LEGGINGS, 15));
    public static final Item IRON_HELMET = register("iron_helmet", armor(ArmorMaterials.IRON, ArmorItem.Type.HELMET, 15));
    public static final Item IRON_CHESTPLATE = register("iron_chestplate",
            armor(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, 15));
    public static final Item IRON_BOOTS = register("iron_boots", armor(ArmorMaterials.IRON, ArmorItem.Type.BOOTS, 15));
    public static final Item GOLDEN_HELMET = register("golden_helmet", armor(ArmorMaterials.GOLD, ArmorItem.Type.HELMET, 7));
    public static final Item GOLDEN_CHESTPLATE = register("golden_chestplate",
            armor(ArmorMaterials.GOLD, ArmorItem.Type.CHESTPLATE, 7));
    public static final Item GOLDEN_LEGGINGS = register("golden_leggings",
            armor(ArmorMaterials.GOLD, ArmorItem.Type.LEGGINGS, 7));
    public static final Item GOLDEN_BOOTS = register("golden_boots", armor(ArmorMaterials.GOLD, ArmorItem.Type.BOOTS, 7));

    public static final Item APPLE = register("apple", food(4, 0.3F));
    public static final Item MELON_SLICE = register("melon_slice", food(2, 0.3F));
    public static final Item BEEF = register("beef", food(3, 0.3F));
    public static final Item PORKCHOP = register("porkchop", food(3, 0.3F));
    public static final Item MUTTON = register("mutton", food(2, 0.3F));
    public static final Item RABBIT = register("rabbit", food(3, 0.3F));
    public static final Item CHICKEN = register("chicken", new Item(new Item.Properties().food(
            new FoodProperties.Builder().nutrition(2).saturationModifier(0.3F)
                    .effect(new MobEffectInstance(MobEffects.HUNGER, 600, 0), 0.3F).build())));
    /**
     * Plain food item here, while in the game glow berries can also be placed as cave vines.
     */
    public static final Item GLOW_BERRIES = register("glow_berries", food(2, 0.1F));
    public static final Item SWEET_BERRIES = register("sweet_berries", new ItemNameBlockItem(Blocks.SWEET_BERRY_BUSH,
            new Item.Properties().food(new FoodProperties.Builder().nutrition(2).saturationModifier(0.1F).build())));
    /**
     * Eating gives no bottle back and cures nothing here, while the game's honey bottle returns a
     * glass bottle and removes poison.
     */
    public static final Item HONEY_BOTTLE = register("honey_bottle", new Item(new Item.Properties().stacksTo(16)
            .food(new FoodProperties.Builder().nutrition(6).saturationModifier(0.1F).build())));

    private static Item register(String id, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(id), item);
    }

    private static Item sword(Tier tier) {
        return new SwordItem(tier, new Item.Properties().attributes(SwordItem.createAttributes(tier, 3, -2.4F)));
    }

    private static Item armor(Holder<ArmorMaterial> material, ArmorItem.Type type, int durability) {
        return new ArmorItem(material, type, new Item.Properties().durability(type.getDurability(durability)));
    }

    private static Item food(int nutrition, float saturation) {
        return new Item(new Item.Properties().food(
                new FoodProperties.Builder().nutrition(nutrition).saturationModifier(saturation).build()));
    }
}
