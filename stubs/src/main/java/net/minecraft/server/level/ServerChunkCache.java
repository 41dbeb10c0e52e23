// Stand-in (not the game): the chunk source of a server level: its generator, noise state, and the chunk work near players.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;

public class ServerChunkCache {
    private final ChunkGenerator generator;
    private final RandomState randomState;
    private final Set<ChunkPos> generated = new HashSet<>();

    public ServerChunkCache(ChunkGenerator generator, RandomState randomState) {
        this.generator = generator;
        this.randomState = randomState;
    }

    public ChunkGenerator getGenerator() {
        return generator;
    }

    public RandomState randomState() {
        return randomState;
    }

    /** Chunks within 4 of a player generate (their structures are placed), then the natural spawn step runs. */
    public void tick(ServerLevel level) {
        for (ServerPlayer p : level.players()) {
            ChunkPos c = new ChunkPos(p.blockPosition());
            for (int dx = -4; dx <= 4; dx++) {
                for (int dz = -4; dz <= 4; dz++) {
                    ChunkPos at = new ChunkPos(c.x + dx, c.z + dz);
                    if (generated.add(at)) generator.placeStructures(level, at);
                }
            }
            if (level.getGameRules().getBoolean(GameRules.RULE_DOMOBSPAWNING)) NaturalSpawner.spawnAround(level, p);
        }
    }
}
