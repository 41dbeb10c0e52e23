// Stand-in (not the game): NeoForge's Dist, written from the mod's calls.
package net.neoforged.api.distmarker;

/** El lado físico: cliente o servidor dedicado. */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
