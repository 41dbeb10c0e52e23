/*
 * A thrown potato-bomb projectile that shows the PAPA_BOMBA item. On any hit, the server makes a
 * small explosion, plays a fuse sound and removes the projectile. One constructor serves the
 * entity registry and the other a living thrower.
 */
package com.zennelio.colombiancraft.entity;

import com.zennelio.colombiancraft.registry.ModEntities;
import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class PapaBombaEntity extends ThrowableItemProjectile {

    public PapaBombaEntity(EntityType<? extends PapaBombaEntity> type, Level level) {
        super(type, level);
    }

    public PapaBombaEntity(Level level, LivingEntity owner) {
        super(ModEntities.PAPA_BOMBA.get(), owner, level);
    }

    @Override
    protected Item getDefaultItem() { return ModItems.PAPA_BOMBA.get(); }

    @Override
    protected void onHit(HitResult r) {
        super.onHit(r);
        if (!level().isClientSide()) {
            // Power 1.8 with ExplosionInteraction.NONE, so entities are hurt and no blocks are
            // broken.
            level().explode(this, getX(), getY(), getZ(), 1.8f, Level.ExplosionInteraction.NONE);
            level().playSound(null, getX(), getY(), getZ(), ModSounds.MECHA_TOTE.get(),
                    SoundSource.NEUTRAL, 1.5f, 0.9f);
            // Removed right after exploding so the same projectile cannot trigger again.
            discard();
        }
    }
}
