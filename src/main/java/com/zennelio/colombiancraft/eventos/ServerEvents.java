/*
 * Handles the mod's server-side events and registers the /colombiancraft command tree. On login, a
 * world-saved set of player UUIDs makes sure the guide book is handed out only once, while the
 * guia subcommand builds and gives the same book again without touching that set. The dorado and
 * leyendas reiniciar branches need gamemaster permission and pass the work to ElDorado and
 * LeyendasData. The plain leyendas branch reads LeyendasData to list each legend's state. When the
 * server stops, the tejo matches are cleared.
 */
package com.zennelio.colombiancraft.eventos;

import static net.minecraft.commands.Commands.literal;

import com.mojang.brigadier.context.CommandContext;
import com.zennelio.colombiancraft.dorado.ElDorado;
import com.zennelio.colombiancraft.registry.ModEntities;
import com.zennelio.colombiancraft.tejo.TejoMatch;
import com.zennelio.colombiancraft.world.LeyendasData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

/**
 * Eventos y comandos a nivel de servidor:
 *
 * <ul>
 *   <li>{@code /colombiancraft guia} <em>(y automáticamente al
 *       entrar por primera vez)</em>: entrega el libro de la
 *       guía.</li>
 *   <li>{@code /colombiancraft dorado}: cruza a El Dorado
 *       (sólo operadores).</li>
 *   <li>{@code /colombiancraft leyendas}: lista el estado de las
 *       cinco leyendas; {@code reiniciar} las reinicia (sólo
 *       operadores).</li>
 * </ul>
 */
@EventBusSubscriber(modid = "colombiancraft")
public final class ServerEvents {

    /** Páginas del diario de la guía (book.colombiancraft.guia.p1…). */
    public static final int PAGINAS_GUIA = 13;

    /** Construye un {@link ItemStack} con el libro de la guía. */
    public static ItemStack guia() {
        // One page per translation key, p1 through p13 for PAGINAS_GUIA = 13, so adding a page
        // means raising the constant and adding the matching key.
        List<Filterable<Component>> paginas = new ArrayList<>();
        for (int i = 1; i <= PAGINAS_GUIA; i++) {
            paginas.add(Filterable.passThrough(
                    Component.translatable("book.colombiancraft.guia.p" + i)));
        }
        ItemStack libro = new ItemStack(Items.WRITTEN_BOOK);
        // Generation 0 marks the book as an original, and the final true flags the pages as
        // already resolved.
        libro.set(DataComponents.WRITTEN_BOOK_CONTENT,
                new WrittenBookContent(Filterable.passThrough("Diario del guaquero"),
                        "Autor Ejemplo", 0, paginas, true));
        // Nombre sin la cursiva por omisión de los libros.
        libro.set(DataComponents.CUSTOM_NAME,
                Component.translatable("book.colombiancraft.guia.titulo")
                        .withStyle(s -> s.withItalic(false)));
        // Each call builds a fresh stack, so the login handler and the guia command never share
        // one instance.
        return libro;
    }

    private static void darGuia(ServerPlayer p) {
        ItemStack libro = guia();
        // A book is a single item, so add either takes it whole or returns false, and the book is
        // then dropped at the player's feet.
        if (!p.getInventory().add(libro)) {   // si no cabe, al suelo
            p.drop(libro, false);
        }
    }

    /// Entrega la guía una sola vez, en el primer inicio de sesión.
    @SubscribeEvent
    public static void alEntrar(PlayerEvent.PlayerLoggedInEvent e) {
        // Only real server players with a live server get the book, because the saved set lives in
        // the server's storage.
        if (!(e.getEntity() instanceof ServerPlayer p) || p.getServer() == null) {
            return;
        }
        GuiaData d = GuiaData.get(p.getServer());
        // Set.add returns true only for an unseen UUID, so this one call both checks and records
        // the player, and a second login does nothing. setDirty is needed so the new entry is
        // written when the world saves.
        if (d.recibieron.add(p.getUUID())) {
            d.setDirty();
            darGuia(p);
            p.sendSystemMessage(Component.translatable("message.colombiancraft.guia")
                    .withStyle(ChatFormatting.GOLD));
        }
    }

    /** Quiénes ya recibieron la guía (guardado con el mundo). */
    public static class GuiaData extends SavedData {
        /**
         * Package-private so that alEntrar can add to it directly; save and the loader below are
         * its only other readers.
         */
        final Set<UUID> recibieron = new HashSet<>();

        /**
         * The first argument builds an empty set for a new world, the lambda rebuilds it from
         * disk, and the null means no data-fix type is given.
         */
        static final Factory<GuiaData> FACTORY = new Factory<>(
                GuiaData::new,
                (t, p) -> {
                    GuiaData d = new GuiaData();
                    // If the key is missing, getList returns an empty list, so a fresh or stripped
                    // file loads as an empty set.
                    ListTag l = t.getList("recibieron", Tag.TAG_STRING);
                    for (int i = 0; i < l.size(); i++) {
                        try {
                            // A malformed string such as "abc" makes fromString throw; that one
                            // entry is dropped and the rest still load.
                            d.recibieron.add(UUID.fromString(l.getString(i)));
                        } catch (IllegalArgumentException ignorado) {
                            // Entrada corrompida: se salta.
                        }
                    }
                    return d;
                },
                null);

        static GuiaData get(MinecraftServer server) {
            // Stored under this name in the overworld's storage, so one set covers every
            // dimension; computeIfAbsent loads or creates it once and then returns the same
            // instance.
            return server.overworld().getDataStorage()
                    .computeIfAbsent(FACTORY, "colombiancraft_guia");
        }

        @Override
        public CompoundTag save(CompoundTag t, HolderLookup.Provider p) {
            // Each UUID is written in its string form, which is the form the loader parses back.
            ListTag l = new ListTag();
            for (UUID u : recibieron) {
                l.add(StringTag.valueOf(u.toString()));
            }
            t.put("recibieron", l);
            return t;
        }
    }

    /** Las cinco leyendas, en el orden en que se listan. */
    private static List<EntityType<?>> leyendas() {
        // This order sets the order of the lines printed by listarLeyendas.
        return List.of(
                ModEntities.LLORONA.get(),
                ModEntities.MOHAN.get(),
                ModEntities.MADREMONTE.get(),
                ModEntities.PATASOLA.get(),
                ModEntities.SOMBRERON.get());
    }

    @SubscribeEvent
    public static void comandos(RegisterCommandsEvent e) {
        e.getDispatcher().register(literal("colombiancraft")
                .then(literal("guia")
                        .executes(c -> {
                            // For a source that is not a player, such as the console,
                            // getPlayerOrException makes the command fail; a return of 1 counts as
                            // one success.
                            darGuia(c.getSource().getPlayerOrException());
                            return 1;
                        }))
                // /colombiancraft dorado — cruzar a El Dorado (operadores).
                .then(literal("dorado")
                        .requires(s -> s.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .executes(c -> {
                            ElDorado.cruzar(c.getSource().getPlayerOrException());
                            return 1;
                        }))
                .then(literal("leyendas")
                        .executes(ServerEvents::listarLeyendas)
                        // Reiniciar las leyendas.
                        .then(literal("reiniciar")
                                .requires(s -> s.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                .executes(c -> {
                                    // The true passed to sendSuccess also echoes the reset to
                                    // other operators.
                                    LeyendasData.get(c.getSource().getServer()).reiniciarTodas();
                                    c.getSource().sendSuccess(() -> Component.translatable(
                                            "commands.colombiancraft.leyendas.reiniciadas")
                                            .withStyle(ChatFormatting.GOLD), true);
                                    return 1;
                                }))));
    }

    /** Muestra el estado de las cinco leyendas. */
    private static int listarLeyendas(CommandContext<CommandSourceStack> c) {
        LeyendasData d = LeyendasData.get(c.getSource().getServer());

        MutableComponent txt = Component.translatable(
                "commands.colombiancraft.leyendas.titulo").withStyle(ChatFormatting.GOLD);
        for (EntityType<?> t : leyendas()) {
            LeyendasData.Estado est = d.estado(t);
            // A null state maps to the key sin_salir in gray, VIVA maps to viva in red, and any
            // other state maps to muerta in dark green; for example, VIVA gives
            // commands.colombiancraft.leyendas.viva.
            String clave = est == null ? "sin_salir" : est == LeyendasData.Estado.VIVA ? "viva" : "muerta";
            ChatFormatting color = est == null ? ChatFormatting.GRAY
                    : est == LeyendasData.Estado.VIVA ? ChatFormatting.RED
                    : ChatFormatting.DARK_GREEN;
            // Each legend gets its own line, in the form newline, " - ", name, ": ", state.
            txt.append(Component.literal("\n - ")).append(t.getDescription())
                    .append(Component.literal(": "))
                    .append(Component.translatable("commands.colombiancraft.leyendas." + clave)
                            .withStyle(color));
        }
        // The false passed here means only the sender sees the list.
        c.getSource().sendSuccess(() -> txt, false);
        return 1;
    }

    /// Limpia las partidas de tejo al cerrar el servidor.
    @SubscribeEvent
    public static void alCerrar(ServerStoppingEvent e) {
        // Runs while the server is stopping, so no tejo match state is left over for the next
        // start.
        TejoMatch.limpiar();
    }

    private ServerEvents() {
    }
}
