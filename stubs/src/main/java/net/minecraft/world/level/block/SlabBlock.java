// Stand-in (not the game): a slab (only built by the mod's wood set), written from the mod's calls.
package net.minecraft.world.level.block;

public class SlabBlock extends Block {
    public SlabBlock(Properties properties) {
        super(properties);
    }
}
