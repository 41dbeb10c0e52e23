// Stand-in (not the game): Minecraft's NaturalSpawner: per category under its cap, a pack tried at a random spot near a player.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.phys.AABB;

public final class NaturalSpawner {
    /** Monsters and water mobs every tick, creatures every 400 ticks; never within 24 blocks of the player. */
    public static void spawnAround(ServerLevel level, ServerPlayer player) {
        RandomSource r = level.random;
        AABB near = new AABB(player.getX() - 128, level.getMinBuildHeight(), player.getZ() - 128,
                player.getX() + 128, level.getMaxBuildHeight(), player.getZ() + 128);
        for (MobCategory category : MobCategory.values()) {
            if (category == MobCategory.MISC || category == MobCategory.CREATURE && level.getGameTime() % 400 != 0
                    || category == MobCategory.MONSTER && level.getDifficulty() == Difficulty.PEACEFUL) continue;
            // Unlike the game, which scales each category's per-chunk cap by the number of chunks
            // around players, this compares the raw per-chunk cap with that category's count
            // within 128 blocks of this one player.
            if (level.getEntities(null, near, e -> e.getType().getCategory() == category).size()
                    >= category.getMaxInstancesPerChunk()) continue;
            int x = player.blockPosition().getX() + r.nextInt(257) - 128, z = player.blockPosition().getZ() + r.nextInt(257) - 128;
            List<MobSpawnSettings.SpawnerData> list = level.getBiome(new BlockPos(x, level.getHeight(
                    net.minecraft.world.level.levelgen.Heightmap.Types.WORLD_SURFACE, x, z), z)).value()
                    .getMobSettings().getMobs(category);
            int total = list.stream().mapToInt(MobSpawnSettings.SpawnerData::weight).sum();
            if (total <= 0) continue;
            int pick = r.nextInt(total);
            for (MobSpawnSettings.SpawnerData d : list) {
                if ((pick -= d.weight()) < 0) {
                    int n = d.minCount() + r.nextInt(d.maxCount() - d.minCount() + 1);
                    for (int i = 0; i < n; i++) spawn(level, player, d.type(), x + r.nextInt(11) - 5, z + r.nextInt(11) - 5);
                    break;
                }
            }
        }
    }

    private static <T extends net.minecraft.world.entity.Entity> void spawn(ServerLevel level, ServerPlayer player,
            EntityType<T> type, int x, int z) {
        int y = level.getHeight(SpawnPlacements.getHeightmapType(type), x, z);
        if (SpawnPlacements.getPlacementType(type) == SpawnPlacementTypes.IN_WATER) y--;
        BlockPos pos = new BlockPos(x, y, z);
        // The game also refuses spots within 24 blocks of the world spawn point; this stub checks
        // only the player's distance.
        if (player.distanceToSqr(x + 0.5, y, z + 0.5) < 24 * 24
                || !SpawnPlacements.isSpawnPositionOk(type, level, pos)
                || !SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, pos, level.random)) return;
        type.spawn(level, pos, MobSpawnType.NATURAL);
    }
}
