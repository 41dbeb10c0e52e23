// Stand-in (not the game): Minecraft's Vex, written from the mod's calls.
package net.minecraft.world.entity.monster;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class Vex extends Monster {
    @Nullable
    private Mob owner;
    /**
     * A plain field rather than synced entity data as in the game, so clients never see the
     * charging state.
     */
    private boolean charging;
    private boolean hasLimitedLife;
    private int limitedLifeTicks;
    @Nullable
    private Vec3 wanted;
    private double wantedSpeed;

    public Vex(EntityType<? extends Vex> type, Level level) {
        super(type, level);
        this.xpReward = 3;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 14.0)
                .add(Attributes.ATTACK_DAMAGE, 4.0);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(4, new ChargeAttackGoal());
        goalSelector.addGoal(8, new RandomMoveGoal());
        goalSelector.addGoal(9, new LookAtPlayerGoal(this, Player.class, 3.0F, 1.0F));
        goalSelector.addGoal(10, new LookAtPlayerGoal(this, Mob.class, 8.0F));
        targetSelector.addGoal(1, new HurtByTargetGoal(this).setAlertOthers());
        targetSelector.addGoal(2, new CopyOwnerTargetGoal());
        targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void tick() {
        noPhysics = true;
        super.tick();
        noPhysics = false;
        setNoGravity(true);
        if (hasLimitedLife && --limitedLifeTicks <= 0) {
            limitedLifeTicks = 20;
            hurt(damageSources().starve(), 1.0F);
        }
    }

    @Override
    protected void customServerAiStep() {
        super.customServerAiStep();
        // Stands in for the game's move control; the stop distance uses the box width where the
        // game uses the box's average size, and no bound origin limits where the vex roams.
        if (wanted != null) {
            Vec3 d = wanted.subtract(position());
            double len = d.length();
            if (len < getBbWidth()) {
                wanted = null;
                setDeltaMovement(getDeltaMovement().scale(0.5));
            } else {
                setDeltaMovement(getDeltaMovement().add(d.scale(wantedSpeed * 0.05 / len)));
            }
        }
    }

    @Override
    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
                                        MobSpawnType reason, @Nullable SpawnGroupData spawnData) {
        setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
        setDropChance(EquipmentSlot.MAINHAND, 0.0F);
        return super.finalizeSpawn(level, difficulty, reason, spawnData);
    }

    public void setOwner(Mob owner) {
        this.owner = owner;
    }

    public boolean isCharging() {
        return charging;
    }

    public void setIsCharging(boolean charging) {
        this.charging = charging;
    }

    public void setLimitedLife(int ticks) {
        this.hasLimitedLife = true;
        this.limitedLifeTicks = ticks;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Only LifeTicks is written, with no bound origin as the game also saves.
        if (hasLimitedLife) {
            tag.putInt("LifeTicks", limitedLifeTicks);
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("LifeTicks")) {
            setLimitedLife(tag.getInt("LifeTicks"));
        }
    }

    private void flyTo(Vec3 pos, double speed) {
        wanted = pos;
        wantedSpeed = speed;
    }

    private class ChargeAttackGoal extends Goal {
        ChargeAttackGoal() {
            setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            LivingEntity t = getTarget();
            return t != null && t.isAlive() && wanted == null && random.nextInt(7) == 0 && distanceToSqr(t) > 4.0;
        }

        @Override
        public boolean canContinueToUse() {
            LivingEntity t = getTarget();
            return wanted != null && isCharging() && t != null && t.isAlive();
        }

        @Override
        public void start() {
            // The game plays the vex charge sound when a charge starts; this stub stays silent.
            LivingEntity t = getTarget();
            if (t != null) {
                flyTo(t.getEyePosition(), 1.0);
            }
            setIsCharging(true);
        }

        @Override
        public void stop() {
            setIsCharging(false);
        }

        @Override
        public boolean requiresUpdateEveryTick() {
            return true;
        }

        @Override
        public void tick() {
            LivingEntity t = getTarget();
            if (t == null) {
                return;
            }
            if (getBoundingBox().intersects(t.getBoundingBox())) {
                doHurtTarget(t);
                setIsCharging(false);
            } else if (distanceToSqr(t) < 9.0) {
                flyTo(t.getEyePosition(), 1.0);
            }
        }
    }

    private class RandomMoveGoal extends Goal {
        RandomMoveGoal() {
            setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            return wanted == null && random.nextInt(7) == 0;
        }

        @Override
        public boolean canContinueToUse() {
            return false;
        }

        @Override
        public void start() {
            BlockPos origin = blockPosition();
            for (int i = 0; i < 3; i++) {
                BlockPos p = origin.offset(random.nextInt(15) - 7, random.nextInt(11) - 5, random.nextInt(15) - 7);
                if (level().getBlockState(p).isAir()) {
                    flyTo(Vec3.atCenterOf(p), 0.25);
                    return;
                }
            }
        }
    }

    private class CopyOwnerTargetGoal extends Goal {
        @Override
        public boolean canUse() {
            // Copies any owner target without the game's check that the vex is able to attack it.
            return owner != null && owner.getTarget() != null && owner.getTarget() != getTarget();
        }

        @Override
        public void start() {
            setTarget(owner.getTarget());
        }
    }
}
