package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.registry.ModEntities;
import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.registry.ModSounds;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Jaguar.
 *
 * <p>Comportamiento: pasea, se echa tras un rato quieto, caza presas mansas
 * (chigüiro, cerdo, mojarra…) cuando tiene hambre y se hace amigo del jugador
 * que le da carne. Tiene ACECHO: mientras persigue a un objetivo lejano va
 * despacio al acecho; al alcanzarlo salta (LeapAtTargetGoal).
 */
public class JaguarEntity extends Animal implements GeoEntity {

    /** Al acecho; se sincroniza para la animación. */
    private static final EntityDataAccessor<Boolean> ACECHANDO =
            SynchedEntityData.defineId(JaguarEntity.class, EntityDataSerializers.BOOLEAN);
    /** Echado tras un rato quieto; se sincroniza para la animación. */
    private static final EntityDataAccessor<Boolean> ECHADO =
            SynchedEntityData.defineId(JaguarEntity.class, EntityDataSerializers.BOOLEAN);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /** Amigos que le dieron de comer (no se la dan otra vez). */
    private final Set<UUID> amigos = new HashSet<>();
    /** Ticks hasta volver a tener hambre: después de matar va lleno un rato. */
    private int lleno = 2400;
    /** Ticks quieto seguido: al cabo, se echa. */
    private int quieto;

    public JaguarEntity(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 30.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.30D)
                .add(Attributes.ATTACK_DAMAGE, 7.0D)
                .add(Attributes.FOLLOW_RANGE, 24.0D);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder b) {
        super.defineSynchedData(b);
        b.define(ACECHANDO, false);
        b.define(ECHADO, false);
    }

    /** ¿Está al acecho? */
    public boolean acechando() {
        return entityData.get(ACECHANDO);
    }

    private boolean esPresa(LivingEntity e) {
        // This is the prey predicate, so nothing is hunted while lleno is above zero, and babies
        // never hunt. A danta counts as prey only as a baby.
        if (lleno > 0 || isBaby()) return false;
        return e instanceof ChiguiroEntity
                || e instanceof Pig || e instanceof Chicken || e instanceof Rabbit || e instanceof Sheep
                || e instanceof MojarraEntity
                || (e instanceof DantaEntity d && d.isBaby());
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Caza: salta sobre el objetivo (con un siseo) y el MeleeAttackGoal de
        // abajo lo persigue y ataca.
        this.goalSelector.addGoal(1, new LeapAtTargetGoal(this, 0.45F) {
            @Override
            public void start() {
                super.start();
                triggerAnim(Anim.CONTROLLER, "saltar");
                playSound(SoundEvents.CAT_HISS, 1.2F, 0.5F);
            }
        });
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.3D, true) {
            @Override
            public boolean canUse() {
                // A baby never attacks, even if being hurt gives it a target.
                return !isBaby() && super.canUse();
            }
        });
        this.goalSelector.addGoal(3, new BreedGoal(this, 1.0D));
        this.goalSelector.addGoal(4, new TemptGoal(this, 1.1D, this::isFood, false));
        this.goalSelector.addGoal(5, new FollowParentGoal(this, 1.1D));
        // Deja de pasear cuando lleva un rato quieto (echado)
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.8D) {
            @Override
            public boolean canUse() {
                // Strolling stops once quieto reaches 200, 10 seconds still, so a resting jaguar
                // stays down until a target, another goal or a push moves it.
                return quieto < 200 && super.canUse();
            }
        });
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 10.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));

        // setAlertOthers makes nearby jaguars join against an attacker. The prey search below
        // checks about once per 40 ticks and needs sight but not a path.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this).setAlertOthers());
        // Solo busca presas cuando tiene hambre (ver esPresa).
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(
                this, LivingEntity.class, 40, true, false, this::esPresa));
    }

    @Override
    public void tick() {
        super.tick();
        // lleno, quieto and both flags change only on the server. The flags reach the client
        // through synced data for the animations.
        if (level().isClientSide()) return;

        // It starts at 2400 ticks, 2 minutes, so a new jaguar does not hunt at once.
        if (lleno > 0) lleno--;

        LivingEntity t = getTarget();
        boolean acecha = t != null && !(t instanceof Player) && t.isAlive() && distanceToSqr(t) > 25.0D;
        entityData.set(ACECHANDO, acecha);
        // This runs after super.tick, where the goals ran, so it overrides the 1.3 speed the melee
        // goal sets. A distance squared of 25 is 5 blocks, so it creeps until within 5 blocks.
        // Players are never stalked.
        if (acecha) getNavigation().setSpeedModifier(0.55D);   // al acecho: se acerca despacio

        // Echado: lleva un rato quieto y no está de caza
        boolean moviendose = getDeltaMovement().horizontalDistanceSqr() > 1.0e-4D;
        // Horizontal motion above 0.01 blocks per tick (1e-4 squared) or having a target resets
        // the count. After more than 200 still ticks, about 10 seconds, it lies down, but never in
        // water.
        quieto = moviendose || getTarget() != null ? 0 : quieto + 1;
        entityData.set(ECHADO, quieto > 200 && !isInWater());
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        // The animation is triggered before the damage, so it plays even when the hit fails.
        triggerAnim(Anim.CONTROLLER, "atacar");
        boolean r = super.doHurtTarget(target);
        // MATÓ: se come lo que cazó, se repone y se va a echar un rato
        if (r && target instanceof LivingEntity le && !le.isAlive() && !(target instanceof Player)) {
            // lleno is set to 6000 ticks, 5 minutes without hunting, and it heals 3 hearts. With
            // quieto at 200 it lies down on the next still tick (201 > 200), and strolling stays
            // blocked since 200 is not below 200.
            this.lleno = 6000;
            this.heal(6.0F);
            setTarget(null);
            this.quieto = 200;
        }
        return r;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        boolean r = super.hurt(source, amount);
        // It roars only when hit by a player who is not already its target, so repeated hits in
        // one fight stay quiet.
        if (r && !level().isClientSide() && source.getEntity() instanceof Player p && getTarget() != p) {
            // Ruge cuando le pega un jugador que no era ya su objetivo
            triggerAnim(Anim.CONTROLLER, "rugir");
            playSound(SoundEvents.RAVAGER_ROAR, 0.7F, 1.4F);
        }
        return r;
    }

    /** A un amigo no lo encara, salvo que fuera él quien le pegó por último. */
    @Override
    public void setTarget(@Nullable LivingEntity target) {
        // A befriended player can be targeted only while that player is the last mob that hurt the
        // jaguar.
        if (target instanceof Player p && amigos.contains(p.getUUID()) && getLastHurtByMob() != p) {
            target = null;
        }
        super.setTarget(target);
    }

    public boolean isFood(ItemStack stack) {
        return stack.is(Items.BEEF) || stack.is(Items.PORKCHOP) || stack.is(Items.CHICKEN)
                || stack.is(Items.MUTTON) || stack.is(Items.RABBIT)
                || stack.is(ModItems.CARNE_CHIGUIRO.get()) || stack.is(ModItems.MOJARRA_CRUDA.get());
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack s = player.getItemInHand(hand);
        // amigos.add is false for a player already befriended, so only each player's first feeding
        // lands here. Later feedings, feeding a baby and every client-side call go to the vanilla
        // handling.
        if (isFood(s) && !isBaby() && !level().isClientSide() && amigos.add(player.getUUID())) {
            // In creative mode the item is not used up.
            if (!player.getAbilities().instabuild) s.shrink(1);
            this.lleno = 6000;
            this.heal(4.0F);
            playSound(SoundEvents.CAT_EAT, 1.0F, 0.6F);
            // Deja de perseguir al nuevo amigo
            if (getTarget() == player) setTarget(null);
            ((ServerLevel) level()).sendParticles(ParticleTypes.HEART,
                    getX(), getY() + 1.2D, getZ(), 5, 0.4D, 0.3D, 0.4D, 0.0D);
            player.displayClientMessage(Component.translatable("entity.colombiancraft.jaguar.amigo")
                    .withStyle(ChatFormatting.GOLD), true);
            return InteractionResult.CONSUME;
        }
        return super.mobInteract(player, hand);
    }

    @Override
    protected float getWaterSlowDown() {
        // This is above the usual 0.8, so it keeps more of its speed each tick in water.
        return 0.92F;   // nada bien
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) {
        return ModEntities.JAGUAR.get().create(level);
    }

    @Override
    public float getVoicePitch() {
        // The pitch falls between 0.5 and 0.6.
        return 0.5F + random.nextFloat() * 0.10F;
    }

    @Override
    public int getAmbientSoundInterval() {
        // Ambient sounds are at least 400 ticks, 20 seconds, apart.
        return 400;   // habla poco
    }

    // ========================= Persistencia =========================

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        ListTag list = new ListTag();
        for (UUID u : amigos) list.add(NbtUtils.createUUID(u));
        tag.put("Amigos", list);
        tag.putInt("Lleno", lleno);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // The set is cleared first so loading replaces the friends instead of merging them.
        amigos.clear();
        for (Tag t : tag.getList("Amigos", Tag.TAG_INT_ARRAY)) amigos.add(NbtUtils.loadUUID(t));
        // A save without "Lleno" reads 0, so that jaguar is hungry at once. quieto and the synced
        // flags are not saved and start over after loading.
        lleno = tag.getInt("Lleno");
    }

    // ========================= Animación =========================

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(Anim.controller(this, "jaguar", s -> {
            // The order decides the animation: swimming beats stalking, stalking beats moving, and
            // lying down applies only when still.
            if (isInWater()) return "swim";
            if (acechando()) return "acechar";       // va a cazar → al acecho
            if (s.isMoving()) return isAggressive() ? "run" : "walk";
            // Quieto: ECHADO si lleva un rato; si no, idle
            return entityData.get(ECHADO) ? "echado" : "idle";
        }, "saltar", "rugir", "atacar"));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // ========================= Sonidos =========================
    // Al acecho no suena el sonido ambiente: caza silenciosa.
    @Override
    public SoundEvent getAmbientSound() {
        // Returning null means no ambient sound plays this time.
        return acechando() ? null : ModSounds.JAGUAR_AMBIENT.get();
    }

    @Override
    public SoundEvent getHurtSound(DamageSource source) {
        return ModSounds.JAGUAR_HURT.get();
    }

    @Override
    public SoundEvent getDeathSound() {
        return ModSounds.JAGUAR_DEATH.get();
    }
}
