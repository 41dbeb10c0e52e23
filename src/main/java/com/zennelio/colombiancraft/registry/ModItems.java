/*
 * Registers every item of the mod into a NeoForge deferred item register under the
 * "colombiancraft" namespace and records the resulting holders in TAB_ORDER. Static fields
 * initialize top to bottom when the class loads, and each goes through reg, simple, blockItem, egg
 * or tab, each of which appends the holder to TAB_ORDER, so the list follows the order of the
 * field declarations. Item objects are built later, inside suppliers run by the register, which is
 * why block and entity lookups such as ModBlocks.MAIZ.get() sit inside lambdas. Items routed
 * through drogaSimple, droga, or the CANECA_AZUL branch get only an unregistered reference when
 * Edicion.FAMILIAR is true and are then left out of TAB_ORDER. COLOMBIA_TAB is registered straight
 * on ITEMS, so it never enters the list.
 */
package com.zennelio.colombiancraft.registry;

import com.zennelio.colombiancraft.Edicion;
import com.zennelio.colombiancraft.item.BateaItem;
import com.zennelio.colombiancraft.item.CorazonDoradoItem;
import com.zennelio.colombiancraft.item.DrinkItem;
import com.zennelio.colombiancraft.item.FichaItem;
import com.zennelio.colombiancraft.item.GaitaItem;
import com.zennelio.colombiancraft.item.MacheteItem;
import com.zennelio.colombiancraft.item.MascaraSolItem;
import com.zennelio.colombiancraft.item.MochilaItem;
import com.zennelio.colombiancraft.item.MotosierraItem;
import com.zennelio.colombiancraft.item.PapaBombaItem;
import com.zennelio.colombiancraft.item.PipaItem;
import com.zennelio.colombiancraft.item.PoporoItem;
import com.zennelio.colombiancraft.item.RopaItem;
import com.zennelio.colombiancraft.item.TejoItem;
import com.zennelio.colombiancraft.item.VaraGuaqueroItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MobBucketItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Registro de los ítems del mod. */
public final class ModItems {
    /**
     * ITEMS and TAB_ORDER must stay declared above every item field: static initializers run in
     * textual order, and the first reg or simple call uses both, so moving TAB_ORDER lower would
     * leave it null at that point and class loading would fail with a NullPointerException.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("colombiancraft");

    /** Orden de la pestaña: el ORDEN de registro establece el orden natural del inventario. */
    public static final List<DeferredItem<? extends Item>> TAB_ORDER =
            new ArrayList<>();

    /**
     * The supplier is only stored here; the item object is created when the register fires, but
     * the holder is appended to TAB_ORDER immediately, so its tab position is fixed at class load.
     * Registering the same name twice makes DeferredRegister throw during initialization.
     */
    private static <T extends Item> DeferredItem<T> reg(String name, Supplier<T> item) {
        DeferredItem<T> d = ITEMS.register(name, item);
        TAB_ORDER.add(d);
        return d;
    }

    /**
     * registerSimpleItem builds a plain Item from the given properties, so simple items get no
     * custom behaviour beyond what p sets (food, rarity, stack size, jukebox song, craft
     * remainder).
     */
    private static DeferredItem<Item> simple(String name, Item.Properties p) {
        DeferredItem<Item> item = ITEMS.registerSimpleItem(name, p);
        TAB_ORDER.add(item);
        return item;
    }

    /**
     * Uses default properties, so the item stacks to 64 with no rarity, food or durability.
     */
    private static DeferredItem<Item> simple(String name) {
        return simple(name, new Item.Properties());
    }

    // ===== Herramientas =====
    public static final DeferredItem<SwordItem> MACHETE = reg("machete",
            () -> new MacheteItem(Tiers.IRON, new Item.Properties()
                    .attributes(SwordItem.createAttributes(Tiers.IRON, 4, -2.2f))));
    /**
     * Same MacheteItem class as the machete but with less damage and faster swings: iron's attack
     * bonus of 2 plus 1 gives a damage modifier of 3 (4 shown with the player's base 1), and speed
     * is 4.0 - 1.4 = 2.6 hits per second, against 7 damage at 1.8 for the machete.
     */
    public static final DeferredItem<SwordItem> PATECABRA = reg("patecabra",
            () -> new MacheteItem(Tiers.IRON, new Item.Properties()
                    .attributes(SwordItem.createAttributes(Tiers.IRON, 1, -1.4f))));
    /**
     * Stone tier adds 1 to the 3 given, for 4 damage modifier (5 shown), at 4.0 - 2.6 = 1.4
     * attacks per second; a plain SwordItem, so no custom behaviour.
     */
    public static final DeferredItem<SwordItem> PORRA = reg("porra",
            () -> new SwordItem(Tiers.STONE,
                    new Item.Properties().attributes(SwordItem.createAttributes(
                            Tiers.STONE, 3, -2.6f))));
    /**
     * The field type is AxeItem, so MotosierraItem must extend AxeItem; diamond's bonus of 3 plus
     * 6.0 gives 9 damage modifier (10 shown) at 4.0 - 3.1 = 0.9 attacks per second.
     */
    public static final DeferredItem<AxeItem> MOTOSIERRA = reg("motosierra",
            () -> new MotosierraItem(Tiers.DIAMOND, new Item.Properties()
                    .attributes(DiggerItem.createAttributes(Tiers.DIAMOND, 6.0f, -3.1f))));
    /**
     * A plain iron axe with the same numbers as the vanilla iron axe: 2 + 4.0 = 6 modifier, 1.0
     * attacks per second.
     */
    public static final DeferredItem<AxeItem> SIERRA = reg("sierra",
            () -> new AxeItem(Tiers.IRON, new Item.Properties()
                    .attributes(DiggerItem.createAttributes(Tiers.IRON, 4.0f, -3.0f))));
    /**
     * Durability 96 also forces a stack size of 1, as it does for every item here given
     * durability.
     */
    public static final DeferredItem<BateaItem> BATEA = reg("batea",
            () -> new BateaItem(new Item.Properties().durability(96)));
    // ===== Objetos =====
    public static final DeferredItem<TejoItem> TEJO = reg("tejo",
            () -> new TejoItem(new Item.Properties().stacksTo(16)));
    /**
     * FICHA_ORO and FICHA_GUARO differ only in the boolean handed to FichaItem (false here, true
     * below); both stack to 16.
     */
    public static final DeferredItem<FichaItem> FICHA_ORO = reg("ficha_oro",
            () -> new FichaItem(false, new Item.Properties().stacksTo(16)
                    .rarity(Rarity.UNCOMMON)));
    public static final DeferredItem<FichaItem> FICHA_GUARO = reg("ficha_guaro",
            () -> new FichaItem(true, new Item.Properties().stacksTo(16)
                    .rarity(Rarity.UNCOMMON)));
    public static final DeferredItem<PapaBombaItem> PAPA_BOMBA = reg("papa_bomba",
            () -> new PapaBombaItem(new Item.Properties().stacksTo(16)));
    /**
     * 336 uses is the same durability as the vanilla shield; the plain ShieldItem class is used
     * with no custom behaviour.
     */
    public static final DeferredItem<ShieldItem> ESCUDO_PRIMERA_LINEA = reg("escudo_primera_linea",
            () -> new ShieldItem(new Item.Properties().durability(336)));

    /**
     * craftRemainder leaves an empty bucket in the crafting grid when this item is consumed as an
     * ingredient.
     */
    public static final DeferredItem<Item> BALDE_SAVIA = simple("balde_savia",
            new Item.Properties().stacksTo(1).craftRemainder(Items.BUCKET));
    public static final DeferredItem<Item> MOTOR_SIERRA = simple("motor_sierra");
    public static final DeferredItem<GaitaItem> GAITA = reg("gaita",
            () -> new GaitaItem(new Item.Properties().stacksTo(1)));
    /**
     * The basic poporo wears out after 48 uses; the golden variant further down passes true and
     * has no durability.
     */
    public static final DeferredItem<PoporoItem> POPORO = reg("poporo",
            () -> new PoporoItem(false, new Item.Properties().durability(48)
                    .rarity(Rarity.UNCOMMON)));
    public static final DeferredItem<Item> PEPITA_ORO = simple("pepita_oro");
    public static final DeferredItem<Item> TUNJO = simple("tunjo",
            new Item.Properties().rarity(Rarity.UNCOMMON));
    /**
     * EPIC rarity colours the name; stacksTo(1) keeps each key a separate item.
     */
    public static final DeferredItem<Item> LLAVE_DORADO = simple("llave_dorado",
            new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
    public static final DeferredItem<VaraGuaqueroItem> VARA_GUAQUERO = reg("vara_guaquero",
            () -> new VaraGuaqueroItem(new Item.Properties().durability(64)));
    // ===== Esmeraldas =====
    public static final DeferredItem<Item> ESMERALDA = simple("esmeralda",
            new Item.Properties().rarity(Rarity.UNCOMMON));
    /**
     * Capped at 16 per stack, below the default 64 used for the plain emerald above.
     */
    public static final DeferredItem<Item> ESMERALDA_TRAPICHE = simple("esmeralda_trapiche",
            new Item.Properties().rarity(Rarity.EPIC).stacksTo(16));
    /**
     * Returns the builder rather than built properties so callers can chain fast, alwaysEdible and
     * effect before build. The modifier is not the saturation itself: the game stores nutrition ×
     * modifier × 2, so food(5, 0.6f) for the arepa gives 6.0 saturation.
     */
    private static FoodProperties.Builder food(int nutrition, float sat) {
        return new FoodProperties.Builder().nutrition(nutrition).saturationModifier(sat);
    }
    private static MobEffectInstance fx(
            Holder<MobEffect> e, int s, int a) {
        return new MobEffectInstance(e, s, a);
    }

    // ===== Comida =====
    public static final DeferredItem<Item> AREPA = simple("arepa",
            new Item.Properties().food(food(5, 0.6f).build()));
    /**
     * fast() halves the eating time compared with normal food; saturation is 4 × 0.5 × 2 = 4.0.
     */
    public static final DeferredItem<Item> EMPANADA = simple("empanada",
            new Item.Properties().food(food(4, 0.5f).fast().build()));
    public static final DeferredItem<Item> PATACON = simple("patacon",
            new Item.Properties().food(food(4, 0.5f).build()));
    public static final DeferredItem<Item> TAMAL = simple("tamal",
            new Item.Properties().food(food(9, 0.9f).build()));
    /**
     * Probability 1f means the effect is applied on every serving; the bowl-style dishes are
     * limited to one per stack.
     */
    public static final DeferredItem<Item> AJIACO = simple("ajiaco",
            new Item.Properties().stacksTo(1).food(food(10, 1.0f)
                    .effect(fx(MobEffects.REGENERATION, 200, 0), 1f).build()));
    public static final DeferredItem<Item> SANCOCHO = simple("sancocho",
            new Item.Properties().stacksTo(1).food(food(10, 1.0f)
                    .effect(fx(MobEffects.DAMAGE_RESISTANCE, 600, 0), 1f).build()));
    /**
     * HEAL is an instant effect, so the duration of 1 tick only needs to be positive; amplifier 0
     * heals at level I.
     */
    public static final DeferredItem<Item> CHANGUA = simple("changua",
            new Item.Properties().stacksTo(1).food(food(6, 0.7f)
                    .effect(fx(MobEffects.HEAL, 1, 0), 1f).build()));
    public static final DeferredItem<Item> BANDEJA_PAISA = simple("bandeja_paisa",
            new Item.Properties().stacksTo(1).food(food(14, 1.2f)
                    .effect(fx(MobEffects.MOVEMENT_SLOWDOWN, 400, 0), 1f)
                    .effect(fx(MobEffects.ABSORPTION, 1200, 1), 1f).build()));
    public static final DeferredItem<Item> LECHONA = simple("lechona",
            new Item.Properties().food(food(10, 0.9f).build()));
    public static final DeferredItem<Item> MOJARRA_CRUDA = simple("mojarra_cruda",
            new Item.Properties().food(food(2, 0.1f).build()));
    public static final DeferredItem<Item> MOJARRA_FRITA = simple("mojarra_frita",
            new Item.Properties().food(food(7, 0.8f).build()));
    /**
     * The entity type is looked up inside the supplier, so ModEntities.MOJARRA is only resolved
     * when the item is built. An empty BUCKET_ENTITY_DATA component is set as the default so the
     * component exists before any fish is scooped and its data is written into it.
     */
    public static final DeferredItem<MobBucketItem> BALDE_MOJARRA = reg("balde_mojarra",
            () -> new MobBucketItem(ModEntities.MOJARRA.get(), Fluids.WATER,
                    SoundEvents.BUCKET_EMPTY_FISH,
                    new Item.Properties().stacksTo(1)
                            .component(DataComponents.BUCKET_ENTITY_DATA,
                                    CustomData.EMPTY)));
    public static final DeferredItem<Item> CARNE_CHIGUIRO = simple("carne_chiguiro",
            new Item.Properties().food(food(3, 0.3f).build()));
    public static final DeferredItem<Item> CARNE_CHIGUIRO_ASADA = simple("carne_chiguiro_asada",
            new Item.Properties().food(food(8, 0.8f).build()));
    public static final DeferredItem<Item> YUCA = simple("yuca",
            new Item.Properties().food(food(3, 0.4f).build()));
    /**
     * ItemNameBlockItem places the MAIZ block when used on a block but keeps its own item name;
     * because it also has food, it can be eaten like a vanilla carrot.
     */
    public static final DeferredItem<ItemNameBlockItem> MAZORCA = reg("mazorca",
            () -> new ItemNameBlockItem(ModBlocks.MAIZ.get(),
                    new Item.Properties().food(food(2, 0.3f).build())));
    public static final DeferredItem<Item> MAZORCA_ASADA = simple("mazorca_asada",
            new Item.Properties().food(food(6, 0.7f).build()));
    public static final DeferredItem<Item> PLATANO = simple("platano",
            new Item.Properties().food(food(3, 0.3f).build()));
    public static final DeferredItem<Item> PANELA = simple("panela",
            new Item.Properties().food(food(2, 0.2f).fast()
                    .effect(fx(MobEffects.MOVEMENT_SPEED, 200, 0), 1f).build()));

    // ===== Bebidas =====
    public static final DeferredItem<DrinkItem> TINTO = reg("tinto",
            () -> new DrinkItem(new Item.Properties().stacksTo(16)
                    .food(food(1, 0.1f).alwaysEdible()
                            .effect(fx(MobEffects.MOVEMENT_SPEED, 900, 0), 1f)
                            .effect(fx(MobEffects.DIG_SPEED, 900, 0), 1f).build())));
    public static final DeferredItem<DrinkItem> AGUAPANELA = reg("aguapanela",
            () -> new DrinkItem(new Item.Properties().stacksTo(16)
                    .food(food(3, 0.4f).alwaysEdible()
                            .effect(fx(MobEffects.REGENERATION, 100, 0), 1f).build())));
    public static final DeferredItem<DrinkItem> AGUARDIENTE = reg("aguardiente",
            () -> new DrinkItem(new Item.Properties().stacksTo(16)
                    .food(food(0, 0.0f).alwaysEdible()
                            .effect(fx(MobEffects.CONFUSION, 300, 0), 1f)
                            .effect(fx(MobEffects.DAMAGE_BOOST, 300, 0), 1f).build())));

    // ===== Café =====
    public static final DeferredItem<ItemNameBlockItem> SEMILLA_CAFE = reg("semilla_cafe",
            () -> new ItemNameBlockItem(ModBlocks.CAFETO.get(), new Item.Properties()));
    /**
     * Tiny value: 1 nutrition and 1 × 0.1 × 2 = 0.2 saturation, eaten quickly.
     */
    public static final DeferredItem<Item> CEREZA_CAFE = simple("cereza_cafe",
            new Item.Properties().food(food(1, 0.1f).fast().build()));
    public static final DeferredItem<Item> CAFE_TOSTADO = simple("cafe_tostado");
    public static final DeferredItem<Item> CAFE_MOLIDO = simple("cafe_molido");

    // ===== Ropa =====
    public static final DeferredItem<RopaItem> SOMBRERO_VUELTIAO = ropa("sombrero_vueltiao", ArmorItem.Type.HELMET);
    /**
     * ropa is declared further down, which is legal because method declarations, unlike fields,
     * have no initialization order.
     */
    public static final DeferredItem<RopaItem> SOMBRERO_PAISA = ropa("sombrero_paisa", ArmorItem.Type.HELMET);
    public static final DeferredItem<RopaItem> GORRA_NERA = ropa("gorra_nera", ArmorItem.Type.HELMET);
    public static final DeferredItem<RopaItem> CHAQUETA_NERA = ropa("chaqueta_nera", ArmorItem.Type.CHESTPLATE);
    public static final DeferredItem<RopaItem> GAFAS_GUARACHA = ropa("gafas_guaracha", ArmorItem.Type.HELMET);
    public static final DeferredItem<RopaItem> RUANA = ropa("ruana", ArmorItem.Type.CHESTPLATE);
    /**
     * Built separately from ropa because it needs the MochilaItem subclass and an explicit stack
     * size of 1; chestplate durability with multiplier 8 is 16 × 8 = 128.
     */
    public static final DeferredItem<RopaItem> MOCHILA_ARHUACA =
            reg("mochila_arhuaca", () -> new MochilaItem("mochila_arhuaca", ModArmor.ROPA,
                    ArmorItem.Type.CHESTPLATE, new Item.Properties().stacksTo(1)
                            .durability(ArmorItem.Type.CHESTPLATE.getDurability(8))));
    public static final DeferredItem<RopaItem> APARGATAS = ropa("apargatas", ArmorItem.Type.BOOTS);
    public static final DeferredItem<RopaItem> BOTAS_NEGRAS = ropa("botas_negras", ArmorItem.Type.BOOTS);

    /**
     * The name is captured by the lambda and passed into RopaItem, and durability is the slot's
     * base times 8: helmets 11 × 8 = 88, chestplates 128, boots 13 × 8 = 104.
     */
    private static DeferredItem<RopaItem> ropa(String name, ArmorItem.Type type) {
        return reg(name, () -> new RopaItem(name, ModArmor.ROPA, type,
                new Item.Properties().durability(type.getDurability(8))));
    }

    /**
     * Netherite tier adds 4 to the 5 given, for 9 damage modifier (10 shown) at 1.0 attacks per
     * second; fireResistant keeps the dropped item from burning in fire or lava.
     */
    public static final DeferredItem<SwordItem> MACANA = reg("macana",
            () -> new SwordItem(Tiers.NETHERITE, new Item.Properties()
                    .rarity(Rarity.RARE).fireResistant()
                    .attributes(SwordItem.createAttributes(Tiers.NETHERITE, 5, -3.0f))));
    /**
     * Passes true to PoporoItem, and without durability it never breaks, unlike the 48-use basic
     * poporo.
     */
    public static final DeferredItem<PoporoItem> POPORO_ORO = reg("poporo_oro",
            () -> new PoporoItem(true, new Item.Properties().stacksTo(1)
                    .rarity(Rarity.EPIC)));
    /**
     * Uses the ORO_MUISCA material rather than ROPA and helmet durability with multiplier 30, that
     * is 11 × 30 = 330.
     */
    public static final DeferredItem<MascaraSolItem> MASCARA_SOL = reg("mascara_sol",
            () -> new MascaraSolItem(ModArmor.ORO_MUISCA, new Item.Properties().stacksTo(1)
                    .rarity(Rarity.EPIC)
                    .durability(ArmorItem.Type.HELMET.getDurability(30))));
    public static final DeferredItem<CorazonDoradoItem> CORAZON_DORADO = reg("corazon_dorado",
            () -> new CorazonDoradoItem(new Item.Properties().stacksTo(1)
                    .rarity(Rarity.EPIC).fireResistant()));

    // ===== Moldes =====
    public static final DeferredItem<Item> MOLDE_BOTAS = simple("molde_botas");
    /**
     * The moldes are plain items with default properties; any use they have comes from recipes or
     * other code, not from this registration.
     */
    public static final DeferredItem<Item> MOLDE_BOTAS_CAUCHO = simple("molde_botas_caucho");
    public static final DeferredItem<Item> MOLDE_CANECA = simple("molde_caneca");
    public static final DeferredItem<Item> MOLDE_CANECA_CAUCHO = simple("molde_caneca_caucho");
    public static final DeferredItem<Item> MOLDE_EMPUNADURA_MACHETE = simple("molde_empunadura_machete");
    public static final DeferredItem<Item> MOLDE_EMPUNADURA_MACHETE_CAUCHO =
            simple("molde_empunadura_machete_caucho");
    public static final DeferredItem<Item> MOLDE_PORRA = simple("molde_porra");
    public static final DeferredItem<Item> MOLDE_PORRA_CAUCHO = simple("molde_porra_caucho");

    /**
     * Goes through drogaSimple, so whether this item exists depends on Edicion.FAMILIAR; the field
     * itself is set in both editions.
     */
    public static final DeferredItem<Item> HOJA_COCA = drogaSimple("hoja_coca");
    /**
     * In the FAMILIAR edition the supplier is discarded, so ModBlocks.COCA.get() is never called
     * for this item.
     */
    public static final DeferredItem<ItemNameBlockItem> SEMILLAS_COCA = droga("semillas_coca",
            () -> new ItemNameBlockItem(
                    ModBlocks.COCA.get(), new Item.Properties()));
    public static final DeferredItem<Item> PASTA_COCA = drogaSimple("pasta_coca");
    public static final DeferredItem<Item> PASTA_COCA_PREPARADA = drogaSimple("pasta_coca_preparada");
    public static final DeferredItem<Item> CAL_CONCHAS = simple("cal_conchas"); // material limpio, se queda
    public static final DeferredItem<Item> MEZCLA_AGRIA = drogaSimple("mezcla_agria");
    public static final DeferredItem<Item> POLVO_COCAINA = drogaSimple("polvo_cocaina");
    public static final DeferredItem<Item> BAZUCO = drogaSimple("bazuco");
    public static final DeferredItem<Item> MARIHUANA = drogaSimple("marihuana");
    public static final DeferredItem<ItemNameBlockItem> SEMILLAS_MARIHUANA = droga("semillas_marihuana",
            () -> new ItemNameBlockItem(
                    ModBlocks.MARIHUANA.get(), new Item.Properties()));

    /**
     * Takes the two-argument drogaSimple overload to pass a stack size of 1.
     */
    public static final DeferredItem<Item> PIPA = drogaSimple("pipa",
            new Item.Properties().stacksTo(1));

    /**
     * Eight uses; the boolean passed to PipaItem is the only difference from PIPA_BAZUCO.
     */
    public static final DeferredItem<PipaItem> PIPA_MARIHUANA = droga("pipa_marihuana",
            () -> new PipaItem(false, new Item.Properties().durability(8)));
    public static final DeferredItem<PipaItem> PIPA_BAZUCO = droga("pipa_bazuco",
            () -> new PipaItem(true, new Item.Properties().durability(8)));
    public static final DeferredItem<Item> TUSSI = drogaSimple("tussi",
            new Item.Properties().rarity(Rarity.UNCOMMON)
                    .food(food(0, 0.0f).alwaysEdible().fast()
                            .effect(fx(MobEffects.NIGHT_VISION, 1200, 0), 1f)
                            .effect(fx(MobEffects.MOVEMENT_SPEED, 600, 1), 1f)
                            .effect(fx(MobEffects.CONFUSION, 300, 0), 1f)
                            .effect(fx(MobEffects.WEAKNESS, 1800, 1), 1f)
                            .effect(fx(MobEffects.HUNGER, 800, 0), 1f).build()));

    // ===== Discos =====
    public static final DeferredItem<Item> DISCO_MAPALE = simple("disco_mapale",
            new Item.Properties().stacksTo(1).rarity(Rarity.RARE)
                    .jukeboxPlayable(ModSounds.CANCION_MAPALE));
    /**
     * jukeboxPlayable links the disc to a song entry in ModSounds, which makes it insertable in a
     * jukebox; one per stack like vanilla discs.
     */
    public static final DeferredItem<Item> DISCO_EL_PRESO = simple("disco_el_preso",
            new Item.Properties().stacksTo(1).rarity(Rarity.RARE)
                    .jukeboxPlayable(ModSounds.CANCION_SALSA));
    public static final DeferredItem<Item> DISCO_POLLERA_COLORA = simple("disco_pollera_colora",
            new Item.Properties().stacksTo(1).rarity(Rarity.RARE)
                    .jukeboxPlayable(ModSounds.CANCION_CUMBIA));

    /**
     * Default-properties shortcut, mirroring simple(name).
     */
    private static DeferredItem<Item> drogaSimple(String name) {
        return drogaSimple(name, new Item.Properties());
    }

    /**
     * Ítems de droga: en la edición familiar no se registran; solo se crea
     * la referencia al ítem.
     */
    private static DeferredItem<Item> drogaSimple(String name, Item.Properties p) {
        // When Edicion.FAMILIAR is true the item is neither registered nor added to TAB_ORDER;
        // DeferredItem.createItem only makes a holder that points at the id, so the field is never
        // null but no item with that id is registered by this class in that edition.
        return Edicion.FAMILIAR
                ? DeferredItem.createItem(ResourceLocation.fromNamespaceAndPath("colombiancraft", name))
                : simple(name, p);
    }

    private static <T extends Item> DeferredItem<T> droga(String name, Supplier<T> item) {
        // Same edition switch as drogaSimple for items with a custom class; when FAMILIAR is true,
        // the supplier is never run, so blocks it references are not touched.
        return Edicion.FAMILIAR
                ? DeferredItem.createItem(ResourceLocation.fromNamespaceAndPath("colombiancraft", name))
                : reg(name, item);
    }

    // ===== Frailejón =====
    public static final DeferredItem<?> FRAILEJON_SAPLING = blockItem(ModBlocks.FRAILEJON_SAPLING);
    /**
     * Block items take their registry names from the block holders, and this group enters the tab
     * in declaration order: sapling, rosette, trunk, log.
     */
    public static final DeferredItem<?> FRAILEJON_ROSETTE = blockItem(ModBlocks.FRAILEJON_ROSETTE);
    public static final DeferredItem<?> FRAILEJON_TRUNK = blockItem(ModBlocks.FRAILEJON_TRUNK);
    public static final DeferredItem<?> FRAILEJON_LOG = blockItem(ModBlocks.FRAILEJON_LOG);

    // Ítems-bloque
    public static final DeferredItem<?> VELA = blockItem(ModBlocks.VELA);
    /**
     * blockItem is declared below these fields; that works because only field initializers run in
     * order, not method declarations.
     */
    public static final DeferredItem<?> CRUCIFIJO = blockItem(ModBlocks.CRUCIFIJO);
    public static final DeferredItem<?> GRIFO = blockItem(ModBlocks.GRIFO);
    public static final DeferredItem<?> ORTIGA = blockItem(ModBlocks.ORTIGA);
    public static final DeferredItem<?> GREDA = blockItem(ModBlocks.GREDA);
    public static final DeferredItem<?> SELLO_DORADO = blockItem(ModBlocks.SELLO_DORADO);
    public static final DeferredItem<?> CUARCITA = blockItem(ModBlocks.CUARCITA);
    public static final DeferredItem<?> MACARENIA_ROJA = blockItem(ModBlocks.MACARENIA_ROJA);
    public static final DeferredItem<?> MACARENIA_ROSADA = blockItem(ModBlocks.MACARENIA_ROSADA);
    public static final DeferredItem<?> MACARENIA_AMARILLA = blockItem(ModBlocks.MACARENIA_AMARILLA);
    public static final DeferredItem<?> MACARENIA_VERDE = blockItem(ModBlocks.MACARENIA_VERDE);
    public static final DeferredItem<?> CANDADO_DORADO = blockItem(ModBlocks.CANDADO_DORADO);
    public static final DeferredItem<?> BOCIN = blockItem(ModBlocks.BOCIN);
    public static final DeferredItem<?> MECHA = blockItem(ModBlocks.MECHA);
    /**
     * Lets an item registered directly on ITEMS join TAB_ORDER at the point where it is declared.
     */
    private static DeferredItem<?> tab(DeferredItem<?> item) { TAB_ORDER.add(item); return item; }
    /**
     * Registered by hand because blockItem only makes a plain block item; DoubleHighBlockItem
     * places a two-block-tall block, filling the upper half as well.
     */
    public static final DeferredItem<?> SIETE_CUEROS =
            tab(ITEMS.register("siete_cueros",
                    () -> new DoubleHighBlockItem(
                            ModBlocks.SIETE_CUEROS.get(), new Item.Properties())));

    // ===== Caucho =====
    public static final DeferredItem<?> CAUCHO_SAPLING = blockItem(ModBlocks.CAUCHO_SAPLING);
    /**
     * Each wood variant gets its item from its block, so a block added to ModBlocks still needs a
     * line here to get an item and a tab slot.
     */
    public static final DeferredItem<?> CAUCHO_LOG = blockItem(ModBlocks.CAUCHO_LOG);
    public static final DeferredItem<?> CAUCHO_WOOD = blockItem(ModBlocks.CAUCHO_WOOD);
    public static final DeferredItem<?> CAUCHO_LEAVES = blockItem(ModBlocks.CAUCHO_LEAVES);
    public static final DeferredItem<?> CAUCHO_PLANKS = blockItem(ModBlocks.CAUCHO_PLANKS);
    public static final DeferredItem<?> CAUCHO_STAIRS = blockItem(ModBlocks.CAUCHO_STAIRS);
    public static final DeferredItem<?> CAUCHO_SLAB = blockItem(ModBlocks.CAUCHO_SLAB);
    public static final DeferredItem<?> CAUCHO_FENCE = blockItem(ModBlocks.CAUCHO_FENCE);
    public static final DeferredItem<?> CAUCHO_FENCE_GATE = blockItem(ModBlocks.CAUCHO_FENCE_GATE);
    public static final DeferredItem<?> CAUCHO_BUTTON = blockItem(ModBlocks.CAUCHO_BUTTON);
    public static final DeferredItem<?> CAUCHO_PRESSURE_PLATE = blockItem(ModBlocks.CAUCHO_PRESSURE_PLATE);
    // ===== Palma de cera =====
    public static final DeferredItem<?> PALMA_CERA_SAPLING = blockItem(ModBlocks.PALMA_CERA_SAPLING);
    public static final DeferredItem<?> PALMA_CERA_LOG = blockItem(ModBlocks.PALMA_CERA_LOG);
    public static final DeferredItem<?> PALMA_CERA_WOOD = blockItem(ModBlocks.PALMA_CERA_WOOD);
    public static final DeferredItem<?> PALMA_CERA_LEAVES = blockItem(ModBlocks.PALMA_CERA_LEAVES);
    public static final DeferredItem<?> PALMA_CERA_PLANKS = blockItem(ModBlocks.PALMA_CERA_PLANKS);
    public static final DeferredItem<?> TRAPICHE = blockItem(ModBlocks.TRAPICHE);
    /**
     * Uses the same edition switch inline: ModBlocks.CANECA_AZUL is read only in the non-FAMILIAR
     * branch, since the ternary evaluates just one side.
     */
    public static final DeferredItem<?> CANECA_AZUL = Edicion.FAMILIAR
            ? DeferredItem.createItem(ResourceLocation.fromNamespaceAndPath("colombiancraft", "caneca_azul"))
            : blockItem(ModBlocks.CANECA_AZUL);

    // ===== Plátano =====
    public static final DeferredItem<?> COLINO_PLATANO = blockItem(ModBlocks.COLINO_PLATANO);
    public static final DeferredItem<?> PLATANO_TALLO = blockItem(ModBlocks.PLATANO_TALLO);
    public static final DeferredItem<?> PLATANO_HOJAS = blockItem(ModBlocks.PLATANO_HOJAS);

    // ===== Altar del Sol =====
    public static final DeferredItem<?> ALTAR_SOL = blockItem(ModBlocks.ALTAR_SOL);

    /**
     * registerSimpleBlockItem names the item after the block's own id, so no name is passed in.
     */
    private static DeferredItem<?> blockItem(DeferredBlock<?> block) {
        DeferredItem<?> item = ITEMS.registerSimpleBlockItem(block);
        TAB_ORDER.add(item);
        return item;
    }

    // ===== Huevos de invocación =====
    public static final DeferredItem<?> CHIGUIRO_EGG = egg("chiguiro", ModEntities.CHIGUIRO, 11102525, 7225124);
    /**
     * Colours are packed RGB written in decimal: 11102525 = 169 × 65536 + 105 × 256 + 61, that is
     * red 169, green 105, blue 61.
     */
    public static final DeferredItem<?> CONDOR_EGG = egg("condor", ModEntities.CONDOR, 2368556, 15986918);
    public static final DeferredItem<?> NERO_EGG = egg("nero", ModEntities.NERO, 2775224, 15778841);
    public static final DeferredItem<?> TOMBO_EGG = egg("tombo", ModEntities.TOMBO, 4088374, 13233980);
    public static final DeferredItem<?> PARACO_EGG = egg("paraco", ModEntities.PARACO, 1973795, 14243612);
    public static final DeferredItem<?> GUERRILLERO_EGG = egg("guerrillero", ModEntities.GUERRILLERO,
            4415535, 5913890);
    public static final DeferredItem<?> INDIGENA_HOMBRE_EGG = egg("indigena_hombre", ModEntities.INDIGENA_HOMBRE,
            15854816, 11045470);
    public static final DeferredItem<?> INDIGENA_MUJER_EGG = egg("indigena_mujer", ModEntities.INDIGENA_MUJER,
            15854816, 13119790);
    public static final DeferredItem<?> LLORONA_EGG = egg("llorona", ModEntities.LLORONA, 15131608, 1118484);
    public static final DeferredItem<?> MOHAN_EGG = egg("mohan", ModEntities.MOHAN, 5918790, 13215845);
    public static final DeferredItem<?> MADREMONTE_EGG = egg("madremonte", ModEntities.MADREMONTE,
            3115594, 12729000);
    public static final DeferredItem<?> PATASOLA_EGG = egg("patasola", ModEntities.PATASOLA, 9054762, 1446420);
    public static final DeferredItem<?> SOMBRERON_EGG = egg("sombreron", ModEntities.SOMBRERON, 1315351, 9049622);
    public static final DeferredItem<?> PAISA_EGG = egg("paisa", ModEntities.PAISA, 15921128, 8014374);
    public static final DeferredItem<?> MOJARRA_EGG = egg("mojarra", ModEntities.MOJARRA, 14703172, 16176322);
    public static final DeferredItem<?> RANA_EGG = egg("rana", ModEntities.RANA, 16171546, 1315344);
    public static final DeferredItem<?> MORROCOY_EGG = egg("morrocoy", ModEntities.MORROCOY, 2759184, 14852660);
    public static final DeferredItem<?> OSO_ANTEOJOS_EGG = egg("oso_anteojos", ModEntities.OSO_ANTEOJOS,
            2892316, 15390630);
    public static final DeferredItem<?> JAGUAR_EGG = egg("jaguar", ModEntities.JAGUAR, 14260794, 1511692);
    public static final DeferredItem<?> DANTA_EGG = egg("danta", ModEntities.DANTA, 4864560, 15920352);
    public static final DeferredItem<?> GUACAMAYA_EGG = egg("guacamaya", ModEntities.GUACAMAYA,
            13904414, 2774726);
    public static final DeferredItem<?> DELFIN_ROSADO_EGG = egg("delfin_rosado", ModEntities.DELFIN_ROSADO,
            15243430, 11047066);
    public static final DeferredItem<?> ANIMA_GUACA_EGG = egg("anima_guaca", ModEntities.ANIMA_GUACA,
            13168872, 15909946);
    public static final DeferredItem<?> CONQUISTADOR_EGG = egg("conquistador", ModEntities.CONQUISTADOR,
            14209724, 9211028);
    /**
     * The registry id comes from the string, not the field name, so this item is
     * capitan_conquistador_spawn_egg.
     */
    public static final DeferredItem<?> CAPITAN_EGG = egg("capitan_conquistador", ModEntities.CAPITAN,
            14209724, 14725690);
    public static final DeferredItem<?> EL_CONQUISTADOR_EGG = egg("el_conquistador", ModEntities.EL_CONQUISTADOR,
            2762274, 15909946);
    public static final DeferredItem<?> PERRO_SOMBRERON_EGG = egg("perro_sombreron", ModEntities.PERRO_SOMBRERON,
            1907232, 16742938);

    /** Registra "<name>_spawn_egg" con los colores de fondo y de manchas dados. */
    private static DeferredItem<?> egg(String name,
            DeferredHolder<EntityType<?>, ? extends EntityType<? extends Mob>> type, int bg, int fg) {
        // The DeferredHolder is passed as a supplier, so DeferredSpawnEggItem resolves the entity
        // type lazily and the egg can be built even though the types live in another register.
        DeferredItem<DeferredSpawnEggItem> item = ITEMS.register(name + "_spawn_egg",
                () -> new DeferredSpawnEggItem(type, bg, fg, new Item.Properties()));
        TAB_ORDER.add(item);
        return item;
    }

    // ===== Pestaña propia =====
    /** Se registra fuera de TAB_ORDER. */
    public static final DeferredItem<Item> COLOMBIA_TAB = ITEMS.registerSimpleItem("colombia_tab",
            new Item.Properties());

    /**
     * Only static members are used, so instances are blocked with a private constructor.
     */
    private ModItems() {}
}
