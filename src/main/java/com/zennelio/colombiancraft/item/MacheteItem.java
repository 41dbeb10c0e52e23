package com.zennelio.colombiancraft.item;

import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

/** Machete (y patecabra): espada con su propio sonido de tajo al golpear. */
public class MacheteItem extends SwordItem {

    public MacheteItem(Tier tier, Properties props) {
        super(tier, props);
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // hurtEnemy only runs after a hit that landed, on the server.
        if (!attacker.level().isClientSide()) {
            attacker.level().playSound(null, target.getX(), target.getY(), target.getZ(),
                    ModSounds.OBJETO_MACHETE.get(), SoundSource.PLAYERS,
                    0.8F, 0.9F + attacker.getRandom().nextFloat() * 0.2F);
        }
        return super.hurtEnemy(stack, target, attacker);
    }
}
