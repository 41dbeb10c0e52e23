package com.zennelio.colombiancraft.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Personaje de la calle (ñero, tombo): pelea con su rival y con quien le pegue. Solo ataca a los
 * jugadores si {@link #hostileToPlayers()} lo dice.
 */
public abstract class CharacterEntity extends PathfinderMob implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    protected CharacterEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /** Vida y daño dados, con velocidad 0.25 y 24 bloques de seguimiento. */
    protected static AttributeSupplier.Builder baseAttributes(double health, double damage) {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, health)
                .add(Attributes.ATTACK_DAMAGE, damage)
                .add(Attributes.MOVEMENT_SPEED, 0.25D)
                .add(Attributes.FOLLOW_RANGE, 24.0D);
    }

    /** Nombre del modelo y de las animaciones. */
    protected abstract String id();

    /** Animación que se dispara al fijar un objetivo nuevo. */
    protected abstract String onTargetAnim();

    /** El rival, al que ataca en cuanto lo ve. */
    protected abstract Class<? extends LivingEntity> rival();

    /** ¿Ataca a los jugadores sin que lo provoquen? */
    protected boolean hostileToPlayers() {
        return false;
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.2D, false));
        goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        // Anyone who hits it, players included, becomes a target; players otherwise only when
        // hostileToPlayers() says so. This runs from the Mob constructor, so the override must
        // not read fields.
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, rival(), true));
        if (hostileToPlayers()) {
            targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Player.class, true));
        }
    }

    @Override
    public void setTarget(@Nullable LivingEntity target) {
        // Only a new target plays the animation, and only on the server, which sends it on.
        if (target != null && target != getTarget() && !level().isClientSide()) {
            triggerAnim(Anim.CONTROLLER, onTargetAnim());
        }
        super.setTarget(target);
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        boolean ok = super.doHurtTarget(target);
        if (ok) triggerAnim(Anim.CONTROLLER, "attack");
        return ok;
    }

    /**
     * Regla de aparición de la calle: sobre caminos, empedrado o ladrillo de piedra. Los
     * generadores de mobs no miran el suelo.
     */
    public static boolean checkCalleSpawn(EntityType<? extends CharacterEntity> type, ServerLevelAccessor level,
                                          MobSpawnType reason, BlockPos pos, RandomSource random) {
        if (reason == MobSpawnType.SPAWNER) return true;
        BlockState suelo = level.getBlockState(pos.below());
        return (suelo.is(Blocks.DIRT_PATH) || suelo.is(Blocks.COBBLESTONE) || suelo.is(Blocks.STONE_BRICKS))
                && Mob.checkMobSpawnRules(type, level, reason, pos, random);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(Anim.controller(this, id(), s -> s.isMoving() ? "walk" : "idle",
                "attack", onTargetAnim()));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
