/*
 * An axe that plays the chainsaw sound, on the server only, each time it breaks a block or hits an
 * entity. Both overrides return what AxeItem does, so wear and the rest of the axe behaviour stay
 * unchanged.
 */
package com.zennelio.colombiancraft.item;

import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Motosierra: un hacha que ruge al cortar y al golpear. */
public class MotosierraItem extends AxeItem {

    public MotosierraItem(Tier tier, Properties props) {
        super(tier, props);
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        // Ruge en cada bloque cortado; el desgaste lo sigue haciendo super.
        if (!level.isClientSide()) {
            // Pitch is 0.9 plus up to 0.2, so cuts sound between 0.9 and 1.1.
            level.playSound(null, pos, ModSounds.OBJETO_MOTOSIERRA.get(), SoundSource.PLAYERS,
                    0.8F, 0.9F + level.random.nextFloat() * 0.2F);
        }
        return super.mineBlock(stack, level, state, pos, miner);
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The hit roar plays at a fixed volume and pitch, unlike the varied cutting sound.
        if (!attacker.level().isClientSide()) {
            attacker.level().playSound(null, target.getX(), target.getY(), target.getZ(),
                    ModSounds.OBJETO_MOTOSIERRA.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        }
        // Returning super keeps the durability cost of the hit.
        return super.hurtEnemy(stack, target, attacker);
    }
}
