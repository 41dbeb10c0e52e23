// Stand-in (not the game): net.minecraft.world.item.MobBucketItem, written from the mod's calls.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Bucketable;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;

import org.jetbrains.annotations.Nullable;

public class MobBucketItem extends BucketItem {
    private final EntityType<?> type;
    private final SoundEvent emptySound;

    public MobBucketItem(EntityType<?> type, Fluid content, SoundEvent emptySound, Properties properties) {
        super(content, properties);
        this.type = type;
        this.emptySound = emptySound;
    }

    @Override
    public void checkExtraContent(@Nullable Player player, Level level, ItemStack stack, BlockPos pos) {
        if (level instanceof ServerLevel server) {
            // Spawns from the type alone, while the game also applies the stack's name and entity
            // data at spawn and emits a placement game event.
            Entity e = type.spawn(server, pos, MobSpawnType.BUCKET);
            if (e instanceof Bucketable b) {
                CustomData data = stack.getOrDefault(DataComponents.BUCKET_ENTITY_DATA, CustomData.EMPTY);
                b.loadFromBucketTag(data.copyTag());
                b.setFromBucket(true);
            }
        }
    }

    @Override
    protected void playEmptySound(@Nullable Player player, Level level, BlockPos pos) {
        level.playSound(player, pos, emptySound, SoundSource.NEUTRAL, 1.0F, 1.0F);
    }
}
