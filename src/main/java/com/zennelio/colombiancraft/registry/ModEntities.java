/*
 * Declares the mod's entity types under the "colombiancraft" namespace: creatures, monsters, a
 * water mob, people and the small thrown or flying objects. Every entry is added to one shared
 * DeferredRegister, so the types are built only when that register's registration runs, through
 * the supplier each entry passes. Most entries go through the reg helper, which fixes a client
 * tracking range of 10 chunks. Entries that need fire immunity, an eye height, a summon ban,
 * another tracking range or an update interval call ENTITIES.register directly. Holder fields are
 * static, so merely loading the class queues all registrations.
 */
package com.zennelio.colombiancraft.registry;

import com.zennelio.colombiancraft.entity.AnimaGuacaEntity;
import com.zennelio.colombiancraft.entity.CapitanEntity;
import com.zennelio.colombiancraft.entity.ChiguiroEntity;
import com.zennelio.colombiancraft.entity.CondorEntity;
import com.zennelio.colombiancraft.entity.ConquistadorEntity;
import com.zennelio.colombiancraft.entity.DantaEntity;
import com.zennelio.colombiancraft.entity.DelfinRosadoEntity;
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
import com.zennelio.colombiancraft.entity.PapaBombaEntity;
import com.zennelio.colombiancraft.entity.ParacoEntity;
import com.zennelio.colombiancraft.entity.PatasolaEntity;
import com.zennelio.colombiancraft.entity.PerroSombreronEntity;
import com.zennelio.colombiancraft.entity.RanaEntity;
import com.zennelio.colombiancraft.entity.SombreroVoladorEntity;
import com.zennelio.colombiancraft.entity.SombreronEntity;
import com.zennelio.colombiancraft.entity.TejoEntity;
import com.zennelio.colombiancraft.entity.TomboEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static state and is never instantiated; each field is a handle that resolves to its
 * EntityType once registration has run.
 */
public final class ModEntities {

    /**
     * Must stay declared above every holder: static fields initialize in text order, and each
     * holder below calls ENTITIES.register during that initialization, so a later position would
     * leave it null and class loading would fail.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "colombiancraft");

    /**
     * Wraps the common builder chain so each simple entry supplies only an id, a constructor
     * reference, a spawn category and a hitbox size in blocks; the same name is used both as the
     * registry path and as the builder's id.
     */
    private static <T extends Entity> DeferredHolder<EntityType<?>, EntityType<T>> reg(
            String name,
            EntityType.EntityFactory<T> factory,
            MobCategory cat,
            float w, float h) {
        // The lambda delays building the EntityType until the register creates it, so no type
        // exists while this class is still loading.
        return ENTITIES.register(name,
                () -> EntityType.Builder.of(factory, cat)
                        .sized(w, h)
                        .clientTrackingRange(10)
                        .build(name));
    }

    /**
     * Example: this yields colombiancraft:chiguiro, a CREATURE with a hitbox 0.95 blocks wide and
     * 1.0 tall, sent to clients within 10 chunks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ChiguiroEntity>> CHIGUIRO =
            reg("chiguiro", ChiguiroEntity::new, MobCategory.CREATURE, 0.95f, 1.0f);
    public static final DeferredHolder<EntityType<?>, EntityType<CondorEntity>> CONDOR =
            reg("condor", CondorEntity::new, MobCategory.CREATURE, 1.1f, 1.2f);
    /**
     * WATER_AMBIENT counts against a different spawn cap than the land creatures around it.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MojarraEntity>> MOJARRA =
            reg("mojarra", MojarraEntity::new, MobCategory.WATER_AMBIENT, 0.5f, 0.45f);
    public static final DeferredHolder<EntityType<?>, EntityType<RanaEntity>> RANA =
            reg("rana", RanaEntity::new, MobCategory.CREATURE, 0.45f, 0.35f);
    public static final DeferredHolder<EntityType<?>, EntityType<MorrocoyEntity>> MORROCOY =
            reg("morrocoy", MorrocoyEntity::new, MobCategory.CREATURE, 0.8f, 0.6f);
    public static final DeferredHolder<EntityType<?>, EntityType<OsoAnteojosEntity>> OSO_ANTEOJOS =
            reg("oso_anteojos", OsoAnteojosEntity::new, MobCategory.CREATURE, 1.1f, 1.3f);
    public static final DeferredHolder<EntityType<?>, EntityType<JaguarEntity>> JAGUAR =
            reg("jaguar", JaguarEntity::new, MobCategory.CREATURE, 0.95f, 1.0f);
    public static final DeferredHolder<EntityType<?>, EntityType<DantaEntity>> DANTA =
            reg("danta", DantaEntity::new, MobCategory.CREATURE, 1.0f, 1.1f);
    public static final DeferredHolder<EntityType<?>, EntityType<GuacamayaEntity>> GUACAMAYA =
            reg("guacamaya", GuacamayaEntity::new, MobCategory.CREATURE, 0.5f, 0.9f);
    /**
     * WATER_CREATURE, unlike the mojarra's WATER_AMBIENT category, places this type in a separate
     * spawn group.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<DelfinRosadoEntity>> DELFIN_ROSADO =
            reg("delfin_rosado", DelfinRosadoEntity::new, MobCategory.WATER_CREATURE, 0.9f, 0.6f);

    /**
     * From here the MONSTER category marks hostile mobs, which share the monster spawn cap.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<NeroEntity>> NERO =
            reg("nero", NeroEntity::new, MobCategory.MONSTER, 0.7f, 1.7f);
    public static final DeferredHolder<EntityType<?>, EntityType<TomboEntity>> TOMBO =
            reg("tombo", TomboEntity::new, MobCategory.MONSTER, 0.7f, 1.7f);
    public static final DeferredHolder<EntityType<?>, EntityType<ParacoEntity>> PARACO =
            reg("paraco", ParacoEntity::new, MobCategory.MONSTER, 0.8f, 2.0f);
    public static final DeferredHolder<EntityType<?>, EntityType<GuerrilleroEntity>> GUERRILLERO =
            reg("guerrillero", GuerrilleroEntity::new, MobCategory.MONSTER, 0.8f, 2.0f);
    /**
     * Shares IndigenaEntity with the next entry; only the registry id and height (1.9 vs 1.7)
     * differ, so code telling them apart must compare the EntityType, not the class.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<IndigenaEntity>> INDIGENA_HOMBRE =
            reg("indigena_hombre", IndigenaEntity::new, MobCategory.CREATURE, 0.7f, 1.9f);
    public static final DeferredHolder<EntityType<?>, EntityType<IndigenaEntity>> INDIGENA_MUJER =
            reg("indigena_mujer", IndigenaEntity::new, MobCategory.CREATURE, 0.7f, 1.7f);
    public static final DeferredHolder<EntityType<?>, EntityType<PaisaEntity>> PAISA =
            reg("paisa", PaisaEntity::new, MobCategory.CREATURE, 0.7f, 1.9f);

    /**
     * Written out by hand because reg offers no fireImmune option; its tracking range is also 8
     * rather than reg's 10.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<AnimaGuacaEntity>> ANIMA_GUACA = ENTITIES.register(
            "anima_guaca",
            () -> EntityType.Builder.of(AnimaGuacaEntity::new, MobCategory.MONSTER)
                    .sized(0.6f, 1.9f)
                    .fireImmune()
                    .clientTrackingRange(8)
                    .build("anima_guaca"));
    /**
     * The large folklore monsters below all go through reg, so they keep the default 10-chunk
     * tracking range despite their tall hitboxes.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<LloronaEntity>> LLORONA =
            reg("llorona", LloronaEntity::new, MobCategory.MONSTER, 0.9f, 2.6f);
    public static final DeferredHolder<EntityType<?>, EntityType<MohanEntity>> MOHAN =
            reg("mohan", MohanEntity::new, MobCategory.MONSTER, 1.6f, 2.9f);
    public static final DeferredHolder<EntityType<?>, EntityType<MadremonteEntity>> MADREMONTE =
            reg("madremonte", MadremonteEntity::new, MobCategory.MONSTER, 1.0f, 2.7f);
    public static final DeferredHolder<EntityType<?>, EntityType<PatasolaEntity>> PATASOLA =
            reg("patasola", PatasolaEntity::new, MobCategory.MONSTER, 0.8f, 2.4f);
    public static final DeferredHolder<EntityType<?>, EntityType<SombreronEntity>> SOMBRERON =
            reg("sombreron", SombreronEntity::new, MobCategory.MONSTER, 1.4f, 3.0f);
    public static final DeferredHolder<EntityType<?>, EntityType<PerroSombreronEntity>> PERRO_SOMBRERON =
            reg("perro_sombreron", PerroSombreronEntity::new, MobCategory.MONSTER, 0.8f, 1.1f);

    /**
     * noSummon keeps this type out of the summon command, and updateInterval(1) sends its movement
     * to clients every tick, for smooth motion of a fast mover.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SombreroVoladorEntity>> SOMBRERO_VOLADOR = ENTITIES.register(
            "sombrero_volador",
            () -> EntityType.Builder.of(SombreroVoladorEntity::new, MobCategory.MISC)
                    .sized(1.3f, 0.6f)
                    .noSummon()
                    .clientTrackingRange(8)
                    .updateInterval(1)
                    .build("sombrero_volador"));

    /**
     * The explicit type witness pins the builder's type parameter to TejoEntity; position updates
     * go out every 5 ticks within 6 chunks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<TejoEntity>> TEJO = ENTITIES.register(
            "tejo",
            () -> EntityType.Builder.<TejoEntity>of(TejoEntity::new, MobCategory.MISC)
                    .sized(0.35f, 0.15f)
                    .clientTrackingRange(6)
                    .updateInterval(5)
                    .build("tejo"));

    /**
     * A 0.25-block cube synced only every 10 ticks and within 4 chunks, the lightest tracking in
     * this class.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<PapaBombaEntity>> PAPA_BOMBA = ENTITIES.register(
            "papa_bomba",
            () -> EntityType.Builder.<PapaBombaEntity>of(PapaBombaEntity::new, MobCategory.MISC)
                    .sized(0.25f, 0.25f)
                    .clientTrackingRange(4)
                    .updateInterval(10)
                    .build("papa_bomba"));

    // ── Conquest era ─────────────────────────────────────────────────────────

    public static final DeferredHolder<EntityType<?>, EntityType<ConquistadorEntity>> CONQUISTADOR = ENTITIES.register(
            "conquistador",
            () -> EntityType.Builder.of(ConquistadorEntity::new, MobCategory.MONSTER)
                    .sized(0.6f, 1.99f)
                    .eyeHeight(1.74f)
                    .clientTrackingRange(10)
                    .build("conquistador"));

    /**
     * The registry path "capitan_conquistador" differs from the field name, so data and lookups
     * must use the path. It shares the 0.6 by 1.99 hitbox and 1.74 eye height of the plain
     * conquistador.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<CapitanEntity>> CAPITAN = ENTITIES.register(
            "capitan_conquistador",
            () -> EntityType.Builder.of(CapitanEntity::new, MobCategory.MONSTER)
                    .sized(0.6f, 1.99f)
                    .eyeHeight(1.74f)
                    .clientTrackingRange(10)
                    .build("capitan_conquistador"));

    /**
     * Same size and eye height as the other two conquistador types, but it adds fireImmune.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ElConquistadorEntity>> EL_CONQUISTADOR = ENTITIES.register(
            "el_conquistador",
            () -> EntityType.Builder.of(ElConquistadorEntity::new, MobCategory.MONSTER)
                    .sized(0.6f, 1.99f)
                    .eyeHeight(1.74f)
                    .fireImmune()
                    .clientTrackingRange(10)
                    .build("el_conquistador"));

    /**
     * The private constructor blocks instances; the class is used only through its static fields.
     */
    private ModEntities() {}
}
