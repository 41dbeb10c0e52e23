package com.zennelio.colombiancraft.world;

import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;

import org.slf4j.Logger;

/**
 * Mete al paisa y sus casas en los pools de las aldeas vanilla.
 */
@EventBusSubscriber(modid = "colombiancraft")
public final class VillageInjector {

    private static final Logger LOG = LogUtils.getLogger();

    /** Peso del paisa en el pool de habitantes. */
    private static final int WEIGHT = 2;

    @SubscribeEvent
    public static void onServerStarting(ServerAboutToStartEvent e) {
        // Runs before the levels load, so the first villages generated already see the additions.
        Registry<StructureTemplatePool> pools =
                e.getServer().registryAccess().registryOrThrow(Registries.TEMPLATE_POOL);

        // Each biome has a villagers and a houses pool; ids that are not registered are skipped by
        // add.
        for (String type : List.of("plains", "desert", "savanna", "snowy", "taiga")) {
            // El habitante de adentro
            add(pools, ResourceLocation.withDefaultNamespace("village/" + type + "/villagers"),
                    "colombiancraft:aldea/paisa", WEIGHT);

            // Sus casas, una por color
            for (String c : List.of("roja", "verde", "azul"))
                add(pools, ResourceLocation.withDefaultNamespace("village/" + type + "/houses"),
                        "colombiancraft:aldea/casa_paisa_" + c, 5);
        }
    }

    @SuppressWarnings("unchecked")
    private static void add(Registry<StructureTemplatePool> pools,
                            ResourceLocation id, String template, int weight) {
        StructureTemplatePool pool = pools.get(id);
        if (pool == null) return; // pool no registrado: no se agrega nada

        // RIGID places the template as built instead of bending it to the terrain.
        StructurePoolElement element = StructurePoolElement
                .legacy(template)
                .apply(StructureTemplatePool.Projection.RIGID);
        try {
            // El peso se logra repitiendo el elemento en la lista privada del pool
            Field f = StructureTemplatePool.class.getDeclaredField("templates");
            f.setAccessible(true);
            ObjectArrayList<StructurePoolElement> list =
                    (ObjectArrayList<StructurePoolElement>) f.get(pool);
            // Weight is the number of copies: the paisa goes in twice per villagers pool, each
            // house five times, giving 15 house entries per pool.
            for (int i = 0; i < weight; i++) list.add(element);
        } catch (ReflectiveOperationException ex) {
            // Solo se avisa: la estructura no aparece en esa aldea.
            LOG.warn("ColombianCraft: no pude agregar el paisa a {}", id, ex);
        }
    }

    private VillageInjector() {}
}
