// Stand-in (not the game): Minecraft's Monster, written from the mod's calls.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Monster extends PathfinderMob implements Enemy {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.xpReward = 5;
    }

    public static AttributeSupplier.Builder createMonsterAttributes() {
        return Mob.createMobAttributes().add(Attributes.ATTACK_DAMAGE, 2.0);
    }

    public static boolean isDarkEnoughToSpawn(ServerLevelAccessor level, BlockPos pos, RandomSource random) {
        // Sky light counts with the time of day: open sky is dark enough only at night.
        if (level.getBrightness(net.minecraft.world.level.LightLayer.SKY, pos) > random.nextInt(32)) return false;
        // The block light limit is fixed at zero and the light test at 0 to 7 here, where the game
        // takes both from the dimension type and uses a darker check during thunder.
        if (level.getBrightness(net.minecraft.world.level.LightLayer.BLOCK, pos) > 0) return false;
        return level.getMaxLocalRawBrightness(pos) <= random.nextInt(8);
    }

    public static boolean checkMonsterSpawnRules(EntityType<? extends Monster> type, ServerLevelAccessor level,
                                                 MobSpawnType reason, BlockPos pos, RandomSource random) {
        return level.getCurrentDifficultyAt(pos).getDifficulty() != Difficulty.PEACEFUL
                && isDarkEnoughToSpawn(level, pos, random)
                && Mob.checkMobSpawnRules(type, level, reason, pos, random);
    }

    @Override
    protected boolean shouldDespawnInPeaceful() {
        return true;
    }
}
