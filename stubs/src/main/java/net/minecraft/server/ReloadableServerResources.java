// Stand-in (not the game): the server's data reload. Reads data/*/{advancement,recipe,loot_table,jukebox_song}/
// from the classpath and fills the server's advancements, recipes, loot tables and jukebox songs.
package net.minecraft.server;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementRequirements;
import net.minecraft.advancements.Criterion;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.level.storage.loot.LootTable;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public final class ReloadableServerResources {
    private static final Logger LOGGER = LogUtils.getLogger();

    public static void load(MinecraftServer server) {
        read("advancement").forEach((id, json) -> {
            Map<String, Criterion> criteria = new LinkedHashMap<>();
            List<List<String>> requirements = new ArrayList<>();
            for (Map.Entry<String, JsonElement> c : json.getAsJsonObject("criteria").entrySet()) {
                JsonObject o = c.getValue().getAsJsonObject();
                criteria.put(c.getKey(), new Criterion(ResourceLocation.parse(o.get("trigger").getAsString()),
                        o.has("conditions") ? o.getAsJsonObject("conditions") : new JsonObject()));
                // Each criterion becomes its own one-item requirement, so every criterion must be
                // met. A "requirements" field in the JSON is never read, while the game honours
                // it.
                requirements.add(List.of(c.getKey()));
            }
            server.getAdvancements().advancements.put(id,
                    new AdvancementHolder(id, new Advancement(criteria, new AdvancementRequirements(requirements))));
        });
        List<RecipeHolder<?>> recipes = new ArrayList<>();
        read("recipe").forEach((id, json) -> {
            ItemStack result = stack(json.getAsJsonObject("result"));
            // Only the result stack is kept. Ingredients, pattern and recipe type in the JSON are
            // ignored, so every recipe here just hands out a copy of its result.
            Recipe<RecipeInput> recipe = registries -> result.copy();
            recipes.add(new RecipeHolder<>(id, recipe));
        });
        server.getRecipeManager().replaceRecipes(recipes);
        read("loot_table").forEach((id, json) ->
                server.reloadableRegistries().lootTables.put(id, new LootTable(json.getAsJsonArray("pools"))));
        read("tags/item").forEach((id, json) -> {
            List<ResourceLocation> ids = new ArrayList<>();
            json.getAsJsonArray("values").forEach(v -> ids.add(ResourceLocation.parse(
                    (v.isJsonObject() ? v.getAsJsonObject().get("id") : v).getAsString())));
            TagKey.create(Registries.ITEM, id).bind(ids);
        });
        Registry<JukeboxSong> songs = server.registryAccess().registryOrThrow(Registries.JUKEBOX_SONG);
        read("jukebox_song").forEach((id, json) -> Registry.register(songs, id, new JukeboxSong(
                BuiltInRegistries.SOUND_EVENT.getHolderOrThrow(ResourceKey.create(Registries.SOUND_EVENT,
                        ResourceLocation.parse(json.get("sound_event").getAsString()))),
                Component.translatable(json.getAsJsonObject("description").get("translate").getAsString()),
                json.get("length_in_seconds").getAsFloat(), json.get("comparator_output").getAsInt())));
    }

    private static ItemStack stack(JsonObject o) {
        return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(o.get("id").getAsString())),
                o.has("count") ? o.get("count").getAsInt() : 1);
    }

    /** The files of data/NAMESPACE/FOLDER/ by id, leaving out (and logging) those naming what is not registered. */
    private static Map<ResourceLocation, JsonObject> read(String folder) {
        Map<ResourceLocation, JsonObject> out = new TreeMap<>();
        try {
            for (URL root : Collections.list(ReloadableServerResources.class.getClassLoader().getResources("data"))) {
                // Only data folders on disk are scanned. A data folder inside a jar is skipped,
                // while the game reads data packs from jars too.
                if (!root.getProtocol().equals("file")) continue;
                try (Stream<Path> namespaces = Files.list(Path.of(root.toURI()))) {
                    for (Path ns : namespaces.toList()) {
                        Path dir = ns.resolve(folder);
                        if (!Files.isDirectory(dir)) continue;
                        try (Stream<Path> files = Files.walk(dir)) {
                            for (Path f : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                                String path = dir.relativize(f).toString().replace('\\', '/');
                                ResourceLocation id = ResourceLocation.fromNamespaceAndPath(ns.getFileName().toString(),
                                        path.substring(0, path.length() - 5));
                                JsonObject json = JsonParser.parseString(Files.readString(f)).getAsJsonObject();
                                String missing = missing(json);
                                if (missing == null) out.put(id, json);
                                else LOGGER.info("Skipping {} {}: unknown id {}", folder, id, missing);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A single unreadable or malformed file aborts the whole read. The game logs such a
            // file and goes on with the rest.
            throw new IllegalStateException("cannot read data/*/" + folder, e);
        }
        return out;
    }

    /**
     * The first item, block or sound the JSON names that the registries do not hold, or null. Only ids
     * outside minecraft: are checked, as the stand-in holds just the vanilla entries the mod names.
     */
    @Nullable
    private static String missing(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                String m = missing(x);
                if (m != null) return m;
            }
        } else if (e.isJsonObject()) {
            if (e.getAsJsonObject().has("required") && !e.getAsJsonObject().get("required").getAsBoolean()) return null;
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                Registry<?> registry = switch (f.getKey()) {
                    case "item", "id", "name" -> BuiltInRegistries.ITEM;
                    case "block" -> BuiltInRegistries.BLOCK;
                    case "sound_event" -> BuiltInRegistries.SOUND_EVENT;
                    default -> null;
                };
                String m;
                if (registry != null && f.getValue().isJsonPrimitive()) {
                    ResourceLocation id = ResourceLocation.parse(f.getValue().getAsString());
                    m = id.getNamespace().equals("minecraft") || registry.containsKey(id) ? null : id.toString();
                } else {
                    m = missing(f.getValue());
                }
                if (m != null) return m;
            }
        }
        return null;
    }

    private ReloadableServerResources() {}
}
