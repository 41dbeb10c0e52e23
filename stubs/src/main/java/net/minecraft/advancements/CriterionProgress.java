// Stand-in (not the game): Minecraft's CriterionProgress, written from the mod's calls.
package net.minecraft.advancements;

import java.time.Instant;

import org.jetbrains.annotations.Nullable;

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
