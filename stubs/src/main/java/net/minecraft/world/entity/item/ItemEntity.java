// Stand-in (not the game): Minecraft's ItemEntity, written from the mod's calls.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private static final int LIFETIME = 6000;
    private ItemStack item = ItemStack.EMPTY;
    private int age;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        setDeltaMovement(random.nextDouble() * 0.2 - 0.1, 0.2, random.nextDouble() * 0.2 - 0.1);
        setItem(stack);
    }

    public ItemStack getItem() {
        return item;
    }

    public void setItem(ItemStack stack) {
        this.item = stack;
    }

    public int getAge() {
        return age;
    }

    public void setPickUpDelay(int ticks) {
        this.pickupDelay = ticks;
    }

    public void setDefaultPickUpDelay() {
        setPickUpDelay(10);
    }

    /**
     * The stack lives only in a plain field and is never synced to clients, while the game keeps
     * it in synced entity data.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    public void tick() {
        if (item.isEmpty()) {
            discard();
            return;
        }
        super.tick();
        if (pickupDelay > 0) {
            pickupDelay--;
        }
        // Unlike the game, this tick never merges nearby stacks and gives no buoyancy; in water it
        // only drops the gravity step.
        Vec3 v = getDeltaMovement();
        if (!isNoGravity()) {
            v = v.add(0.0, isInWater() ? 0.0 : -0.04, 0.0);
            setDeltaMovement(v);
        }
        move(MoverType.SELF, v);
        double friction = onGround() ? 0.6 * 0.98 : 0.98;
        Vec3 after = getDeltaMovement();
        setDeltaMovement(after.x * friction, onGround() ? after.y * -0.5 : after.y * 0.98, after.z * friction);
        if (!level().isClientSide() && ++age >= LIFETIME) {
            discard();
        }
    }

    @Override
    public void playerTouch(Player player) {
        if (level().isClientSide() || pickupDelay > 0 || item.isEmpty()) {
            return;
        }
        int before = item.getCount();
        player.getInventory().add(item);
        int taken = before - item.getCount();
        if (taken > 0) {
            player.take(this, taken);
        }
        if (item.isEmpty()) {
            discard();
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // The game writes Age and PickupDelay as shorts; this stub writes them as ints.
        tag.putInt("Age", age);
        tag.putInt("PickupDelay", pickupDelay);
        if (!item.isEmpty()) {
            tag.put("Item", item.save(registryAccess()));
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        age = tag.getInt("Age");
        pickupDelay = tag.getInt("PickupDelay");
        item = tag.contains("Item") ? ItemStack.parse(registryAccess(), tag.getCompound("Item")).orElse(ItemStack.EMPTY)
                : ItemStack.EMPTY;
        if (item.isEmpty()) {
            discard();
        }
    }
}
