package com.zennelio.colombiancraft.guaca;

import com.zennelio.colombiancraft.entity.AnimaGuacaEntity;
import com.zennelio.colombiancraft.registry.ModEntities;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Maldición de las <i>Guacas encantadas</i>.
 *
 * <p>Abrir una guaca encantada (o romper su cofre) despierta a
 * varias <i>Ánimas de la guaca</i>, que persiguen al jugador durante
 * un tiempo limitado.</p>
 *
 * <p>La detección se hace por la <i>loot table</i> de la guaca
 * encantada. El despertar se marca en el cofre y corre una vez por
 * cofre.</p>
 */
@EventBusSubscriber(modid = "colombiancraft")
public final class GuacaEvents {

    /**
     * Flag in the chest's persistent data. Once true, that chest never wakes spirits again.
     */
    private static final String DESPERTADA = "colombiancraft_despertada";

    private static final ResourceLocation ENCANTADA =
            ResourceLocation.fromNamespaceAndPath("colombiancraft",
                    "chests/guaca_encantada");

    private static void quizasDespertar(ServerLevel level, BlockPos pos, Player player) {
        // Detection relies on the loot table still being set. Once the chest's loot is generated
        // the table is gone, so an already looted chest no longer matches.
        if (!(level.getBlockEntity(pos) instanceof RandomizableContainerBlockEntity c)
                || c.getLootTable() == null
                || !c.getLootTable().location().equals(ENCANTADA)) {
            return;
        }
        // Sólo despierta una vez por cofre.
        if (c.getPersistentData().getBoolean(DESPERTADA)) {
            return;
        }
        // The flag is set and saved before anything spawns, so a second open or the break of the
        // same chest does nothing.
        c.getPersistentData().putBoolean(DESPERTADA, true);
        c.setChanged(); // guarda la marca aunque ninguna ranura cambie

        player.sendSystemMessage(Component.translatable("structure.colombiancraft.guaca.encantada")
                .withStyle(ChatFormatting.DARK_AQUA, ChatFormatting.ITALIC));
        // La maldición se oye: alma que escapa y retumbo de caverna.
        level.playSound(null, pos, SoundEvents.SOUL_ESCAPE.value(), SoundSource.HOSTILE, 2.0F, 0.6F);
        level.playSound(null, pos, SoundEvents.AMBIENT_CAVE.value(), SoundSource.HOSTILE, 1.5F, 0.7F);
        level.sendParticles(ParticleTypes.SOUL,
                pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5, 40, 1.2, 0.8, 1.2, 0.03);

        // 2-3 ánimas le pisan los talones.
        int n = 2 + level.random.nextInt(2);
        for (int i = 0; i < n; i++) {
            // Offsets run from -2 to +2 on X and Z, one block up. spawn can return null, and that
            // spirit is simply skipped.
            BlockPos p = pos.offset(level.random.nextInt(5) - 2, 1, level.random.nextInt(5) - 2);
            AnimaGuacaEntity a = ModEntities.ANIMA_GUACA.get().spawn(level, p,
                    MobSpawnType.EVENT);
            if (a != null) {
                // 20 × 50 = 1000 ticks (50 s) plus 0 to 199 more, so each spirit lasts about 50 to
                // 60 seconds.
                a.setLimitedLife(20 * 50 + level.random.nextInt(200));
                a.setTarget(player);
            }
        }
    }

    /// Al abrir un cofre de guaca encantada despierta la maldición.
    /// No cancela la apertura.
    @SubscribeEvent
    public static void abrir(PlayerInteractEvent.RightClickBlock e) {
        // The event fires once per hand, so only the main hand counts, to avoid a double trigger.
        // The client side is ignored.
        if (e.getHand() != InteractionHand.MAIN_HAND
                || !(e.getLevel() instanceof ServerLevel level)) {
            return;
        }
        quizasDespertar(level, e.getPos(), e.getEntity());
    }

    /// Romper el cofre también despierta la maldición.
    @SubscribeEvent
    public static void romper(BlockEvent.BreakEvent e) {
        // The break is not cancelled. The curse only runs alongside it.
        if (!(e.getLevel() instanceof ServerLevel level)) {
            return;
        }
        quizasDespertar(level, e.getPos(), e.getPlayer());
    }

    private GuacaEvents() {
    }
}
