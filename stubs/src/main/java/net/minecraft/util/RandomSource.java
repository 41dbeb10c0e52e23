// Stand-in (not the game): a seeded random source (backed by java.util.Random), written from the mod's calls.
package net.minecraft.util;

public interface RandomSource {
    static RandomSource create() {
        return new JavaRandomSource(JavaRandomSource.SEEDS.nextLong());
    }

    static RandomSource create(long seed) {
        return new JavaRandomSource(seed);
    }

    RandomSource fork();

    void setSeed(long seed);

    int nextInt();

    int nextInt(int bound);

    long nextLong();

    boolean nextBoolean();

    float nextFloat();

    double nextDouble();

    double nextGaussian();
}
