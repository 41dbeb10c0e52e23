/*
 * Checks the fauna mobs: chigüiro breeding with sugar cane and its sounds, block and mob loot, the
 * morrocoy spawning in savanna, the chigüiro fleeing the jaguar, and the condor's flying
 * navigation. `sono` checks sounds through the level's `playedSounds` record, which keeps every
 * sound from the start of a test, so a check passes if the sound was played at any earlier point.
 * Each test starts a host, ticks it as needed and stops it.
 */
package com.zennelio.colombiancraft.entity;

import static com.zennelio.colombiancraft.entity.PersonajesTest.hasta;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.registry.ModBlocks;
import com.zennelio.colombiancraft.registry.ModEntities;
import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.registry.ModSounds;
import com.zennelio.colombiancraft.world.Lugares;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class FaunaTest {

    /**
     * True if any recorded sound is this exact `SoundEvent` instance, compared with `==`.
     */
    private static boolean sono(ServerLevel level, SoundEvent s) {
        return level.playedSounds.stream().anyMatch(x -> x.sound() == s);
    }

    @Test
    void losChiguirosSeCrianConCanaYSuenan() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        BlockPos aqui = host.player.blockPosition();
        ChiguiroEntity a = ModEntities.CHIGUIRO.get().spawn(level, aqui.offset(2, 0, 0), MobSpawnType.MOB_SUMMONED);
        ChiguiroEntity b = ModEntities.CHIGUIRO.get().spawn(level, aqui.offset(3, 0, 1), MobSpawnType.MOB_SUMMONED);
        // The ambient sound is checked right after spawning, with no ticks in between.
        assertTrue(sono(level, ModSounds.CHIGUIRO_AMBIENT.get()));
        for (ChiguiroEntity c : new ChiguiroEntity[] {a, b}) {
            // The hand is refilled before each chigüiro, so the second feeding does not depend on
            // what the first one consumed.
            host.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SUGAR_CANE));
            c.interact(host.player, InteractionHand.MAIN_HAND);
        }
        // Waits until exactly one baby is within 8 blocks of `a`; a second baby would fail the
        // check.
        assertTrue(hasta(host, () -> level.getEntitiesOfClass(ChiguiroEntity.class,
                a.getBoundingBox().inflate(8), ChiguiroEntity::isBaby).size() == 1));
        // 100 magic damage kills `a`, while 1 damage only hurts `b`, so each hit is matched with
        // its own sound.
        a.hurt(level.damageSources().magic(), 100);
        assertTrue(sono(level, ModSounds.CHIGUIRO_DEATH.get()));
        b.hurt(level.damageSources().magic(), 1);
        assertTrue(sono(level, ModSounds.CHIGUIRO_HURT.get()));
        host.stop();
    }

    @Test
    void laLosaYElChiguiroSueltanSuBotinYElMorrocoyApareceEnLaSabana() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        BlockPos aqui = host.player.blockPosition().offset(2, 0, 0);
        // Flag 3 updates neighbours and sends the change to clients, as in vanilla `setBlock`.
        level.setBlock(aqui, ModBlocks.CAUCHO_SLAB.get().defaultBlockState(), 3);
        // Breaks the slab through the player's game mode, so drops follow the normal mining rules.
        assertTrue(host.player.gameMode.destroyBlock(aqui));
        ModEntities.CHIGUIRO.get().spawn(level, aqui, MobSpawnType.MOB_SUMMONED).hurt(level.damageSources().magic(), 100);
        // For each item, stack counts are summed across all item entities within 4 blocks, so a
        // split or doubled drop fails the expected total of 1.
        for (Item i : new Item[] {ModBlocks.CAUCHO_SLAB.get().asItem(), ModItems.CARNE_CHIGUIRO.get()})
            assertEquals(1, level.getEntitiesOfClass(ItemEntity.class, new AABB(aqui).inflate(4), e -> e.getItem().is(i))
                    .stream().mapToInt(e -> e.getItem().getCount()).sum());
        // Takes the first savanna position from `Lugares.en`; the list is assumed to be non-empty.
        BlockPos sabana = Lugares.en(level, Lugares.bioma("minecraft:savanna")).get(0);
        // Adding 0.5 to x and z puts the player in the middle of the block.
        host.player.teleportTo(sabana.getX() + 0.5, sabana.getY(), sabana.getZ() + 0.5);
        boolean hay = false;
        // The tick runs in the update clause, so the check runs once before any tick; the loop
        // stops at 4000 ticks or on the first morrocoy found.
        for (int i = 0; i < 4000 && !hay; i++, host.tick())
            hay = !level.getEntitiesOfClass(MorrocoyEntity.class, host.player.getBoundingBox().inflate(160), m -> true).isEmpty();
        assertTrue(hay);
        host.stop();
    }

    @Test
    void elChiguiroHuyeDelJaguar() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        BlockPos lejos = host.player.blockPosition().offset(20, 0, 0);
        JaguarEntity jaguar = ModEntities.JAGUAR.get().spawn(level, lejos, MobSpawnType.MOB_SUMMONED);
        // With its AI off the jaguar stays still, so any growth in distance comes from the
        // chigüiro moving away.
        jaguar.setNoAi(true);
        ChiguiroEntity c = ModEntities.CHIGUIRO.get().spawn(level, lejos.offset(3, 0, 0), MobSpawnType.MOB_SUMMONED);
        for (int i = 0; i < 60; i++) host.tick();
        // A squared distance above 64 means more than 8 blocks apart; the chigüiro starts 3 blocks
        // away, which is 9 in squared terms.
        assertTrue(c.distanceToSqr(jaguar) > 64, "quedó a " + c.position());
        host.stop();
    }

    @Test
    void elCondorVuelaHastaDondeLoMandan() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        BlockPos aqui = host.player.blockPosition().offset(5, 0, 0);
        CondorEntity condor = ModEntities.CONDOR.get().spawn(level, aqui, MobSpawnType.MOB_SUMMONED);
        assertTrue(condor.getMoveControl() instanceof FlyingMoveControl);
        assertTrue(condor.getNavigation() instanceof FlyingPathNavigation);
        // como lo haría una meta, se le repite el destino en el aire
        assertTrue(hasta(host, () -> condor.getNavigation().moveTo(aqui.getX() + 10.5, aqui.getY() + 12,
                aqui.getZ() + 0.5, 1.0) && condor.getY() > aqui.getY() + 8));
        assertTrue(condor.isFlying());
        // The health check is exact, so the condor must have taken no damage on the way.
        assertEquals(20.0F, condor.getHealth());
        host.stop();
    }
}
