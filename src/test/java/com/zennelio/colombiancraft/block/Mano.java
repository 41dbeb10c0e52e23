package com.zennelio.colombiancraft.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

/** Ayuda de pruebas: lo que hace el anfitrión cuando el jugador usa un bloque, y lo que queda en el suelo. */
public final class Mano {
    /** Clic derecho en la cara de arriba del bloque con esto en la mano principal. */
    public static InteractionResult usar(StandInLauncher host, BlockPos pos, ItemStack stack) {
        ServerPlayer p = host.player;
        p.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return p.gameMode.useItemOn(p, p.level(), stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    /** Cuántos de este ítem hay tirados en el suelo. */
    static int soltado(ServerLevel level, Item item) {
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(-64, -80, -64, 64, 0, 64), e -> e.getItem().is(item))
                .stream().mapToInt(e -> e.getItem().getCount()).sum();
    }

    /** Cada bloque que pide ticks aleatorios recibe uno en cada tick del servidor. */
    static void ticksAleatorios(ServerLevel level) {
        level.getGameRules().getRule(GameRules.RULE_RANDOMTICKING).set(4096);
    }

    private Mano() {}
}
