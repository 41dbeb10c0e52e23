// Stand-in (not the game): Minecraft's Parrot, written from the mod's calls.
package net.minecraft.world.entity.animal;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class Parrot extends TamableAnimal implements FlyingAnimal {
    private Variant variant = Variant.RED_BLUE;
    private boolean partyParrot;
    @Nullable
    private BlockPos jukebox;

    public Parrot(EntityType<? extends Parrot> type, Level level) {
        super(type, level);
        this.moveControl = new FlyingMoveControl(this, 10, false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 6.0)
                .add(Attributes.FLYING_SPEED, 0.4)
                .add(Attributes.MOVEMENT_SPEED, 0.2)
                .add(Attributes.ATTACK_DAMAGE, 3.0);
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        FlyingPathNavigation nav = new FlyingPathNavigation(this, level);
        nav.setCanOpenDoors(false);
        nav.setCanFloat(true);
        return nav;
    }

    public Variant getVariant() {
        return variant;
    }

    public void setVariant(Variant variant) {
        this.variant = variant;
    }

    @Override
    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
                                        MobSpawnType reason, @Nullable SpawnGroupData spawnData) {
        Variant[] all = Variant.values();
        setVariant(all[level.getRandom().nextInt(all.length)]);
        if (spawnData == null) {
            spawnData = new AgeableMob.AgeableMobGroupData(0.0F);
        }
        return super.finalizeSpawn(level, difficulty, reason, spawnData);
    }

    /**
     * Always false here because nothing sets a jukebox, while the game turns it on when a nearby
     * jukebox plays.
     */
    public boolean isPartyParrot() {
        return partyParrot;
    }

    @Override
    public boolean isFlying() {
        return !onGround();
    }

    @Override
    public void aiStep() {
        // Checks distance only, while the game also ends the party once the block there is no
        // longer a jukebox.
        if (jukebox == null || position().distanceToSqr(Vec3.atCenterOf(jukebox)) > 12.0) {
            partyParrot = false;
            jukebox = null;
        }
        super.aiStep();
        Vec3 v = getDeltaMovement();
        if (!onGround() && v.y < 0.0) {
            setDeltaMovement(v.multiply(1.0, 0.6, 1.0));
        }
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Only wheat seeds tame here, while the game accepts its whole parrot food tag, plays an
        // eating sound, shows heart or smoke particles, and poisons a parrot fed a cookie.
        if (!isTame() && stack.is(Items.WHEAT_SEEDS)) {
            stack.consume(1, player);
            if (!level().isClientSide() && random.nextInt(10) == 0) tame(player);
            return InteractionResult.sidedSuccess(level().isClientSide());
        }
        if (!isFlying() && isTame() && isOwnedBy(player)) {
            if (!level().isClientSide()) {
                setOrderedToSit(!isOrderedToSit());
            }
            return InteractionResult.sidedSuccess(level().isClientSide());
        }
        return super.mobInteract(player, hand);
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return false;
    }

    @Override
    public boolean canMate(Animal other) {
        return false;
    }

    @Override
    @Nullable
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob other) {
        return null;
    }

    @Override
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        return false;
    }

    @Override
    @Nullable
    public SoundEvent getAmbientSound() {
        // Always the plain call, while the game now and then plays an imitated hostile-mob sound
        // instead.
        return SoundEvents.PARROT_AMBIENT;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("Variant", variant.getId());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        variant = Variant.byId(tag.getInt("Variant"));
    }

    public enum Variant {
        RED_BLUE(0),
        BLUE(1),
        GREEN(2),
        YELLOW_BLUE(3),
        GRAY(4);

        private final int id;

        Variant(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public static Variant byId(int id) {
            Variant[] all = values();
            return all[Math.floorMod(id, all.length)];
        }
    }
}
