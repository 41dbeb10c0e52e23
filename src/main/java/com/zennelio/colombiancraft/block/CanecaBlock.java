package com.zennelio.colombiancraft.block;

import com.mojang.serialization.MapCodec;
import com.zennelio.colombiancraft.eventos.Logros;
import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * La caneca azul. Etapas: 0 vacía / 1-8 con hojas, 9 con cal de conchas,
 * 10 macerando, 11 lista para sacar. Click derecho sin ítem en la etapa lista
 * saca 2 pastas de coca y 1 bazuco.
 */
public class CanecaBlock extends Block {

    /**
     * codec() returns this codec. It rebuilds the block from its properties alone.
     */
    public static final MapCodec<CanecaBlock> CODEC = simpleCodec(CanecaBlock::new);
    /** Etapa: 0 vacía; 1..8 con N hojas; 9 con cal; 10 macerando; 11 lista. */
    public static final IntegerProperty ETAPA = IntegerProperty.create("etapa", 0, 11);
    /** Hojas que completan la caneca. */
    public static final int HOJAS = 8;
    /** Caneca con la cal de conchas echada — espera la mezcla agria. */
    public static final int CON_CAL = 9;
    /** Macerando. */
    public static final int MACERANDO = 10;
    /** Lista para sacar. */
    public static final int LISTA = 11;
    /** Ticks de maceración (~40 s). */
    private static final int TIEMPO = 800;
    /**
     * The shape is 12x12 px wide and 15 px high, so the rim sits at 15/16 of a block.
     */
    private static final VoxelShape FORMA = Block.box(2, 0, 2, 14, 15, 14);

    public CanecaBlock(BlockBehaviour.Properties props) {
        super(props);
        registerDefaultState(stateDefinition.any().setValue(ETAPA, 0));
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(ETAPA);
    }

    private static void aviso(Player player, String clave) {
        // Mensaje en la barra de acción con lo que le falta a la caneca.
        player.displayClientMessage(Component
                .translatable("block.colombiancraft.caneca_azul." + clave)
                .withStyle(ChatFormatting.GRAY), true);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return FORMA;
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level,
                                             BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        int etapa = state.getValue(ETAPA);
        boolean hoja = stack.is(ModItems.HOJA_COCA.get());
        boolean cal = stack.is(ModItems.CAL_CONCHAS.get());
        boolean agria = stack.is(ModItems.MEZCLA_AGRIA.get());
        // Si no es ningún ítem de la caneca, deja pasar a la interacción por defecto.
        if (!hoja && !cal && !agria) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;

        // Cada ítem solo entra a SU etapa; si no, avisa en vez de consumir.
        boolean sirve = (hoja && etapa < HOJAS) || (cal && etapa == HOJAS)
                || (agria && etapa == CON_CAL);
        // A wrong item for the stage still reports success. This swallows the click, so the stack
        // is neither spent nor used for anything else, such as placing.
        if (!sirve) {
            if (!level.isClientSide) aviso(player,
                    etapa < HOJAS ? "faltan_hojas" : etapa == HOJAS ? "falta_cal"
                            : etapa == CON_CAL ? "falta_mezcla" : "ocupada");
            return ItemInteractionResult.sidedSuccess(level.isClientSide);
        }
        // All state changes happen on the server. The client only returns success so the hand
        // swings.
        if (!level.isClientSide) {
            // creativo como en vanilla: no consume.
            if (!player.getAbilities().instabuild) stack.shrink(1);
            // hoja o cal → +1; la mezcla agria empieza a macerar.
            int nueva = agria ? MACERANDO : etapa + 1;
            // With hoja, stages go 0..7 to 1..8, so the eighth leaf reaches HOJAS. With cal, 8
            // goes to 9 (CON_CAL). Mezcla agria jumps 9 straight to 10.
            level.setBlock(pos, state.setValue(ETAPA, nueva), Block.UPDATE_ALL);
            level.playSound(null, pos,
                    agria ? ModSounds.OBJETO_CANECA_BURBUJAS.get() : ModSounds.OBJETO_CANECA.get(),
                    SoundSource.BLOCKS, 1.0F, agria ? 0.6F : 1.0F);
            // MACERANDO only advances through this scheduled tick. Without it the caneca would
            // stay macerating.
            if (agria) level.scheduleTick(pos, this, TIEMPO);
        }
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        int etapa = state.getValue(ETAPA);
        if (etapa == LISTA) {
            if (!level.isClientSide) {
                // This pops 2 pasta and 1 bazuco from the top face, then resets to stage 0 on the
                // same interaction, so one LISTA stage yields exactly one batch.
                Block.popResourceFromFace(level, pos, Direction.UP, new ItemStack(ModItems.PASTA_COCA.get(), 2));
                Block.popResourceFromFace(level, pos, Direction.UP, new ItemStack(ModItems.BAZUCO.get()));
                Logros.dar(player, "caneca");
                level.setBlock(pos, state.setValue(ETAPA, 0), Block.UPDATE_ALL);
                level.playSound(null, pos, SoundEvents.MUD_BREAK, SoundSource.BLOCKS, 1.0F, 0.8F);
            }
            return InteractionResult.sidedSuccess(level.isClientSide);
        }
        if (!level.isClientSide) {
            // Si está macerando sin tick pendiente, lo vuelve a programar.
            if (etapa == MACERANDO && !level.getBlockTicks().hasScheduledTick(pos, this)) {
                // A MACERANDO state with no pending tick, for example one placed directly by
                // command, would otherwise never reach LISTA. A right click repairs it.
                level.scheduleTick(pos, this, TIEMPO);
            }
            aviso(player, etapa < HOJAS ? "faltan_hojas" : etapa == HOJAS ? "falta_cal"
                    : etapa == CON_CAL ? "falta_mezcla" : "macerando");
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Termina la maceración: la caneca queda lista.
        if (state.getValue(ETAPA) == MACERANDO) {
            // The stage is re-checked because a tick may fire after the stage changed. Only
            // MACERANDO moves to LISTA.
            level.setBlock(pos, state.setValue(ETAPA, LISTA), Block.UPDATE_ALL);
            level.playSound(null, pos, SoundEvents.BUBBLE_COLUMN_UPWARDS_AMBIENT,
                    SoundSource.BLOCKS, 1.0F, 0.8F);
        }
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // burbujeo mientras macera: sonido ocasional y partículas.
        if (state.getValue(ETAPA) == MACERANDO && random.nextInt(40) == 0) {
            // This runs only on the client. About 1 call in 40 plays the bubble sound.
            level.playLocalSound(pos.getX() + 0.5D, pos.getY() + 0.8D, pos.getZ() + 0.5D,
                    ModSounds.OBJETO_CANECA_BURBUJAS.get(), SoundSource.BLOCKS,
                    0.5F, 1.0F, false);
        }
        if (state.getValue(ETAPA) == MACERANDO && random.nextInt(3) == 0) {
            // About 1 call in 3 spawns a bubble in the central 0.4x0.4 of the top, at y+0.95, just
            // above the 15 px rim.
            level.addParticle(ParticleTypes.BUBBLE_POP,
                    pos.getX() + 0.3D + random.nextDouble() * 0.4D,
                    pos.getY() + 0.95D,
                    pos.getZ() + 0.3D + random.nextDouble() * 0.4D,
                    0.0D, 0.02D, 0.0D);
        }
    }

    @Override
    protected boolean hasAnalogOutputSignal(BlockState state) {
        return true;
    }

    /**
     * For stages 0..10, etapa / LISTA is 0, so the signal equals the stage. At 11 it adds 4, giving
     * 15, so comparators can tell LISTA apart.
     */
    @Override
    protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos) {
        // la etapa como señal; lista (11) da la señal máxima.
        return Math.min(15, (state.getValue(ETAPA) + state.getValue(ETAPA) / LISTA * 4));
    }
}
