package com.zennelio.colombiancraft.block;

import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Mecha del tejo: el sobrecito de pólvora junto al bocín. Al pegarle un tejo, revienta. */
public class MechaBlock extends Block {

    /**
     * A low 8x8 px packet. The collision shape is the same box, so a flying tejo hits it.
     */
    private static final VoxelShape FORMA = Block.box(4, 0, 4, 12, 3, 12);

    public MechaBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return FORMA;
    }

    /**
     * ¡Tote! La mecha revienta: estallido, humo y chispa, y queda aire para que la partida ponga
     * otra. No daña el terreno ni a nadie.
     */
    public static void totear(Level level, BlockPos pos) {
        // Flag 3 updates neighbours and clients; TejoMatch.ponerMechas later refills this air.
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        level.playSound(null, pos, ModSounds.MECHA_TOTE.get(), SoundSource.BLOCKS,
                1.5F, 0.9F + level.random.nextFloat() * 0.2F);
        if (level instanceof ServerLevel sl) {
            double x = pos.getX() + 0.5D, y = pos.getY() + 0.2D, z = pos.getZ() + 0.5D;
            sl.sendParticles(ParticleTypes.EXPLOSION, x, y, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
            sl.sendParticles(ParticleTypes.SMOKE, x, y, z, 12, 0.2D, 0.1D, 0.2D, 0.02D);
            sl.sendParticles(ParticleTypes.FLAME, x, y, z, 6, 0.15D, 0.05D, 0.15D, 0.03D);
        }
    }
}
