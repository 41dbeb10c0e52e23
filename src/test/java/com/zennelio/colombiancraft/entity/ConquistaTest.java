/*
 * Checks that the conquistador enemies arm themselves, that the archer hurts the player, and that
 * the boss slows the player and calls in reinforcements once hurt. Each mob is spawned with
 * `MobSpawnType.EVENT` and equipped through `equipar` before any assertion. The archer is
 * discarded before the boss appears, so the later count of `ConquistadorEntity` near the boss
 * includes only what the boss brings.
 */
package com.zennelio.colombiancraft.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.registry.ModEntities;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Items;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class ConquistaTest {

    @Test
    void elConquistadorSeArmaGolpeaAlrededorYLlamaRefuerzos() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        CapitanEntity capitan = ModEntities.CAPITAN.get().spawn(level, host.player.blockPosition().offset(40, 0, 0), MobSpawnType.EVENT);
        // `equipar` is called right after spawning, so the gear checks below see what it put on.
        capitan.equipar(true, 1);
        assertTrue(capitan.getItemBySlot(EquipmentSlot.MAINHAND).is(Items.DIAMOND_SWORD));
        assertTrue(capitan.getItemBySlot(EquipmentSlot.FEET).is(Items.IRON_BOOTS));
        // el arcabucero dispara: flecha, humo y estruendo
        ConquistadorEntity arquero = ModEntities.CONQUISTADOR.get().spawn(level, host.player.blockPosition().offset(-8, 0, 0), MobSpawnType.EVENT);
        arquero.equipar(true, 1);
        arquero.setTarget(host.player);
        // Passes once the player's health drops below 20, waiting up to the 400 ticks `hasta`
        // allows.
        assertTrue(PersonajesTest.hasta(host, () -> host.player.getHealth() < 20));
        assertTrue(PersonajesTest.animaciones(arquero).contains("shoot"));
        arquero.discard();
        ElConquistadorEntity jefe = ModEntities.EL_CONQUISTADOR.get().spawn(level, host.player.blockPosition().offset(3, 0, 0), MobSpawnType.EVENT);
        jefe.equipar(true, 1);
        assertTrue(jefe.getItemBySlot(EquipmentSlot.MAINHAND).is(Items.NETHERITE_SWORD));
        assertTrue(jefe.getItemBySlot(EquipmentSlot.CHEST).is(Items.GOLDEN_CHESTPLATE));
        jefe.setTarget(host.player);
        // Health is reset on every poll so the boss's hits cannot kill the player before Slowness
        // shows up.
        assertTrue(PersonajesTest.hasta(host, () -> {
            host.player.setHealth(20);
            return host.player.hasEffect(MobEffects.MOVEMENT_SLOWDOWN);
        }));
        // Amplifier 2 means Slowness III.
        assertEquals(2, host.player.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
        // Counts conquistadors within 8 blocks of the boss's box, leaving out the boss itself, as
        // a baseline.
        int antes = level.getEntitiesOfClass(ConquistadorEntity.class, jefe.getBoundingBox().inflate(8), c -> c != jefe).size();
        // 100 magic damage, then one tick, gives the boss time to react before the checks.
        jefe.hurt(level.damageSources().magic(), 100);
        host.tick();
        // The player must be on the boss bar, and the bar must show lost health.
        assertTrue(jefe.barra.getPlayers().contains(host.player) && jefe.barra.getProgress() < 1);
        // Exactly three more conquistadors must appear in the same 8-block area.
        assertEquals(antes + 3, level.getEntitiesOfClass(ConquistadorEntity.class, jefe.getBoundingBox().inflate(8), c -> c != jefe).size());
        assertTrue(Anfitrion.chat(host).contains("entity.colombiancraft.el_conquistador.refuerzos"));
        host.stop();
    }
}
