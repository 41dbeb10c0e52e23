package com.zennelio.colombiancraft.item;

import com.zennelio.colombiancraft.eventos.Logros;
import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Poporo para el mambeo. El poporo de totumo gasta su cal con cada uso (48 usos; se rellena con la
 * receta poporo_rellenar); el poporo de oro, premio del asedio, nunca se gasta.
 */
public class PoporoItem extends Item {

    private final boolean oro;

    public PoporoItem(boolean oro, Properties props) {
        super(props);
        this.oro = oro;
    }

    /** Un poporo de totumo con todo el daño ya no tiene cal. */
    private boolean vacio(ItemStack stack) {
        return !oro && stack.getDamageValue() >= stack.getMaxDamage();
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // An empty poporo stays in the inventory, waiting for the refill recipe, but cannot be
        // used. The message shows once, client side, on the action bar.
        if (vacio(stack)) {
            if (level.isClientSide()) {
                player.displayClientMessage(Component.translatable("item.colombiancraft.poporo.vacio"), true);
            }
            return InteractionResultHolder.fail(stack);
        }
        // El palito raspa el totumo.
        if (!level.isClientSide()) {
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    ModSounds.OBJETO_POPORO.get(), SoundSource.PLAYERS, 0.8F, 1.0F);
        }
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // Dos segundos de mambeo.
        return 40;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.TOOT_HORN;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (level.isClientSide() || !(entity instanceof Player player)) return stack;
        Logros.dar(player, "mambear");
        // One lime charge per mambeo; setDamageValue stops at the maximum, so the poporo empties
        // instead of breaking.
        if (!oro && !player.getAbilities().instabuild) {
            stack.setDamageValue(stack.getDamageValue() + 1);
        }
        return stack;
    }
}
