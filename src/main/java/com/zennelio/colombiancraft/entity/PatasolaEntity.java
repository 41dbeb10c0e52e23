/*
 * Runs a boss mob with two forms, and the synced MONSTER flag says which one is active. In the
 * lure form it wanders and calls; in the monster form it chases, pounces and climbs.
 * customServerAiStep drives both forms each tick. It starts a 56-tick transformation when a
 * non-creative player comes within 7 blocks, and hurt starts the same countdown when a player
 * strikes the lure; becomeMonster ends it. During the countdown setTarget refuses every target and
 * hurt blocks most damage. The clip names passed to play match the triggerable clips registered in
 * registerControllers, whose state machine reads MONSTER and CLIMBING.
 */
package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animation.AnimatableManager;

/**
 * Patasola. En forma de señuelo vaga y llama cuando hay jugadores cerca;
 * si un jugador se acerca o la ataca, se transforma en monstruo.
 * Boss: la barra solo se ve en forma de monstruo.
 */
public class PatasolaEntity extends BossEntity {
    /**
     * Synced so the animation controller can choose lure or monster clips; it is also the only
     * state this class writes to the save tag.
     */
    private static final EntityDataAccessor<Boolean> MONSTER =
            SynchedEntityData.defineId(PatasolaEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Synced so the controller can show "climb"; it is recomputed on every monster-form tick.
     */
    private static final EntityDataAccessor<Boolean> CLIMBING =
            SynchedEntityData.defineId(PatasolaEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Transformation countdown. While it is nonzero, navigation stops, no target is accepted and
     * damage that does not bypass invulnerability is refused.
     */
    private int transformTicks;
    /**
     * Counts down only on monster ticks that reach the pounce check with a target. It can go below
     * zero until a pounce fits the distance window.
     */
    private int pounceCd = 60;
    /**
     * Remaining ticks of a pounce; if it reaches zero without contact, a stumble starts.
     */
    private int pounceTicks;
    /**
     * Stumble countdown, during which navigation stops and incoming damage is doubled.
     */
    private int stumbleTicks;
    private int callCd = 100;

    public PatasolaEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level, BossEvent.BossBarColor.RED);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 180.0)
                .add(Attributes.ATTACK_DAMAGE, 10.0)
                .add(Attributes.MOVEMENT_SPEED, 0.20)
                .add(Attributes.FOLLOW_RANGE, 32.0)
                .add(Attributes.ARMOR, 4.0);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(MONSTER, false);
        builder.define(CLIMBING, false);
    }

    public boolean isMonster() {
        return entityData.get(MONSTER);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.2D, true));
        goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.6D));
        goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 16.0F));
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /**
     * Every target assignment passes through here, so the target goals above get nothing in lure
     * form or mid-transformation; after the change a goal must pick a target again.
     */
    @Override
    public void setTarget(@Nullable LivingEntity target) {
        // Solo persigue objetivos en forma de monstruo y fuera de la transformación.
        super.setTarget(isMonster() && transformTicks == 0 ? target : null);
    }

    /**
     * Raises the base speed from 0.20 to 0.38; loading calls it too, so a saved monster gets its
     * speed back.
     */
    private void becomeMonster() {
        entityData.set(MONSTER, true);
        getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.38D);
    }

    @Override
    protected void customServerAiStep() {
        super.customServerAiStep();
        // Set every tick, so the boss bar tracks the current form, including right after loading.
        bossEvent.setVisible(isMonster());
        if (!isMonster()) {
            // Forma de señuelo: se transforma si un jugador se acerca.
            if (transformTicks > 0) {
                getNavigation().stop();
                // On the tick the counter reaches zero the form changes, and that tick still
                // returns without acting.
                if (--transformTicks == 0) {
                    becomeMonster();
                }
                return;
            }
            // The 7-block scan runs only on ticks divisible by 5 and skips creative and spectator
            // players.
            Player near = tickCount % 5 == 0
                    ? level().getNearestPlayer(getX(), getY(), getZ(), 7.0,
                            EntitySelector.NO_CREATIVE_OR_SPECTATOR) : null;
            if (near != null) {
                transformTicks = 56;
                play("transform");
                playSound(SoundEvents.WARDEN_ROAR, 1.5F, 1.4F);
                return;
            }
            // Ambiental: su llamado mientras haya jugadores cerca.
            if (--callCd <= 0 && level().getNearestPlayer(this, 24.0) != null) {
                // The predecrement above runs on every idle lure tick. Once the counter is spent,
                // the call plays on the first tick a player is within 24 blocks, and then waits
                // 160 ticks.
                callCd = 160;
                playSound(ModSounds.PATASOLA_LLAMADO.get(),
                        1.5F, 1.0F);
            }
            return;
        }
        // Forma de monstruo.
        entityData.set(CLIMBING, horizontalCollision && getTarget() != null);
        // Replacing only the vertical speed with 0.25 lets it walk up a wall it presses against.
        // This runs before the stumble check, so it also climbs while stumbling.
        if (entityData.get(CLIMBING)) {
            setDeltaMovement(getDeltaMovement().x, 0.25D, getDeltaMovement().z);
        }
        if (stumbleTicks > 0) {
            stumbleTicks--;
            getNavigation().stop();
            return;
        }
        LivingEntity target = getTarget();
        if (pounceTicks > 0) {
            pounceTicks--;
            // 4.0 is a squared distance, so contact means within 2 blocks. A pounce hit multiplies
            // the base 10 damage by 1.4, giving 14.
            if (target != null && distanceToSqr(target) < 4.0) {
                pounceTicks = 0;
                biteOrSlash(target, 1.4F);
            } else if (pounceTicks == 0) {
                stumbleTicks = 28; // falló el salto: tropieza y recibe doble daño
                play("stumble");
            }
            return;
        }
        if (target == null) {
            return;
        }
        double d = distanceToSqr(target);
        // Squared bounds 16 and 110 allow pounces at roughly 4 to 10.5 blocks. For example, a
        // target 6 blocks away gives 36 and qualifies.
        if (--pounceCd <= 0 && onGround() && d > 16.0 && d < 110.0) {
            pounceCd = 80;
            pounceTicks = 20;
            play("pounce");
            // The unit vector includes the height difference, so a target above or below gets a
            // weaker horizontal launch than 1.3.
            Vec3 dir = target.position().subtract(position()).normalize();
            setDeltaMovement(dir.x * 1.3, 0.55, dir.z * 1.3);
            hasImpulse = true;
            playSound(SoundEvents.RAVAGER_ROAR, 1.0F, 1.6F);
        }
    }

    /** Ataque cuerpo a cuerpo: mordida (se cura) o corte. */
    private void biteOrSlash(LivingEntity target, float mult) {
        float dmg = (float) getAttributeValue(Attributes.ATTACK_DAMAGE) * mult;
        if (random.nextBoolean()) {
            play("bite");
            // The 4 health is restored only when hurt reports that the bite landed.
            if (target.hurt(damageSources().mobAttack(this), dmg)) {
                heal(4.0F);
            }
        } else {
            play("slash");
            target.hurt(damageSources().mobAttack(this), dmg);
        }
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        // Living targets always report success even if the damage was refused; other entities use
        // the default attack.
        if (target instanceof LivingEntity living) {
            biteOrSlash(living, 1.0F);
            return true;
        }
        return super.doHurtTarget(target);
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Damage types tagged to bypass invulnerability still apply during the transformation.
        if (transformTicks > 0 && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            return false;
        }
        // getEntity is the responsible entity, so a player's arrow also counts, creative players
        // included. Hits from non-players damage the lure normally.
        if (!isMonster() && !level().isClientSide() && source.getEntity() instanceof Player) {
            // Un jugador la ataca en forma de señuelo: se transforma sin recibir daño.
            transformTicks = 56;
            play("transform");
            return false;
        }
        // Doubling during a stumble turns, for example, a 6-point hit into 12.
        return super.hurt(source, stumbleTicks > 0 ? amount * 2.0F : amount);
    }

    @Override
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        // Never takes fall damage, including when landing from pounces.
        return false;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("Monster", isMonster());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A missing key reads as false and keeps the lure form. The timers are not saved, so a
        // lure saved mid-transformation reloads untransformed.
        if (tag.getBoolean("Monster")) {
            becomeMonster();
        }
    }

    /**
     * Tick of the last player scan for the call clip; starting at -100 makes the first evaluation
     * scan at once.
     */
    private int llamadoTick = -100;
    /**
     * Result of that scan, reused until the next one.
     */
    private boolean llamando;

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(Anim.controller(this, "patasola", s -> {
            if (!isMonster()) {
                // Señuelo: camina, o llama si hay jugadores cerca.
                if (s.isMoving()) {
                    return "walk_lure";
                }
                if (tickCount - llamadoTick >= 10) { // busca jugadores cada 10 ticks
                    llamadoTick = tickCount;
                    llamando = level().getNearestPlayer(this, 24.0) != null;
                }
                return llamando ? "call" : "idle_lure";
            }
            if (entityData.get(CLIMBING)) {
                return "climb";
            }
            return s.isMoving() ? "hop" : "idle_monster";
        }, "transform", "stumble", "pounce", "bite", "slash", "death"));
    }

    @Override
    public SoundEvent getAmbientSound() {
        return ModSounds.PATASOLA_AMBIENT.get();
    }

    @Override
    public SoundEvent getHurtSound(DamageSource s) {
        return ModSounds.PATASOLA_HURT.get();
    }

    @Override
    public SoundEvent getDeathSound() {
        return ModSounds.PATASOLA_DEATH.get();
    }
}
