/*
 * Declares the mod's blocks and three tree growers. Most entries are queued directly on one
 * NeoForge block register. The droga helper skips registration for three entries when
 * Edicion.FAMILIAR is true and hands back an unbound holder with the same id. Static fields
 * initialise top to bottom, so the register and any grower a supplier uses exist before that
 * supplier is queued. Each supplier runs later, when the register's registry event fires. Many
 * entries copy vanilla block properties and change only map colour, strength or light.
 */
package com.zennelio.colombiancraft.registry;

import com.zennelio.colombiancraft.Edicion;
import com.zennelio.colombiancraft.block.AltarSolBlock;
import com.zennelio.colombiancraft.block.CafetoBlock;
import com.zennelio.colombiancraft.block.CandadoBlock;
import com.zennelio.colombiancraft.block.CanecaBlock;
import com.zennelio.colombiancraft.block.CrucifijoBlock;
import com.zennelio.colombiancraft.block.CultivoBlock;
import com.zennelio.colombiancraft.block.FrailejonRosetteBlock;
import com.zennelio.colombiancraft.block.FrailejonSaplingBlock;
import com.zennelio.colombiancraft.block.FrailejonTrunkBlock;
import com.zennelio.colombiancraft.block.GrifoBlock;
import com.zennelio.colombiancraft.block.LuzGuacaBlock;
import com.zennelio.colombiancraft.block.MacareniaBlock;
import com.zennelio.colombiancraft.block.MechaBlock;
import com.zennelio.colombiancraft.block.OrtigaBlock;
import com.zennelio.colombiancraft.block.PortalDoradoBlock;
import com.zennelio.colombiancraft.block.TrapicheBlock;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TallFlowerBlock;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {

    /**
     * Every BLOCKS.register below only queues a supplier. No block object exists until this
     * register is attached to the mod event bus and its registry event fires.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("colombiancraft");

    /** En la edición familiar el bloque no se registra: solo se crea la referencia a su id. */
    private static DeferredBlock<Block> droga(String name, Supplier<? extends Block> block) {
        // Edicion.FAMILIAR is read once, as each calling field initialises. When it is true,
        // createBlock builds a holder for colombiancraft:<name> without queuing the supplier, so
        // the supplier never runs and code using COCA, MARIHUANA or CANECA_AZUL must not assume
        // the block exists in that edition.
        return Edicion.FAMILIAR
                ? DeferredBlock.<Block>createBlock(ResourceLocation.fromNamespaceAndPath("colombiancraft", name))
                : BLOCKS.register(name, block);
    }

    // ========== frailejones ==========

    public static final DeferredBlock<Block> FRAILEJON_TRUNK = BLOCKS.register("frailejon_trunk",
            () -> new FrailejonTrunkBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD).strength(1.5f).sound(SoundType.WOOD).noOcclusion()));

    /**
     * randomTicks is what makes the level deliver random ticks to FrailejonRosetteBlock at all.
     * noOcclusion keeps neighbouring faces rendered around its non-full shape.
     */
    public static final DeferredBlock<Block> FRAILEJON_ROSETTE = BLOCKS.register("frailejon_rosette",
            () -> new FrailejonRosetteBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.PLANT).strength(0.4f).sound(SoundType.GRASS).noOcclusion().randomTicks()));

    /**
     * Copies every oak sapling property, including its random ticks, lack of collision and instant
     * breaking, so FrailejonSaplingBlock adds only its own behaviour.
     */
    public static final DeferredBlock<Block> FRAILEJON_SAPLING = BLOCKS.register("frailejon_sapling",
            () -> new FrailejonSaplingBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_SAPLING)));

    /**
     * A RotatedPillarBlock takes its axis from the clicked face on placement, as vanilla logs do.
     */
    public static final DeferredBlock<Block> FRAILEJON_LOG = BLOCKS.register("frailejon_log",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LOG)));

    /**
     * CandleBlock.LIGHT_EMISSION gives 3 light per candle while lit and 0 when unlit, so two lit
     * candles emit 6. DESTROY makes pistons break it instead of moving it.
     */
    public static final DeferredBlock<Block> VELA = BLOCKS.register("vela",
            () -> new CandleBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.SAND).noOcclusion().strength(0.1f).sound(SoundType.CANDLE)
                    .lightLevel(CandleBlock.LIGHT_EMISSION).pushReaction(PushReaction.DESTROY)));

    /**
     * noOcclusion is needed because the crucifix does not fill the cube; otherwise faces of
     * adjacent blocks would be culled and show gaps.
     */
    public static final DeferredBlock<Block> CRUCIFIJO = BLOCKS.register("crucifijo",
            () -> new CrucifijoBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD).strength(1.0f).sound(SoundType.WOOD).noOcclusion()));

    // caucho sabanero
    private static ResourceKey<ConfiguredFeature<?, ?>> feature(String name) {
        // Builds only a key into the configured-feature registry. Nothing here checks that a
        // feature with that id exists in the data pack.
        return ResourceKey.create(Registries.CONFIGURED_FEATURE,
                ResourceLocation.fromNamespaceAndPath("colombiancraft", name));
    }
    /**
     * The second argument is the 2x2 variant and the third the single-sapling tree. For example,
     * four caucho saplings in a square grow caucho_sabanero_grande, while a lone one grows
     * caucho_sabanero. No flower variant is given.
     */
    public static final TreeGrower CAUCHO_GROWER = new TreeGrower(
            "caucho_sabanero", Optional.of(feature("caucho_sabanero_grande")),
            Optional.of(feature("caucho_sabanero")), Optional.empty());
    /**
     * Same properties as the oak log except the map colour; CAUCHO_WOOD below does the same from
     * oak wood.
     */
    public static final DeferredBlock<Block> CAUCHO_LOG = BLOCKS.register("caucho_sabanero_log",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LOG).mapColor(MapColor.TERRACOTTA_LIGHT_GRAY)));
    public static final DeferredBlock<Block> CAUCHO_WOOD = BLOCKS.register("caucho_sabanero_wood",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_WOOD).mapColor(MapColor.TERRACOTTA_LIGHT_GRAY)));
    
    // copa
    public static final DeferredBlock<Block> CAUCHO_LEAVES = BLOCKS.register("caucho_sabanero_leaves",
            () -> new LeavesBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LEAVES)));
    /**
     * CAUCHO_GROWER is declared above and already set when this field is queued, and the supplier
     * reads it only later at registration.
     */
    public static final DeferredBlock<Block> CAUCHO_SAPLING = BLOCKS.register("caucho_sabanero_sapling",
            () -> new SaplingBlock(CAUCHO_GROWER, BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_SAPLING)));
    /**
     * Oak plank properties with a sand map colour. The stairs below read this block's default
     * state.
     */
    public static final DeferredBlock<Block> CAUCHO_PLANKS = BLOCKS.register("caucho_sabanero_planks",
            () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS).mapColor(MapColor.SAND)));
    /**
     * CAUCHO_PLANKS.get() runs inside the supplier, so the planks must already be registered. They
     * are queued before the stairs, and moving the stairs above them would risk reading an unbound
     * holder.
     */
    public static final DeferredBlock<Block> CAUCHO_STAIRS = BLOCKS.register("caucho_sabanero_stairs",
            () -> new StairBlock(CAUCHO_PLANKS.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_STAIRS)));
    /**
     * Slab and fence take oak properties unchanged, so they break and burn like the oak versions.
     */
    public static final DeferredBlock<Block> CAUCHO_SLAB = BLOCKS.register("caucho_sabanero_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_SLAB)));
    public static final DeferredBlock<Block> CAUCHO_FENCE = BLOCKS.register("caucho_sabanero_fence",
            () -> new FenceBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_FENCE)));
    /**
     * WoodType.OAK supplies the sounds the gate plays when it opens and closes.
     */
    public static final DeferredBlock<Block> CAUCHO_FENCE_GATE = BLOCKS.register("caucho_sabanero_fence_gate",
            () -> new FenceGateBlock(WoodType.OAK, BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_FENCE_GATE)));
    /**
     * 30 is how long the button stays pressed in ticks: 1.5 seconds at 20 ticks per second.
     * BlockSetType.OAK lets arrows press it and gives its sounds.
     */
    public static final DeferredBlock<Block> CAUCHO_BUTTON = BLOCKS.register("caucho_sabanero_button",
            () -> new ButtonBlock(BlockSetType.OAK, 30, BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_BUTTON)));
    /**
     * With BlockSetType.OAK the plate is triggered by any entity, not only by living ones.
     */
    public static final DeferredBlock<Block> CAUCHO_PRESSURE_PLATE = BLOCKS.register("caucho_sabanero_pressure_plate",
            () -> new PressurePlateBlock(BlockSetType.OAK, BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PRESSURE_PLATE)));

    // plantas
    public static final DeferredBlock<Block> ORTIGA = BLOCKS.register("ortiga",
            () -> new OrtigaBlock(MobEffects.MOVEMENT_SPEED, 5.0F,
                    BlockBehaviour.Properties.ofFullCopy(Blocks.POPPY).mapColor(MapColor.PLANT)));
    /**
     * TallFlowerBlock occupies two blocks, an upper and a lower half, like the lilac whose
     * properties it copies.
     */
    public static final DeferredBlock<Block> SIETE_CUEROS = BLOCKS.register("siete_cueros",
            () -> new TallFlowerBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.LILAC)
                    .mapColor(MapColor.COLOR_PURPLE)));

    /**
     * Single-argument strength sets hardness and blast resistance to the same value: 0.6 here and
     * 0.8 for bocin below.
     */
    public static final DeferredBlock<Block> GREDA = BLOCKS.register("greda",
            () -> new Block(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.CLAY).strength(0.6f).sound(SoundType.MUD)));
    
    public static final DeferredBlock<Block> BOCIN = BLOCKS.register("bocin",
            () -> new Block(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.CLAY).strength(0.8f).sound(SoundType.MUD)));
    /**
     * instabreak gives hardness 0, so it breaks in one hit. DESTROY drops it when a piston pushes
     * it instead of moving it.
     */
    public static final DeferredBlock<Block> MECHA = BLOCKS.register("mecha",
            () -> new MechaBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.SNOW).instabreak().sound(SoundType.GRASS).noOcclusion()
                    .pushReaction(PushReaction.DESTROY)));

    /**
     * Stone properties with a pink map colour, so it mines like stone and needs a pickaxe to drop.
     */
    public static final DeferredBlock<Block> CUARCITA = BLOCKS.register("cuarcita",
            () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE)
                    .mapColor(MapColor.TERRACOTTA_PINK)));

    /**
     * All four variants come from the helper below and differ only in id and map colour.
     */
    public static final DeferredBlock<Block> MACARENIA_ROJA = macarenia("macarenia_roja", MapColor.COLOR_RED);
    public static final DeferredBlock<Block> MACARENIA_ROSADA = macarenia("macarenia_rosada", MapColor.COLOR_PINK);
    public static final DeferredBlock<Block> MACARENIA_AMARILLA = macarenia("macarenia_amarilla", MapColor.COLOR_YELLOW);
    public static final DeferredBlock<Block> MACARENIA_VERDE = macarenia("macarenia_verde", MapColor.COLOR_GREEN);

    private static DeferredBlock<Block> macarenia(String name, MapColor color) {
        // Seagrass properties keep the block replaceable, without collision and instantly
        // breakable. Only the map colour is overridden.
        return BLOCKS.register(name, () -> new MacareniaBlock(
                BlockBehaviour.Properties.ofFullCopy(Blocks.SEAGRASS).mapColor(color)));
    }

    /**
     * Not air(): air never takes random ticks. Replaceable and no collision let other blocks be
     * placed over it and entities pass through. Random ticks drive LuzGuacaBlock's behaviour.
     */
    public static final DeferredBlock<Block> LUZ_GUACA = BLOCKS.register("luz_guaca",
            () -> new LuzGuacaBlock(BlockBehaviour.Properties.of()
                    .replaceable().noCollission().noLootTable().noOcclusion().instabreak()
                    .randomTicks()));

    // indestructibles: dureza -1
    public static final DeferredBlock<Block> SELLO_DORADO = BLOCKS.register("sello_dorado",
            () -> new Block(BlockBehaviour.Properties.of().mapColor(MapColor.GOLD)
                    .strength(-1.0F, 3600000.0F).noLootTable().sound(SoundType.STONE)));
    /**
     * Hardness -1 keeps players from breaking these blocks in survival. Resistance 3600000 matches
     * bedrock, so explosions leave them. noLootTable means nothing drops if they are removed
     * another way.
     */
    public static final DeferredBlock<Block> PORTAL_APAGADO = BLOCKS.register("portal_apagado",
            () -> new Block(BlockBehaviour.Properties.of().mapColor(MapColor.TERRACOTTA_BROWN)
                    .strength(-1.0F, 3600000.0F).noLootTable().sound(SoundType.STONE)));
    /**
     * The light level is 13 for every state, since the lambda ignores its argument.
     */
    public static final DeferredBlock<Block> PORTAL_DORADO = BLOCKS.register("portal_dorado",
            () -> new PortalDoradoBlock(BlockBehaviour.Properties.of().mapColor(MapColor.GOLD)
                    .strength(-1.0F, 3600000.0F).noLootTable().noOcclusion()
                    .lightLevel(state -> 13).sound(SoundType.AMETHYST)));
    /**
     * Same unbreakable profile as the seal, with noOcclusion so faces next to its non-full model
     * still render.
     */
    public static final DeferredBlock<Block> CANDADO_DORADO = BLOCKS.register("candado_dorado",
            () -> new CandadoBlock(BlockBehaviour.Properties.of().mapColor(MapColor.GOLD)
                    .strength(-1.0F, 3600000.0F).noLootTable().noOcclusion()
                    .sound(SoundType.METAL)));

    /**
     * randomTicks lets GrifoBlock act on random ticks. DESTROY breaks it when a piston pushes it.
     */
    public static final DeferredBlock<Block> GRIFO = BLOCKS.register("grifo",
            () -> new GrifoBlock(BlockBehaviour.Properties.of().mapColor(MapColor.METAL)
                    .strength(0.8f).sound(SoundType.LANTERN).noOcclusion().randomTicks()
                    .pushReaction(PushReaction.DESTROY)));

    // ========== palma de cera ==========

    public static final TreeGrower PALMA_CERA_GROWER = new TreeGrower(
            "palma_cera", Optional.empty(), Optional.of(feature("palma_cera")), Optional.empty());
    /**
     * Oak log properties with a quartz map colour, just as PALMA_CERA_WOOD below copies oak wood.
     */
    public static final DeferredBlock<Block> PALMA_CERA_LOG = BLOCKS.register("palma_cera_log",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LOG).mapColor(MapColor.QUARTZ)));
    public static final DeferredBlock<Block> PALMA_CERA_WOOD = BLOCKS.register("palma_cera_wood",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_WOOD).mapColor(MapColor.QUARTZ)));
    /**
     * Copies jungle leaves, so it decays when far from logs like vanilla leaves.
     */
    public static final DeferredBlock<Block> PALMA_CERA_LEAVES = BLOCKS.register("palma_cera_leaves",
            () -> new LeavesBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.JUNGLE_LEAVES)));
    /**
     * PALMA_CERA_GROWER has no 2x2 or flower feature, so a square of four saplings gets no larger
     * tree; each grows palma_cera on its own.
     */
    public static final DeferredBlock<Block> PALMA_CERA_SAPLING = BLOCKS.register("palma_cera_sapling",
            () -> new SaplingBlock(PALMA_CERA_GROWER, BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_SAPLING)));
    public static final DeferredBlock<Block> PALMA_CERA_PLANKS = BLOCKS.register("palma_cera_planks",
            () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS).mapColor(MapColor.TERRACOTTA_WHITE)));

    /**
     * Hardness and resistance 2.0 with wood sounds. noOcclusion keeps adjacent faces visible
     * around its model.
     */
    public static final DeferredBlock<Block> TRAPICHE = BLOCKS.register("trapiche",
            () -> new TrapicheBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD).strength(2.0f).sound(SoundType.WOOD).noOcclusion()));

    // ========== sustancias ilícitas (no se registran en la edición familiar) ==========

    public static final DeferredBlock<Block> COCA = droga("coca",
            () -> new CultivoBlock.Coca(BlockBehaviour.Properties.ofFullCopy(Blocks.WHEAT).mapColor(MapColor.PLANT)));
    /**
     * Goes through droga like COCA, so both crops exist only outside the family edition. MAIZ
     * below is registered in every edition.
     */
    public static final DeferredBlock<Block> MARIHUANA = droga("marihuana",
            () -> new CultivoBlock.Marihuana(BlockBehaviour.Properties.ofFullCopy(Blocks.WHEAT).mapColor(MapColor.PLANT)));

    /**
     * Wheat properties give random ticks and no collision, which a crop needs to grow and be
     * walked through.
     */
    public static final DeferredBlock<Block> MAIZ = BLOCKS.register("maiz",
            () -> new CultivoBlock.Maiz(BlockBehaviour.Properties.ofFullCopy(Blocks.WHEAT).mapColor(MapColor.PLANT)));

    /**
     * As with palma de cera, only the single-sapling feature is set.
     */
    public static final TreeGrower PLATANO_GROWER = new TreeGrower(
            "platano", Optional.empty(), Optional.of(feature("platano")), Optional.empty());
    /**
     * strength 1.0 lowers both hardness and resistance from the jungle log's values, so the stalk
     * breaks faster.
     */
    public static final DeferredBlock<Block> PLATANO_TALLO = BLOCKS.register("platano_tallo",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.JUNGLE_LOG)
                    .mapColor(MapColor.PLANT).strength(1.0f)));
    public static final DeferredBlock<Block> PLATANO_HOJAS = BLOCKS.register("platano_hojas",
            () -> new LeavesBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.JUNGLE_LEAVES)));
    /**
     * Uses PLATANO_GROWER, declared above, so a colino grows the platano feature.
     */
    public static final DeferredBlock<Block> COLINO_PLATANO = BLOCKS.register("colino_platano",
            () -> new SaplingBlock(PLATANO_GROWER, BlockBehaviour.Properties.ofFullCopy(Blocks.JUNGLE_SAPLING)));

    /**
     * Sweet berry bush properties bring random ticks and no collision.
     */
    public static final DeferredBlock<Block> CAFETO = BLOCKS.register("cafeto",
            () -> new CafetoBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SWEET_BERRY_BUSH)
                    .mapColor(MapColor.PLANT)));

    /**
     * Registered only outside the family edition, through droga.
     */
    public static final DeferredBlock<Block> CANECA_AZUL = droga("caneca_azul",
            () -> new CanecaBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_BLUE).strength(1.0f).sound(SoundType.WOOD).noOcclusion()));

    /**
     * Same unbreakable profile as the portal blocks, with a constant light level of 10.
     */
    public static final DeferredBlock<Block> ALTAR_SOL = BLOCKS.register("altar_sol",
            () -> new AltarSolBlock(BlockBehaviour.Properties.of().mapColor(MapColor.GOLD)
                    .strength(-1.0F, 3600000.0F).noLootTable().lightLevel(state -> 10)
                    .sound(SoundType.STONE)));

    /**
     * The private constructor stops instances from being made; all members are static.
     */
    private ModBlocks() {
    }
}
