// Stand-in (not the game): a fence (only built by the mod's wood set), written from the mod's calls.
package net.minecraft.world.level.block;

public class FenceBlock extends Block {
    public FenceBlock(Properties properties) {
        super(properties);
    }
}
