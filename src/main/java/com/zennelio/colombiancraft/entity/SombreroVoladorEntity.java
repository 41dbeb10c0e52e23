/*
 * A thrown hat that a SombreronEntity launches at a target. It flies to the target's eyes and sits
 * on its head, holding, blinding and hurting it. It then flies back to its owner and removes
 * itself. setup must run before the hat is added to the level, since the server tick reads owner
 * and target. Each server tick moves through three stages: outbound, trapping, then returning.
 * Only the synced TRAPPING flag reaches clients, where it drives smoke particles and the choice of
 * looping animation. Player hits counted in hurt can end the trap early, and nothing is ever saved
 * to disk.
 */
package com.zennelio.colombiancraft.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SombreroVoladorEntity extends Entity implements GeoEntity {

    private static final EntityDataAccessor<Boolean> TRAPPING =
            SynchedEntityData.defineId(SombreroVoladorEntity.class, EntityDataSerializers.BOOLEAN);
    private static final RawAnimation SPIN = RawAnimation.begin().thenLoop("animation.sombrero_volador.spin");
    private static final RawAnimation TRAP = RawAnimation.begin().thenLoop("animation.sombrero_volador.trap");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Only set by setup on the server; while it is null or dead the server tick removes the hat
     * with a smoke burst.
     */
    @Nullable private SombreronEntity owner;
    @Nullable private LivingEntity target;
    /**
     * Server ticks since spawn; outbound flight gives up and turns back once this passes 80.
     */
    private int life;
    /**
     * Ticks spent trapping; the trap ends on tick 71, and damage lands on ticks 20, 40 and 60, so
     * a full trap deals three hits of 2.0.
     */
    private int trapTicks;
    /**
     * Counts player hits; the third forces the hat to let go and return.
     */
    private int hits;
    private boolean returning;

    public SombreroVoladorEntity(EntityType<? extends SombreroVoladorEntity> type, Level level) {
        super(type, level);
        // Lets move() carry the hat through blocks instead of colliding.
        this.noPhysics = true;
    }

    public void setup(SombreronEntity owner, LivingEntity target) {
        this.owner = owner;
        this.target = target;
        // Starts the hat 0.6 below the top of the owner's bounding box, facing the owner's yaw.
        moveTo(owner.getX(), owner.getY() + owner.getBbHeight() - 0.6, owner.getZ(), owner.getYRot(), 0);
    }

    public boolean isTrapping() {
        return entityData.get(TRAPPING);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(TRAPPING, false);
    }

    @Override
    public void tick() {
        super.tick();

        if (level().isClientSide()) {
            // One smoke puff every fourth client tick while trapping, offset up to 0.5 on x and z.
            if (isTrapping() && tickCount % 4 == 0) {
                level().addParticle(ParticleTypes.SMOKE, getX() + (random.nextDouble() - 0.5), getY(),
                        getZ() + (random.nextDouble() - 0.5), 0, 0.02, 0);
            }
            return;
        }

        life++;
        if (owner == null || !owner.isAlive()) {
            poof();
            return;
        }

        if (isTrapping()) {
            // The counter is only incremented while the target is alive, because || stops at the
            // first true test.
            if (target == null || !target.isAlive() || ++trapTicks > 70) {
                release();
                return;
            }
            // Keeps the hat seated 0.45 below the top of the target's bounding box, following it
            // each tick.
            setPos(target.getX(), target.getY() + target.getBbHeight() - 0.45, target.getZ());
            Vec3 v = target.getDeltaMovement();
            // Keeps only downward vertical speed, so a trapped target can fall but cannot walk or
            // jump; hurtMarked makes the server send the changed velocity to the client.
            target.setDeltaMovement(0, Math.min(v.y, 0), 0);
            target.hurtMarked = true;
            // Both effects are reapplied every tick with short durations, so they stop soon after
            // release; the two false flags make them non-ambient and particle-free.
            target.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 30, 0, false, false));
            target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 10, 4, false, false));
            if (trapTicks % 20 == 0) {
                // The owner is passed as the damage source, so the hit is credited to the
                // Sombreron.
                target.hurt(damageSources().indirectMagic(this, owner), 2.0F);
            }
            return;
        }

        Vec3 dest;
        if (returning) {
            dest = owner.position().add(0, owner.getBbHeight() - 0.6, 0);
            // A squared distance of 2.5 is about 1.58 blocks from the owner's hat position.
            if (position().distanceToSqr(dest) < 2.5) {
                discard();
                return;
            }
        } else {
            if (target == null || !target.isAlive() || life > 80) {
                // Only flips the stage; movement toward the owner starts on the next tick.
                returning = true;
                return;
            }
            dest = target.getEyePosition();
            // A squared distance of 1.2 is about 1.1 blocks from the target's eyes.
            if (position().distanceToSqr(dest) < 1.2) {
                startTrap();
                return;
            }
        }

        // Fixed speed per tick, 0.6 blocks outbound and 0.8 returning, along the straight line to
        // dest.
        Vec3 dir = dest.subtract(position()).normalize().scale(returning ? 0.8 : 0.6);
        setDeltaMovement(dir);
        move(MoverType.SELF, dir);
        setYRot(getYRot() + 40);
    }

    private void startTrap() {
        entityData.set(TRAPPING, true);
        trapTicks = 0;
        playSound(SoundEvents.WOOL_PLACE, 1.5F, 0.5F);
        if (target instanceof Player p) {
            p.displayClientMessage(Component.translatable("entity.colombiancraft.sombrero_volador.trapped"), true);
        }
    }

    /**
     * Only clears the flag; the return trip happens in later ticks through the returning branch.
     */
    private void release() {
        entityData.set(TRAPPING, false);
        returning = true;
    }

    private void poof() {
        if (level() instanceof ServerLevel sl) {
            sl.sendParticles(ParticleTypes.LARGE_SMOKE, getX(), getY() + 0.3, getZ(), 12, 0.4, 0.2, 0.4, 0.02);
        }
        discard();
    }

    @Override
    public boolean isPickable() {
        // Lets players aim at and hit the hat so hurt() can count their hits.
        return !isRemoved();
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Damage never removes the hat; only player-caused hits are counted, and true is returned
        // for them without changing health.
        if (isInvulnerableTo(source) || level().isClientSide()) return false;
        if (source.getEntity() instanceof Player) {
            playSound(SoundEvents.WOOL_BREAK, 1.0F, 0.7F);
            if (++hits >= 3) {
                // On the third hit, a trapping hat releases its target, and an outbound hat turns
                // back.
                if (isTrapping()) release();
                returning = true;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {}

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {}

    @Override
    public boolean shouldBeSaved() {
        return false;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One looping controller with a 3-tick blend picks TRAP or SPIN from the synced flag, so
        // clients animate without knowing owner or target.
        controllers.add(new AnimationController<>(this, "main", 3,
                s -> s.setAndContinue(isTrapping() ? TRAP : SPIN)));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
