package com.zennelio.colombiancraft.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Ortiga: una flor que pica a quien se mete en ella. */
public class OrtigaBlock extends FlowerBlock {

    /**
     * The effect and its seconds are the flower's suspicious stew effect, as in FlowerBlock.
     */
    public OrtigaBlock(Holder<MobEffect> efecto, float segundos, BlockBehaviour.Properties props) {
        super(efecto, segundos, props);
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Only a living thing that moves through it gets stung; standing still inside does
        // nothing. The victim's hurt cooldown keeps this to one sting every half second.
        if (!level.isClientSide() && entity instanceof LivingEntity vivo
                && (entity.xOld != entity.getX() || entity.zOld != entity.getZ())) {
            vivo.hurt(level.damageSources().cactus(), 1.0F);
        }
    }
}
