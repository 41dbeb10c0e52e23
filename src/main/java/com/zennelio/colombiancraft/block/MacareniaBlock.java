package com.zennelio.colombiancraft.block;

import net.minecraft.world.level.block.SeagrassBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Macarenia clavigera, la planta que pinta Caño Cristales. Vive bajo el agua como la hierba marina:
 * siempre lleva agua dentro y no se puede poner fuera de ella.
 */
public class MacareniaBlock extends SeagrassBlock {

    public MacareniaBlock(BlockBehaviour.Properties props) {
        super(props);
    }
}
