/*
 * A throwable that charges while use is held and is thrown on release. use starts the hold. The
 * ticks held (72000 minus timeLeft) go through power(), which adds a charge between 0.15 and 1.0
 * to a base speed. On the server, a player in a TejoMatch may be refused, and otherwise has their
 * aim shaken by the match's temblor value. A TejoEntity carrying a one-item copy is then spawned,
 * reported to the match, and one item is used up unless the player is in creative.
 */
package com.zennelio.colombiancraft.item;

import com.zennelio.colombiancraft.entity.TejoEntity;
import com.zennelio.colombiancraft.registry.ModSounds;
import com.zennelio.colombiancraft.tejo.TejoMatch;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Tejo: se mantiene el uso para cargar el lanzamiento y al soltar se lanza.
 * En una partida, TejoMatch decide si acepta el tiro y añade temblor a la puntería.
 */
public class TejoItem extends Item {

    public TejoItem(Properties props) {
        super(props);
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.SPEAR;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // 72000 ticks is one hour, so the use in practice lasts until the player releases.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }

    /**
     * Full power comes at 30 ticks. Example: 15 ticks gives 0.5; 3 ticks gives 0.1, raised to
     * 0.15; 45 ticks gives 1.5, cut to 1.0.
     */
    public static float power(int charge) {
        return Mth.clamp(charge / 30.0f, 0.15f, 1.0f);
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity user, int timeLeft) {
        if (!(user instanceof Player player)) return;
        float power = power(this.getUseDuration(stack, user) - timeLeft);
        if (level.isClientSide()) return;

        // A null match means a free throw; if aceptaTiro refuses, the method returns before
        // anything is spawned or consumed.
        TejoMatch before = player instanceof ServerPlayer sp0
                ? TejoMatch.of(sp0) : null;
        if (before != null && !before.aceptaTiro((ServerPlayer) player)) return;

        TejoEntity tejo = new TejoEntity(level, player);
        tejo.setItem(stack.copyWithCount(1));
        float yaw = player.getYRot();
        float pitch = player.getXRot();
        float speed = 0.35f + power;
        TejoMatch match = player instanceof ServerPlayer sp
                ? TejoMatch.of(sp) : null;
        if (match != null) {
            float jitter = match.temblor();
            // Gaussian noise scaled by jitter; pitch gets 0.7 of the yaw spread, and speed is
            // scaled by 1 + g·jitter·0.012, e.g. jitter 5 and g = 1 gives ×1.06.
            yaw += (float) level.random.nextGaussian() * jitter;
            pitch += (float) level.random.nextGaussian() * jitter * 0.7f;
            speed *= 1.0f + (float) level.random.nextGaussian() * jitter * 0.012f;
        }
        // Roll offset is 0, and the 0.5 inaccuracy adds the standard projectile spread on top of
        // any match jitter.
        tejo.shootFromRotation(player, pitch, yaw, 0.0f, speed, 0.5f);
        level.addFreshEntity(tejo);
        // The match is told only after addFreshEntity, so the entity is already in the level when
        // it sees it.
        if (match != null) match.onPlayerThrow(tejo);
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                ModSounds.OBJETO_TEJO_LANZAR.get(), SoundSource.PLAYERS, 0.6f, 0.7f);
        player.awardStat(Stats.ITEM_USED.get(this));
        // Creative players keep the item; the entity holds its own one-item copy either way.
        if (!player.getAbilities().instabuild) stack.shrink(1);
    }
}
