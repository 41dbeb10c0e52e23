/*
 * Exercises the four-wave siege started at the sun altar. Each use of the altar spawns a wave of
 * entities tagged with Asedio.TAG, and killing them completes the wave, updates the saved progress
 * and grants a reward. The first test runs every wave in a temporary world directory, then
 * restarts on that directory to check that the completed count persists. The second test checks
 * that walking away loses the siege and clears its troops.
 */
package com.zennelio.colombiancraft.dorado;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.entity.ElConquistadorEntity;
import com.zennelio.colombiancraft.registry.ModBlocks;
import com.zennelio.colombiancraft.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class AsedioTest {
    /**
     * One block above ground level; usarAltar places the altar here and aims the click at it.
     */
    private static final BlockPos ALTAR = new BlockPos(3, Level.GROUND_Y + 1, 3);

    private static void usarAltar(StandInLauncher host) {
        // Flag 3 updates neighbours and notifies clients; placing the altar on every call
        // guarantees the click hits it.
        host.server.overworld().setBlock(ALTAR, ModBlocks.ALTAR_SOL.get().defaultBlockState(), 3);
        // An empty hand used on the altar's top face is what starts the siege.
        host.player.gameMode.useItemOn(host.player, host.player.level(), ItemStack.EMPTY, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(ALTAR), Direction.UP, ALTAR, false));
    }

    @Test
    void lasCuatroOleadasDanSusPremiosYElProgresoSeGuarda() throws Exception {
        Path mundo = Files.createTempDirectory("mundo");
        StandInLauncher host = Anfitrion.servidor(mundo, false);
        ServerLevel level = host.server.overworld();
        for (int oleada = 1; oleada <= Asedio.OLEADAS; oleada++) {
            usarAltar(host);
            // Troops are found by tag within 64 blocks of the altar, so other nearby entities are
            // ignored.
            List<LivingEntity> tropa = level.getEntitiesOfClass(LivingEntity.class, new AABB(ALTAR).inflate(64),
                    c -> c.getTags().contains(Asedio.TAG));
            // The conquistador boss must appear in the fourth wave and in no earlier one.
            assertEquals(oleada == 4, tropa.stream().anyMatch(c -> c instanceof ElConquistadorEntity));
            // Health is reset each wave so damage from earlier troops cannot end the run.
            host.player.setHealth(20);
            // 10000 magic damage kills each troop outright; the ten ticks that follow let the
            // siege notice the wave is gone.
            tropa.forEach(c -> c.hurt(level.damageSources().magic(), 10000));
            for (int i = 0; i < 10; i++) host.tick();
            assertEquals(oleada, Asedio.Progreso.get(host.server).hechas());
            assertTrue(Anfitrion.chat(host).contains("asedio.colombiancraft.oleada" + oleada + ".fin"));
        }
        // One reward per wave, four in all, each searched for anywhere in the inventory.
        for (Item premio : new Item[] {ModItems.MACANA.get(), ModItems.POPORO_ORO.get(), ModItems.MASCARA_SOL.get(),
                ModItems.CORAZON_DORADO.get()}) assertTrue(host.player.getInventory().hasAnyMatching(s -> s.is(premio)));
        host.stop();

        // A new host on the same directory reloads the saved world, so the count of 4 has to come
        // from disk.
        host = Anfitrion.servidor(mundo, false);
        assertEquals(4, Asedio.Progreso.get(host.server).hechas());
        usarAltar(host);
        // With every wave done, using the altar only shows the peace message on the action bar.
        assertTrue(host.player.actionBarMessages.stream().anyMatch(m -> Anfitrion.claves(m).contains("asedio.colombiancraft.en_paz")));
        host.stop();
    }

    @Test
    void sinJugadoresCercaElAsedioSePierde() {
        StandInLauncher host = Anfitrion.servidor(false);
        usarAltar(host);
        // Moving 100 blocks along x takes the player out of the siege's range, and 1000 ticks give
        // it time to be declared lost.
        host.player.teleportTo(ALTAR.getX() + 100, ALTAR.getY(), ALTAR.getZ());
        for (int i = 0; i < 1000; i++) host.tick();
        assertTrue(Anfitrion.chat(host).contains("asedio.colombiancraft.perdido"));
        assertTrue(host.server.overworld().getEntitiesOfClass(LivingEntity.class, new AABB(ALTAR).inflate(64),
                c -> c.getTags().contains(Asedio.TAG)).isEmpty());
        assertEquals(0, Asedio.Progreso.get(host.server).hechas());
        host.stop();
    }
}
