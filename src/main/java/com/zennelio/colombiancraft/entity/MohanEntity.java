/*
 * Runs a river boss that fights on land and in water. While it has a target, the server AI step
 * counts down four cooldowns and fires a stomp, a trident throw, a bubble vortex and a summon of
 * two drowned, each gated by the squared distance to that target. Melee hits can take a stack from
 * a player's inventory into the stolen list. That list is kept in the save data and dropped when
 * the boss is pacified with aguardiente or dies. Two flags are synced: the vortex flag drives the
 * client bubble ring and the animation choice, and the pacified flag hides the boss bar and blocks
 * targeting.
 */
package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.eventos.Logros;
import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.registry.ModSounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.AmphibiousPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.fluids.FluidType;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animation.AnimatableManager;

/**
 * Bandido del rio:
 *   - con un pisotón baja a los que van en bote y los manda volando,
 *   - lanza su tridente a distancia,
 *   - jala jugadores en el agua con su vórtice de burbujas,
 *   - y roba oro y esmeraldas del inventario del que golpea.
 *
 * Si le dan aguardiente se calma, devuelve todo lo robado y suelta unas
 * pepitas de oro.
 */
public class MohanEntity extends BossEntity {
    /**
     * Synced so clients see it too. While true, setTarget turns every target into null and the
     * boss bar is hidden. A player's hit clears it, and loading restores it from the Pacified save
     * tag.
     */
    private static final EntityDataAccessor<Boolean> PACIFIED =
            SynchedEntityData.defineId(MohanEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * True for the length of a vortex. The server sets and clears it, and clients read it to draw
     * the bubble ring and pick the whirlpool animation.
     */
    private static final EntityDataAccessor<Boolean> WHIRLPOOL =
            SynchedEntityData.defineId(MohanEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Whole stacks taken by steal, in the order taken. It is emptied only by dropping them on
     * pacification or death, and it is written to and read from the Stolen save tag.
     */
    private final List<ItemStack> stolen = new ArrayList<>();
    /**
     * Tick countdowns for the four abilities. They only count down while there is a target, so the
     * starting values delay each first use by 80, 60, 200 and 300 targeted ticks. Each resets to a
     * longer period once it fires.
     */
    private int slamCd = 80, throwCd = 60, whirlCd = 200, summonCd = 300;
    /**
     * Ticks left in the current vortex; zero means none is running.
     */
    private int whirlTicks;

    public MohanEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level, BossEvent.BossBarColor.YELLOW);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 220D)
                .add(Attributes.ATTACK_DAMAGE, 9D)
                .add(Attributes.MOVEMENT_SPEED, 0.27D)
                .add(Attributes.FOLLOW_RANGE, 32D)
                .add(Attributes.ARMOR, 8D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.7D);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(PACIFIED, false);
        builder.define(WHIRLPOOL, false);
    }

    public boolean isPacified() { return entityData.get(PACIFIED); }

    /**
     * Amphibious navigation lets its paths cross both land and water.
     */
    @Override
    protected PathNavigation createNavigation(Level level) { return new AmphibiousPathNavigation(this, level); }

    /**
     * Together with the next override, this lets it stay underwater without drowning and without
     * being carried by currents.
     */
    @Override
    public boolean canDrownInFluidType(FluidType type) { return false; }

    @Override
    public boolean isPushedByFluid() { return false; }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.1D, false));
        this.goalSelector.addGoal(5, new RandomStrollGoal(this, 0.8D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 12f));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void setTarget(@Nullable LivingEntity target) {
        // Calmado no persigue a nadie.
        super.setTarget(isPacified() ? null : target);
    }

    @Override
    public void tick() {
        super.tick();
        // Client-only effect: six bubble particles per tick around the boss while the synced
        // vortex flag is set.
        if (level().isClientSide() && entityData.get(WHIRLPOOL)) {
            for (int i = 0; i < 6; i++) {
                // Angles are π/3 apart, so the six cover the full circle, and the ring turns 0.3
                // radians per tick. At tick 10, for example, the first particle sits at 3 radians.
                double a = tickCount * 0.3 + i * Math.PI / 3;
                // The radius is drawn fresh between 2 and 6 blocks for each particle, so the ring
                // looks scattered rather than a clean circle.
                double r = 2 + random.nextDouble() * 4;
                level().addParticle(ParticleTypes.BUBBLE_COLUMN_UP,
                        getX() + Math.cos(a) * r, getY() + 0.5, getZ() + Math.sin(a) * r, 0, 0.1, 0);
            }
        }
    }

    @Override
    protected void customServerAiStep() {
        super.customServerAiStep();
        // Set every step, so the bar disappears as soon as it is pacified and returns once a
        // player's hit clears the flag.
        bossEvent.setVisible(!isPacified());
        // The cast holds because this AI step only runs on the server.
        ServerLevel sl = (ServerLevel) level();

        // Vórtice: jala jugadores mojados hacia él y los hunde un poco.
        if (whirlTicks > 0) {
            // Decrements before pulling, so an 80-tick vortex pulls on 80 steps and clears the
            // synced flag on the last one. This block runs before the target check, so a started
            // vortex finishes even if the target is lost.
            if (--whirlTicks == 0) entityData.set(WHIRLPOOL, false);
            // Only players within 10 blocks of its bounding box who are in water and not in
            // creative or spectator mode are pulled.
            for (Player p : sl.getEntitiesOfClass(Player.class, getBoundingBox().inflate(10))) {
                if (p.isInWater() && !p.isCreative() && !p.isSpectator()) {
                    // The pull is the normalized 3D vector toward the boss times 0.09. Only its x
                    // and z are used, so a player far above or below moves sideways by less than
                    // 0.09, and the fixed -0.02 drags them down each tick.
                    Vec3 pull = position().subtract(p.position()).normalize().scale(0.09);
                    p.setDeltaMovement(p.getDeltaMovement().add(pull.x, -0.02, pull.z));
                    // Marks the player's motion to be sent to their client, since players
                    // otherwise drive their own movement.
                    p.hurtMarked = true;
                }
            }
        }

        LivingEntity target = getTarget();
        if (target == null) return;
        // This is a squared distance: 36 means 6 blocks and 144 means 12.
        double dist = distanceToSqr(target);

        // Pisotón: daño en área, baja de los botes y manda volando.
        if (--slamCd <= 0 && dist < 36) {
            slamCd = 120;
            play("slam");
            playSound(SoundEvents.GENERIC_SPLASH, 2f, 0.6f);
            // Hits every living entity within 6 blocks of its bounding box except itself,
            // including the drowned it summoned.
            for (LivingEntity e : sl.getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(6),
                    e -> e != this)) {
                if (e.getVehicle() instanceof Boat) e.stopRiding();
                e.hurt(damageSources().mobAttack(this), 6f);
                // Pushes away from the boss, with horizontal strength 1.2 and a fixed 0.5 upward.
                Vec3 push = e.position().subtract(position()).normalize().scale(1.2);
                e.push(push.x, 0.5, push.z);
            }
        }

        // Tridente lanzado a distancia; no se puede recoger.
        if (--throwCd <= 0 && dist > 36 && hasLineOfSight(target)) {
            throwCd = 100;
            play("throw");
            ThrownTrident t = new ThrownTrident(sl, this, new ItemStack(Items.TRIDENT));
            double dx = target.getX() - getX();
            // Aims at one third of the target's height, measured from the trident's own spawn
            // height.
            double dy = target.getY(0.33) - t.getY();
            double dz = target.getZ() - getZ();
            // Adds 20% of the horizontal distance to the vertical aim to arc over the drop. A
            // target 20 blocks away on level ground raises the aim by 4 blocks. Speed is 1.6 and
            // inaccuracy 6.
            t.shoot(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2, dz, 1.6f, 6f);
            t.pickup = AbstractArrow.Pickup.DISALLOWED;
            sl.addFreshEntity(t);
            playSound(SoundEvents.DROWNED_SHOOT, 1f, 0.8f);
        }

        // Vórtice cuando el objetivo está en el agua.
        if (--whirlCd <= 0 && target.isInWater() && dist < 144) {
            whirlCd = 300;
            whirlTicks = 80;
            entityData.set(WHIRLPOOL, true);
        }

        // Invoca dos ahogados contra el objetivo.
        if (--summonCd <= 0) {
            summonCd = 400;
            play("summon_fish");
            for (int i = 0; i < 2; i++) {
                Drowned d = EntityType.DROWNED.create(sl);
                // If creation returns null, that drowned is skipped.
                if (d != null) {
                    // Each drowned gets a Gaussian offset with a standard deviation of 2 blocks on
                    // each horizontal axis, at the boss's height.
                    d.moveTo(getX() + random.nextGaussian() * 2, getY(), getZ() + random.nextGaussian() * 2, 0, 0);
                    d.finalizeSpawn(sl, sl.getCurrentDifficultyAt(blockPosition()),
                            MobSpawnType.MOB_SUMMONED, null);
                    // Handed the boss's target directly so they attack it at once.
                    d.setTarget(target);
                    sl.addFreshEntity(d);
                }
            }
        }
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        // The base hit runs first; a steal is only attempted if it landed.
        boolean hit = super.doHurtTarget(target);
        // 35% chance per landed hit on a non-creative player.
        if (hit && target instanceof Player p && !p.isCreative() && random.nextFloat() < 0.35f) {
            ItemStack taken = steal(p.getInventory());
            if (!taken.isEmpty()) {
                stolen.add(taken);
                play("steal");
                playSound(ModSounds.MOHAN_RISA.get(), 1.8f, 1f);
                // Returns early, so a successful steal replaces the laugh roll.
                return true;
            }
        }
        // Otherwise, 1 in 4 landed hits plays the laugh animation.
        if (hit && random.nextInt(4) == 0) play("laugh");
        return hit;
    }

    /** Roba prioritariamente oro y esmeraldas; si no hay, cualquier cosa. */
    private ItemStack steal(Inventory inv) {
        // Scans the main inventory slots in order and takes the first valuable stack. The lowest
        // index wins, so emeralds in slot 2 are taken before gold in slot 20.
        int pick = -1;
        for (int i = 0; i < inv.items.size(); i++) {
            ItemStack s = inv.items.get(i);
            if (s.is(Items.GOLD_INGOT) || s.is(Items.GOLD_NUGGET) || s.is(Items.EMERALD) || s.is(Items.DIAMOND)
                    || s.is(ModItems.PEPITA_ORO.get()) || s.is(ModItems.ESMERALDA.get())
                    || s.is(ModItems.ESMERALDA_TRAPICHE.get())) {
                pick = i;
                break;
            }
        }
        // With no valuables, it picks uniformly among the non-empty slots.
        if (pick < 0) {
            List<Integer> filled = new ArrayList<>();
            for (int i = 0; i < inv.items.size(); i++) if (!inv.items.get(i).isEmpty()) filled.add(i);
            // An empty inventory gives EMPTY, and doHurtTarget then records nothing.
            if (filled.isEmpty()) return ItemStack.EMPTY;
            pick = filled.get(random.nextInt(filled.size()));
        }
        // Removes the entire stack from the slot, not a single item.
        return inv.removeItemNoUpdate(pick);
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        // Only an unpacified boss accepts the drink; otherwise the interaction falls through to
        // the base class.
        if (!isPacified() && held.is(ModItems.AGUARDIENTE.get())) {
            if (!level().isClientSide()) {
                // Players with instant-build abilities keep their bottle.
                if (!player.getAbilities().instabuild) held.shrink(1);
                entityData.set(PACIFIED, true);
                Logros.dar(player, "calmar_mohan");
                setTarget(null);
                // El trato: devuelve todo lo mangado y unas pepitas por las molestias.
                play("offering");
                playSound(SoundEvents.GENERIC_DRINK, 1f, 0.8f);
                // Drops each stolen stack at the boss. Clearing the list afterwards stops a later
                // pacification or death from dropping them twice.
                for (ItemStack s : stolen) spawnAtLocation(s);
                stolen.clear();
                spawnAtLocation(new ItemStack(ModItems.PEPITA_ORO.get(), 4));
            }
            // Reports success on both sides, so the client treats the click as handled too.
            return InteractionResult.sidedSuccess(level().isClientSide());
        }
        return super.mobInteract(player, hand);
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Si un jugador le pega, se le pasa la calma.
        if (isPacified() && source.getEntity() instanceof Player) entityData.set(PACIFIED, false);
        // The check runs before damage is applied. Because getEntity is the entity responsible for
        // the damage, a player's arrow also ends pacification.
        return super.hurt(source, amount);
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);
        // Stolen stacks drop on the server only, and clearing prevents a second drop.
        if (!level().isClientSide()) {
            for (ItemStack s : stolen) spawnAtLocation(s);
            stolen.clear();
        }
    }

    @Override
    protected String deathAnim() { return "defeat"; }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("Pacified", isPacified());
        HolderLookup.Provider regs = registryAccess();
        ListTag list = new ListTag();
        // Empty stacks are skipped, so the Stolen tag holds only real items.
        for (ItemStack s : stolen) if (!s.isEmpty()) list.add(s.save(regs));
        tag.put("Stolen", list);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        entityData.set(PACIFIED, tag.getBoolean("Pacified"));
        // Cleared first so that loading into an existing entity replaces the list instead of
        // appending to it.
        stolen.clear();
        // Entries that fail to parse are dropped.
        ListTag list = tag.getList("Stolen", Tag.TAG_COMPOUND);
        HolderLookup.Provider regs = registryAccess();
        for (int i = 0; i < list.size(); i++) {
            ItemStack.parse(regs, list.getCompound(i)).ifPresent(stolen::add);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The looping animation is checked in order: whirlpool, then swim, then walk or idle. The
        // trailing names match those passed to play and deathAnim.
        controllers.add(Anim.controller(this, "mohan", state -> {
            if (entityData.get(WHIRLPOOL)) return "whirlpool";
            if (isInWater()) return "swim";
            return state.isMoving() ? "walk" : "idle";
        }, "steal", "throw", "slam", "summon_fish", "laugh", "offering", "defeat"));
    }

    @Override public SoundEvent getAmbientSound() { return ModSounds.MOHAN_AMBIENT.get(); }
    @Override public SoundEvent getHurtSound(DamageSource source) { return ModSounds.MOHAN_HURT.get(); }
    @Override public SoundEvent getDeathSound() { return ModSounds.MOHAN_DEATH.get(); }
}
