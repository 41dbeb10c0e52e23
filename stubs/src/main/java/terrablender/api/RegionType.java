// Stand-in (not the game): TerraBlender's RegionType, written from the mod's calls.
package terrablender.api;

public enum RegionType {
    OVERWORLD,
    NETHER
}
