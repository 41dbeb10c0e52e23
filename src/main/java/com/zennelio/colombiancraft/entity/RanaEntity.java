/*
 * Runs a breedable poison frog with three synced color variants. Touching or hitting the frog
 * poisons the other party through envenenar, which limits its action-bar warning with
 * avisoCooldown. Right-clicking an adult with arrows trades up to 8 of them for strong poison
 * arrows, and recargaVeneno then blocks another trade for 2400 ticks. aiStep counts both timers
 * down on the server and drips particles on the client. Color is rolled at natural spawn,
 * inherited on breeding and saved together with the recharge timer.
 */
package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.registry.ModEntities;
import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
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
 * Rana venenosa. Envenena a quien la toca o la golpea y, con flechas en la
 * mano, las cambia por dardos envenenados (luego necesita reponer el veneno).
 */
public class RanaEntity extends Animal implements GeoEntity {
    /**
     * Index into COLORES, synced to clients; color() maps any value, including out-of-range ones,
     * to a variant.
     */
    private static final EntityDataAccessor<Integer> COLOR =
            SynchedEntityData.defineId(RanaEntity.class, EntityDataSerializers.INT);
    /** Variantes de color: dorada, naranja y menta. */
    public static final String[] COLORES = {"dorada", "naranja", "menta"};

    /**
     * GeckoLib animation state for this instance.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Ticks until another arrow trade is allowed; saved under "Veneno".
     */
    private int recargaVeneno;
    /**
     * Ticks until another poison warning may be shown; it is not saved.
     */
    private int avisoCooldown;

    public RanaEntity(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 4.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.22D);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder b) {
        super.defineSynchedData(b);
        b.define(COLOR, 0);
    }

    /** Color de la rana: las silvestres lo sacan al azar al aparecer,
     *  las crías heredan el de uno de los padres. */
    public String color() {
        int c = entityData.get(COLOR);
        // floorMod wraps any stored int, so 4 gives "naranja" and -1 gives "menta".
        return COLORES[Math.floorMod(c, COLORES.length)];
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(1, new PanicGoal(this, 1.5D));
        goalSelector.addGoal(2, new BreedGoal(this, 1.0D));
        goalSelector.addGoal(3, new TemptGoal(this, 1.1D, this::isFood, false));
        goalSelector.addGoal(4, new FollowParentGoal(this, 1.1D));
        goalSelector.addGoal(5, new RandomStrollGoal(this, 0.9D));
        goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 5.0F));
    }

    /** Solo sobre hierba, tierra, barro o musgo con luz. */
    public static boolean checkRanaSpawn(EntityType<? extends Animal> type,
            ServerLevelAccessor level, MobSpawnType reason,
            BlockPos pos, RandomSource r) {
        BlockState below = level.getBlockState(pos.below());
        // getRawBrightness with 0 ignores sky darkening, so light above 6 at the spawn block is
        // required whatever the time of day.
        return (below.is(BlockTags.ANIMALS_SPAWNABLE_ON)
                || below.is(Blocks.MUD)
                || below.is(Blocks.MOSS_BLOCK)
                || below.is(BlockTags.DIRT))
                && level.getRawBrightness(pos, 0) > 6;
    }

    @Override
    @Nullable
    public SpawnGroupData finalizeSpawn(
            ServerLevelAccessor level,
            DifficultyInstance diff,
            MobSpawnType reason,
            @Nullable SpawnGroupData data) {
        // Dorada 60%, naranja 25%, menta 15%.
        int r = level.getRandom().nextInt(100);
        // Rolls 0 to 59 give 0, 60 to 84 give 1 and 85 to 99 give 2; for example, r = 72 gives
        // naranja.
        entityData.set(COLOR, r < 60 ? 0 : (r < 85 ? 1 : 2));
        return super.finalizeSpawn(level, diff, reason, data);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // The timers count down only on the server, where they are read. The client branch drips a
        // particle on about one tick in 40.
        if (!level().isClientSide()) {
            if (recargaVeneno > 0) {
                recargaVeneno--;
            }
            if (avisoCooldown > 0) {
                avisoCooldown--;
            }
        } else if (random.nextInt(40) == 0) {
            // Secreción tóxica en la piel.
            level().addParticle(ParticleTypes.DRIPPING_WATER,
                    getRandomX(0.3D), getY() + 0.25D, getRandomZ(0.3D), 0.0D, 0.0D, 0.0D);
        }
    }

    private void envenenar(LivingEntity e, int ticks) {
        // Creative and spectator players get neither the effect nor the message.
        if (e instanceof Player p && (p.getAbilities().instabuild || p.isSpectator())) {
            return;
        }
        // Amplifier 1 is Poison II, and the frog is passed as the source of the effect.
        e.addEffect(new MobEffectInstance(
                MobEffects.POISON, ticks, 1), this);
        // The warning goes to the action bar, at most once every 100 ticks per frog.
        if (e instanceof Player p && avisoCooldown == 0) {
            p.displayClientMessage(Component.translatable("entity.colombiancraft.rana.toca")
                    .withStyle(ChatFormatting.YELLOW), true);
            avisoCooldown = 100;
        }
    }

    @Override
    public void playerTouch(Player player) {
        // Tocarla envenena, salvo que el jugador ya esté envenenado.
        if (!level().isClientSide() && isAlive() && !player.hasEffect(MobEffects.POISON)) {
            // 60 ticks is three seconds. The hasEffect check keeps a player standing against the
            // frog from refreshing the poison every tick.
            envenenar(player, 60);
        }
    }

    @Override
    public boolean hurt(DamageSource src, float amount) {
        // getDirectEntity is the entity that struck, so melee attackers are poisoned but an archer
        // is not. The poison is applied before super.hurt decides whether damage lands.
        if (!level().isClientSide() && src.getDirectEntity() instanceof LivingEntity attacker) {
            envenenar(attacker, 140);
        }
        return super.hurt(src, amount);
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        // Cambia hasta 8 flechas normales por flechas de veneno fuerte.
        if (held.is(Items.ARROW) && !isBaby()) {
            if (level().isClientSide()) {
                // The client reports success at once; the trade itself runs only on the server.
                return InteractionResult.SUCCESS;
            }
            if (recargaVeneno > 0) {
                player.displayClientMessage(Component.translatable("entity.colombiancraft.rana.sin_veneno")
                        .withStyle(ChatFormatting.GRAY), true);
                // While the frog is recharging, the arrows stay with the player and the
                // interaction still counts as consumed.
                return InteractionResult.CONSUME;
            }
            // Takes at most 8: a stack of 20 yields 8 darts and leaves 12, while a stack of 3
            // yields 3.
            int n = Math.min(8, held.getCount());
            // Creative players keep their arrows but still receive the darts.
            if (!player.getAbilities().instabuild) {
                held.shrink(n);
            }
            ItemStack dardos = PotionContents.createItemStack(
                    Items.TIPPED_ARROW, Potions.STRONG_POISON);
            dardos.setCount(n);
            // Darts that the inventory does not take are dropped at the player.
            if (!player.getInventory().add(dardos)) {
                player.drop(dardos, false);
            }
            recargaVeneno = 2400; // 2 min recargando veneno
            playSound(SoundEvents.HONEY_BLOCK_SLIDE, 0.8F, 1.6F);
            ((ServerLevel) level()).sendParticles(ParticleTypes.ITEM_SLIME,
                    getX(), getY() + 0.3D, getZ(), 8, 0.15D, 0.1D, 0.15D, 0.02D);
            player.displayClientMessage(Component.translatable("entity.colombiancraft.rana.dardos", n)
                    .withStyle(ChatFormatting.GREEN), true);
            return InteractionResult.CONSUME;
        }
        return super.mobInteract(player, hand);
    }

    @Override
    public boolean isFood(ItemStack stack) {
        // Slime balls drive both the tempt goal and breeding.
        return stack.is(Items.SLIME_BALL);
    }

    @Override
    public AgeableMob getBreedOffspring(
            ServerLevel level,
            AgeableMob other) {
        RanaEntity baby = ModEntities.RANA.get().create(level);
        // create can return null, and then null is returned; otherwise the baby copies one
        // parent's color index, each parent chosen half the time.
        if (baby != null) {
            // Hereda al azar el color de uno de los padres.
            baby.entityData.set(COLOR, random.nextBoolean()
                    ? this.entityData.get(COLOR)
                    : ((RanaEntity) other).entityData.get(COLOR));
        }
        return baby;
    }

    @Override
    public float getVoicePitch() {
        // Each sound gets a random pitch from 1.7 up to 1.9.
        return 1.7F + random.nextFloat() * 0.2F;
    }

    @Override
    protected float getSoundVolume() {
        return 0.6F;
    }

    @Override
    public void playAmbientSound() {
        super.playAmbientSound();
        if (!level().isClientSide()) {
            // Triggered only on the server side, once for each ambient sound.
            triggerAnim(Anim.CONTROLLER, "croar"); // se infla y croa
        }
    }

    /**
     * Subtracts 5 from the default fall damage; for example, a fall that would deal 7 deals 2.
     */
    @Override
    protected int calculateFallDamage(float dist, float mult) {
        // Aguanta las caídas: 5 puntos menos de daño.
        return super.calculateFallDamage(dist, mult) - 5;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Both values written here are read back on load. A missing key reads as 0, which gives
        // dorada and no recharge.
        tag.putInt("Color", entityData.get(COLOR));
        tag.putInt("Veneno", recargaVeneno);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        entityData.set(COLOR, tag.getInt("Color"));
        recargaVeneno = tag.getInt("Veneno");
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(Anim.controller(this, "rana", s -> {
            // Being in water wins over movement, so a frog in water always shows "swim".
            if (isInWater()) {
                return "swim";
            }
            return s.isMoving() ? "walk" : "idle";
        }, "croar"));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public SoundEvent getAmbientSound() {
        return ModSounds.RANA_AMBIENT.get();
    }

    @Override
    public SoundEvent getHurtSound(DamageSource s) {
        return ModSounds.RANA_HURT.get();
    }

    @Override
    public SoundEvent getDeathSound() {
        return ModSounds.RANA_DEATH.get();
    }
}
