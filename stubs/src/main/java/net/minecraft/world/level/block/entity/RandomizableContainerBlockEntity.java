// Stand-in (not the game): a container block entity that may still wait for its loot table, written from the mod's calls.
package net.minecraft.world.level.block.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;
import org.jetbrains.annotations.Nullable;

public abstract class RandomizableContainerBlockEntity extends BlockEntity {
    @Nullable
    protected ResourceKey<LootTable> lootTable;
    protected final NonNullList<ItemStack> items = NonNullList.withSize(27, ItemStack.EMPTY);

    protected RandomizableContainerBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    @Nullable
    public ResourceKey<LootTable> getLootTable() {
        return lootTable;
    }

    /**
     * The seed is dropped here; the game keeps it for the loot roll.
     */
    public void setLootTable(@Nullable ResourceKey<LootTable> lootTable, long seed) {
        this.lootTable = lootTable;
        setChanged();
    }

    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    public void unpackLootTable(@Nullable Player player) {
        if (lootTable != null && level instanceof ServerLevel sl) {
            List<ItemStack> loot = sl.getServer().reloadableRegistries().getLootTable(lootTable).getRandomItems(sl, null);
            // Loot fills slots in order here; the game scatters it over random empty slots.
            for (int i = 0; i < Math.min(loot.size(), items.size()); i++) items.set(i, loot.get(i));
            lootTable = null;
            setChanged();
        }
    }
}
