/*
 * The mod's entry class: NeoForge builds it with the mod event bus, and the constructor registers
 * each deferred registry (armor materials, sounds, blocks, items, entities, creative tabs,
 * structure types and pieces) on that bus, then subscribes three listeners. The bus later fires
 * those listeners: attribute creation gives each custom entity type its base attribute map,
 * spawn-placement registration sets where and under which check each type may spawn naturally, and
 * common setup queues the TerraBlender region for the páramo biome. The listeners read entity
 * types from ModEntities, so ModEntities.ENTITIES must be registered here, before those events
 * fire.
 */
package com.zennelio.colombiancraft;

import com.zennelio.colombiancraft.entity.BossEntity;
import com.zennelio.colombiancraft.entity.CapitanEntity;
import com.zennelio.colombiancraft.entity.CharacterEntity;
import com.zennelio.colombiancraft.entity.ChiguiroEntity;
import com.zennelio.colombiancraft.entity.CondorEntity;
import com.zennelio.colombiancraft.entity.ConquistadorEntity;
import com.zennelio.colombiancraft.entity.DantaEntity;
import com.zennelio.colombiancraft.entity.ElConquistadorEntity;
import com.zennelio.colombiancraft.entity.GuacamayaEntity;
import com.zennelio.colombiancraft.entity.GuerrilleroEntity;
import com.zennelio.colombiancraft.entity.IndigenaEntity;
import com.zennelio.colombiancraft.entity.JaguarEntity;
import com.zennelio.colombiancraft.entity.LloronaEntity;
import com.zennelio.colombiancraft.entity.MadremonteEntity;
import com.zennelio.colombiancraft.entity.MohanEntity;
import com.zennelio.colombiancraft.entity.MojarraEntity;
import com.zennelio.colombiancraft.entity.MorrocoyEntity;
import com.zennelio.colombiancraft.entity.NeroEntity;
import com.zennelio.colombiancraft.entity.OsoAnteojosEntity;
import com.zennelio.colombiancraft.entity.PaisaEntity;
import com.zennelio.colombiancraft.entity.ParacoEntity;
import com.zennelio.colombiancraft.entity.PatasolaEntity;
import com.zennelio.colombiancraft.entity.PerroSombreronEntity;
import com.zennelio.colombiancraft.entity.RanaEntity;
import com.zennelio.colombiancraft.entity.SombreronEntity;
import com.zennelio.colombiancraft.entity.TomboEntity;
import com.zennelio.colombiancraft.registry.ModArmor;
import com.zennelio.colombiancraft.registry.ModBlocks;
import com.zennelio.colombiancraft.registry.ModEntities;
import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.registry.ModSounds;
import com.zennelio.colombiancraft.registry.ModTabs;
import com.zennelio.colombiancraft.world.ParamoRegion;
import com.zennelio.colombiancraft.world.estructura.ModEstructuras;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Dolphin;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

import terrablender.api.Regions;

/**
 * The annotation value ties this class to the mod id in the mod's metadata; the loader creates one
 * instance at startup.
 */
@Mod(ColombianCraft.MODID)
public class ColombianCraft {
    /**
     * commonSetup writes the "colombiancraft" namespace as a literal rather than using this
     * constant, so a rename has to change both.
     */
    public static final String MODID = "colombiancraft";

    /**
     * A DeferredRegister only creates its entries once it is registered on this bus, so an entry
     * added to any of these registries stays absent until its register call is made here.
     */
    public ColombianCraft(IEventBus modBus, ModContainer container) {
        ModArmor.MATERIALS.register(modBus);  // materiales de armadura
        ModSounds.SOUNDS.register(modBus);    // sonidos
        ModBlocks.BLOCKS.register(modBus);    // bloques (antes de los ítems)
        ModItems.ITEMS.register(modBus);      // ítems
        ModEntities.ENTITIES.register(modBus);// entidades
        ModTabs.TABS.register(modBus);        // pestañas creativas
        ModEstructuras.TYPES.register(modBus);   // tipos de estructura
        ModEstructuras.PIECES.register(modBus);  // piezas de estructura
        // Each method reference is called by the bus when the matching event type fires; the three
        // events are independent of one another.
        modBus.addListener(this::attributes); // atributos base (HP…) de las entidades
        modBus.addListener(this::spawnPlacements); // reglas de aparición de cada entidad
        modBus.addListener(this::commonSetup);  // registra la región TerraBlender (páramo)
    }

    /**
     * Registra la región TerraBlender del bioma de páramo ("colombiancraft:paramo") con peso 4.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        // Parallel dispatch of common setup means work for several mods may run at once, so
        // enqueueWork defers Regions.register to the main thread, where it runs one call at a
        // time.
        event.enqueueWork(() -> Regions.register(new ParamoRegion(
                ResourceLocation.fromNamespaceAndPath("colombiancraft", "paramo"), 4)));
    }

    /**
     * Atributos base obligatorios (sin esto, instanciar la entidad revienta porque
     * {@code DefaultAttributes} no tiene instancia para su tipo).
     */
    private void attributes(EntityAttributeCreationEvent event) {
        // Every type in ModEntities that can be spawned needs one put here. The call to get() is
        // valid because the entity registry is filled by the time this event fires.
        event.put(ModEntities.CHIGUIRO.get(), ChiguiroEntity.createAttributes().build());
        event.put(ModEntities.CONDOR.get(), CondorEntity.createAttributes().build());
        event.put(ModEntities.NERO.get(), NeroEntity.createAttributes().build());
        event.put(ModEntities.TOMBO.get(), TomboEntity.createAttributes().build());
        event.put(ModEntities.PARACO.get(), ParacoEntity.createAttributes().build());
        event.put(ModEntities.GUERRILLERO.get(), GuerrilleroEntity.createAttributes().build());
        // The male and female types are separate entity types, so each needs its own map, even
        // though both are built from the same IndigenaEntity builder.
        event.put(ModEntities.INDIGENA_HOMBRE.get(), IndigenaEntity.createAttributes().build());
        event.put(ModEntities.INDIGENA_MUJER.get(), IndigenaEntity.createAttributes().build());
        // Leyendas
        event.put(ModEntities.LLORONA.get(), LloronaEntity.createAttributes().build());
        event.put(ModEntities.MOHAN.get(), MohanEntity.createAttributes().build());
        event.put(ModEntities.MADREMONTE.get(), MadremonteEntity.createAttributes().build());
        event.put(ModEntities.PATASOLA.get(), PatasolaEntity.createAttributes().build());
        event.put(ModEntities.SOMBRERON.get(), SombreronEntity.createAttributes().build());
        event.put(ModEntities.MOJARRA.get(), MojarraEntity.createAttributes().build());
        event.put(ModEntities.PAISA.get(), PaisaEntity.createAttributes().build());
        event.put(ModEntities.PERRO_SOMBRERON.get(), PerroSombreronEntity.createAttributes().build());
        event.put(ModEntities.RANA.get(), RanaEntity.createAttributes().build());
        event.put(ModEntities.MORROCOY.get(), MorrocoyEntity.createAttributes().build());
        event.put(ModEntities.OSO_ANTEOJOS.get(), OsoAnteojosEntity.createAttributes().build());
        event.put(ModEntities.JAGUAR.get(), JaguarEntity.createAttributes().build());
        // Estas tres reutilizan los atributos de entidades vanilla.
        event.put(ModEntities.ANIMA_GUACA.get(), Vex.createAttributes().build());
        // DANTA sits among the vanilla-attribute lines but is built from its own class's builder.
        event.put(ModEntities.DANTA.get(), DantaEntity.createAttributes().build());
        event.put(ModEntities.GUACAMAYA.get(), Parrot.createAttributes().build());
        event.put(ModEntities.DELFIN_ROSADO.get(), Dolphin.createAttributes().build());
        // Conquista
        event.put(ModEntities.CONQUISTADOR.get(), ConquistadorEntity.createAttributes().build());
        event.put(ModEntities.CAPITAN.get(), CapitanEntity.createAttributes().build());
        event.put(ModEntities.EL_CONQUISTADOR.get(), ElConquistadorEntity.createAttributes().build());
    }

    /** Reglas de aparición por tipo de spawn (tierra / agua), reemplazando las existentes. */
    private void spawnPlacements(RegisterSpawnPlacementsEvent event) {
        // These three locals are shared by most registrations below; a type that needs a different
        // surface or heightmap passes its own value in place of the local.
        SpawnPlacementType surface = SpawnPlacementTypes.ON_GROUND;
        // Ignoring leaves makes the spawn height the ground under tree canopies, so land animals
        // are not placed on top of trees.
        Heightmap.Types map = Heightmap.Types.MOTION_BLOCKING_NO_LEAVES;
        // REPLACE discards any predicate already registered for the type, whereas AND and OR would
        // combine with it.
        RegisterSpawnPlacementsEvent.Operation rule = RegisterSpawnPlacementsEvent.Operation.REPLACE;
        // The vanilla animal check requires the block below to be in the animal-spawnable tag
        // (grass, for example) and enough light.
        event.register(ModEntities.CHIGUIRO.get(), surface, map, Animal::checkAnimalSpawnRules, rule);
        // The generic Mob check is looser than the animal one: it has no grass or light
        // requirement, only a valid spawn block below.
        event.register(ModEntities.CONDOR.get(), surface, map, Mob::checkMobSpawnRules, rule);
        event.register(ModEntities.RANA.get(), surface, map,
                RanaEntity::checkRanaSpawn, rule);
        event.register(ModEntities.MORROCOY.get(), surface, map,
                Animal::checkAnimalSpawnRules, rule);
        event.register(ModEntities.OSO_ANTEOJOS.get(), surface, map,
                Animal::checkAnimalSpawnRules, rule);
        event.register(ModEntities.JAGUAR.get(), surface, map,
                Animal::checkAnimalSpawnRules, rule);
        event.register(ModEntities.DANTA.get(), surface, map,
                Animal::checkAnimalSpawnRules, rule);
        // Guacamaya: usa el mapa de alturas que cuenta las hojas (copas de los árboles).
        event.register(ModEntities.GUACAMAYA.get(), surface,
                Heightmap.Types.MOTION_BLOCKING, GuacamayaEntity::checkGuacamayaSpawn, rule);
        // The surface water-animal check accepts water at the position and the block above,
        // between sea level − 13 and sea level; with sea level 63 that is y 50 to 63.
        event.register(ModEntities.DELFIN_ROSADO.get(), SpawnPlacementTypes.IN_WATER, map,
                WaterAnimal::checkSurfaceWaterAnimalSpawnRules, rule);
        // NPCs de calle
        event.register(ModEntities.NERO.get(), surface, map,
                CharacterEntity::checkCalleSpawn, rule);
        // NERO and TOMBO share the same street check from CharacterEntity.
        event.register(ModEntities.TOMBO.get(), surface, map,
                CharacterEntity::checkCalleSpawn, rule);
        // The vanilla monster check also requires a dark enough position and a difficulty other
        // than Peaceful, so these two never spawn naturally on Peaceful.
        event.register(ModEntities.PARACO.get(), surface, map,
                Monster::checkMonsterSpawnRules, rule);
        event.register(ModEntities.GUERRILLERO.get(), surface, map,
                Monster::checkMonsterSpawnRules, rule);
        // Leyendas: todas validan con checkLeyendaSpawn de BossEntity.
        event.register(ModEntities.LLORONA.get(), surface, map,
                BossEntity::checkLeyendaSpawn, rule);
        event.register(ModEntities.MOHAN.get(), surface, map,
                BossEntity::checkLeyendaSpawn, rule);
        event.register(ModEntities.MADREMONTE.get(), surface, map,
                BossEntity::checkLeyendaSpawn, rule);
        event.register(ModEntities.PATASOLA.get(), surface, map,
                BossEntity::checkLeyendaSpawn, rule);
        event.register(ModEntities.SOMBRERON.get(), surface, map,
                BossEntity::checkLeyendaSpawn, rule);
        // MOJARRA uses the same in-water placement and sea-level band as the pink dolphin above.
        event.register(ModEntities.MOJARRA.get(), SpawnPlacementTypes.IN_WATER, map,
                WaterAnimal::checkSurfaceWaterAnimalSpawnRules, rule);
    }
}
