// Stand-in (not the game): the saved data of one level, kept in memory by name and read from / written to a folder.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;
import org.jetbrains.annotations.Nullable;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    @Nullable
    private final Path dataFolder;
    private final HolderLookup.Provider registries;

    public DimensionDataStorage(@Nullable Path dataFolder, HolderLookup.Provider registries) {
        this.dataFolder = dataFolder;
        this.registries = registries;
    }

    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        T data = get(factory, name);
        if (data == null) {
            data = factory.constructor().get();
            set(name, data);
        }
        return data;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T get(SavedData.Factory<T> factory, String name) {
        SavedData data = cache.get(name);
        if (data == null && !cache.containsKey(name)) {
            data = read(factory, name);
            cache.put(name, data);
        }
        return (T) data;
    }

    public void set(String name, SavedData data) {
        cache.put(name, data);
    }

    @Nullable
    private <T extends SavedData> T read(SavedData.Factory<T> factory, String name) {
        if (dataFolder == null) return null;
        Path file = dataFolder.resolve(name + ".dat");
        if (!Files.exists(file)) return null;
        try {
            CompoundTag root = NbtIo.readCompressed(file, NbtAccounter.unlimitedHeap());
            // The factory's data-fix type is ignored here and a failed read throws, whereas
            // vanilla upgrades the tag through the data fixer and logs a failed read, returning
            // null.
            return factory.deserializer().apply(root.getCompound("data"), registries);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read data " + file, e);
        }
    }

    public void save() {
        if (dataFolder == null) return;
        try {
            Files.createDirectories(dataFolder);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        cache.forEach((name, data) -> {
            if (data != null) data.save(dataFolder.resolve(name + ".dat").toFile(), registries);
        });
    }
}
