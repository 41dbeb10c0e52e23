/*
 * Three crop blocks share one soil rule. The abstract base widens CropBlock's placement test, and
 * each nested subclass only supplies its codec and the seed item that vanilla crop code returns,
 * for example on pick-block.
 */
package com.zennelio.colombiancraft.block;

import com.mojang.serialization.MapCodec;
import com.zennelio.colombiancraft.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Cultivos propios del pack (maíz, marihuana y coca), sembrables sobre tierra
 * de cultivo o cualquier tierra.
 */
public abstract class CultivoBlock extends CropBlock {

    protected CultivoBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    /**
     * Plain CropBlock accepts only farmland; adding the DIRT tag lets the crop stay on dirt and
     * grass. Vanilla growth speed favours farmland, so plants on plain dirt grow more slowly.
     */
    @Override
    protected boolean mayPlaceOn(BlockState state, BlockGetter level, BlockPos pos) {
        // sembrables sobre tierra de cultivo y sobre cualquier bloque de tierra.
        return state.is(Blocks.FARMLAND) || state.is(BlockTags.DIRT);
    }

    /** Maíz: se siembra con la mazorca. */
    public static class Maiz extends CultivoBlock {
        /**
         * simpleCodec rebuilds the block from its Properties, and codec() must return this same
         * instance.
         */
        public static final MapCodec<Maiz> CODEC = simpleCodec(Maiz::new);

        public Maiz(BlockBehaviour.Properties props) {
            super(props);
        }

        @Override
        public MapCodec<? extends CropBlock> codec() {
            return CODEC;
        }

        @Override
        protected ItemLike getBaseSeedId() {
            return ModItems.MAZORCA.get();
        }
    }

    /**
     * Same pattern as Maiz, with a different seed item.
     */
    public static class Marihuana extends CultivoBlock {
        public static final MapCodec<Marihuana> CODEC = simpleCodec(Marihuana::new);

        public Marihuana(BlockBehaviour.Properties props) {
            super(props);
        }

        @Override
        public MapCodec<? extends CropBlock> codec() {
            return CODEC;
        }

        @Override
        protected ItemLike getBaseSeedId() {
            return ModItems.SEMILLAS_MARIHUANA.get();
        }
    }

    /**
     * Same pattern again; only the seed item differs.
     */
    public static class Coca extends CultivoBlock {
        public static final MapCodec<Coca> CODEC = simpleCodec(Coca::new);

        public Coca(BlockBehaviour.Properties props) {
            super(props);
        }

        @Override
        public MapCodec<? extends CropBlock> codec() {
            return CODEC;
        }

        @Override
        protected ItemLike getBaseSeedId() {
            return ModItems.SEMILLAS_COCA.get();
        }
    }
}
