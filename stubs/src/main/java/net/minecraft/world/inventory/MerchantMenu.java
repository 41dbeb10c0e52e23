// Stand-in (not the game): Minecraft's MerchantMenu (trade screen of the traders the mod extends), written from the mod's calls.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;

public class MerchantMenu extends AbstractContainerMenu {
    private final Merchant trader;
    private final Inventory inventory;
    private int selected;

    public MerchantMenu(int containerId, Inventory inventory, Merchant trader) {
        super(containerId);
        this.trader = trader;
        this.inventory = inventory;
    }

    @Override
    public boolean stillValid(Player player) {
        return trader.getTradingPlayer() == player;
    }

    public void setSelectionHint(int index) {
        selected = index;
    }

    // Slot 2 is the result: shift-clicking it trades once, paying from the inventory.
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        MerchantOffer offer = trader.getOffers().get(selected);
        if (index != 2 || offer.isOutOfStock() || !offer.take(pago(offer.getCostA()), pago(offer.getCostB()))) {
            return ItemStack.EMPTY;
        }
        trader.notifyTrade(offer);
        ItemStack out = offer.assemble();
        if (!inventory.add(out.copy())) player.drop(out.copy(), false);
        return out;
    }

    /**
     * Takes the first single inventory stack that covers the whole cost; the game's menu takes
     * payment from its two payment slots, and this menu adds no slots.
     */
    private ItemStack pago(ItemStack cost) {
        for (ItemStack s : inventory.items) {
            if (!cost.isEmpty() && s.is(cost.getItem()) && s.getCount() >= cost.getCount()) return s;
        }
        return ItemStack.EMPTY;
    }

    @Override
    public void removed(Player player) {
        trader.setTradingPlayer(null);
    }
}
