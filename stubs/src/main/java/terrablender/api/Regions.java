// Stand-in (not the game): TerraBlender's Regions, written from the mod's calls.
package terrablender.api;

import java.util.ArrayList;
import java.util.List;

public final class Regions {
    private static final List<Region> REGIONS = new ArrayList<>();

    public static synchronized void register(Region region) {
        for (Region r : REGIONS) {
            if (r.getType() == region.getType() && r.getName().equals(region.getName()))
                throw new IllegalStateException("Región ya registrada: " + region.getName());
        }
        REGIONS.add(region);
    }

    public static synchronized List<Region> get(RegionType type) {
        return REGIONS.stream().filter(r -> r.getType() == type).toList();
    }
}
