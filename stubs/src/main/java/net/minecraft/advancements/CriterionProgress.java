// Stand-in (not the game): Minecraft's CriterionProgress, written from the mod's calls.
package net.minecraft.advancements;

import java.time.Instant;

import org.jetbrains.annotations.Nullable;

/** Un criterio: cuándo se obtuvo, o null si falta. */
public class CriterionProgress {
    @Nullable
    private Instant obtained;

    public boolean isDone() {
        return obtained != null;
    }

    public void grant() {
        obtained = Instant.now();
    }
}
