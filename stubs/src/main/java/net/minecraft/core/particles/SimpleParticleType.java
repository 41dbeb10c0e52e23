// Stand-in (not the game): a particle type with no extra data, written from the mod's calls.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    protected SimpleParticleType() {
    }

    @Override
    public SimpleParticleType getType() {
        return this;
    }
}
