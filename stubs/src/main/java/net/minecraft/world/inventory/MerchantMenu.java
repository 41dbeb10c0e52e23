// Stand-in (not the game): Minecraft's MerchantMenu (trade screen of the traders the mod extends), written from the mod's calls.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;

/** Pantalla de comercio: el comerciante y el cambio de una oferta con el inventario. */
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

    /**
     * Hace la oferta {@code index} con lo que el jugador lleva (como poner el pago y sacar el
     * resultado): cobra, entrega y avisa al comerciante. false si no alcanza o está agotada.
     */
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

    /** La primera pila del inventario que sirve de pago para {@code cost}. */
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
