// Stand-in (not the game): Minecraft's EvokerFangs, written from the mod's calls.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class EvokerFangs extends Entity {
    private int warmupDelayTicks;
    private boolean bit;
    private int lifeTicks = 22;
    @Nullable
    private LivingEntity owner;
    @Nullable
    private UUID ownerUUID;

    public EvokerFangs(EntityType<? extends EvokerFangs> type, Level level) {
        super(type, level);
    }

    public EvokerFangs(Level level, double x, double y, double z, float yRot, int warmupDelay, LivingEntity owner) {
        this(EntityType.EVOKER_FANGS, level);
        this.warmupDelayTicks = warmupDelay;
        setOwner(owner);
        setYRot(yRot * (180.0F / (float) Math.PI));
        setPos(x, y, z);
    }

    public void setOwner(@Nullable LivingEntity owner) {
        this.owner = owner;
        this.ownerUUID = owner == null ? null : owner.getUUID();
    }

    @Nullable
    public LivingEntity getOwner() {
        if (owner == null && ownerUUID != null && level() instanceof ServerLevel sl
                && sl.getEntity(ownerUUID) instanceof LivingEntity le) {
            owner = le;
        }
        return owner;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide()) {
            return;
        }
        if (--warmupDelayTicks < 0) {
            if (warmupDelayTicks == -8 && !bit) {
                bit = true;
                for (LivingEntity e : level().getEntitiesOfClass(LivingEntity.class,
                        getBoundingBox().inflate(0.2, 0.0, 0.2))) {
                    dealDamageTo(e);
                }
            }
            if (--lifeTicks < 0) {
                discard();
            }
        }
    }

    private void dealDamageTo(LivingEntity target) {
        LivingEntity o = getOwner();
        if (!target.isAlive() || target.isInvulnerable() || target == o) {
            return;
        }
        if (o != null && o.isAlliedTo(target)) {
            return;
        }
        // With no owner the game uses plain magic damage instead, while this stub still builds
        // indirect magic with a null owner.
        target.hurt(damageSources().indirectMagic(this, o), 6.0F);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("Warmup", warmupDelayTicks);
        if (ownerUUID != null) {
            tag.put("Owner", NbtUtils.createUUID(ownerUUID));
        }
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        warmupDelayTicks = tag.getInt("Warmup");
        if (tag.contains("Owner")) {
            ownerUUID = NbtUtils.loadUUID(tag.get("Owner"));
        }
    }
}
