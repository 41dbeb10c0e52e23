/*
 * Checks the mod's join event and commands on real server instances: the guide book given on first
 * join, the guia command, the leyendas listing with its reset, and the dorado command. Two tests
 * give the server a temporary world folder so that state saved by one start can be read by the
 * next. Each test stops its servers itself.
 */
package com.zennelio.colombiancraft.eventos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.registry.ModEntities;
import com.zennelio.colombiancraft.world.LeyendasData;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class ServerEventsTest {

    /**
     * Written books in the player's main inventory, in slot order; other items are ignored.
     */
    private static List<ItemStack> libros(StandInLauncher host) {
        return host.player.getInventory().items.stream().filter(s -> s.is(Items.WRITTEN_BOOK)).toList();
    }

    /**
     * Sums stack counts, so two books in one stack count as two.
     */
    private static int cuantos(StandInLauncher host) {
        return libros(host).stream().mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void laGuiaSeDaSoloEnElPrimerIngresoAunTrasReiniciar() throws Exception {
        Path mundo = Files.createTempDirectory("mundo");
        StandInLauncher host = Anfitrion.servidor(mundo, false);
        // The first join hands over exactly one guide book and announces it in chat.
        assertEquals(1, cuantos(host));
        assertTrue(Anfitrion.chat(host).contains("message.colombiancraft.guia"));
        host.stop();
        // Starts a server again on the same world folder, as a rejoin after a restart; no second
        // guide may be handed out.
        Anfitrion.servidor(mundo, false);
        assertEquals(0, cuantos(host));
        host.stop();
    }

    @Test
    void elComandoGuiaDaTrecePaginasYSoloAJugadores() {
        StandInLauncher host = Anfitrion.servidor(false);
        host.command("colombiancraft guia");
        // One book from joining plus one from the command.
        assertEquals(2, cuantos(host));
        // The first book in slot order must hold 13 pages.
        assertEquals(13, libros(host).get(0).get(DataComponents.WRITTEN_BOOK_CONTENT).pages().size());
        // A source with no entity and permission level 4: it gets exactly one message back,
        // because the book goes only to players.
        CommandSourceStack consola = new CommandSourceStack(host.server, null, 4);
        host.server.getCommands().performPrefixedCommand(consola, "colombiancraft guia");
        assertEquals(1, consola.messages.size());
        host.stop();
    }

    @Test
    void leyendasListaLasCincoYReiniciarPideOperador() throws Exception {
        Path mundo = Files.createTempDirectory("mundo");
        StandInLauncher host = Anfitrion.servidor(mundo, false);
        LeyendasData datos = LeyendasData.get(host.server);
        // The Mohán is marked dead before listing, so the listing must contain the muerta key.
        datos.marcar(ModEntities.MOHAN.get(), LeyendasData.Estado.MUERTA);
        List<Component> lista = host.command("colombiancraft leyendas");
        List<String> claves = Anfitrion.claves(lista.get(0));
        // Five status lines are expected, counted as keys under the leyendas prefix other than the
        // title.
        assertEquals(5, claves.stream().filter(k -> k.startsWith("commands.colombiancraft.leyendas.")
                && !k.endsWith("titulo")).count());
        assertTrue(claves.contains("commands.colombiancraft.leyendas.muerta"));
        // Without operator rights the reset leaves the dead mark in place.
        host.command("colombiancraft leyendas reiniciar");
        assertEquals(LeyendasData.Estado.MUERTA, datos.estado(ModEntities.MOHAN.get()));
        host.stop();

        // al reiniciar el mundo la Mohán sigue muerta
        StandInLauncher op = Anfitrion.servidor(mundo, true);
        // The dead mark was saved with the world and survives the restart.
        assertEquals(LeyendasData.Estado.MUERTA, LeyendasData.get(op.server).estado(ModEntities.MOHAN.get()));
        // The only change from the first start is the true flag, and with it reiniciar now
        // succeeds.
        assertTrue(Anfitrion.claves(op.command("colombiancraft leyendas reiniciar").get(0))
                .contains("commands.colombiancraft.leyendas.reiniciadas"));
        // After a successful reset the legend has no state at all, not an alive state.
        assertNull(LeyendasData.get(op.server).estado(ModEntities.MOHAN.get()));
        op.stop();
    }

    @Test
    void doradoPideOperador() {
        StandInLauncher host = Anfitrion.servidor(false);
        // Without operator rights the command answers with one message and the player stays in the
        // overworld.
        assertEquals(1, host.command("colombiancraft dorado").size());
        assertEquals(host.server.overworld(), host.player.level());
        host.stop();
    }
}
