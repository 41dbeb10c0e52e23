// Stand-in (not the game): the vanilla blocks the mod names, each registered under its id, written from the mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public final class Blocks {
    public static final Block AIR = register("air", new AirBlock(Properties.of().replaceable().noCollission().noLootTable().air()));
    /**
     * Stone, cobblestone, stone bricks, blackstone and raw gold block drop here with any tool, but
     * the game's versions need the correct tool for drops.
     */
    public static final Block STONE = register("stone", new Block(Properties.of().mapColor(MapColor.STONE).strength(1.5F, 6.0F)));
    /**
     * Grass, farmland, dirt path, mud and moss are plain blocks here, so grass does not spread,
     * farmland holds no moisture and a path keeps full height; the game gives each its own block
     * class.
     */
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of().mapColor(MapColor.GRASS).strength(0.6F).sound(SoundType.GRASS)));
    public static final Block DIRT = register("dirt", new Block(Properties.of().mapColor(MapColor.DIRT).strength(0.5F).sound(SoundType.GRAVEL)));
    public static final Block COARSE_DIRT = register("coarse_dirt", new Block(Properties.of().mapColor(MapColor.DIRT).strength(0.5F).sound(SoundType.GRAVEL)));
    public static final Block DIRT_PATH = register("dirt_path", new Block(Properties.of().mapColor(MapColor.DIRT).strength(0.65F).sound(SoundType.GRASS)));
    public static final Block COBBLESTONE = register("cobblestone", new Block(Properties.of().mapColor(MapColor.STONE).strength(2.0F, 6.0F)));
    public static final Block STONE_BRICKS = register("stone_bricks", new Block(Properties.of().mapColor(MapColor.STONE).strength(1.5F, 6.0F)));
    public static final Block FARMLAND = register("farmland", new Block(Properties.of().mapColor(MapColor.DIRT).strength(0.6F).sound(SoundType.GRAVEL)));
    /**
     * Sand, red sand and gravel do not fall here, whereas in the game they are falling blocks.
     */
    public static final Block SAND = register("sand", new Block(Properties.of().mapColor(MapColor.SAND).strength(0.5F).sound(SoundType.SAND)));
    public static final Block RED_SAND = register("red_sand", new Block(Properties.of().mapColor(MapColor.COLOR_ORANGE).strength(0.5F).sound(SoundType.SAND)));
    public static final Block GRAVEL = register("gravel", new Block(Properties.of().mapColor(MapColor.STONE).strength(0.6F).sound(SoundType.GRAVEL)));
    public static final Block CLAY = register("clay", new Block(Properties.of().mapColor(MapColor.CLAY).strength(0.6F).sound(SoundType.GRAVEL)));
    public static final Block MUD = register("mud", new Block(Properties.of().mapColor(MapColor.TERRACOTTA_CYAN).strength(0.5F).sound(SoundType.MUD)));
    public static final Block MOSS_BLOCK = register("moss_block", new Block(Properties.of().mapColor(MapColor.COLOR_GREEN).strength(0.1F).sound(SoundType.GRASS)));
    public static final Block BLACKSTONE = register("blackstone", new Block(Properties.of().mapColor(MapColor.COLOR_BLACK).strength(1.5F, 6.0F)));
    public static final Block RAW_GOLD_BLOCK = register("raw_gold_block", new Block(Properties.of().mapColor(MapColor.GOLD).strength(5.0F, 6.0F)));
    /**
     * Magma is a plain block here, so it neither hurts entities standing on it nor makes bubble
     * columns; the game's magma block does both and also needs the correct tool for drops.
     */
    public static final Block MAGMA_BLOCK = register("magma_block", new Block(Properties.of().mapColor(MapColor.NETHER).strength(0.5F).lightLevel(state -> 3)));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, Properties.of().mapColor(MapColor.WATER)
            .replaceable().noCollission().strength(100.0F).noLootTable().pushReaction(PushReaction.DESTROY)));

    public static final Block OAK_LOG = register("oak_log", new RotatedPillarBlock(wood().strength(2.0F)));
    public static final Block OAK_WOOD = register("oak_wood", new RotatedPillarBlock(wood().strength(2.0F)));
    public static final Block JUNGLE_LOG = register("jungle_log", new RotatedPillarBlock(wood().strength(2.0F)));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(wood().strength(2.0F, 3.0F)));
    public static final Block OAK_STAIRS = register("oak_stairs", new StairBlock(OAK_PLANKS.defaultBlockState(), Properties.ofFullCopy(OAK_PLANKS)));
    public static final Block OAK_SLAB = register("oak_slab", new SlabBlock(wood().strength(2.0F, 3.0F)));
    public static final Block OAK_FENCE = register("oak_fence", new FenceBlock(wood().strength(2.0F, 3.0F)));
    public static final Block OAK_FENCE_GATE = register("oak_fence_gate", new FenceGateBlock(WoodType.OAK, wood().strength(2.0F, 3.0F)));
    public static final Block OAK_BUTTON = register("oak_button", new ButtonBlock(BlockSetType.OAK, 30,
            Properties.of().noCollission().strength(0.5F).pushReaction(PushReaction.DESTROY)));
    public static final Block OAK_PRESSURE_PLATE = register("oak_pressure_plate", new PressurePlateBlock(BlockSetType.OAK,
            wood().noCollission().strength(0.5F).pushReaction(PushReaction.DESTROY)));
    public static final Block OAK_SIGN = register("oak_sign", new StandingSignBlock(WoodType.OAK, wood().noCollission().strength(1.0F)));
    public static final Block CHEST = register("chest", new ChestBlock(wood().strength(2.5F)));
    public static final Block OAK_LEAVES = register("oak_leaves", new LeavesBlock(leaves()));
    public static final Block JUNGLE_LEAVES = register("jungle_leaves", new LeavesBlock(leaves()));
    public static final Block OAK_SAPLING = register("oak_sapling", new SaplingBlock(TreeGrower.OAK, plant().randomTicks()));
    public static final Block JUNGLE_SAPLING = register("jungle_sapling", new SaplingBlock(TreeGrower.JUNGLE, plant().randomTicks()));

    public static final Block SHORT_GRASS = register("short_grass", new TallGrassBlock(plant().replaceable()));
    public static final Block SEAGRASS = register("seagrass", new SeagrassBlock(plant().mapColor(MapColor.WATER).replaceable()));
    public static final Block POPPY = register("poppy", new FlowerBlock(MobEffects.NIGHT_VISION, 5.0F, plant()));
    public static final Block LILAC = register("lilac", new TallFlowerBlock(plant().replaceable()));
    public static final Block WHEAT = register("wheat", new CropBlock(plant().randomTicks().sound(SoundType.CROP)));
    public static final Block SWEET_BERRY_BUSH = register("sweet_berry_bush", new SweetBerryBushBlock(plant().randomTicks()));

    private static Properties wood() {
        return Properties.of().mapColor(MapColor.WOOD).sound(SoundType.WOOD);
    }

    private static Properties leaves() {
        return Properties.of().mapColor(MapColor.PLANT).strength(0.2F).randomTicks().sound(SoundType.GRASS).noOcclusion();
    }

    private static Properties plant() {
        return Properties.of().mapColor(MapColor.PLANT).noCollission().instabreak().sound(SoundType.GRASS)
                .pushReaction(PushReaction.DESTROY);
    }

    private static Block register(String id, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(id), block);
    }
}
