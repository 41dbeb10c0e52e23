// Stand-in (not the game): Minecraft's Criterion: a vanilla trigger and its conditions as the data gives them.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public record Criterion(ResourceLocation trigger, JsonObject conditions) {
}
