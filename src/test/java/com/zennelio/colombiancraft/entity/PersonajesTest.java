/*
 * Holds shared polling and animation helpers used by the other entity tests, plus tests of the
 * armed characters, police, street characters and spawn placement. `hasta` ticks the host until a
 * condition holds. `animaciones` exposes the GeckoLib controller's `triggered` list so tests can
 * check which animations fired. The placement test calls `SpawnPlacements.checkSpawnRules`
 * directly instead of waiting for natural spawns.
 */
package com.zennelio.colombiancraft.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.BooleanSupplier;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animatable.GeoEntity;

class PersonajesTest {

    /** Ticks until the condition holds (at most 400); true if it did. */
    static boolean hasta(StandInLauncher host, BooleanSupplier cond) {
        // The condition is tested before each tick and once more at the end, so a condition that
        // is already true costs no ticks. A condition with side effects, such as healing or
        // teleporting, runs up to 401 times.
        for (int i = 0; i < 400 && !cond.getAsBoolean(); i++) host.tick();
        return cond.getAsBoolean();
    }

    /**
     * Finds the animation manager by the entity's numeric id and returns the controller's
     * `triggered` list itself, not a copy; the cast means only `Mob` instances can be passed.
     */
    static List<String> animaciones(GeoEntity e) {
        return e.getAnimatableInstanceCache().getManagerForId(((Mob) e).getId())
                .getAnimationControllers().get(Anim.CONTROLLER).triggered;
    }

    @Test
    void losArmadosAtacanAlJugadorYPeleanConSuRival() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        BlockPos aqui = host.player.blockPosition();
        ParacoEntity paraco = ModEntities.PARACO.get().spawn(level, aqui.offset(3, 0, 0), MobSpawnType.MOB_SUMMONED);
        // A paraco 3 blocks from the player must land a hit and trigger `attack`.
        assertTrue(hasta(host, () -> host.player.getHealth() < 20));
        assertTrue(animaciones(paraco).contains("attack"));
        paraco.discard();
        // lejos del jugador, paraco y guerrillero se buscan entre ellos
        ParacoEntity otro = ModEntities.PARACO.get().spawn(level, aqui.offset(60, 0, 0), MobSpawnType.MOB_SUMMONED);
        GuerrilleroEntity guerrillero = ModEntities.GUERRILLERO.get().spawn(level, aqui.offset(66, 0, 0), MobSpawnType.MOB_SUMMONED);
        // Waits until both have lost health, then checks that each one targets the other.
        assertTrue(hasta(host, () -> otro.getHealth() < otro.getMaxHealth() && guerrillero.getHealth() < guerrillero.getMaxHealth()));
        assertEquals(guerrillero, otro.getTarget());
        assertEquals(otro, guerrillero.getTarget());
        host.stop();
    }

    @Test
    void elNeroAtacaAlJugadorYElTomboSoloAlNero() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        BlockPos aqui = host.player.blockPosition();
        TomboEntity tombo = ModEntities.TOMBO.get().spawn(level, aqui.offset(0, 0, 3), MobSpawnType.MOB_SUMMONED);
        // 100 ticks near the player must not make the tombo target the player.
        for (int i = 0; i < 100; i++) host.tick();
        assertNotEquals(host.player, tombo.getTarget());
        NeroEntity nero = ModEntities.NERO.get().spawn(level, aqui.offset(10, 0, 0), MobSpawnType.MOB_SUMMONED);
        assertTrue(hasta(host, () -> tombo.getTarget() == nero));
        assertTrue(animaciones(tombo).contains("alert"));
        tombo.discard();
        nero.discard();
        // A second nero, 3 blocks from the player with no tombo around, must target the player and
        // taunt.
        NeroEntity solo = ModEntities.NERO.get().spawn(level, aqui.offset(-3, 0, 0), MobSpawnType.MOB_SUMMONED);
        assertTrue(hasta(host, () -> solo.getTarget() == host.player));
        assertTrue(animaciones(solo).contains("taunt"));
        host.stop();
    }

    @Test
    void losPersonajesDeLaCalleSoloAparecenSobreCaminoOEmpedrado() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        BlockPos pasto = new BlockPos(5, Level.GROUND_Y + 1, 5);
        BlockPos calle = new BlockPos(8, Level.GROUND_Y + 1, 5);
        // Only `calle` gets cobblestone below it; `pasto` keeps whatever is already there.
        level.setBlock(calle.below(), Blocks.COBBLESTONE.defaultBlockState(), 3);
        // A natural spawn on `pasto` fails, a natural spawn on cobblestone passes, and a spawner
        // ignores the ground rule on `pasto`.
        assertFalse(SpawnPlacements.checkSpawnRules(ModEntities.NERO.get(), level, MobSpawnType.NATURAL, pasto, level.getRandom()));
        assertTrue(SpawnPlacements.checkSpawnRules(ModEntities.TOMBO.get(), level, MobSpawnType.NATURAL, calle, level.getRandom()));
        assertTrue(SpawnPlacements.checkSpawnRules(ModEntities.NERO.get(), level, MobSpawnType.SPAWNER, pasto, level.getRandom()));
        host.stop();
    }
}
