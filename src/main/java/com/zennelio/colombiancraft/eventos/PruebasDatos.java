package com.zennelio.colombiancraft.eventos;

import com.zennelio.colombiancraft.Edicion;
import com.zennelio.colombiancraft.block.CafetoBlock;
import com.zennelio.colombiancraft.block.CanecaBlock;
import com.zennelio.colombiancraft.entity.IndigenaEntity;
import com.zennelio.colombiancraft.registry.ModBlocks;
import com.zennelio.colombiancraft.registry.ModEntities;
import com.zennelio.colombiancraft.registry.ModItems;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

/**
 * Pruebas en el juego de los datos: las recetas, las canciones, los botines, la palma, los
 * cultivos, los conquistadores y los indígenas.
 */
@GameTestHolder("colombiancraft")
@PrefixGameTestTemplate(false)
public final class PruebasDatos {

    /**
     * Holds only static tests and is never instantiated.
     */
    private PruebasDatos() {
    }

    /** Crea una ruta en el espacio de nombres del mod. */
    private static ResourceLocation rl(String n) {
        // The namespace matches the one in @GameTestHolder.
        return ResourceLocation.fromNamespaceAndPath("colombiancraft", n);
    }

    /** Lo que se borra del juego en la edición familiar. */
    private static final Set<String> DROGAS = Set.of("pipa", "pipa_marihuana", "pipa_bazuco",
            "caneca_azul", "mezcla_agria", "polvo_cocaina", "bazuco", "pasta_coca_preparada",
            "coca", "marihuana", "caneca", "coca_silvestre", "hoja_coca", "tussi");

    /** Filtra las rutas que no existen en la edición familiar. */
    private static String[] ed(String... xs) {
        // In the family edition this drops every name found in DROGAS, so one list can name
        // entries from both editions. Otherwise the array comes back unchanged.
        return Edicion.FAMILIAR
                ? Arrays.stream(xs).filter(x -> !DROGAS.contains(x)).toArray(String[]::new)
                : xs;
    }

    @GameTest(template = "vacio")
    public static void datosCargan(GameTestHelper h) {
        var server = h.getLevel().getServer();

        // Las recetas.
        for (String r : ed("ajiaco", "changua", "sancocho", "tamal", "lechona", "arepa", "empanada",
                "bandeja_paisa", "tinto", "aguapanela", "cafe_tostado", "carne_chiguiro_asada",
                "mojarra_frita", "sierra", "motosierra", "gafas_guaracha", "trapiche",
                "palma_cera_planks", "palma_cera_wood", "pipa", "pipa_marihuana", "pipa_bazuco",
                "poporo", "poporo_rellenar", "caneca_azul", "mezcla_agria", "cal_conchas",
                "polvo_cocaina", "bazuco", "mazorca_asada", "patacon", "pasta_coca_preparada"))
            h.assertTrue(server.getRecipeManager().byKey(rl(r)).isPresent(), "Falta la receta " + r);

        // Las tres canciones del tocadiscos.
        var canciones = h.getLevel().registryAccess().registryOrThrow(Registries.JUKEBOX_SONG);
        for (String c : new String[]{"cumbia_cienaga", "mapale_del_cano", "salsa_del_patio"})
            h.assertTrue(canciones.containsKey(rl(c)), "Falta la canción " + c);

        // Cada bloque tiene su botín.
        for (String b : ed("palma_cera_log", "palma_cera_leaves",
                "palma_cera_planks", "palma_cera_sapling", "trapiche", "coca", "marihuana",
                "maiz", "platano_tallo", "platano_hojas", "colino_platano", "caneca_azul")) {
            var t = server.reloadableRegistries().getLootTable(
                    ResourceKey.create(Registries.LOOT_TABLE, rl("blocks/" + b)));
            // A missing loot table comes back as LootTable.EMPTY rather than null, so comparing
            // identity against EMPTY detects it.
            h.assertTrue(t != LootTable.EMPTY,
                    "Falta el botín de " + b);
        }

        // La palma sale en el bosque ventoso.
        var placed = ResourceKey.create(
                Registries.PLACED_FEATURE, rl("palma_cera"));
        var bosque = h.getLevel().registryAccess().registryOrThrow(Registries.BIOME)
                .getHolderOrThrow(Biomes.WINDSWEPT_FOREST);
        // features() holds one set per generation step. Both levels are searched, so it does not
        // matter which step the palm is placed in.
        boolean tiene = bosque.value().getGenerationSettings().features().stream()
                .anyMatch(hs -> hs.stream().anyMatch(f -> f.is(placed)));
        h.assertTrue(tiene, "La palma de cera no quedó en el bosque ventoso");

        // El plátano y las plantas silvestres salen en la selva; el plátano no sale en la llanura.
        var selva = h.getLevel().registryAccess().registryOrThrow(Registries.BIOME)
                .getHolderOrThrow(Biomes.JUNGLE);
        for (String f : ed("platano", "coca_silvestre", "maiz_silvestre")) {
            var k = ResourceKey.create(Registries.PLACED_FEATURE, rl(f));
            h.assertTrue(selva.value().getGenerationSettings().features().stream()
                    .anyMatch(hs -> hs.stream().anyMatch(x -> x.is(k))), "Falta " + f + " en la selva");
        }
        var llanura = h.getLevel().registryAccess().registryOrThrow(Registries.BIOME)
                .getHolderOrThrow(Biomes.PLAINS);
        // The same check as for the jungle, reversed. The banana placed feature must not appear
        // anywhere in the plains.
        h.assertFalse(llanura.value().getGenerationSettings().features().stream()
                .anyMatch(hs -> hs.stream().anyMatch(x -> x.is(ResourceKey
                        .create(Registries.PLACED_FEATURE, rl("platano"))))),
                "El plátano no debe salir fuera de la selva");

        // Los logros.
        for (String a : ed("raiz", "mambear", "caneca", "tejo_monona", "todas_leyendas",
                "el_dorado", "asedio_oleada_4"))
            h.assertTrue(server.getAdvancements().get(rl(a)) != null,
                    "Falta el logro " + a);

        // El libro guía tiene sus trece páginas.
        ItemStack libro = ServerEvents.guia();
        WrittenBookContent contenido = libro.get(DataComponents.WRITTEN_BOOK_CONTENT);
        // The null check covers a stack without book content.
        h.assertTrue(contenido != null && contenido.pages().size() == ServerEvents.PAGINAS_GUIA, "El libro guía no tiene sus páginas");

        // El disco sí suena en el tocadiscos.
        h.assertTrue(ModItems.DISCO_POLLERA_COLORA.get().components()
                .has(DataComponents.JUKEBOX_PLAYABLE), "El disco no suena");

        // Y en la edición familiar no queda ni rastro del vicio: ni ítems, ni recetas, ni logros.
        if (Edicion.FAMILIAR) {
            // Every name is checked as an item, a recipe and an advancement, even names that only
            // ever existed as one of them.
            for (String d : DROGAS) {
                h.assertFalse(BuiltInRegistries.ITEM.containsKey(rl(d)),
                        "La edición familiar trae el ítem " + d);
                h.assertFalse(server.getRecipeManager().byKey(rl(d)).isPresent(),
                        "La edición familiar trae la receta " + d);
                h.assertTrue(server.getAdvancements().get(rl(d)) == null,
                        "La edición familiar trae el logro " + d);
            }
        }

        h.succeed();
    }

    @GameTest(template = "vacio")
    public static void trapicheDaPanela(GameTestHelper h) {
        BlockPos p = new BlockPos(2, 1, 2);
        h.setBlock(p, ModBlocks.TRAPICHE.get());

        Player jugador = h.makeMockPlayer(GameType.SURVIVAL);
        jugador.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SUGAR_CANE, 4));

        // Four uses with four canes in hand. Panela is expected within two blocks above the press.
        for (int i = 0; i < 4; i++)
            h.useBlock(p, jugador);

        h.assertItemEntityPresent(ModItems.PANELA.get(), p.above(), 2);
        h.succeed();
    }

    @GameTest(template = "vacio", timeoutTicks = 100, skyAccess = true)
    public static void palmaCrece(GameTestHelper h) {
        BlockPos p = new BlockPos(2, 1, 2);
        h.setBlock(p.below(), Blocks.GRASS_BLOCK);
        h.setBlock(p, ModBlocks.PALMA_CERA_SAPLING.get());

        // Hace crecer el árbol de una vez en vez de esperar a que el azar lo haga.
        var lvl = h.getLevel();
        var abs = h.absolutePos(p);
        // World-level calls take absolute coordinates, while the helper's setBlock and assert
        // methods take positions relative to the test structure.
        boolean ok = ModBlocks.PALMA_CERA_GROWER.growTree(lvl, lvl.getChunkSource().getGenerator(),
                abs, lvl.getBlockState(abs), lvl.getRandom());
        h.assertTrue(ok, "La palma de cera no creció");
        // Passes only if the trunk reaches at least ten blocks above the sapling position.
        h.assertBlockPresent(ModBlocks.PALMA_CERA_LOG.get(), p.above(10));
        h.succeed();
    }

    @GameTest(template = "vacio")
    public static void canecaDaPasta(GameTestHelper h) {
        // In the family edition the block is not registered, so the test passes at once and never
        // touches CANECA_AZUL.
        if (Edicion.FAMILIAR) { h.succeed(); return; } // la caneca se quitó del juego
        BlockPos p = new BlockPos(2, 1, 2);
        h.setBlock(p, ModBlocks.CANECA_AZUL.get());

        Player j = h.makeMockPlayer(GameType.SURVIVAL);

        // Las ocho hojas, una por una.
        j.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HOJA_COCA.get(), 8));
        for (int i = 0; i < 8; i++) h.useBlock(p, j);

        // La cal y luego la mezcla.
        j.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.CAL_CONCHAS.get()));
        h.useBlock(p, j);
        j.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.MEZCLA_AGRIA.get()));
        h.useBlock(p, j);

        // Ten uses in this order (eight leaves, then lime, then mixture) are expected to leave the
        // block at stage 10.
        h.assertBlockProperty(p, CanecaBlock.ETAPA, 10);

        // Un tic del bloque la hace pasar a la etapa siguiente.
        var abs = h.absolutePos(p);
        // Runs the block tick directly, so the stage change does not wait on a scheduled or random
        // tick.
        h.getLevel().getBlockState(abs).tick(h.getLevel(), abs, h.getLevel().getRandom());
        h.assertBlockProperty(p, CanecaBlock.ETAPA, 11);

        // Se abre a mano y da la pasta y el bazuco.
        j.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // With an empty hand the stage-11 block is opened, and both products are expected within
        // two blocks above it.
        h.useBlock(p, j);
        h.assertItemEntityPresent(ModItems.PASTA_COCA.get(), p.above(), 2);
        h.assertItemEntityPresent(ModItems.BAZUCO.get(), p.above(), 2);
        h.succeed();
    }

    @GameTest(template = "vacio", skyAccess = true)
    public static void cultivosDanCosecha(GameTestHelper h) {
        // Cada cultivo con lo que debe dar cuando está maduro.
        String[][] casos = Edicion.FAMILIAR
                // en la edición familiar solo queda el maíz
                ? new String[][]{{"maiz", "mazorca"}}
                : new String[][]{{"coca", "hoja_coca"}, {"maiz", "mazorca"},
                        {"marihuana", "marihuana"}};

        int x = 1;
        for (String[] c : casos) {
            // Each crop gets its own column, starting at x = 1, so three cases use x = 1, 2 and 3.
            var p = new BlockPos(x++, 1, 2);
            h.setBlock(p.below(), Blocks.FARMLAND);

            // The cast throws if the registered block is not a CropBlock, which fails the test.
            var bloque = (CropBlock)
                    BuiltInRegistries.BLOCK.get(rl(c[0]));
            // Age 7 is taken as ripe and age 2 as unripe. A crop with another maximum age would
            // need these numbers changed.
            var madura = bloque.getStateForAge(7);
            h.setBlock(p, madura);
            h.assertBlockPresent(bloque, p);

            // Madura da su cosecha.
            var item = BuiltInRegistries.ITEM.get(rl(c[1]));
            // Drops are computed with no block entity, so only the loot table decides the result.
            var drops = Block.getDrops(madura, h.getLevel(),
                    h.absolutePos(p), null);
            h.assertTrue(drops.stream().anyMatch(d -> d.is(item)),
                    c[0] + " madura no da " + c[1] + " (da " + drops + ")");

            // Y de la tierna siempre queda semilla.
            var tierna = Block.getDrops(bloque.getStateForAge(2),
                    h.getLevel(), h.absolutePos(p), null);
            // Only checks that something drops, not which item it is.
            h.assertTrue(!tierna.isEmpty(), c[0] + " tierna no devuelve la semilla");
        }
        h.succeed();
    }

    @GameTest(template = "vacio", timeoutTicks = 100, skyAccess = true)
    public static void platanoCrece(GameTestHelper h) {
        BlockPos p = new BlockPos(2, 1, 2);
        h.setBlock(p.below(), Blocks.GRASS_BLOCK);
        h.setBlock(p, ModBlocks.COLINO_PLATANO.get());
        var lvl = h.getLevel();
        var abs = h.absolutePos(p);
        h.assertTrue(ModBlocks.PLATANO_GROWER.growTree(lvl, lvl.getChunkSource().getGenerator(),
                abs, lvl.getBlockState(abs), lvl.getRandom()), "El plátano no creció");
        // Crece hacia arriba desde la mata.
        h.assertBlockPresent(ModBlocks.PLATANO_TALLO.get(), p.above(2));
        h.succeed();
    }

    @GameTest(template = "vacio")
    public static void conquistadorSeArma(GameTestHelper h) {
        // Al equiparlos, el jefe crece y lleva su espada, y el arcabucero lleva arco.
        var jefe = h.spawn(ModEntities.EL_CONQUISTADOR.get(),
                new BlockPos(2, 1, 2));
        jefe.equipar(false, 4);

        // After equipping, the boss must be scaled past 1.5 and hold a netherite sword.
        h.assertTrue(jefe.getScale() > 1.5F, "El Conquistador debería ser gigante");
        h.assertTrue(jefe.getMainHandItem().is(Items.NETHERITE_SWORD),
                "El Conquistador no tiene su espada");

        var soldado = h.spawn(ModEntities.CONQUISTADOR.get(),
                new BlockPos(1, 1, 1));
        soldado.equipar(true, 1);
        h.assertTrue(soldado.getMainHandItem().is(Items.BOW),
                "El arcabucero no tiene arco");

        // Removes both mobs so they do not stay in the world after the test.
        jefe.discard();
        soldado.discard();
        h.succeed();
    }

    @GameTest(template = "vacio", skyAccess = true)
    public static void cafetoDaCerezas(GameTestHelper h) {
        // La mata madura, con sus cerezas.
        var p = new BlockPos(2, 1, 2);
        h.setBlock(p.below(), Blocks.GRASS_BLOCK);
        // Age 3 is the ripe state used here. Harvesting sets it back to 1.
        h.setBlock(p, ModBlocks.CAFETO.get().defaultBlockState()
                .setValue(CafetoBlock.AGE, 3));

        var j = h.makeMockPlayer(GameType.SURVIVAL);
        j.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);

        // Recogerla con la mano vacía suelta la cereza y la mata vuelve a la edad 1.
        h.useBlock(p, j);
        // The cherry is looked for around the bush itself, not above it.
        h.assertItemEntityPresent(ModItems.CEREZA_CAFE.get(), p, 2);
        h.assertBlockProperty(p, CafetoBlock.AGE, 1);

        // En el trapiche la cereza da la semilla.
        var t = new BlockPos(0, 1, 0);
        h.setBlock(t, ModBlocks.TRAPICHE.get());
        j.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.CEREZA_CAFE.get()));
        h.useBlock(t, j);
        h.assertItemEntityPresent(ModItems.SEMILLA_CAFE.get(), t.above(), 2);
        // Y la receta para despulpar a mano.
        h.assertTrue(h.getLevel().getServer().getRecipeManager()
                .byKey(rl("semilla_cafe_despulpar")).isPresent(), "Falta despulpar a mano");

        h.succeed();
    }

    /**
     * Guardar a un indígena desde un hilo que no es el del servidor no debe trabarse ni
     * armarle los comercios.
     */
    @GameTest(template = "vacio", timeoutTicks = 200)
    public static void indigenaNoTrabaLaGeneracion(GameTestHelper h) {
        for (var tipo : List.<EntityType<IndigenaEntity>>of(
                ModEntities.INDIGENA_HOMBRE.get(),
                ModEntities.INDIGENA_MUJER.get())) {
            var ind = tipo.create(h.getLevel());
            h.assertTrue(ind != null, "No se pudo crear el indígena");
            ind.setPos(h.absoluteVec(new Vec3(2, 1, 2)));

            // Guarda desde otro hilo y lo espera hasta cinco segundos.
            AtomicReference<CompoundTag> guardado = new AtomicReference<>();
            // The save runs on a thread other than the server's, so the test checks the behaviour
            // this method is about. The tag is published through an AtomicReference so this thread
            // can read it after the join.
            Thread hilo = new Thread(() -> guardado.set(ind.saveWithoutId(new CompoundTag())), "prueba-generacion");
            hilo.start();
            try {
                // The wait is capped at five seconds. If the save hangs, the join returns with the
                // reference still null and the assertion below fails, instead of the test blocking
                // for good.
                hilo.join(5000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag. The reference may still be null here, and the next
                // assertion reports it.
                Thread.currentThread().interrupt();
            }

            h.assertTrue(guardado.get() != null, "Guardar al indígena fuera del hilo del servidor se trabó");
            // This only runs when the reference is non-null, because a failed assertTrue throws. A
            // tag holding "Offers" means the trades were built during the off-thread save.
            h.assertFalse(guardado.get().contains("Offers"), "Armó los comercios fuera del hilo del servidor");
        }
        h.succeed();
    }
}
