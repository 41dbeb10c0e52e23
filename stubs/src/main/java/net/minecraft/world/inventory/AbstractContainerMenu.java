// Stand-in (not the game): Minecraft's AbstractContainerMenu (menus the mod opens), written from the mod's calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final int containerId;
    public final List<Slot> slots = new ArrayList<>();

    protected AbstractContainerMenu(int containerId) {
        this.containerId = containerId;
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    public abstract boolean stillValid(Player player);

    public abstract ItemStack quickMoveStack(Player player, int index);

    /**
     * Empty here; the game's menu gives the carried stack back to a server player when the menu
     * closes.
     */
    public void removed(Player player) {
    }

    /**
     * Takes no reverse-direction flag and ignores per-slot stack limits; the game's version can
     * fill from the end and caps each slot with its own maximum.
     */
    protected boolean moveItemStackTo(ItemStack stack, int from, int to) {
        boolean moved = false;
        for (int i = from; i < to && !stack.isEmpty(); i++) {
            Slot s = slots.get(i);
            ItemStack there = s.getItem();
            if (!there.isEmpty() && ItemStack.isSameItemSameComponents(there, stack) && s.mayPlace(stack)) {
                int n = Math.min(stack.getCount(), there.getMaxStackSize() - there.getCount());
                if (n > 0) {
                    there.grow(n);
                    stack.shrink(n);
                    s.setChanged();
                    moved = true;
                }
            }
        }
        for (int i = from; i < to && !stack.isEmpty(); i++) {
            Slot s = slots.get(i);
            if (!s.hasItem() && s.mayPlace(stack)) {
                s.set(stack.split(Math.min(stack.getCount(), stack.getMaxStackSize())));
                moved = true;
            }
        }
        return moved;
    }
}
