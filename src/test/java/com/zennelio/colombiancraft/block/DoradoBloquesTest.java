/*
 * Exercises the Dorado blocks on a live server: the sun altar starting a siege, and the golden
 * lock. Once opened, the lock clears its two seals and lights the portal a few ticks later.
 * sellosYPortal lays out a lock with a seal on each side along x and an unlit portal two blocks
 * away along z, and abierto checks the finished result on that same layout. Every lock test ticks
 * six times after the use, because the seals and portal change only after those ticks.
 */
package com.zennelio.colombiancraft.block;

import static com.zennelio.colombiancraft.block.Mano.usar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.dorado.Asedio;
import com.zennelio.colombiancraft.entity.ConquistadorEntity;
import com.zennelio.colombiancraft.registry.ModBlocks;
import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class DoradoBloquesTest {
    private static final BlockPos SUELO = new BlockPos(0, Level.GROUND_Y + 1, 0);

    /**
     * Lock at candado, seals at x+1 and x-1, and the unlit portal at z+2; abierto reads these same
     * offsets.
     */
    private static void sellosYPortal(ServerLevel level, BlockPos candado) {
        level.setBlock(candado, ModBlocks.CANDADO_DORADO.get().defaultBlockState(), 3);
        level.setBlock(candado.offset(1, 0, 0), ModBlocks.SELLO_DORADO.get().defaultBlockState(), 3);
        level.setBlock(candado.offset(-1, 0, 0), ModBlocks.SELLO_DORADO.get().defaultBlockState(), 3);
        level.setBlock(candado.offset(0, 0, 2), ModBlocks.PORTAL_APAGADO.get().defaultBlockState(), 3);
    }

    /**
     * Open means both seals have become air and the portal block is now PORTAL_DORADO.
     */
    private static boolean abierto(ServerLevel level, BlockPos candado) {
        return level.getBlockState(candado.offset(1, 0, 0)).isAir() && level.getBlockState(candado.offset(-1, 0, 0)).isAir()
                && level.getBlockState(candado.offset(0, 0, 2)).is(ModBlocks.PORTAL_DORADO.get());
    }

    private static void ticks(StandInLauncher host, int n) {
        for (int i = 0; i < n; i++) host.tick();
    }

    @Test
    void elAltarDelSolEmpiezaElAsedioConLaPrimeraOleada() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        BlockPos altar = SUELO.offset(3, 0, 3);
        level.setBlock(altar, ModBlocks.ALTAR_SOL.get().defaultBlockState(), 3);
        // An empty-hand use on the altar must consume the action and start the siege.
        assertTrue(usar(host, altar, ItemStack.EMPTY).consumesAction());
        // oleada 1 para un jugador: 6 espadas y 2 arcabuceros.
        assertEquals(8, level.getEntitiesOfClass(ConquistadorEntity.class, new AABB(altar).inflate(64),
                c -> c.getTags().contains(Asedio.TAG)).size());
        // Only conquistadors carrying Asedio.TAG within 64 blocks are counted, giving 6 + 2 = 8.
        // The wave start is also announced in chat and with the clarin sound.
        assertTrue(Anfitrion.chat(host).contains("asedio.colombiancraft.oleada1.inicio"));
        assertTrue(level.playedSounds.stream().anyMatch(s -> s.sound() == ModSounds.ASEDIO_CLARIN.get()));
        host.stop();
    }

    @Test
    void laLlaveAbreElCandadoYSoloSeGastaFueraDeCreativo() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        BlockPos candado = SUELO.offset(4, 0, 0);
        sellosYPortal(level, candado);
        ItemStack llaves = new ItemStack(ModItems.LLAVE_DORADO.get(), 2);
        // In survival with two keys, one key is spent and ABIERTO is set at once, but the seals
        // and portal change only after the ticks.
        usar(host, candado, llaves);
        assertEquals(1, llaves.getCount());
        assertTrue(level.getBlockState(candado).getValue(CandadoBlock.ABIERTO));
        assertTrue(Anfitrion.chat(host).contains("block.colombiancraft.candado_dorado.abre"));
        ticks(host, 6);
        assertTrue(abierto(level, candado));

        BlockPos otro = SUELO.offset(-6, 0, 0);
        sellosYPortal(level, otro);
        // In creative the stack keeps its single key, yet the second lock still opens.
        host.player.gameMode.changeGameModeForPlayer(GameType.CREATIVE);
        usar(host, otro, llaves);
        assertEquals(1, llaves.getCount());
        ticks(host, 6);
        assertTrue(abierto(level, otro));
        host.stop();
    }

    @Test
    void sinLaLlaveElCandadoCerradoAvisaYNoAbre() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        BlockPos candado = SUELO.offset(4, 0, 0);
        sellosYPortal(level, candado);
        // Neither an empty hand nor a gold ingot opens the lock. Each use sends the cerrado
        // message, giving a count of 2, and the ingot is not taken.
        usar(host, candado, ItemStack.EMPTY);
        ItemStack oro = new ItemStack(Items.GOLD_INGOT);
        usar(host, candado, oro);
        assertEquals(2, host.player.actionBarMessages.stream().map(Anfitrion::claves)
                .filter(k -> k.contains("block.colombiancraft.candado_dorado.cerrado")).count());
        assertEquals(1, oro.getCount());
        ticks(host, 6);
        // After six ticks the seal is still in place and ABIERTO is still false.
        assertTrue(level.getBlockState(candado.offset(1, 0, 0)).is(ModBlocks.SELLO_DORADO.get()));
        assertFalse(level.getBlockState(candado).getValue(CandadoBlock.ABIERTO));
        host.stop();
    }

    @Test
    void elCandadoYaAbiertoRetomaLaAperturaCortadaPorUnReinicio() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        BlockPos candado = SUELO.offset(4, 0, 0);
        sellosYPortal(level, candado);
        // abierto antes del reinicio: los sellos siguen ahí y Apertura no recuerda nada.
        level.setBlock(candado, level.getBlockState(candado).setValue(CandadoBlock.ABIERTO, true), 3);
        ItemStack llave = new ItemStack(ModItems.LLAVE_DORADO.get());
        // A key used on a lock already marked ABIERTO is not spent (the count stays 1), and it
        // still runs the opening that clears the seals.
        usar(host, candado, llave);
        assertEquals(1, llave.getCount());
        ticks(host, 6);
        assertTrue(abierto(level, candado));
        host.stop();
    }
}
