// Stand-in (not the game): grows a sapling into the configured tree feature it names, written from the mod's calls.
package net.minecraft.world.level.block.grower;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public final class TreeGrower {
    public static final TreeGrower OAK = new TreeGrower("oak", Optional.empty(), Optional.of(feature("oak")), Optional.empty());
    public static final TreeGrower JUNGLE = new TreeGrower("jungle", Optional.of(feature("mega_jungle_tree")),
            Optional.of(feature("jungle_tree_no_vine")), Optional.empty());

    private final String name;
    private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> megaTree;
    private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree;
    private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> flowers;

    public TreeGrower(String name, Optional<ResourceKey<ConfiguredFeature<?, ?>>> megaTree,
                      Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree,
                      Optional<ResourceKey<ConfiguredFeature<?, ?>>> flowers) {
        this.name = name;
        this.megaTree = megaTree;
        this.tree = tree;
        this.flowers = flowers;
    }

    private static ResourceKey<ConfiguredFeature<?, ?>> feature(String id) {
        return ResourceKey.create(Registries.CONFIGURED_FEATURE, ResourceLocation.withDefaultNamespace(id));
    }

    public boolean growTree(ServerLevel level, ChunkGenerator generator, BlockPos pos, BlockState state, RandomSource random) {
        if (megaTree.isPresent()) {
            for (int dx = 0; dx >= -1; dx--) {
                for (int dz = 0; dz >= -1; dz--) {
                    if (isTwoByTwo(state, level, pos, dx, dz)) {
                        return place(level, generator, random, megaTree.get(), pos.offset(dx, 0, dz), state, 2);
                    }
                }
            }
        }
        // The flower tree is used here only when no plain tree is set; the game picks it when
        // flowers are within two blocks of the sapling, and may also roll a secondary variant.
        Optional<ResourceKey<ConfiguredFeature<?, ?>>> key = tree.isPresent() ? tree : flowers;
        return key.isPresent() && place(level, generator, random, key.get(), pos, state, 1);
    }

    private boolean place(ServerLevel level, ChunkGenerator generator, RandomSource random,
                          ResourceKey<ConfiguredFeature<?, ?>> key, BlockPos corner, BlockState sapling, int size) {
        Optional<? extends Holder<ConfiguredFeature<?, ?>>> feature =
                level.registryAccess().registryOrThrow(Registries.CONFIGURED_FEATURE).getHolder(key);
        if (feature.isEmpty()) return false;
        // The square is cleared to air; for a single sapling the game puts back the block of its
        // fluid instead, so a waterlogged one leaves water.
        setSquare(level, corner, size, Blocks.AIR.defaultBlockState());
        if (feature.get().value().place(level, generator, random, corner)) return true;
        setSquare(level, corner, size, sapling);
        return false;
    }

    private static void setSquare(ServerLevel level, BlockPos corner, int size, BlockState state) {
        for (int x = 0; x < size; x++) {
            for (int z = 0; z < size; z++) level.setBlock(corner.offset(x, 0, z), state, Block.UPDATE_INVISIBLE);
        }
    }

    private static boolean isTwoByTwo(BlockState state, ServerLevel level, BlockPos pos, int dx, int dz) {
        Block b = state.getBlock();
        return level.getBlockState(pos.offset(dx, 0, dz)).is(b) && level.getBlockState(pos.offset(dx + 1, 0, dz)).is(b)
                && level.getBlockState(pos.offset(dx, 0, dz + 1)).is(b) && level.getBlockState(pos.offset(dx + 1, 0, dz + 1)).is(b);
    }
}
