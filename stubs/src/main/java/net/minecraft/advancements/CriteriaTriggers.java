// Stand-in (not the game): Minecraft's CriteriaTriggers, only the vanilla triggers the mod's advancements use.
package net.minecraft.advancements;

import java.util.function.Predicate;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Unlike Minecraft's trigger objects, these read raw condition JSON and test only the fields
 * shown; "from" or player conditions are ignored, so such criteria still pass.
 */
public final class CriteriaTriggers {
    public static void tick(ServerPlayer player) {
        trigger(player, "tick", c -> true);
    }

    public static void changedDimension(ServerPlayer player, ResourceKey<Level> to) {
        trigger(player, "changed_dimension", c -> !c.has("to") || c.get("to").getAsString().equals(to.location().toString()));
    }

    public static void playerKilledEntity(ServerPlayer player, Entity killed) {
        String type = BuiltInRegistries.ENTITY_TYPE.getKey(killed.getType()).toString();
        trigger(player, "player_killed_entity",
                c -> !c.has("entity") || c.getAsJsonObject("entity").get("type").getAsString().equals(type));
    }

    /** Awards each criterion on this trigger whose conditions hold. */
    private static void trigger(ServerPlayer player, String trigger, Predicate<JsonObject> holds) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(trigger);
        for (AdvancementHolder a : player.getServer().getAdvancements().advancements.values()) {
            a.value().criteria().forEach((name, c) -> {
                if (c.trigger().equals(id) && holds.test(c.conditions())) player.getAdvancements().award(a, name);
            });
        }
    }

    private CriteriaTriggers() {}
}
