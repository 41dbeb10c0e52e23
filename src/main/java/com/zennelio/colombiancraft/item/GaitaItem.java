package com.zennelio.colombiancraft.item;

import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/** Gaita: se toca la misma melodía que el indígena, y hay que esperar para volver a tocarla. */
public class GaitaItem extends Item {

    /** Ticks que dura la tocada y la espera antes de la siguiente (5 s). */
    private static final int TOCADA = 100;

    public GaitaItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // A null player sends the melody to everyone nearby, the player included.
        if (!level.isClientSide()) {
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    ModSounds.GAITA.get(), SoundSource.PLAYERS, 1.2F, 1.0F);
        }
        // The cooldown is set on both sides, so the client greys the item out at once.
        player.getCooldowns().addCooldown(this, TOCADA);
        // Holding it up to the mouth, like a goat horn, while the melody plays.
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return TOCADA;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.TOOT_HORN;
    }
}
