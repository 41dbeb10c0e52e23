// Stand-in (not the game): Minecraft's AdvancementProgress, written from the mod's calls.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdvancementProgress {
    private final Map<String, CriterionProgress> criteria = new LinkedHashMap<>();
    private AdvancementRequirements requirements = new AdvancementRequirements(List.of());

    public void update(AdvancementRequirements requirements) {
        this.requirements = requirements;
        criteria.keySet().retainAll(requirements.names());
        for (String name : requirements.names()) {
            criteria.computeIfAbsent(name, n -> new CriterionProgress());
        }
    }

    public boolean isDone() {
        return requirements.test(this::isCriterionDone);
    }

    private boolean isCriterionDone(String name) {
        CriterionProgress c = criteria.get(name);
        return c != null && c.isDone();
    }

    public boolean grantProgress(String name) {
        CriterionProgress c = criteria.get(name);
        if (c == null || c.isDone()) {
            return false;
        }
        c.grant();
        return true;
    }

    public Iterable<String> getRemainingCriteria() {
        List<String> remaining = new ArrayList<>();
        criteria.forEach((name, c) -> {
            if (!c.isDone()) {
                remaining.add(name);
            }
        });
        return remaining;
    }
}
