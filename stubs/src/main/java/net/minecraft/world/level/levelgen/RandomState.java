// Stand-in (not the game): Minecraft's RandomState, written from the mod's calls.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.biome.Climate;

public final class RandomState {
    private final Climate.Sampler sampler;

    public RandomState(Climate.Sampler sampler) {
        this.sampler = sampler;
    }

    public Climate.Sampler sampler() {
        return sampler;
    }
}
