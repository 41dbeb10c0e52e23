package com.zennelio.colombiancraft.block;

import com.zennelio.colombiancraft.dorado.ElDorado;
import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Portal dorado encendido: quien lo pisa cruza a El Dorado (o vuelve de allí). */
public class PortalDoradoBlock extends Block {

    /**
     * 12 px high, so a player standing on it is inside the block and entityInside runs.
     */
    private static final VoxelShape FORMA = Block.box(0, 0, 0, 16, 12, 16);

    public PortalDoradoBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return FORMA;
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        // ElDorado crosses the player at the end of the server tick and checks the portal
        // cooldown there.
        if (!level.isClientSide() && entity instanceof ServerPlayer p) {
            ElDorado.pisoPortal(p);
        }
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Zumbido del portal de vez en cuando (solo en el cliente).
        if (random.nextInt(100) == 0) {
            level.playLocalSound(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D,
                    ModSounds.OBJETO_PORTAL.get(), SoundSource.BLOCKS,
                    0.5F, random.nextFloat() * 0.4F + 0.8F, false);
        }
        // Chispas doradas que suben desde la superficie.
        level.addParticle(ParticleTypes.WAX_ON,
                pos.getX() + random.nextDouble(), pos.getY() + 0.8D, pos.getZ() + random.nextDouble(),
                0.0D, 0.05D + random.nextDouble() * 0.05D, 0.0D);
    }
}
