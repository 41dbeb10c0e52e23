// Stand-in (not the game): a particle type, registered in BuiltInRegistries.PARTICLE_TYPE, written from the mod's calls.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;

public class ParticleType<T extends ParticleOptions> {
    protected ParticleType() {
    }
}
