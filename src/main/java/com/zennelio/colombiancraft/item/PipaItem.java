/*
 * A hand-held item that is used for 40 ticks, puffing smoke while in use and then, on the server,
 * applying one of two effect sets, playing a sound and losing one point of durability. use starts
 * the hold, onUseTick runs on every tick of it, and finishUsingItem runs when the hold completes.
 * The constructor flag alone picks the effect set. When the added wear would reach the maximum
 * damage, the worn stack is swapped for a new plain PIPA stack.
 */
package com.zennelio.colombiancraft.item;

import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/** Pipa / pipa de bazuco: usable. Al terminar, efectos y se desgasta. */
public class PipaItem extends Item {

    /**
     * Set per instance at construction; finishUsingItem reads it to choose between the two effect
     * sets.
     */
    private final boolean bazuco;

    public PipaItem(boolean bazuco, Properties props) {
        super(props);
        this.bazuco = bazuco;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.TOOT_HORN;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // The duration is in ticks, so 40 ticks at 20 per second gives the two-second hold;
        // finishUsingItem fires only if the use lasts this long.
        return 40; // 2 segundos
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Starting the use is what drives onUseTick and then finishUsingItem.
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }

    @Override
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int left) {
        // left counts down the remaining ticks, so modulo 8 emits a single particle about every 8
        // ticks; only the server sends, and sendParticles pushes them to watching clients.
        if (level instanceof ServerLevel sl && left % 8 == 0) {
            sl.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE, entity.getX(), entity.getEyeY(),
                    entity.getZ(), 1, 0.05, 0.05, 0.05, 0.01);
        }
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // The client returns the stack untouched, so effects, sound and wear happen once, on the
        // server.
        if (level.isClientSide()) return stack;

        if (bazuco) {
            // Amplifier 1 means level II; durations are in ticks, so 240 is 12 s of speed, 1200 is
            // 60 s of weakness and 80 is 4 s of wither.
            entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 240, 1));
            entity.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 1200, 1));
            entity.addEffect(new MobEffectInstance(MobEffects.HUNGER, 900, 1));
            entity.addEffect(new MobEffectInstance(MobEffects.CONFUSION, 200, 0));
            entity.addEffect(new MobEffectInstance(MobEffects.WITHER, 80, 0));
        } else {
            // Amplifier 0 means level I; 160 ticks is 8 s of regeneration, while hunger and
            // slowness last 600 ticks (30 s).
            entity.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 160, 0));
            entity.addEffect(new MobEffectInstance(MobEffects.HUNGER, 600, 0));
            entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 600, 0));
        }

        // A null player sends the sound to everyone nearby, the user included.
        level.playSound(null, entity.getX(), entity.getY(), entity.getZ(),
                ModSounds.OBJETO_PIPA.get(), SoundSource.PLAYERS, 0.7f, 1.0f);

        // Se desgasta (en modo creativo no)
        if (entity instanceof Player p && p.getAbilities().instabuild) return stack;

        // Example: with damage 2 and a maximum of 3, damage becomes 3, which is at least 3, so the
        // base pipa is returned. A stack with a maximum of 0 takes that branch on every use.
        int damage = stack.getDamageValue() + 1;
        if (damage >= stack.getMaxDamage()) {
            // Devolver la pipa base
            return new ItemStack(ModItems.PIPA.get());
        }
        stack.setDamageValue(damage);
        return stack;
    }
}
