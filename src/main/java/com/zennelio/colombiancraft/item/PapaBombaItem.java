/*
 * A throwable item: use spawns a PapaBombaEntity on the server, launched along the player's view,
 * and takes one potato from the stack unless the player is in creative.
 */
package com.zennelio.colombiancraft.item;

import com.zennelio.colombiancraft.entity.PapaBombaEntity;
import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Papa bomba: se lanza como una bola de nieve y revienta al caer. */
public class PapaBombaItem extends Item {

    public PapaBombaItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The pitch is 0.4 divided by a value from 0.8 to 1.2, giving roughly 0.33 to 0.5, so each
        // throw sounds slightly different.
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                ModSounds.OBJETO_PAPA_LANZAR.get(), SoundSource.PLAYERS,
                0.5F, 0.4F / (level.random.nextFloat() * 0.4F + 0.8F));
        if (!level.isClientSide()) {
            PapaBombaEntity papa = new PapaBombaEntity(level, player);
            // The projectile carries a one-item copy, made before the stack is shrunk.
            papa.setItem(stack.copyWithCount(1));
            // Snowball speed and spread.
            papa.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 1.5F, 1.0F);
            level.addFreshEntity(papa);
        }
        player.awardStat(Stats.ITEM_USED.get(this));
        // En creativo no se gasta.
        if (!player.getAbilities().instabuild) stack.shrink(1);
        // Success on the client swings the arm; on the server it returns consume.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
