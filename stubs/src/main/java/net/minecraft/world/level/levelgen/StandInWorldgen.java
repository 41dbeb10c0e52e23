// Stand-in (not the game): reads the mod's worldgen data (features, biomes, biome modifiers, structures, dimensions) and builds the levels.
package net.minecraft.world.level.levelgen;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.RandomPatchFeature;
import net.minecraft.world.level.levelgen.feature.SimpleBlockFeature;
import net.minecraft.world.level.levelgen.feature.TreeFeature;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.flat.FlatLevelSource;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;

import terrablender.api.Region;
import terrablender.api.RegionType;
import terrablender.api.Regions;

public final class StandInWorldgen {
    /** The vanilla overworld biomes, each with the part of the climate it takes (first match wins). */
    private static final String[] VANILLA = {"river", "windswept_hills", "windswept_forest", "plains", "forest",
            "savanna", "swamp", "savanna", "jungle"};
    /** Bounds of VANILLA's entries: max continentalness, then temperature and humidity ranges. */
    private static final float[][] CLIMATE = {{-1, 0.03F, -1, 1, -1, 1}, {-1, 1, -1, -0.45F, -1, 1},
            {-1, 1, -0.45F, -0.15F, -1, 1}, {-1, 1, -0.15F, 0.2F, -1, 0.1F}, {-1, 1, -0.15F, 0.2F, 0.1F, 1},
            {-1, 1, 0.2F, 1, -1, 0.1F}, {-1, 1, 0.2F, 0.55F, 0.1F, 1}, {-1, 1, 0.55F, 1, -1, 0.1F}, {-1, 1, 0.55F, 1, 0.1F, 1}};
    /** TerraBlender's weight of the vanilla region among the registered ones. */
    private static final int VANILLA_WEIGHT = 10;

    private static MappedRegistry<Biome> biomes;

    /** The worldgen registries from data/NS/worldgen, with the biome modifiers applied and the structure tags bound. */
    public static List<Registry<?>> load(String ns) {
        biomes = new MappedRegistry<>(Registries.BIOME);
        // Only these nine vanilla biomes are registered up front, and none of them gets the game's
        // own features or spawns; the game's overworld has many more biomes, filled from its data.
        for (String v : VANILLA) biome(ResourceLocation.withDefaultNamespace(v));
        MappedRegistry<ConfiguredFeature<?, ?>> configured = new MappedRegistry<>(Registries.CONFIGURED_FEATURE);
        MappedRegistry<PlacedFeature> placed = new MappedRegistry<>(Registries.PLACED_FEATURE);
        MappedRegistry<Structure> structures = new MappedRegistry<>(Registries.STRUCTURE);
        MappedRegistry<StructureSet> sets = new MappedRegistry<>(Registries.STRUCTURE_SET);
        files(ns, "worldgen/configured_feature").forEach((id, j) -> configured.register(key(configured, id), configured(j, placed)));
        files(ns, "worldgen/placed_feature").forEach((id, j) -> placed.register(key(placed, id), placed(j, configured, placed)));
        files(ns, "worldgen/biome").forEach((id, j) -> {
            Biome b = biome(id).value();
            for (JsonElement step : j.getAsJsonArray("features")) {
                b.getGenerationSettings().features().add(holders(step, id2 -> placed.getHolderOrThrow(key(placed, id2))));
            }
            // Each spawner goes under its entity type's own category, not under the category key
            // it is listed in, as the game's biome codec would do.
            j.getAsJsonObject("spawners").entrySet().forEach(e -> e.getValue().getAsJsonArray().forEach(s -> spawner(b, s)));
        });
        files(ns, "neoforge/biome_modifier").forEach((id, j) -> {
            for (Holder<Biome> b : holders(j.get("biomes"), StandInWorldgen::biome)) {
                switch (j.get("type").getAsString()) {
                    // The features are added as a new decoration step of their own, whereas
                    // NeoForge's add_features puts them into the step that its step field names.
                    case "neoforge:add_features" -> b.value().getGenerationSettings().features().add(
                            holders(j.get("features"), f -> placed.getHolderOrThrow(key(placed, f))));
                    case "neoforge:add_spawns" -> list(j.get("spawners")).forEach(s -> spawner(b.value(), s));
                    default -> throw new IllegalArgumentException("biome modifier " + id + ": unknown type " + j.get("type"));
                }
            }
        });
        // Only the type and the biomes reach the structure; its other fields in the file are never
        // passed to the codec, unlike the game.
        files(ns, "worldgen/structure").forEach((id, j) -> structures.register(key(structures, id),
                BuiltInRegistries.STRUCTURE_TYPE.get(ResourceLocation.parse(j.get("type").getAsString())).codec()
                        .decode(new Structure.StructureSettings(holders(j.get("biomes"), StandInWorldgen::biome)))));
        files(ns, "worldgen/structure_set").forEach((id, j) -> {
            List<StructureSet.StructureSelectionEntry> entries = new ArrayList<>();
            for (JsonElement e : j.getAsJsonArray("structures")) {
                JsonObject o = e.getAsJsonObject();
                entries.add(new StructureSet.StructureSelectionEntry(structures.getHolderOrThrow(key(structures,
                        ResourceLocation.parse(o.get("structure").getAsString()))), o.get("weight").getAsInt()));
            }
            // Every set is placed by random spread from spacing, separation and salt alone; unlike
            // the game, the placement type, spread type and other fields are not read.
            JsonObject p = j.getAsJsonObject("placement");
            sets.register(key(sets, id), new StructureSet(entries, new RandomSpreadStructurePlacement(
                    p.get("spacing").getAsInt(), p.get("separation").getAsInt(), p.get("salt").getAsInt())));
        });
        files(ns, "tags/worldgen/structure").forEach((id, j) -> {
            List<ResourceLocation> ids = new ArrayList<>();
            j.getAsJsonArray("values").forEach(v -> ids.add(ResourceLocation.parse(v.getAsString())));
            TagKey.create(Registries.STRUCTURE, id).bind(ids);
        });
        return List.of(configured, placed, biomes, structures, sets);
    }

    /** A level of the server: the overworld over the TerraBlender regions, the mod's dimensions from their data. */
    public static ServerLevel level(MinecraftServer server, ResourceKey<Level> key, long seed, Path data) {
        Registry<Biome> reg = server.registryAccess().registryOrThrow(Registries.BIOME);
        if (key == Level.OVERWORLD) {
            // The overworld is flat, with stone, two dirt and grass, under a climate laid out by
            // position, where the game generates noise terrain.
            return new ServerLevel(server, key, seed, new FlatLevelSource(new Overworld(reg, seed), List.of(
                    Blocks.STONE.defaultBlockState(), Blocks.DIRT.defaultBlockState(), Blocks.DIRT.defaultBlockState(),
                    Blocks.GRASS_BLOCK.defaultBlockState())), new RandomState(StandInWorldgen::climate), data);
        }
        // Every mod dimension is built as a flat level from its layers and one biome, whatever
        // generator type its file names, and its climate is the same point everywhere.
        JsonObject settings = files(key.location().getNamespace(), "dimension").get(key.location())
                .getAsJsonObject("generator").getAsJsonObject("settings");
        List<BlockState> layers = new ArrayList<>();
        for (JsonElement e : settings.getAsJsonArray("layers")) {
            BlockState s = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(e.getAsJsonObject().get("block").getAsString())).defaultBlockState();
            for (int i = 0; i < e.getAsJsonObject().get("height").getAsInt(); i++) layers.add(s);
        }
        String biome = settings.has("biome") ? settings.get("biome").getAsString() : "minecraft:plains";
        Climate.TargetPoint center = new Climate.TargetPoint(0, 0, 0, 0, 0, 0);
        return new ServerLevel(server, key, seed, new FlatLevelSource(new FixedBiomeSource(
                reg.getHolderOrThrow(ResourceKey.create(Registries.BIOME, ResourceLocation.parse(biome)))), layers),
                new RandomState((x, y, z) -> center), data);
    }

    /** The overworld's climate from x/z (quart coordinates): temperature east-west, humidity north-south, wide bands. */
    private static Climate.TargetPoint climate(int x, int y, int z) {
        float t = tri(x * 4 / 8192F), h = tri(z * 4 / 8192F);
        float c = 0.5F + 0.5F * tri(z * 4 / 2048F + 0.25F), e = -0.5F + 0.5F * tri(x * 4 / 2048F + 0.75F);
        return new Climate.TargetPoint(Climate.quantizeCoord(t), Climate.quantizeCoord(h), Climate.quantizeCoord(c),
                Climate.quantizeCoord(e), 0, 0);
    }

    /** A triangle wave of period 1 between -1 and 1, rising through 0 at 0. */
    private static float tri(float s) {
        float f = s - (float) Math.floor(s);
        return f < 0.25F ? 4 * f : f < 0.75F ? 2 - 4 * f : 4 * f - 4;
    }

    /** The overworld's biome source: TerraBlender cells of 1024 blocks each belong to a region by weight; a region's
     *  biomes take their climate points there, the vanilla biomes the rest. */
    private static final class Overworld extends BiomeSource {
        private final long seed;
        private final List<Region> regions = Regions.get(RegionType.OVERWORLD);
        private final List<List<Map.Entry<Climate.ParameterPoint, Holder<Biome>>>> points = new ArrayList<>();
        private final List<Map.Entry<Climate.ParameterPoint, Holder<Biome>>> vanilla = new ArrayList<>();

        Overworld(Registry<Biome> reg, long seed) {
            this.seed = seed;
            for (Region r : regions) {
                List<Map.Entry<Climate.ParameterPoint, Holder<Biome>>> list = new ArrayList<>();
                r.addBiomes(reg, p -> list.add(Map.entry(p.getFirst(), reg.getHolderOrThrow(p.getSecond()))));
                points.add(list);
            }
            for (int i = 0; i < VANILLA.length; i++) {
                float[] b = CLIMATE[i];
                Climate.Parameter full = Climate.Parameter.span(-1, 1);
                vanilla.add(Map.entry(Climate.parameters(Climate.Parameter.span(b[2], b[3]), Climate.Parameter.span(b[4], b[5]),
                        Climate.Parameter.span(b[0], b[1]), full, full, full, 0), reg.getHolderOrThrow(
                        ResourceKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace(VANILLA[i])))));
            }
        }

        @Override
        public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler) {
            Climate.TargetPoint t = sampler.sample(x, y, z);
            int total = VANILLA_WEIGHT + regions.stream().mapToInt(Region::getWeight).sum();
            int pick = RandomSource.create(seed ^ Math.floorDiv(x, 256) * 0x9E3779B97F4A7C15L
                    ^ Math.floorDiv(z, 256) * 0xC2B2AE3D27D4EB4FL).nextInt(total) - VANILLA_WEIGHT;
            for (int i = 0; i < regions.size() && pick >= 0; i++) {
                if (pick < regions.get(i).getWeight()) {
                    for (var e : points.get(i)) if (inside(e.getKey(), t)) return e.getValue();
                }
                pick -= regions.get(i).getWeight();
            }
            for (var e : vanilla) if (inside(e.getKey(), t)) return e.getValue();
            return vanilla.get(3).getValue();
        }

        private static boolean inside(Climate.ParameterPoint p, Climate.TargetPoint t) {
            return in(p.temperature(), t.temperature()) && in(p.humidity(), t.humidity())
                    && in(p.continentalness(), t.continentalness()) && in(p.erosion(), t.erosion())
                    && in(p.depth(), t.depth()) && in(p.weirdness(), t.weirdness());
        }

        private static boolean in(Climate.Parameter p, long v) {
            return p.min() <= v && v <= p.max();
        }
    }

    private static <T> ResourceKey<T> key(Registry<T> registry, ResourceLocation id) {
        return ResourceKey.create(registry.key(), id);
    }

    /** A biome of the registry; a vanilla one (not in the mod's data) is registered empty the first time it is named. */
    private static Holder<Biome> biome(ResourceLocation id) {
        return biomes.getHolder(key(biomes, id)).orElseGet(() ->
                biomes.register(key(biomes, id), new Biome(new BiomeGenerationSettings(List.of()))));
    }

    private static void spawner(Biome biome, JsonElement e) {
        JsonObject o = e.getAsJsonObject();
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(o.get("type").getAsString()));
        biome.getMobSettings().getMobs(type.getCategory()).add(new MobSpawnSettings.SpawnerData(type,
                o.get("weight").getAsInt(), o.get("minCount").getAsInt(), o.get("maxCount").getAsInt()));
    }

    private static ConfiguredFeature<?, ?> configured(JsonObject j, Registry<PlacedFeature> placed) {
        JsonObject c = j.getAsJsonObject("config");
        // Only tree, random_patch and simple_block are read; any other type throws, though the
        // game has many more feature types.
        return switch (j.get("type").getAsString()) {
            case "minecraft:tree" -> {
                JsonObject trunk = c.getAsJsonObject("trunk_placer"), leaves = c.getAsJsonObject("foliage_placer");
                yield new ConfiguredFeature<>(new TreeFeature(), new TreeConfiguration(state(c.get("trunk_provider")),
                        trunk.get("type").getAsString().equals("minecraft:giant_trunk_placer"), trunk.get("base_height").getAsInt(),
                        trunk.get("height_rand_a").getAsInt(), trunk.get("height_rand_b").getAsInt(), state(c.get("foliage_provider")),
                        leaves.get("radius").getAsInt(), leaves.get("offset").getAsInt(), leaves.get("height").getAsInt(),
                        state(c.get("dirt_provider"))));
            }
            case "minecraft:random_patch" -> new ConfiguredFeature<>(new RandomPatchFeature(), new RandomPatchConfiguration(
                    c.has("tries") ? c.get("tries").getAsInt() : 128, c.has("xz_spread") ? c.get("xz_spread").getAsInt() : 7,
                    c.has("y_spread") ? c.get("y_spread").getAsInt() : 3, Holder.direct(placed(c.getAsJsonObject("feature"), null, placed))));
            case "minecraft:simple_block" -> new ConfiguredFeature<>(new SimpleBlockFeature(),
                    new SimpleBlockConfiguration(state(c.get("to_place"))));
            default -> throw new IllegalArgumentException("unknown feature type " + j.get("type"));
        };
    }

    /** A placed feature; its configured feature is an id or written inline. */
    private static PlacedFeature placed(JsonObject j, Registry<ConfiguredFeature<?, ?>> configured, Registry<PlacedFeature> placed) {
        JsonElement f = j.get("feature");
        // The placement modifier list of a placed feature is not read, so none of the game's
        // count, spread or height rules apply here.
        return new PlacedFeature(f.isJsonObject() ? Holder.direct(configured(f.getAsJsonObject(), placed))
                : configured.getHolderOrThrow(key(configured, ResourceLocation.parse(f.getAsString()))));
    }

    /** A simple_state_provider's state: {"Name": id, "Properties": {...}}. */
    private static BlockState state(JsonElement provider) {
        // Only a simple_state_provider's fixed state is read; the other provider types that the
        // game allows have no state object and fail here.
        JsonObject s = provider.getAsJsonObject().getAsJsonObject("state");
        BlockState state = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(s.get("Name").getAsString())).defaultBlockState();
        if (s.has("Properties")) {
            for (var e : s.getAsJsonObject("Properties").entrySet()) state = with(state, state.getBlock().getStateDefinition()
                    .getProperty(e.getKey()), e.getValue().getAsString());
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String value) {
        return state.setValue(property, property.getValue(value).orElseThrow());
    }

    /** One id, or a list of ids, as holders. */
    private static <T> HolderSet<T> holders(JsonElement e, Function<ResourceLocation, Holder<T>> lookup) {
        return HolderSet.direct(list(e).stream().map(v -> lookup.apply(ResourceLocation.parse(v.getAsString()))).toList());
    }

    private static List<JsonElement> list(JsonElement e) {
        List<JsonElement> out = new ArrayList<>();
        if (e.isJsonArray()) e.getAsJsonArray().forEach(out::add);
        else out.add(e);
        return out;
    }

    /** The JSON files of data/NS/DIR by id, leaving out those whose neoforge:conditions fail (item_exists). */
    private static Map<ResourceLocation, JsonObject> files(String ns, String dir) {
        Map<ResourceLocation, JsonObject> out = new LinkedHashMap<>();
        URL url = StandInWorldgen.class.getClassLoader().getResource("data/" + ns + "/" + dir);
        if (url == null || !url.getProtocol().equals("file")) return out;
        String[] names = new File(url.getPath()).list();
        java.util.Arrays.sort(names);
        for (String f : names) {
            if (!f.endsWith(".json")) continue;
            try (Reader in = java.nio.file.Files.newBufferedReader(new File(url.getPath(), f).toPath(), StandardCharsets.UTF_8)) {
                JsonObject j = JsonParser.parseReader(in).getAsJsonObject();
                JsonArray conditions = j.getAsJsonArray("neoforge:conditions");
                boolean ok = true;
                if (conditions != null) for (JsonElement c : conditions) {
                    // Each condition is taken as item_exists and its type is not checked, while
                    // NeoForge evaluates other condition types too.
                    ok &= BuiltInRegistries.ITEM.containsKey(ResourceLocation.parse(c.getAsJsonObject().get("item").getAsString()));
                }
                if (ok) out.put(ResourceLocation.fromNamespaceAndPath(ns, f.substring(0, f.length() - 5)), j);
            } catch (IOException ex) {
                throw new IllegalStateException("reading " + dir + "/" + f, ex);
            }
        }
        return out;
    }

    private StandInWorldgen() {
    }
}
