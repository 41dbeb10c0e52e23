package com.zennelio.colombiancraft.block;

import com.zennelio.colombiancraft.dorado.Apertura;
import com.zennelio.colombiancraft.registry.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Candado dorado: la llave dorada lo abre y empieza la apertura de los sellos. Guarda en su estado
 * que ya se abrió, porque {@link Apertura} no guarda nada entre reinicios.
 */
public class CandadoBlock extends Block {

    /** true once the key has been used on it; it never goes back to false. */
    public static final BooleanProperty ABIERTO = BooleanProperty.create("abierto");

    public CandadoBlock(BlockBehaviour.Properties props) {
        super(props);
        registerDefaultState(stateDefinition.any().setValue(ABIERTO, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(ABIERTO);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                              Player player, InteractionHand hand, BlockHitResult hit) {
        // Only the key on a closed lock is handled here; anything else goes on to useWithoutItem.
        if (!stack.is(ModItems.LLAVE_DORADO.get()) || state.getValue(ABIERTO)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        if (level instanceof ServerLevel sl) {
            // La llave se gasta (en creativo no).
            if (!player.getAbilities().instabuild) stack.shrink(1);
            level.setBlock(pos, state.setValue(ABIERTO, true), Block.UPDATE_ALL);
            Apertura.empezar(sl, pos);
        }
        return ItemInteractionResult.sidedSuccess(level.isClientSide());
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        if (level instanceof ServerLevel sl) {
            if (state.getValue(ABIERTO)) {
                // Ya abierto: si un reinicio cortó la apertura, se retoma.
                Apertura.reanudarSiHaceFalta(sl, pos);
            } else {
                player.displayClientMessage(Component.translatable("block.colombiancraft.candado_dorado.cerrado")
                        .withStyle(ChatFormatting.GOLD), true);
            }
        }
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
