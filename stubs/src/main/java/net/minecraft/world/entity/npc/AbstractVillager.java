// Stand-in (not the game): Minecraft's AbstractVillager, written from the mod's calls.
package net.minecraft.world.entity.npc;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractVillager extends AgeableMob implements Merchant {
    @Nullable
    protected MerchantOffers offers;
    @Nullable
    private Player tradingPlayer;

    public AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) {
        super(type, level);
    }

    protected abstract void updateTrades();

    protected abstract SoundEvent getTradeUpdatedSound(boolean isYesSound);

    @Override
    public MerchantOffers getOffers() {
        // Builds offers on the first call on either side, whereas the game throws when offers are
        // requested on the client.
        if (offers == null) {
            offers = new MerchantOffers();
            updateTrades();
        }
        return offers;
    }

    @Override
    public void setTradingPlayer(@Nullable Player player) {
        this.tradingPlayer = player;
    }

    @Override
    @Nullable
    public Player getTradingPlayer() {
        return tradingPlayer;
    }

    public boolean isTrading() {
        return tradingPlayer != null;
    }

    @Override
    public void notifyTrade(MerchantOffer offer) {
        // The game also rewards trade XP here and resets the ambient sound timer; this stub only
        // counts the use and plays the sound.
        offer.increaseUses();
        playSound(getNotifyTradeSound(), getSoundVolume(), getVoicePitch());
    }

    @Override
    public void notifyTradeUpdated(ItemStack stack) {
        if (!level().isClientSide()) {
            playSound(getTradeUpdatedSound(!stack.isEmpty()), getSoundVolume(), getVoicePitch());
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        MerchantOffers o = getOffers();
        if (!o.isEmpty()) {
            tag.put("Offers", o.createTag(registryAccess()));
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("Offers")) {
            offers = MerchantOffers.fromTag(tag.getCompound("Offers"), registryAccess());
        }
    }
}
