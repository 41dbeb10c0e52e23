// Stand-in (not the game): a loot table read from the data; its pools of minecraft:item entries, with the
// conditions (block_state_property, random_chance) and the function (set_count) the mod's tables use.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

import org.jetbrains.annotations.Nullable;

public class LootTable {
    public static final LootTable EMPTY = new LootTable(new JsonArray());
    private final JsonArray pools;

    public LootTable(JsonArray pools) {
        this.pools = pools;
    }

    /** Rolls every pool whose conditions hold; state is the broken block's, or null. */
    public List<ItemStack> getRandomItems(ServerLevel level, @Nullable BlockState state) {
        RandomSource random = level.getRandom();
        List<ItemStack> out = new ArrayList<>();
        for (JsonElement p : pools) {
            JsonObject pool = p.getAsJsonObject();
            if (!holds(pool, state, random)) continue;
            // Only rolls is read here; vanilla also adds bonus_rolls scaled by luck and weighs
            // entries by quality, both ignored in this stub.
            for (int roll = number(pool.get("rolls"), random); roll > 0; roll--) {
                List<JsonObject> entries = new ArrayList<>();
                int total = 0;
                for (JsonElement e : pool.getAsJsonArray("entries")) {
                    if (!holds(e.getAsJsonObject(), state, random)) continue;
                    entries.add(e.getAsJsonObject());
                    total += weight(e.getAsJsonObject());
                }
                if (total == 0) break;
                int pick = random.nextInt(total);
                for (JsonObject e : entries) {
                    pick -= weight(e);
                    if (pick < 0) {
                        out.add(stack(e, state, random));
                        break;
                    }
                }
            }
        }
        return out;
    }

    private static int weight(JsonObject entry) {
        return entry.has("weight") ? entry.get("weight").getAsInt() : 1;
    }

    private static ItemStack stack(JsonObject entry, @Nullable BlockState state, RandomSource random) {
        int count = 1;
        if (entry.has("functions")) {
            for (JsonElement f : entry.getAsJsonArray("functions")) {
                // Only set_count is applied here and its add flag is ignored, whereas vanilla
                // applies every function listed on the entry.
                if (f.getAsJsonObject().get("function").getAsString().equals("minecraft:set_count")
                        && holds(f.getAsJsonObject(), state, random))
                    count = number(f.getAsJsonObject().get("count"), random);
            }
        }
        return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.get("name").getAsString())), count);
    }

    /** A plain number or a minecraft:uniform range. */
    private static int number(JsonElement n, RandomSource random) {
        if (n.isJsonPrimitive()) return n.getAsInt();
        int min = n.getAsJsonObject().get("min").getAsInt();
        return min + random.nextInt(n.getAsJsonObject().get("max").getAsInt() - min + 1);
    }

    private static boolean holds(JsonObject o, @Nullable BlockState state, RandomSource random) {
        if (!o.has("conditions")) return true;
        for (JsonElement e : o.getAsJsonArray("conditions")) {
            JsonObject c = e.getAsJsonObject();
            boolean ok = switch (c.get("condition").getAsString()) {
                case "minecraft:random_chance" -> random.nextFloat() < c.get("chance").getAsFloat();
                case "minecraft:block_state_property" -> state != null
                        && BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString().equals(c.get("block").getAsString())
                        && matches(state, c.getAsJsonObject("properties"));
                // An unknown condition throws only when a roll reaches it, whereas vanilla rejects
                // it when the table is decoded.
                default -> throw new IllegalArgumentException("unknown loot condition " + c.get("condition"));
            };
            if (!ok) return false;
        }
        return true;
    }

    private static boolean matches(BlockState state, JsonObject properties) {
        int n = 0;
        for (Map.Entry<Property<?>, Comparable<?>> v : state.getValues().entrySet()) {
            JsonElement want = properties.get(v.getKey().getName());
            if (want != null && !want.getAsString().equals(name(v.getKey(), v.getValue()))) return false;
            if (want != null) n++;
        }
        return n == properties.size();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String name(Property<T> property, Comparable<?> value) {
        return property.getName((T) value);
    }
}
