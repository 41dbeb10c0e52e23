/*
 * Opening a chest that uses the enchanted guaca loot table fills the chest, spawns two or three
 * ánimas aimed at the player and sends one chat notice. The chest is opened twice, so a second
 * open must add neither ánimas nor another notice. After 1600 ticks no ánima may remain anywhere
 * near.
 */
package com.zennelio.colombiancraft.guaca;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.entity.AnimaGuacaEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class GuacaEventsTest {

    @Test
    void abrirLaGuacaEncantadaDespiertaAnimasUnaSolaVez() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        // The chest sits one block above ground level, four blocks east of the origin.
        BlockPos cofre = new BlockPos(4, Level.GROUND_Y + 1, 0);
        // Flag 3 updates neighbours and sends the change to clients.
        level.setBlock(cofre, Blocks.CHEST.defaultBlockState(), 3);
        ((ChestBlockEntity) level.getBlockEntity(cofre)).setLootTable(ResourceKey.create(Registries.LOOT_TABLE,
                ResourceLocation.fromNamespaceAndPath("colombiancraft", "chests/guaca_encantada")), 1L);
        // Ánimas are searched within eight blocks of the chest on every side.
        AABB zona = new AABB(cofre).inflate(8);
        // Right-clicks the chest twice with an empty hand, aiming at the center of its top face.
        for (int i = 0; i < 2; i++) host.player.gameMode.useItemOn(host.player, level, ItemStack.EMPTY,
                InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(cofre), Direction.UP, cofre, false));
        // el cofre se llenó con su tabla de botín
        assertFalse(((ChestBlockEntity) level.getBlockEntity(cofre)).getItem(0).isEmpty());
        List<AnimaGuacaEntity> animas = level.getEntitiesOfClass(AnimaGuacaEntity.class, zona, a -> true);
        assertTrue(animas.size() == 2 || animas.size() == 3);
        assertTrue(animas.stream().allMatch(a -> a.getTarget() == host.player));
        // Counting the exact key catches a notice repeated by the second open.
        assertEquals(1, Anfitrion.chat(host).stream().filter("structure.colombiancraft.guaca.encantada"::equals).count());
        // 1600 ticks is 80 seconds at 20 ticks per second.
        for (int i = 0; i < 1600; i++) host.tick();
        // The wider box, 72 blocks out from the chest, also catches ánimas that chased the player
        // or wandered off.
        assertTrue(level.getEntitiesOfClass(AnimaGuacaEntity.class, zona.inflate(64), a -> true).isEmpty());
        host.stop();
    }
}
