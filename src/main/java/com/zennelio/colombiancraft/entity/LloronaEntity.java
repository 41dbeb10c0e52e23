/*
 * Flying boss that drives its abilities from countdowns in the server AI step. A candle scan every
 * 40 steps sets a weakness flag, which both applies Weakness and raises the damage she takes in
 * hurt. While she has a target, the scream, vex summon and sink counters tick down and fire. A
 * sink sets sinkTimer, and a later step finishes it by teleporting her behind the target. Fall
 * damage is switched off for the flying body, and the animation controller picks move, cry or idle
 * from aggression, motion and time of day.
 */
package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animation.AnimatableManager;

/**
 * Llorona — the weeping woman. She flies without gravity and cries at night;
 * by day she is idle. Lit candles nearby weaken her.
 *
 * <p>Abilities: the scream blinds, slows and hurts players facing her, the
 * summon calls vexes, and she SINKS and rises behind a distant target.
 */
public class LloronaEntity extends BossEntity {

    /**
     * Countdowns in server AI steps that only tick while she has a target, so the starting values
     * delay the first scream, summon and sink by 100, 300 and 200 steps.
     */
    private int screamCd = 100;
    private int summonCd = 300;
    private int teleportCd = 200;
    /**
     * Both -1 and 0 mean no sink in progress; a positive value counts steps until she re-emerges
     * behind the target.
     */
    private int sinkTimer = -1;
    /**
     * candleCheck counts steps to the next scan; candleWeak keeps that scan's result until the
     * next one and feeds both the Weakness effect and the damage multiplier in hurt.
     */
    private int candleCheck;
    private boolean candleWeak;

    public LloronaEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level, BossEvent.BossBarColor.WHITE);
        // Turn limit 10 with hovering enabled, paired with setNoGravity, so she holds her height
        // instead of falling.
        this.moveControl = new FlyingMoveControl(this, 10, true);
        this.setNoGravity(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 160.0)
                .add(Attributes.ATTACK_DAMAGE, 7.0)
                .add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.FLYING_SPEED, 0.45)
                .add(Attributes.FOLLOW_RANGE, 32.0)
                .add(Attributes.ARMOR, 4.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.5);
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        // Flying navigation plans paths through the air; she may float but not open doors.
        FlyingPathNavigation nav = new FlyingPathNavigation(this, level);
        nav.setCanOpenDoors(false);
        nav.setCanFloat(true);
        return nav;
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, true));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomFlyingGoal(this, 0.6));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void customServerAiStep() {
        super.customServerAiStep();
        ServerLevel level = (ServerLevel) this.level();

        // Lit candles nearby weaken her.
        if (++this.candleCheck >= 40) {
            this.candleCheck = 0;
            this.candleWeak = false;
            // Scans 13 by 8 by 13 = 1,352 blocks (-6..6 horizontally, -4..3 vertically) and stops
            // at the first lit candle; the flag is reset just before, so she recovers once the
            // candles go out.
            for (BlockPos p : BlockPos.betweenClosed(this.blockPosition().offset(-6, -4, -6), this.blockPosition().offset(6, 3, 6))) {
                BlockState st = level.getBlockState(p);
                if (st.getBlock() instanceof CandleBlock && st.getValue(CandleBlock.LIT)) {
                    this.candleWeak = true;
                    break;
                }
            }
            // Weakness II lasts 60 ticks and is reapplied every 40 steps, so it stays on without
            // gaps while a candle burns nearby.
            if (this.candleWeak) this.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, 1));
        }

        LivingEntity target = this.getTarget();

        // Finish a sink → re-emerge behind the target.
        if (this.sinkTimer > 0) {
            // The sink countdown runs before the no-target return, so a sink in progress still
            // finishes; if the target is gone when it reaches 0, she stays put and the timer rests
            // at 0.
            if (--this.sinkTimer == 0 && target != null) {
                // Only the horizontal look direction is used, three blocks back: a target at x=0,
                // z=0 looking toward +x puts her at x=-3, z=0, half a block above the target's
                // feet.
                Vec3 behind = target.position().add(target.getLookAngle().multiply(-3, 0, -3));
                this.teleportTo(behind.x, target.getY() + 0.5, behind.z);
                play("rise");
                playSound(SoundEvents.ENDERMAN_TELEPORT, 1.0F, 0.6F);
            }
        }

        // Without a target the three ability cooldowns below stop counting.
        if (target == null) return;

        // Scream — blind, slow and hurt those looking at her.
        if (--this.screamCd <= 0) {
            this.screamCd = 160;
            play("scream");
            playSound(ModSounds.LLORONA_GRITO.get(), 2.0F, 1.0F);
            // Only players inside her box grown 16 blocks each way who are also facing her get
            // Blindness for 60 ticks, Slowness II for 80 ticks and 4 damage.
            for (Player p : level.getEntitiesOfClass(Player.class, this.getBoundingBox().inflate(16))) {
                if (isLookingAtMe(p)) {
                    p.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 60, 0));
                    p.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 80, 1));
                    p.hurt(this.damageSources().mobAttack(this), 4.0F);
                }
            }
        }

        // Summon vexes.
        if (--this.summonCd <= 0) {
            this.summonCd = 400;
            play("summon");
            // Two vexes are scattered by a Gaussian offset around her, live 400 ticks, are owned
            // by her and are aimed at her target.
            for (int i = 0; i < 2; i++) {
                Vex vex = EntityType.VEX.create(level);
                if (vex != null) {
                    vex.moveTo(this.getX() + this.random.nextGaussian(), this.getY() + 1, this.getZ() + this.random.nextGaussian(), 0, 0);
                    vex.finalizeSpawn(level, level.getCurrentDifficultyAt(this.blockPosition()), MobSpawnType.MOB_SUMMONED, null);
                    vex.setOwner(this);
                    vex.setLimitedLife(400);
                    vex.setTarget(target);
                    level.addFreshEntity(vex);
                }
            }
        }

        // Sink and reappear behind the victim.
        if (--this.teleportCd <= 0 && this.distanceToSqr(target) > 100) {
            this.teleportCd = 200;
            this.sinkTimer = 20; // brief sink, then re-emerge
            play("sink");
        }
    }

    /** Whether the player is roughly facing her (for the scream's blind). */
    private boolean isLookingAtMe(Player player) {
        // The dot product of the player's view with the direction to her eyes must exceed 1 -
        // 0.1/distance, so the cone widens up close: at 10 blocks it needs more than 0.99 (about 8
        // degrees), at 2 blocks more than 0.95; the line-of-sight check then rules out players
        // behind walls.
        Vec3 view = player.getViewVector(1.0F).normalize();
        Vec3 to = new Vec3(this.getX() - player.getX(), this.getEyeY() - player.getEyeY(), this.getZ() - player.getZ());
        double len = to.length();
        return view.dot(to.normalize()) > 1.0 - 0.1 / len && player.hasLineOfSight(this);
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // While the last candle scan found a lit candle, incoming damage is scaled by 1.5, so 10
        // becomes 15.
        return super.hurt(source, this.candleWeak ? amount * 1.5F : amount);
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        play("attack");
        return super.doHurtTarget(target);
    }

    @Override
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        // With no gravity she takes no fall damage, and checkFallDamage below is left empty so
        // none builds up.
        return false;
    }

    @Override
    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
    }

    // ── Animation ──────────────────────────────────────────────────────────
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The base state is move while aggressive or moving, and otherwise cry at night and idle
        // by day; the other names listed are her remaining animations, passed to the same
        // controller.
        controllers.add(Anim.controller(this, "llorona", s -> {
            if (this.isAggressive() || s.isMoving()) return "move";
            // Idle by day, crying by night.
            return this.level().isNight() ? "cry" : "idle";
        }, "scream", "attack", "sink", "rise", "summon", "death"));
    }

    // ── Sound ──────────────────────────────────────────────────────────────
    @Override
    protected SoundEvent getAmbientSound() { return ModSounds.LLORONA_LLANTO.get(); }
    @Override
    public int getAmbientSoundInterval() { return 240; }
    @Override
    protected float getSoundVolume() { return 2.5F; }
    @Override
    public SoundEvent getHurtSound(DamageSource source) { return ModSounds.LLORONA_HURT.get(); }
    @Override
    public SoundEvent getDeathSound() { return ModSounds.LLORONA_DEATH.get(); }
}
