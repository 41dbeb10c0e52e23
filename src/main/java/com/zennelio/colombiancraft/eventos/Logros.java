package com.zennelio.colombiancraft.eventos;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/** Otorga logros (advancements) de ColombianCraft. */
public final class Logros {

    /** Otorga {@code id} al jugador si aún no lo tiene. No-op en el cliente. */
    public static void dar(Player jugador, String id) {
        if (!(jugador instanceof ServerPlayer p) || p.getServer() == null) return;
        // Cualquier logro de calmar otorga también el de espantos.
        if (id.startsWith("calmar_")) dar(p, "espantos");
        AdvancementHolder a = p.getServer().getAdvancements()
                .get(ResourceLocation.fromNamespaceAndPath("colombiancraft", id));
        // An unknown id is ignored without any error.
        if (a == null) return;
        AdvancementProgress pr = p.getAdvancements().getOrStartProgress(a);
        if (pr.isDone()) return;
        // Se copian antes de otorgar, porque otorgar cambia los criterios pendientes.
        List<String> faltan = new ArrayList<>();
        for (String c : pr.getRemainingCriteria()) faltan.add(c);
        // Every remaining criterion is awarded, which completes the advancement.
        for (String c : faltan) p.getAdvancements().award(a, c);
    }

    private Logros() {}
}
