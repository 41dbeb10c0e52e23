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

    public MerchantMenu(int containerId, Inventory inventory, Merchant trader) {
        super(containerId);
        this.trader = trader;
        this.inventory = inventory;
    }

    public Merchant getTrader() {
        return trader;
    }

    public boolean trade(int index) {
        MerchantOffer offer = trader.getOffers().get(index);
        if (offer.isOutOfStock()) {
            return false;
        }
        ItemStack payA = find(offer.getCostA());
        ItemStack payB = offer.getCostB().isEmpty() ? ItemStack.EMPTY : find(offer.getCostB());
        if (!offer.take(payA, payB)) {
            trader.notifyTradeUpdated(ItemStack.EMPTY);
            return false;
        }
        trader.notifyTrade(offer);
        ItemStack result = offer.assemble();
        if (!inventory.add(result)) {
            inventory.player.drop(result, false);
        }
        return true;
    }

    private ItemStack find(ItemStack cost) {
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack s = inventory.getItem(i);
            if (s.is(cost.getItem()) && s.getCount() >= cost.getCount()) {
                return s;
            }
        }
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return trader.getTradingPlayer() == player;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public void removed(Player player) {
        trader.setTradingPlayer(null);
    }
}
