/*
 * Checks melee damage, wear and sounds of the machete, patecabra and chainsaw by hitting a freshly
 * spawned chigüiro, then checks wear when each breaks an oak log. sonidos counts sounds recorded
 * on the level and is also imported by the other item tests. The counts only grow during a test,
 * so each assertion compares against a running total.
 */
package com.zennelio.colombiancraft.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.registry.ModEntities;
import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class ArmasTest {

    /**
     * Counts recorded sounds by identity of the sound event.
     */
    static long sonidos(ServerLevel level, SoundEvent s) {
        return level.playedSounds.stream().filter(x -> x.sound() == s).count();
    }

    /** El jugador golpea un chigüiro con el arma; devuelve el daño hecho. */
    private static float golpe(StandInLauncher host, Item arma) {
        ServerPlayer p = host.player;
        // A new stack each call, so wear from an earlier hit does not carry over.
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(arma));
        host.tick();
        // A new target spawns two blocks east of the player on every call; earlier targets stay in
        // the world.
        LivingEntity blanco = ModEntities.CHIGUIRO.get().spawn(host.server.overworld(),
                p.blockPosition().offset(2, 0, 0), MobSpawnType.MOB_SUMMONED);
        p.attack(blanco);
        // Damage is read as lost health, so the result can never exceed the target's max health.
        return blanco.getMaxHealth() - blanco.getHealth();
    }

    @Test
    void elMacheteTajaComoEspadaYSuenaAlGolpear() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        assertEquals(7.0F, golpe(host, ModItems.MACHETE.get()), 1e-3);
        // Hitting a mob costs the machete one durability point.
        assertEquals(1, host.player.getMainHandItem().getDamageValue());
        assertEquals(1, sonidos(level, ModSounds.OBJETO_MACHETE.get()));
        // The patecabra shares the machete sound, so the count rises to two.
        assertEquals(4.0F, golpe(host, ModItems.PATECABRA.get()), 1e-3);
        assertEquals(2, sonidos(level, ModSounds.OBJETO_MACHETE.get()));
        // como espada, cortar un bloque la gasta el doble
        BlockPos pos = host.player.blockPosition().offset(0, 0, -2);
        level.setBlock(pos, Blocks.OAK_LOG.defaultBlockState(), 3);
        assertTrue(host.player.gameMode.destroyBlock(pos));
        // One point from the hit plus two from breaking a block, as for a sword.
        assertEquals(1 + 2, host.player.getMainHandItem().getDamageValue());
        host.stop();
    }

    @Test
    void laMotosierraCortaComoHachaYRugeAlCortarYAlGolpear() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        // Ten damage and two wear points, as an axe wears double when attacking.
        assertEquals(10.0F, golpe(host, ModItems.MOTOSIERRA.get()), 1e-3);
        ItemStack sierra = host.player.getMainHandItem();
        assertEquals(2, sierra.getDamageValue());
        assertEquals(1, sonidos(level, ModSounds.OBJETO_MOTOSIERRA.get()));
        BlockPos pos = host.player.blockPosition().offset(0, 0, -2);
        level.setBlock(pos, Blocks.OAK_LOG.defaultBlockState(), 3);
        assertTrue(host.player.gameMode.destroyBlock(pos));
        assertTrue(level.getBlockState(pos).isAir());
        // Breaking the log adds one point: 2 + 1 = 3.
        assertEquals(3, sierra.getDamageValue());
        // The roar plays once for the hit and once for the cut.
        assertEquals(2, sonidos(level, ModSounds.OBJETO_MOTOSIERRA.get()));
        host.stop();
    }
}
