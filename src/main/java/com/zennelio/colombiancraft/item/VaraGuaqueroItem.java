/*
 * A dowsing item that, on the server, finds the nearest structure in the colombiancraft:guaca tag
 * and reports only how close it is. The horizontal distance falls into one of five bands, and each
 * band has its own translated action-bar message and sound pitch. Every use sets a cooldown, and
 * on the server it also costs one point of durability.
 */
package com.zennelio.colombiancraft.item;

import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;

/** Vara de guaquero: "detector de oro" que siente la guaca más cercana del mapa y te avisa. */
public class VaraGuaqueroItem extends Item {

    /**
     * A tag rather than one structure, so any structure listed under colombiancraft:guaca counts.
     */
    private static final TagKey<Structure>
            GUACAS = TagKey.create(
                    Registries.STRUCTURE,
                    ResourceLocation.fromNamespaceAndPath("colombiancraft", "guaca"));

    public VaraGuaqueroItem(Properties p) {
        super(p);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The 50-tick cooldown is set on both sides before the search, so it applies whether or
        // not anything is found.
        player.getCooldowns().addCooldown(this, 50);
        if (level instanceof ServerLevel sl) {
            // Returns null when no tagged structure is found within the search radius of 8.
            BlockPos g = sl.findNearestMapStructure(GUACAS, player.blockPosition(), 8, false);
            // Only X and Z count; height is ignored, and a null result becomes MAX_VALUE, which
            // falls into "nada". Example: a guaca 10 blocks east and 5 north gives √125 ≈ 11.2, so
            // the key is "mucho", at pitch 1.6.
            double d = g == null ? Double.MAX_VALUE : Math.sqrt(
                    Math.pow(g.getX() - player.getX(), 2) + Math.pow(g.getZ() - player.getZ(), 2));
            // Nunca da la posición exacta, solo qué tan cerca se siente.
            String key; float pitch;
            if (d < 7) { key = "aqui"; pitch = 2.0f; }
            else if (d < 16) { key = "mucho"; pitch = 1.6f; }
            else if (d < 40) { key = "tiembla"; pitch = 1.2f; }
            else if (d < 90) { key = "apenas"; pitch = 0.9f; }
            else { key = "nada"; pitch = 0.6f; }
            // The key completes the translation id; true shows the text on the action bar, and
            // only the two closest bands are gold.
            player.displayClientMessage(Component.translatable("item.colombiancraft.vara_guaquero." + key)
                    .withStyle(d < 16 ? ChatFormatting.GOLD : ChatFormatting.GRAY), true);
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    ModSounds.OBJETO_VARA.get(),
                    SoundSource.PLAYERS, 1.0f, pitch);
            // Costs one durability per server use, taken from the slot of the hand used.
            stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(hand));
        }
        // The client gets success and the server gets consume, so the item is used on both sides.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
