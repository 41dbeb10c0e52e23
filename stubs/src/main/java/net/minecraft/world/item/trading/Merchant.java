// Stand-in (not the game): Minecraft's Merchant, written from the mod's calls.
package net.minecraft.world.item.trading;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public interface Merchant {
    void setTradingPlayer(@Nullable Player player);

    @Nullable
    Player getTradingPlayer();

    MerchantOffers getOffers();

    void notifyTrade(MerchantOffer offer);

    void notifyTradeUpdated(ItemStack stack);

    SoundEvent getNotifyTradeSound();

    default void openTradingScreen(Player player, Component displayName, int level) {
        // This stub only opens the menu and ignores level, but the game also sends the offers and
        // level to the player.
        player.openMenu(new SimpleMenuProvider((id, inv, p) -> new MerchantMenu(id, inv, this), displayName));
    }
}
