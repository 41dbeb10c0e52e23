/*
 * Tracks, per world, which legend entity types have appeared and whether each is alive or dead,
 * keyed by the type's registry id string. get loads or creates the one instance stored with the
 * overworld's data. The mutators change the map and flag it dirty, so save writes it as a compound
 * of id to state name.
 */
package com.zennelio.colombiancraft.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.saveddata.SavedData;

/** El estado de las leyendas que están en el mundo. */
public class LeyendasData extends SavedData {

    /**
     * A type with no entry has never appeared.
     */
    public enum Estado { VIVA, MUERTA }

    private final Map<String, Estado> estados = new HashMap<>();

    private static final Factory<LeyendasData> FACTORY = new Factory<>(
            LeyendasData::new, LeyendasData::load, null);

    public static LeyendasData get(MinecraftServer server) {
        return server.overworld().getDataStorage()
                .computeIfAbsent(FACTORY, "colombiancraft_leyendas");
    }

    private static String key(EntityType<?> type) {
        return BuiltInRegistries.ENTITY_TYPE.getKey(type).toString();
    }

    /** Nunca estuvo en el mundo. */
    public boolean puedeAparecer(EntityType<?> type) {
        // A dead legend also has an entry, so it cannot appear again until reiniciar removes it.
        return !estados.containsKey(key(type));
    }

    public boolean muerta(EntityType<?> type) {
        // Unknown types give null here, which compares false.
        return estados.get(key(type)) == Estado.MUERTA;
    }

    public void marcar(EntityType<?> type, Estado e) {
        // Una muerta no vuelve a vivir.
        if (estados.get(key(type)) == Estado.MUERTA) return;
        estados.put(key(type), e);
        // Without this the change is not written at the next save.
        setDirty();
    }

    public void reiniciar(EntityType<?> type) {
        // Marks dirty only when an entry was actually removed.
        if (estados.remove(key(type)) != null) setDirty();
    }

    public void reiniciarTodas() {
        if (!estados.isEmpty()) { estados.clear(); setDirty(); }
    }

    public Estado estado(EntityType<?> type) {
        // Null means the type was never recorded.
        return estados.get(key(type));
    }

    // --- guardado ---

    private static LeyendasData load(CompoundTag tag, HolderLookup.Provider provider) {
        LeyendasData d = new LeyendasData();
        CompoundTag t = tag.getCompound("estados");
        for (String k : t.getAllKeys()) {
            // An unrecognised state name drops just that entry instead of failing the whole load.
            try { d.estados.put(k, Estado.valueOf(t.getString(k))); } catch (IllegalArgumentException ignored) {}
        }
        return d;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
        CompoundTag t = new CompoundTag();
        estados.forEach((k, v) -> t.putString(k, v.name()));
        tag.put("estados", t);
        return tag;
    }
}
