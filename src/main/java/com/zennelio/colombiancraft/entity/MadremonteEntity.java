/*
 * Ground boss whose server AI step starts a storm once and then, on each step, either runs a fixed
 * calm-and-leave sequence or ticks four ability countdowns against its target. The abilities are
 * root fang lines, a close-range thorn ring, bone-meal growth with healing, and lightning below
 * half health. Saplings handed over in mobInteract count toward five, which starts the calm.
 * During the calm, setTarget drops every target, isInvulnerableTo blocks all damage, and the
 * sequence ends with her removal. The awakened flag, sapling count and calm progress are saved to
 * and read from NBT, so a reload neither repeats the storm nor loses progress.
 */
package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.eventos.Logros;
import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animation.AnimatableManager;

/**
 * Madremonte — the mother of the mountain. She fights with root and thorn
 * fangs, bone-meals the plants around her and calls lightning when wounded.
 * Handing her enough saplings CALMS her (non-lethal) and she retreats.
 */
public class MadremonteEntity extends BossEntity {

    /**
     * Countdowns in server AI steps that only tick while she has a target (the storm only while
     * she is also below half health); the starting values set the delay before each first use.
     */
    private int rootsCd = 80;    // ticks
    private int thornsCd = 160;
    private int growCd = 200;
    private int stormCd = 100;
    /**
     * Counts from 0 to 100 steps, after which she is discarded.
     */
    private int calmTimer = -1;   // >=0 while calming
    /**
     * Counted across all players and never reset; reaching five starts the calm.
     */
    private int saplings;          // saplings handed over by players
    /**
     * Set on the first AI step, so the awaken animation and weather change happen once; it is
     * saved, so they are not repeated after a reload.
     */
    private boolean awakened;

    public MadremonteEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level, BossEvent.BossBarColor.GREEN);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 200.0)
                .add(Attributes.ATTACK_DAMAGE, 8.0)
                .add(Attributes.MOVEMENT_SPEED, 0.28)
                .add(Attributes.FOLLOW_RANGE, 32.0)
                .add(Attributes.ARMOR, 6.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.6);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.1, false));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.7));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    private boolean calming() { return this.calmTimer >= 0; }

    @Override
    public void setTarget(@Nullable LivingEntity target) {
        // Because every call passes through here, neither HurtByTargetGoal nor
        // NearestAttackableTargetGoal can give her a target during the calm.
        super.setTarget(this.calming() ? null : target); // a pacified mother ignores aggro
    }

    @Override
    protected void customServerAiStep() {
        super.customServerAiStep();
        ServerLevel level = (ServerLevel) this.level();

        if (!this.awakened) {
            this.awakened = true;
            play("awaken");
            // Clear time 0 and 6000 ticks of rain with thunder; since she is immune to lightning,
            // strikes near her do not hurt her.
            level.setWeatherParameters(0, 6000, true, true); // rain and thunder
        }

        // Calming: retreat over ~5s, then leave (non-lethal win).
        if (this.calming()) {
            // She is stopped on each step of the calm; the retreat plays at step 50, and at step
            // 100 she sends entity event 60 and is removed without dying.
            this.getNavigation().stop();
            if (++this.calmTimer == 50) play("retreat");
            if (this.calmTimer >= 100) {
                level.broadcastEntityEvent(this, (byte) 60); // smoke
                this.discard();
            }
            // Returning here skips every attack while she is calming.
            return;
        }

        LivingEntity target = this.getTarget();
        if (target == null) return;

        double d = this.distanceToSqr(target);

        // Roots: erupt a line of root-fangs toward the target.
        if (--this.rootsCd <= 0) {
            this.rootsCd = 140;
            play("roots");
            // Ten fangs are placed 1.25 blocks apart toward the target, out to 12.5 blocks at the
            // target's height. Each fang's delay of i*2 ticks (2 to 20) makes the line ripple
            // outward. dir is normalized in 3D, so a large height difference shortens the
            // horizontal spacing.
            Vec3 dir = target.position().subtract(this.position()).normalize();
            float yaw = (float) Mth.atan2(dir.z, dir.x);
            for (int i = 1; i <= 10; i++) {
                level.addFreshEntity(new EvokerFangs(level, this.getX() + dir.x * i * 1.25, target.getY(), this.getZ() + dir.z * i * 1.25, yaw, i * 2, this));
            }
            // Slowness IV for 60 ticks is applied to the target directly, whether or not any fang
            // hits.
            target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 3)); // roots grab the legs
        }

        // Thorn burst when something gets close.
        if (--this.thornsCd <= 0 && d < 25) {
            this.thornsCd = 220;
            play("thorns");
            // The inner ring has 8 fangs at radius 1.8 with no delay, and the outer ring has 12
            // fangs at radius 3.2 delayed 4 ticks; a is the evenly spaced angle in radians and is
            // reused as each fang's yaw.
            for (int ring = 0; ring < 2; ring++) {
                double r = 1.8 + ring * 1.4;
                for (int i = 0; i < 8 + ring * 4; i++) {
                    double a = Math.PI * 2 * i / (8 + ring * 4);
                    level.addFreshEntity(new EvokerFangs(level, this.getX() + Math.cos(a) * r, this.getY(), this.getZ() + Math.sin(a) * r, (float) a, ring * 4, this));
                }
            }
        }

        // Grow: bone-meal the plants around her, and heal.
        if (--this.growCd <= 0) {
            this.growCd = 300;
            play("grow");
            this.heal(8);
            BlockPos c = this.blockPosition();
            // Scans 9 by 5 by 9 = 405 blocks and tries each bone-mealable block with a 1-in-3
            // chance, only if it accepts bone meal; immutable() copies the position because
            // betweenClosed reuses one mutable cursor.
            for (BlockPos p : BlockPos.betweenClosed(c.offset(-4, -2, -4), c.offset(4, 2, 4))) {
                BlockState st = level.getBlockState(p);
                if (st.getBlock() instanceof BonemealableBlock b && this.random.nextInt(3) == 0 && b.isValidBonemealTarget(level, p, st)) {
                    b.performBonemeal(level, this.random, p.immutable(), st);
                }
            }
        }

        // Storm: summon a lightning strike on the target when low on health.
        if (this.getHealth() < this.getMaxHealth() / 2F && --this.stormCd <= 0) {
            this.stormCd = 200;
            play("storm");
            LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level);
            if (bolt != null) {
                // The bolt lands at the bottom center of the target's block.
                bolt.moveTo(Vec3.atBottomCenterOf(target.blockPosition()));
                level.addFreshEntity(bolt);
            }
        }
    }

    // ── Calming: hand over saplings ────────────────────────────────────────
    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        // Any sapling-tagged item or the frailejon sapling is accepted, but only before the calm
        // starts; after that, saplings fall through to the default interaction.
        if (!this.calming() && (held.is(ItemTags.SAPLINGS) || held.is(ModItems.FRAILEJON_SAPLING.get()))) {
            if (!this.level().isClientSide()) {
                // Creative players (instabuild) keep the item, but the counter still rises.
                if (!player.getAbilities().instabuild) held.shrink(1);
                this.saplings++;
                this.playSound(SoundEvents.AZALEA_LEAVES_PLACE, 1.5F, 1.2F);
                // The fifth sapling, from any mix of players, starts the calm. It calls Logros.dar
                // for that player, sets calmTimer to 0 and hides the boss bar. It then drops 3
                // ESMERALDA, 4 frailejon saplings and 6 PEPITA_ORO at her position.
                if (this.saplings >= 5) {
                    Logros.dar(player, "calmar_madremonte");
                    this.calmTimer = 0;
                    this.setTarget(null);
                    this.bossEvent.setVisible(false);
                    play("calm");
                    this.spawnAtLocation(new ItemStack(ModItems.ESMERALDA.get(), 3));
                    this.spawnAtLocation(new ItemStack(ModItems.FRAILEJON_SAPLING.get(), 4));
                    this.spawnAtLocation(new ItemStack(ModItems.PEPITA_ORO.get(), 6));
                }
            }
            // Both sides report success, but state only changes in the server branch above.
            return InteractionResult.sidedSuccess(this.level().isClientSide());
        }
        return super.mobInteract(player, hand);
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        // While calming she is immune to everything, and she is always immune to lightning,
        // including her own storm bolts.
        return this.calming() || source.is(DamageTypeTags.IS_LIGHTNING) || super.isInvulnerableTo(source);
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        play("attack");
        return super.doHurtTarget(target);
    }

    @Override
    protected String deathAnim() { return "retreat"; }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("Awakened", this.awakened);
        // Saplings and the calming are saved, so progress toward calming survives a reload.
        tag.putInt("Saplings", this.saplings);
        tag.putInt("Calm", this.calmTimer);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.awakened = tag.getBoolean("Awakened");
        this.saplings = tag.getInt("Saplings");
        // Calm is read only when present, because getInt on a missing key returns 0, which would
        // start the calm; without the key, calmTimer keeps its -1 default.
        if (tag.contains("Calm")) this.calmTimer = tag.getInt("Calm");
    }

    // ── Animation ──────────────────────────────────────────────────────────
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(Anim.controller(this, "madremonte", s -> {
            // She walks when moving; standing still, she shows idle when aggressive and beckon
            // otherwise. The other names listed are her remaining animations.
            if (s.isMoving()) return "walk";
            return this.isAggressive() ? "idle" : "beckon";
        }, "awaken", "roots", "thorns", "attack", "grow", "storm", "calm", "retreat"));
    }

    // ── Sound ──────────────────────────────────────────────────────────────
    @Override
    protected SoundEvent getAmbientSound() { return ModSounds.MADREMONTE_AMBIENTE.get(); }
    @Override
    public int getAmbientSoundInterval() { return 200; }
    @Override
    protected float getSoundVolume() { return 2.0F; }
    @Override
    public SoundEvent getHurtSound(DamageSource source) { return ModSounds.MADREMONTE_HURT.get(); }
    @Override
    public SoundEvent getDeathSound() { return ModSounds.MADREMONTE_DEATH.get(); }
}
