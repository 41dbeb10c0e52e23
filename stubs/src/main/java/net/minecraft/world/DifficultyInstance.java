// Stand-in (not the game): net.minecraft.world.DifficultyInstance, written from the mod's calls.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;
    private final float effective;

    public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
        this.base = base;
        this.effective = compute(base, levelTime, chunkInhabitedTime, moonBrightness);
    }

    private static float compute(Difficulty d, long levelTime, long inhabited, float moon) {
        if (d == Difficulty.PEACEFUL) return 0.0F;
        float age = clamp01((levelTime - 72000L) / 1440000F);
        float stay = clamp01(inhabited / 3600000F);
        float extra = 0.25F * age + 0.4F * stay + 0.1F * clamp01(moon);
        if (d == Difficulty.EASY) extra *= 0.5F;
        return d.getId() * (0.75F + extra);
    }

    private static float clamp01(float f) {
        return f < 0 ? 0 : Math.min(f, 1);
    }

    public Difficulty getDifficulty() {
        return base;
    }

    public float getSpecialMultiplier() {
        return effective < 2.0F ? 0.0F : effective > 4.0F ? 1.0F : (effective - 2.0F) / 2.0F;
    }
}
