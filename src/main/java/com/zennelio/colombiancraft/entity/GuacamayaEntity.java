/*
 * A macaw built on the vanilla parrot, with its own goal list in place of the parrot's, a colour
 * chosen at spawn and its own GeckoLib animations and sounds. At spawn, one in three comes out
 * blue and the rest red-blue, overriding whatever the parent picked, and especie turns that colour
 * into "azul" or "roja". Natural spawning needs a parrot-spawnable block below and light above 8.
 * The animation controller ranks dancing, flying, sitting and walking in that order, and most
 * ambient calls use the macaw sound, with one in five falling back to the parrot's own.
 */
package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowMobGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GuacamayaEntity extends Parrot implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public GuacamayaEntity(EntityType<? extends Parrot> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        // super.registerGoals is not called, so only the goals listed here are used; panic and
        // floating share top priority.
        goalSelector.addGoal(0, new PanicGoal(this, 1.25));
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(1, new LookAtPlayerGoal(this, Player.class, 8f));
        goalSelector.addGoal(2, new SitWhenOrderedToGoal(this));
        // Follows its owner at speed 1.0 once more than 5 blocks away and stops within 1 block.
        goalSelector.addGoal(2, new FollowOwnerGoal(this, 1.0, 5.0f, 1.0f));
        goalSelector.addGoal(2, new WaterAvoidingRandomFlyingGoal(this, 1.0));
        // Trails other nearby mobs within a 7-block area, stopping 3 blocks away.
        goalSelector.addGoal(3, new FollowMobGoal(this, 1.0, 3.0f, 7.0f));
    }

    /**
     * Only BLUE maps to "azul"; every other variant, including the RED_BLUE set at spawn, maps to
     * "roja".
     */
    public String especie() {
        return getVariant() == Variant.BLUE ? "azul" : "roja";
    }

    /** Una de cada tres es azul; el resto, roja. */
    @Override
    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance diff,
                                        MobSpawnType reason, @Nullable SpawnGroupData data) {
        SpawnGroupData d = super.finalizeSpawn(level, diff, reason, data);
        // The variant set by the parent is replaced: nextInt(3) == 0 happens for one value in
        // three.
        setVariant(level.getRandom().nextInt(3) == 0 ? Variant.BLUE : Variant.RED_BLUE);
        return d;
    }

    public static boolean checkGuacamayaSpawn(EntityType<? extends Parrot> type, LevelAccessor level,
                                              MobSpawnType reason, BlockPos pos, RandomSource r) {
        // The block below must be in the parrot-spawnable tag and the raw light at the spawn spot
        // must be 9 or more.
        return level.getBlockState(pos.below()).is(BlockTags.PARROTS_SPAWNABLE_ON)
                && level.getRawBrightness(pos, 0) > 8;
    }

    @Override
    public float getVoicePitch() {
        // Voice pitch falls between 0.75 and 0.9.
        return 0.75f + random.nextFloat() * 0.15f;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Checks run in order, so a dancing parrot shows "bailar" even while flying or sitting,
        // and a flying one shows "fly" before the sitting pose is considered.
        controllers.add(Anim.controller(this, "guacamaya", s -> {
            if (isPartyParrot()) return "bailar";
            if (isFlying()) return "fly";
            if (isInSittingPose()) return "sit";
            return s.isMoving() ? "walk" : "idle";
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /** Casi siempre su graznido propio; una de cada cinco veces, el sonido de loro de vanilla. */
    @Override
    public SoundEvent getAmbientSound() {
        return random.nextInt(5) == 0 ? super.getAmbientSound() : ModSounds.GUACAMAYA_AMBIENT.get();
    }

    @Override
    public SoundEvent getHurtSound(DamageSource s) {
        return ModSounds.GUACAMAYA_HURT.get();
    }

    @Override
    public SoundEvent getDeathSound() {
        return ModSounds.GUACAMAYA_DEATH.get();
    }
}
