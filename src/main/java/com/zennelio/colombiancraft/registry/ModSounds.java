/*
 * Declares the mod's sound events as deferred entries in the "colombiancraft" namespace, plus
 * three jukebox song keys. Each constant calls reg, which queues a supplier on the shared SOUNDS
 * register and returns a holder right away. The SoundEvent objects are built only later, when the
 * register's registration pass runs the suppliers. The holders resolve only after that pass. The
 * song keys at the end are plain identifiers built through the same rl helper, and creating them
 * registers nothing.
 */
package com.zennelio.colombiancraft.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.JukeboxSong;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModSounds {
    /**
     * Every reg(...) field below adds to this one register, so it must stay declared above all of
     * them. Static initializers run top to bottom, and a reg call placed earlier would find SOUNDS
     * still null and throw NullPointerException during class loading.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT, "colombiancraft");

    /**
     * Builds the full identifier from a path, for example rl("llorona.llanto") gives
     * colombiancraft:llorona.llanto. Dots are legal in resource paths, so "<group>.<sound>" names
     * pass through unchanged. Both the sound events and the song keys take their ids from here.
     */
    private static ResourceLocation rl(String n) {
        return ResourceLocation.fromNamespaceAndPath("colombiancraft", n);
    }

    /**
     * Registers the sound under registry name n, and the deferred supplier builds an event whose
     * id is rl(n), so the registry name and the sound id are always the same string. The key in
     * the sounds definition file must match n exactly, for example "gaita.melodia". A
     * variable-range event has a hearing distance that grows with the volume it is played at,
     * instead of a fixed range. Passing the same n twice makes the register reject the second
     * entry while this class initializes.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> reg(String n) {
        return SOUNDS.register(n, () -> SoundEvent.createVariableRangeEvent(rl(n)));
    }

    /** Llorona — llanto. */
    public static final DeferredHolder<SoundEvent, SoundEvent> LLORONA_LLANTO =
            reg("llorona.llanto");
    /** Llorona — grito. */
    public static final DeferredHolder<SoundEvent, SoundEvent> LLORONA_GRITO =
            reg("llorona.grito");
    /** Patasola — llamado. */
    public static final DeferredHolder<SoundEvent, SoundEvent> PATASOLA_LLAMADO =
            reg("patasola.llamado");
    /** Sombreron — risa. */
    public static final DeferredHolder<SoundEvent, SoundEvent> SOMBRERON_RISA =
            reg("sombreron.risa");
    /** Sombreron — cascos. */
    public static final DeferredHolder<SoundEvent, SoundEvent> SOMBRERON_CASCOS =
            reg("sombreron.cascos");
    /** Mohan — risa. */
    public static final DeferredHolder<SoundEvent, SoundEvent> MOHAN_RISA =
            reg("mohan.risa");
    /** Madremonte — ambiente. */
    public static final DeferredHolder<SoundEvent, SoundEvent> MADREMONTE_AMBIENTE =
            reg("madremonte.ambiente");

    /** Melodía de la gaita. */
    public static final DeferredHolder<SoundEvent, SoundEvent> GAITA =
            reg("gaita.melodia");

    /** Mecha — tote. */
    public static final DeferredHolder<SoundEvent, SoundEvent> MECHA_TOTE =
            reg("mecha.tote");

    /** Asedio — toque de clarín. */
    public static final DeferredHolder<SoundEvent, SoundEvent> ASEDIO_CLARIN =
            reg("asedio.clarin");
    /** Asedio — victoria. */
    public static final DeferredHolder<SoundEvent, SoundEvent> ASEDIO_VICTORIA =
            reg("asedio.victoria");

    /** Sonidos de la fauna. */
    public static final DeferredHolder<SoundEvent, SoundEvent> CHIGUIRO_AMBIENT =
            reg("chiguiro.ambient");
    /**
     * Creature sounds follow a fixed triple of "<name>.ambient", "<name>.hurt" and "<name>.death".
     * Renaming one part of a triple means renaming the matching key in the sounds definition file
     * too.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> CHIGUIRO_HURT =
            reg("chiguiro.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> CHIGUIRO_DEATH =
            reg("chiguiro.death");
    public static final DeferredHolder<SoundEvent, SoundEvent> CONDOR_AMBIENT =
            reg("condor.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> CONDOR_HURT =
            reg("condor.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> CONDOR_DEATH =
            reg("condor.death");
    public static final DeferredHolder<SoundEvent, SoundEvent> RANA_AMBIENT =
            reg("rana.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> RANA_HURT =
            reg("rana.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> RANA_DEATH =
            reg("rana.death");
    public static final DeferredHolder<SoundEvent, SoundEvent> MORROCOY_AMBIENT =
            reg("morrocoy.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> MORROCOY_HURT =
            reg("morrocoy.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> MORROCOY_DEATH =
            reg("morrocoy.death");

    /**
     * Same ambient/hurt/death triple as above, written one per line. Multi-word names use an
     * underscore in the path, for example "delfin_rosado.ambient", while the constant uses
     * DELFIN_ROSADO.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> OSO_AMBIENT = reg("oso.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> OSO_HURT = reg("oso.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> OSO_DEATH = reg("oso.death");
    public static final DeferredHolder<SoundEvent, SoundEvent> JAGUAR_AMBIENT = reg("jaguar.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> JAGUAR_HURT = reg("jaguar.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> JAGUAR_DEATH = reg("jaguar.death");
    public static final DeferredHolder<SoundEvent, SoundEvent> DANTA_AMBIENT = reg("danta.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> DANTA_HURT = reg("danta.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> DANTA_DEATH = reg("danta.death");
    public static final DeferredHolder<SoundEvent, SoundEvent> GUACAMAYA_AMBIENT = reg("guacamaya.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> GUACAMAYA_HURT = reg("guacamaya.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> GUACAMAYA_DEATH = reg("guacamaya.death");
    public static final DeferredHolder<SoundEvent, SoundEvent> DELFIN_ROSADO_AMBIENT = reg("delfin_rosado.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> DELFIN_ROSADO_HURT = reg("delfin_rosado.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> DELFIN_ROSADO_DEATH = reg("delfin_rosado.death");
    public static final DeferredHolder<SoundEvent, SoundEvent> MOJARRA_AMBIENT = reg("mojarra.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> MOJARRA_HURT = reg("mojarra.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> MOJARRA_DEATH = reg("mojarra.death");
    public static final DeferredHolder<SoundEvent, SoundEvent> NERO_AMBIENT = reg("nero.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> NERO_HURT = reg("nero.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> NERO_DEATH = reg("nero.death");
    public static final DeferredHolder<SoundEvent, SoundEvent> TOMBO_AMBIENT = reg("tombo.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> TOMBO_HURT = reg("tombo.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> TOMBO_DEATH = reg("tombo.death");

    /**
     * Another group of ambient/hurt/death triples with the same path scheme, for example
     * "indigena_hombre.hurt".
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> PARACO_AMBIENT = reg("paraco.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> PARACO_HURT = reg("paraco.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> PARACO_DEATH = reg("paraco.death");
    public static final DeferredHolder<SoundEvent, SoundEvent> GUERRILLERO_AMBIENT = reg("guerrillero.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> GUERRILLERO_HURT = reg("guerrillero.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> GUERRILLERO_DEATH = reg("guerrillero.death");
    public static final DeferredHolder<SoundEvent, SoundEvent> INDIGENA_HOMBRE_AMBIENT = reg("indigena_hombre.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> INDIGENA_HOMBRE_HURT = reg("indigena_hombre.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> INDIGENA_HOMBRE_DEATH = reg("indigena_hombre.death");
    public static final DeferredHolder<SoundEvent, SoundEvent> INDIGENA_MUJER_AMBIENT = reg("indigena_mujer.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> INDIGENA_MUJER_HURT = reg("indigena_mujer.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> INDIGENA_MUJER_DEATH = reg("indigena_mujer.death");
    public static final DeferredHolder<SoundEvent, SoundEvent> PAISA_AMBIENT = reg("paisa.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> PAISA_HURT = reg("paisa.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> PAISA_DEATH = reg("paisa.death");
    /**
     * These two entries use the "comercio" prefix with "si" and "no" instead of the
     * ambient/hurt/death suffixes, so they are not part of any per-name triple.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> COMERCIO_SI = reg("comercio.si");
    public static final DeferredHolder<SoundEvent, SoundEvent> COMERCIO_NO = reg("comercio.no");

    /**
     * Each of these names gets the usual triple. Conquistador alone gets a fourth, "step", entry
     * below.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> ANIMA_GUACA_AMBIENT = reg("anima_guaca.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> ANIMA_GUACA_HURT = reg("anima_guaca.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> ANIMA_GUACA_DEATH = reg("anima_guaca.death");
    public static final DeferredHolder<SoundEvent, SoundEvent> PERRO_SOMBRERON_AMBIENT = reg("perro_sombreron.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> PERRO_SOMBRERON_HURT = reg("perro_sombreron.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> PERRO_SOMBRERON_DEATH = reg("perro_sombreron.death");
    public static final DeferredHolder<SoundEvent, SoundEvent> CONQUISTADOR_AMBIENT = reg("conquistador.ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> CONQUISTADOR_HURT = reg("conquistador.hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> CONQUISTADOR_DEATH = reg("conquistador.death");
    /**
     * This is the only ".step" path in the class, giving this name four registered sounds.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> CONQUISTADOR_STEP = reg("conquistador.step");

    /** Llorona — al recibir un golpe. */
    public static final DeferredHolder<SoundEvent, SoundEvent> LLORONA_HURT =
            reg("llorona.hurt");
    /** Llorona — muerte. */
    public static final DeferredHolder<SoundEvent, SoundEvent> LLORONA_DEATH =
            reg("llorona.death");

    /** Mohan — ambiente. */
    public static final DeferredHolder<SoundEvent, SoundEvent> MOHAN_AMBIENT =
            reg("mohan.ambient");
    /** Mohan — al recibir un golpe. */
    public static final DeferredHolder<SoundEvent, SoundEvent> MOHAN_HURT =
            reg("mohan.hurt");
    /** Mohan — muerte. */
    public static final DeferredHolder<SoundEvent, SoundEvent> MOHAN_DEATH =
            reg("mohan.death");

    /** Madremonte — al recibir un golpe. */
    public static final DeferredHolder<SoundEvent, SoundEvent> MADREMONTE_HURT =
            reg("madremonte.hurt");
    /** Madremonte — muerte. */
    public static final DeferredHolder<SoundEvent, SoundEvent> MADREMONTE_DEATH =
            reg("madremonte.death");

    /** Patasola — ambiente. */
    public static final DeferredHolder<SoundEvent, SoundEvent> PATASOLA_AMBIENT =
            reg("patasola.ambient");
    /**
     * Sits between the ambient and death entries. "patasola.llamado", registered near the top, is
     * a separate id from "patasola.ambient", and both exist side by side.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> PATASOLA_HURT =
            reg("patasola.hurt");
    /** Patasola — muerte. */
    public static final DeferredHolder<SoundEvent, SoundEvent> PATASOLA_DEATH =
            reg("patasola.death");

    /** Sombreron — ambiente. */
    public static final DeferredHolder<SoundEvent, SoundEvent> SOMBRERON_AMBIENT =
            reg("sombreron.ambient");
    /** Sombreron — al recibir un golpe. */
    public static final DeferredHolder<SoundEvent, SoundEvent> SOMBRERON_HURT =
            reg("sombreron.hurt");
    /** Sombreron — muerte. */
    public static final DeferredHolder<SoundEvent, SoundEvent> SOMBRERON_DEATH =
            reg("sombreron.death");

    /** Tejo — al lanzar. */
    public static final DeferredHolder<SoundEvent, SoundEvent> OBJETO_TEJO_LANZAR =
            reg("objeto.tejo_lanzar");
    /** Tejo — al clavarse. */
    public static final DeferredHolder<SoundEvent, SoundEvent> OBJETO_TEJO_CLAVAR =
            reg("objeto.tejo_clavar");

    /** Papa — al lanzar. */
    public static final DeferredHolder<SoundEvent, SoundEvent> OBJETO_PAPA_LANZAR =
            reg("objeto.papa_lanzar");

    /** Batea. */
    public static final DeferredHolder<SoundEvent, SoundEvent> OBJETO_BATEA =
            reg("objeto.batea");
    /** Batea — brillo. */
    public static final DeferredHolder<SoundEvent, SoundEvent> OBJETO_BATEA_BRILLO =
            reg("objeto.batea_brillo");
    /** Vara. */
    public static final DeferredHolder<SoundEvent, SoundEvent> OBJETO_VARA =
            reg("objeto.vara");
    /** Grifo. */
    public static final DeferredHolder<SoundEvent, SoundEvent> OBJETO_GRIFO =
            reg("objeto.grifo");
    /** Motosierra. */
    public static final DeferredHolder<SoundEvent, SoundEvent> OBJETO_MOTOSIERRA =
            reg("objeto.motosierra");
    /** Machete. */
    public static final DeferredHolder<SoundEvent, SoundEvent> OBJETO_MACHETE =
            reg("objeto.machete");
    /** Poporo. */
    public static final DeferredHolder<SoundEvent, SoundEvent> OBJETO_POPORO =
            reg("objeto.poporo");
    /** Pipa. */
    public static final DeferredHolder<SoundEvent, SoundEvent> OBJETO_PIPA =
            reg("objeto.pipa");
    /** Caneca. */
    public static final DeferredHolder<SoundEvent, SoundEvent> OBJETO_CANECA =
            reg("objeto.caneca");
    /** Caneca — burbujas. */
    public static final DeferredHolder<SoundEvent, SoundEvent> OBJETO_CANECA_BURBUJAS =
            reg("objeto.caneca_burbujas");
    /** Trapiche. */
    public static final DeferredHolder<SoundEvent, SoundEvent> OBJETO_TRAPICHE =
            reg("objeto.trapiche");
    /** Mochila. */
    public static final DeferredHolder<SoundEvent, SoundEvent> OBJETO_MOCHILA =
            reg("objeto.mochila");
    /** Candado. */
    public static final DeferredHolder<SoundEvent, SoundEvent> OBJETO_CANDADO =
            reg("objeto.candado");
    /** Portal. */
    public static final DeferredHolder<SoundEvent, SoundEvent> OBJETO_PORTAL =
            reg("objeto.portal");

    /** Música de cada jefe. */
    public static final DeferredHolder<SoundEvent, SoundEvent> MUSICA_JEFE_LLORONA =
            reg("musica.jefe_llorona");
    /**
     * Same "musica.jefe_<name>" path scheme as the line above. Each entry is an ordinary
     * variable-range sound event like the rest.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> MUSICA_JEFE_MOHAN =
            reg("musica.jefe_mohan");
    /**
     * Path follows "musica.jefe_" plus the lowercase name.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> MUSICA_JEFE_MADREMONTE =
            reg("musica.jefe_madremonte");
    /**
     * Path follows "musica.jefe_" plus the lowercase name.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> MUSICA_JEFE_PATASOLA =
            reg("musica.jefe_patasola");
    /**
     * Path follows "musica.jefe_" plus the lowercase name.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> MUSICA_JEFE_SOMBRERON =
            reg("musica.jefe_sombreron");
    /**
     * "asedio" appears here in the same "musica.jefe_" scheme as the other names, alongside the
     * separate "asedio.clarin" and "asedio.victoria" entries.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> MUSICA_JEFE_ASEDIO =
            reg("musica.jefe_asedio");

    /** Músicas de los discos colombianos. */
    public static final DeferredHolder<SoundEvent, SoundEvent> MUSICA_CUMBIA =
            reg("musica.cumbia_cienaga");
    /**
     * The constant name is shorter than the path. The sounds definition key is
     * "musica.mapale_del_cano", not anything derived from the field name.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> MUSICA_MAPALE =
            reg("musica.mapale_del_cano");
    /**
     * Path "musica.salsa_del_patio". Only the string passed to reg decides the id.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> MUSICA_SALSA =
            reg("musica.salsa_del_patio");

    /** Claves de las canciones del tocadiscos. */
    public static final ResourceKey<JukeboxSong> CANCION_CUMBIA =
            ResourceKey.create(Registries.JUKEBOX_SONG, rl("cumbia_cienaga"));
    /**
     * Gives the id colombiancraft:mapale_del_cano, without the "musica." prefix. So the song key
     * and the sound event id (colombiancraft:musica.mapale_del_cano) are two different strings
     * that must not be swapped.
     */
    public static final ResourceKey<JukeboxSong> CANCION_MAPALE =
            ResourceKey.create(Registries.JUKEBOX_SONG, rl("mapale_del_cano"));
    /**
     * Same split as above: colombiancraft:salsa_del_patio here versus
     * colombiancraft:musica.salsa_del_patio for the sound event.
     */
    public static final ResourceKey<JukeboxSong> CANCION_SALSA =
            ResourceKey.create(Registries.JUKEBOX_SONG, rl("salsa_del_patio"));

    /**
     * Private constructor, since the class only holds static registrations.
     */
    private ModSounds() {}
}
