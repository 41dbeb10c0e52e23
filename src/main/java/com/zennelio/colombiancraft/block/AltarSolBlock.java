package com.zennelio.colombiancraft.block;

import com.zennelio.colombiancraft.dorado.Asedio;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** Altar del Sol, en la isla de El Dorado: al usarlo empieza el asedio de los conquistadores. */
public class AltarSolBlock extends Block {

    public AltarSolBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        // Asedio decides everything else: a siege already running, or all four waves won, only
        // gets a message.
        if (level instanceof ServerLevel sl && player instanceof ServerPlayer sp) {
            Asedio.empezar(sl, pos, sp);
        }
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
