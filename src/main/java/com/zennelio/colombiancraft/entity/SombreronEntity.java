/*
 * A boss mob that hunts players carrying items in the VICIOS tag, or a player marked through
 * vienePorBorracho, and leaves peacefully when handed such items. customServerAiStep runs the
 * fight. Expiring cooldowns start a hat throw, a charge or a dog summon, and pendingHat and
 * pendingDogs hold back each spawn until its animation has played. windup and then charge are
 * exclusive phases that skip the rest of the step. leaveTimer is the exit phase after mobInteract
 * accepts an offering. The synced HAT_OUT and CHARGING flags drive the animations, and only the
 * forgiven set is saved to NBT.
 */
package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.eventos.Logros;
import com.zennelio.colombiancraft.registry.ModEntities;
import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.registry.ModSounds;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;

public class SombreronEntity extends BossEntity {

    public static final TagKey<Item> VICIOS = TagKey.create(Registries.ITEM,
            ResourceLocation.fromNamespaceAndPath("colombiancraft", "vicios"));

    private static final EntityDataAccessor<Boolean> HAT_OUT =
            SynchedEntityData.defineId(SombreronEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> CHARGING =
            SynchedEntityData.defineId(SombreronEntity.class, EntityDataSerializers.BOOLEAN);
    private static final RawAnimation HAT_ON = RawAnimation.begin().thenLoop("animation.sombreron.hat_on");
    private static final RawAnimation HAT_OFF = RawAnimation.begin().thenLoop("animation.sombreron.hat_off");

    /**
     * Players left out of automatic targeting after an offering; hurting the boss removes them
     * again, and the set is saved to NBT.
     */
    private final Set<UUID> forgiven = new HashSet<>();
    /**
     * A single player targeted even without vices; it is not saved.
     */
    @Nullable private UUID borracho;
    /**
     * Entity ids already hit during the current charge, so each victim takes charge damage only
     * once per charge.
     */
    private final Set<Integer> chargeHits = new HashSet<>();
    @Nullable private SombreroVoladorEntity hat;
    @Nullable private LivingEntity lastTarget;
    /**
     * Cooldowns in ticks, counted down in customServerAiStep; these starting values delay the
     * first use of each ability.
     */
    private int hatCd = 80;
    private int chargeCd = 120;
    private int dogsCd = 200;
    private int tipCd = 200;
    /**
     * -1 means idle for these counters; pendingHat and pendingDogs count down to a spawn, while
     * windup, charge and leaveTimer count up through their phases.
     */
    private int pendingHat = -1;
    private int pendingDogs = -1;
    private int windup = -1;
    private int charge = -1;
    private int leaveTimer = -1;

    public SombreronEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level, BossEvent.BossBarColor.PURPLE);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 250.0)
                .add(Attributes.ATTACK_DAMAGE, 9.0)
                .add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.FOLLOW_RANGE, 40.0)
                .add(Attributes.ARMOR, 8.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.8)
                .add(Attributes.STEP_HEIGHT, 1.5);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(HAT_OUT, false);
        builder.define(CHARGING, false);
    }

    public static boolean hasVices(LivingEntity e) {
        // Checks the main inventory list and the offhand only.
        if (e instanceof Player p) {
            for (ItemStack s : p.getInventory().items) {
                if (s.is(VICIOS)) return true;
            }
            return p.getOffhandItem().is(VICIOS);
        }
        return false;
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.3, true));
        goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.7));
        goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 16.0F));
        goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // Checks every 10 ticks for a visible player who carries vices or is the marked borracho,
        // skipping forgiven players.
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                e -> (hasVices(e) || e.getUUID().equals(borracho)) && !forgiven.contains(e.getUUID())));
        targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, ArmedEntity.class, true));
    }

    @Override
    public boolean isAlliedTo(Entity other) {
        // Dogs and hats count as allies, which also keeps the charge's hit filter from damaging
        // them.
        return other instanceof PerroSombreronEntity || other instanceof SombreroVoladorEntity
                || super.isAlliedTo(other);
    }

    @Override
    public void setTarget(@Nullable LivingEntity target) {
        // During the exit phase every attempt to set a target is turned into null, so neither
        // goals nor damage can re-aggro the boss.
        if (leaveTimer >= 0) target = null;
        super.setTarget(target);
    }

    private boolean busy() {
        // Read by mobInteract so an offering is refused during windup, charge or the exit phase.
        return windup >= 0 || charge >= 0 || leaveTimer >= 0;
    }

    @Override
    protected void customServerAiStep() {
        super.customServerAiStep();
        ServerLevel level = (ServerLevel) level();

        // The hat discards itself when it returns or loses its owner; clearing HAT_OUT here allows
        // the next throw and puts the hat back on in the animation.
        if (entityData.get(HAT_OUT) && (hat == null || hat.isRemoved())) {
            entityData.set(HAT_OUT, false);
            hat = null;
        }

        if (leaveTimer >= 0) {
            getNavigation().stop();
            // The boss stands still for 70 ticks after an offering, then vanishes with smoke and a
            // sound instead of dying.
            if (++leaveTimer == 70) {
                level.sendParticles(ParticleTypes.LARGE_SMOKE, getX(), getY() + 1.5, getZ(), 40, 0.7, 1.0, 0.7, 0.02);
                playSound(ModSounds.SOMBRERON_CASCOS.get(), 2.0F, 1.0F);
                discard();
            }
            return;
        }

        LivingEntity target = getTarget();
        // Compared by reference, so the laugh and threat message fire once each time the target
        // changes to a player.
        if (target != lastTarget) {
            if (target instanceof Player p) {
                play("laugh");
                playSound(ModSounds.SOMBRERON_RISA.get(), 2.0F, 1.0F);
                p.sendSystemMessage(Component.translatable("entity.colombiancraft.sombreron.threat")
                        .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
            }
            lastTarget = target;
        }

        // pendingHat is decremented only while positive; if the target is gone when it reaches 0,
        // no hat is thrown and HAT_OUT stays false. These pending timers run before the windup and
        // charge returns, so they keep counting during a charge.
        if (pendingHat > 0 && --pendingHat == 0 && target != null) {
            SombreroVoladorEntity h = ModEntities.SOMBRERO_VOLADOR.get().create(level);
            if (h != null) {
                h.setup(this, target);
                level.addFreshEntity(h);
                hat = h;
                entityData.set(HAT_OUT, true);
                playSound(SoundEvents.PLAYER_ATTACK_SWEEP, 1.5F, 0.6F);
            }
        }

        if (pendingDogs > 0 && --pendingDogs == 0) {
            // Two dogs at random angles on a circle of radius 2.5 around the boss; a failed create
            // skips only that dog.
            for (int i = 0; i < 2; i++) {
                PerroSombreronEntity dog = ModEntities.PERRO_SOMBRERON.get().create(level);
                if (dog == null) continue;
                double angle = random.nextDouble() * Math.PI * 2;
                dog.moveTo(getX() + Math.cos(angle) * 2.5, getY(), getZ() + Math.sin(angle) * 2.5,
                        random.nextFloat() * 360, 0);
                dog.setOwner(this);
                if (target != null) dog.setTarget(target);
                level.addFreshEntity(dog);
                level.sendParticles(ParticleTypes.LARGE_SMOKE, dog.getX(), dog.getY() + 0.5, dog.getZ(),
                        15, 0.3, 0.3, 0.3, 0.02);
            }
            playSound(SoundEvents.WOLF_HOWL, 2.0F, 0.7F);
        }

        if (windup >= 0) {
            getNavigation().stop();
            if (target != null) getLookControl().setLookAt(target, 30.0F, 30.0F);
            // Windup lasts 28 ticks, with the boss standing and facing the target, before the
            // charge starts with an empty hit set.
            if (++windup >= 28) {
                windup = -1;
                charge = 0;
                chargeHits.clear();
                entityData.set(CHARGING, true);
                playSound(SoundEvents.HORSE_ANGRY, 2.0F, 0.6F);
            }
            return;
        }

        if (charge >= 0) {
            // The charge runs along the current yaw at 0.85 blocks per tick horizontally, keeping
            // the vertical speed so gravity still applies.
            Vec3 dir = Vec3.directionFromRotation(0, getYRot()).normalize();
            setDeltaMovement(dir.x * 0.85, getDeltaMovement().y, dir.z * 0.85);
            for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(0.6),
                    o -> o != this && !isAlliedTo(o))) {
                if (chargeHits.add(e.getId())) {
                    e.hurt(damageSources().mobAttack(this), 10.0F);
                    // Knockback is given the reversed charge direction, which pushes the victim
                    // along the way the boss is charging.
                    e.knockback(1.6, -dir.x, -dir.z);
                }
            }
            // The charge stops after 30 ticks or when the boss runs into a wall, and the wall case
            // plays a crash sound.
            if (++charge >= 30 || horizontalCollision) {
                charge = -1;
                entityData.set(CHARGING, false);
                if (horizontalCollision) {
                    playSound(SoundEvents.ZOMBIE_ATTACK_WOODEN_DOOR, 1.5F, 0.6F);
                }
            }
            return;
        }

        if (target == null) {
            if (--tipCd <= 0) {
                // With no target, the hat tip repeats every 300 to 499 ticks, shown only if a
                // player is within 8 blocks.
                tipCd = 300 + random.nextInt(200);
                if (level.getNearestPlayer(this, 8) != null) play("tip_hat");
            }
            return;
        }

        // Squared distance: the hat needs 4 to 24 blocks and line of sight, and the charge needs 6
        // to 20 blocks.
        double d = distanceToSqr(target);
        // The else-if chain decrements chargeCd only when no hat is thrown, and dogsCd only when
        // neither earlier ability starts. An expired cooldown keeps counting below zero and fires
        // as soon as its range test passes.
        if (--hatCd <= 0 && !entityData.get(HAT_OUT) && d > 16 && d < 576 && hasLineOfSight(target)) {
            hatCd = 180;
            play("hat_throw");
            pendingHat = 12;
        } else if (--chargeCd <= 0 && d > 36 && d < 400) {
            chargeCd = 200;
            play("rear");
            windup = 0;
            playSound(SoundEvents.HORSE_ANGRY, 2.0F, 0.8F);
        } else if (--dogsCd <= 0) {
            dogsCd = 500;
            // Counts dogs within 32 blocks of the boss; with 0 or 1 present a whistle brings two
            // more 20 ticks later, so up to three can exist.
            int dogs = level.getEntitiesOfClass(PerroSombreronEntity.class, getBoundingBox().inflate(32)).size();
            if (dogs < 2) {
                play("whistle");
                pendingDogs = 20;
            }
        }
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        play("stomp");
        boolean hit = super.doHurtTarget(target);
        if (hit && target instanceof LivingEntity le) {
            // An extra separate hit for targets carrying VICIOS items, with the main hit's immunity cleared.
            if (hasVices(le)) {
                // Clearing invulnerableTime lets the 3.0 bonus hit land in the same tick as the
                // main hit.
                le.invulnerableTime = 0;
                le.hurt(damageSources().mobAttack(this), 3.0F);
            }
            Vec3 push = le.position().subtract(position()).normalize();
            // Shoves the victim horizontally away from the boss at 0.8 and lifts it by 0.35.
            le.push(push.x * 0.8, 0.35, push.z * 0.8);
        }
        return hit;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Invulnerable while leaving, so the exit cannot be cut short.
        if (leaveTimer >= 0) return false;
        // Any player who hurts the boss loses forgiveness and can be auto-targeted again if they
        // still meet the goal's test.
        if (source.getEntity() instanceof Player p) forgiven.remove(p.getUUID());
        return super.hurt(source, amount);
    }

    public void vienePorBorracho(Player p) {
        // The stored UUID also lets the targeting goal find this player again later unless they
        // are forgiven.
        borracho = p.getUUID();
        setTarget(p);
        play("laugh");
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Only a vice item in the hand used counts as an offering, and only when the boss is idle;
        // the client also returns success so the interaction is used up on both sides.
        if (player.getItemInHand(hand).is(VICIOS) && leaveTimer < 0 && !busy()) {
            if (!level().isClientSide()) {
                int taken = 0;
                Inventory inv = player.getInventory();
                // Every slot of the player's inventory container is emptied of vice items, and the
                // total count is shown in the forgive message.
                for (int i = 0; i < inv.getContainerSize(); i++) {
                    ItemStack s = inv.getItem(i);
                    if (s.is(VICIOS)) {
                        taken += s.getCount();
                        inv.setItem(i, ItemStack.EMPTY);
                    }
                }
                forgiven.add(player.getUUID());
                Logros.dar(player, "calmar_sombreron");

                ServerLevel level = (ServerLevel) level();
                level.sendParticles(ParticleTypes.FLAME, getX(), getY() + 2.2, getZ(), 30, 0.3, 0.3, 0.3, 0.03);
                level.sendParticles(ParticleTypes.SMOKE, getX(), getY() + 2.4, getZ(), 30, 0.3, 0.4, 0.3, 0.02);
                playSound(SoundEvents.FIRECHARGE_USE, 1.2F, 0.7F);
                play("take_vices");
                player.sendSystemMessage(Component.translatable("entity.colombiancraft.sombreron.forgive", taken)
                        .withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));

                // Starts the exit phase: no target, hidden boss bar and the thrown hat removed,
                // then the reward items are dropped.
                setTarget(null);
                leaveTimer = 0;
                bossEvent.setVisible(false);
                if (hat != null) hat.discard();
                spawnAtLocation(new ItemStack(ModItems.SOMBRERO_PAISA.get()));
                spawnAtLocation(new ItemStack(ModItems.PEPITA_ORO.get(), 6));
                spawnAtLocation(new ItemStack(ModItems.ESMERALDA.get(), 2));
            }
            return InteractionResult.sidedSuccess(level().isClientSide());
        }
        return super.mobInteract(player, hand);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        ListTag list = new ListTag();
        // UUIDs are stored as int-array tags; reading with TAG_INT_ARRAY matches that, and
        // clearing first avoids merging with in-memory entries.
        for (UUID u : forgiven) list.add(NbtUtils.createUUID(u));
        tag.put("Forgiven", list);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        forgiven.clear();
        for (Tag t : tag.getList("Forgiven", Tag.TAG_INT_ARRAY)) forgiven.add(NbtUtils.loadUUID(t));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The base loop gallops while charging or while moving aggressively, and otherwise walks
        // or idles; the names after it include every name passed to play in this class.
        controllers.add(Anim.controller(this, "sombreron", s -> {
            if (entityData.get(CHARGING) || (s.isMoving() && isAggressive())) return "gallop";
            return s.isMoving() ? "walk" : "idle";
        }, "tip_hat", "hat_throw", "rear", "stomp", "whistle", "laugh", "take_vices", "death"));
        // A second controller swaps instantly between the hat on and hat off poses while a thrown
        // hat exists.
        controllers.add(new AnimationController<>(this, "hat", 0,
                s -> s.setAndContinue(entityData.get(HAT_OUT) ? HAT_OFF : HAT_ON)));
    }

    @Override public SoundEvent getAmbientSound() { return ModSounds.SOMBRERON_AMBIENT.get(); }
    @Override public SoundEvent getHurtSound(DamageSource s) { return ModSounds.SOMBRERON_HURT.get(); }
    @Override public SoundEvent getDeathSound() { return ModSounds.SOMBRERON_DEATH.get(); }
}
