/*
 * A tameless land herbivore with GeckoLib animations: when panicking it runs toward water if any
 * is near, it keeps away from jaguars and from players who are neither sneaking nor holding its
 * food, and it breeds and follows food like other farm animals. Apples, melon slices and sweet
 * berries serve as food for breeding, tempting and calming players alike. On the server, an idle
 * adult now and then plays the "comer" animation, and so does any Danta a player feeds. The
 * animation controller picks swim, run, walk or idle from the entity's state, with "comer" as a
 * one-off animation on the same controller.
 */
package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.registry.ModEntities;
import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class DantaEntity extends Animal implements GeoEntity {

    /**
     * GeckoLib per-instance animation state, built once for this entity and handed back by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public DantaEntity(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 26.0)
                .add(Attributes.MOVEMENT_SPEED, 0.22);
    }

    /**
     * Predicate for the player-avoid goal: true only for a survival or adventure player who is not
     * sneaking and holds no food in either hand, so sneaking or showing food lets a player come
     * close enough for TemptGoal and breeding to work.
     */
    private boolean asusta(LivingEntity e) {
        if (!(e instanceof Player p) || p.isSpectator() || p.isCreative()) {
            return false;
        }
        return !p.isShiftKeyDown() && !isFood(p.getMainHandItem()) && !isFood(p.getOffhandItem());
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        // Panic first looks for water within 10 blocks and, if found, uses that block as the flee
        // target; only when none is found does it fall back to the usual random flee position.
        goalSelector.addGoal(1, new PanicGoal(this, 1.8) {
            @Override
            protected boolean findRandomPosition() {
                BlockPos agua = lookForWater(level(), DantaEntity.this, 10);
                if (agua != null) {
                    posX = agua.getX();
                    posY = agua.getY();
                    posZ = agua.getZ();
                    return true;
                }
                return super.findRandomPosition();
            }
        });
        // Lower numbers win; jaguars are fled from at 12 blocks, walking at 1.3 and sprinting at
        // 1.8 when close, and take precedence over fleeing players.
        goalSelector.addGoal(2, new AvoidEntityGoal<>(this, JaguarEntity.class, 12.0f, 1.3, 1.8));
        goalSelector.addGoal(3, new AvoidEntityGoal<>(this, Player.class, 7.0f, 1.1, 1.5, this::asusta));
        goalSelector.addGoal(4, new BreedGoal(this, 1.0));
        goalSelector.addGoal(5, new TemptGoal(this, 1.0, this::isFood, false));
        goalSelector.addGoal(6, new FollowParentGoal(this, 1.1));
        goalSelector.addGoal(7, new RandomStrollGoal(this, 0.8));
        goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 6.0f));
        goalSelector.addGoal(9, new RandomLookAroundGoal(this));
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Server only, adults only, and only once the path is finished: a 1 in 600 chance on each
        // call, so about once every 30 seconds of standing still at 20 ticks per second.
        if (!level().isClientSide() && !isBaby() && random.nextInt(600) == 0
                && getNavigation().isDone()) {
            triggerAnim(Anim.CONTROLLER, "comer");
        }
    }

    @Override
    public boolean isFood(ItemStack s) {
        return s.is(Items.APPLE) || s.is(Items.MELON_SLICE) || s.is(Items.SWEET_BERRIES);
    }

    @Override
    protected void usePlayerItem(Player player, InteractionHand hand, ItemStack stack) {
        // The parent consumes the fed item first; the eating animation is then triggered only on
        // the server, as in aiStep.
        super.usePlayerItem(player, hand, stack);
        if (!level().isClientSide()) {
            triggerAnim(Anim.CONTROLLER, "comer");
        }
    }

    @Override
    protected float getWaterSlowDown() {
        // A value closer to 1 keeps more horizontal speed per tick in water, so this animal moves
        // through water with less drag.
        return 0.9f;
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob other) {
        // The calf is always a new Danta whatever the partner is; create may return null.
        return ModEntities.DANTA.get().create(level);
    }

    @Override
    public float getVoicePitch() {
        // Voice pitch falls between 1.5 and 1.7.
        return 1.5f + random.nextFloat() * 0.2f;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Water wins over movement, so a swimming Danta shows "swim" even while moving; on land, a
        // squared horizontal speed above 0.012 (about 0.11 blocks per tick) shows "run", slower
        // movement "walk".
        controllers.add(Anim.controller(this, "danta", s -> {
            if (isInWater()) {
                return "swim";
            }
            if (s.isMoving()) {
                return getDeltaMovement().horizontalDistanceSqr() > 0.012 ? "run" : "walk";
            }
            return "idle";
        }, "comer"));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public SoundEvent getAmbientSound() {
        return ModSounds.DANTA_AMBIENT.get();
    }

    @Override
    public SoundEvent getHurtSound(DamageSource s) {
        return ModSounds.DANTA_HURT.get();
    }

    @Override
    public SoundEvent getDeathSound() {
        return ModSounds.DANTA_DEATH.get();
    }
}
