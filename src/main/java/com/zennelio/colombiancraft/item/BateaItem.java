package com.zennelio.colombiancraft.item;

import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * La <b>batea</b> del guaquero. Hay que estar EN el agua: se usa como
 * un cepillo — dos segundos lavando — y devuelve pepitas de oro,
 * arena o, con suerte (mucha suerte, guaquerito), una esmeralda.
 * <p>
 * Si no se está en el agua, avisa en la barra.
 */
public class BateaItem extends Item {

    public BateaItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The message is shown only client side, on the action bar, so it does not appear twice.
        if (!player.isInWater()) {
            if (level.isClientSide()) {
                player.displayClientMessage(
                        Component.translatable("item.colombiancraft.batea.need_water"), true);
            }
            return InteractionResultHolder.fail(stack);
        }
        // Using continues for getUseDuration ticks, then finishUsingItem gives the result.
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // 40 ticks, two seconds of washing.
        return 40;
    }

    @Override
    public void onUseTick(Level level, LivingEntity livingEntity,
                          ItemStack stack, int remainingUseDuration) {
        // remainingUseDuration counts down, so a multiple of 20 plays the sound roughly once per
        // second.
        if (!level.isClientSide() && remainingUseDuration % 20 == 0) {
            // Sonido de lavado cada segundo.
            level.playSound(null, livingEntity.getX(), livingEntity.getY(),
                    livingEntity.getZ(), ModSounds.OBJETO_BATEA.get(), SoundSource.PLAYERS,
                    0.7F, 0.9F + level.random.nextFloat() * 0.2F);
        }
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.BRUSH;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.isClientSide() && entity instanceof Player player) {
            // Tabla de suerte del agua: arena sobra, pepita a veces, y
            // la esmeralda una vez cada muchos lavados.
            float r = level.random.nextFloat();
            ItemStack result;
            // Thresholds are cumulative: 0.2% trapiche emerald, 2.3% emerald, 15.5% nugget, 27%
            // sand, 55% nothing.
            if (r < 0.002F) {
                result = new ItemStack(ModItems.ESMERALDA_TRAPICHE.get());
            } else if (r < 0.025F) {
                result = new ItemStack(ModItems.ESMERALDA.get());
            } else if (r < 0.18F) {
                result = new ItemStack(ModItems.PEPITA_ORO.get());
            } else if (r < 0.45F) {
                result = new ItemStack(Items.SAND);
            } else {
                result = ItemStack.EMPTY;
            }
            if (!result.isEmpty()) {
                if (!player.getInventory().add(result)) {
                    player.drop(result, false);
                }
                if (r < 0.18F) {
                    // El brillo solo cuando sale algo bueno.
                    level.playSound(null, player.blockPosition(),
                            ModSounds.OBJETO_BATEA_BRILLO.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                }
            }
            // One point of durability per finished wash, even when nothing comes out. This happens
            // server side only.
            stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(player.getUsedItemHand()));
        }
        // The batea itself is not consumed. The same stack is returned.
        return stack;
    }
}
