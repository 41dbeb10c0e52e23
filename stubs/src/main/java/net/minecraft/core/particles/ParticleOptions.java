// Stand-in (not the game): what a sent/added particle carries, written from the mod's calls.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
