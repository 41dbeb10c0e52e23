// Stand-in (not the game): net.minecraft.world.item.AxeItem, written from the mod's calls.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class AxeItem extends DiggerItem {
    private static final TagKey<Block> MINEABLE_WITH_AXE =
            TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace("mineable/axe"));

    /**
     * There is no useOn override, so this axe does no log stripping or copper scraping, unlike the
     * game's axe.
     */
    public AxeItem(Tier tier, Properties properties) {
        super(tier, MINEABLE_WITH_AXE, properties);
    }
}
