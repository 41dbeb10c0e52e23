/*
 * Checks the legend bosses: Patasola, Mohán, Madremonte, Llorona and Sombrerón. It covers their
 * recorded state, attacks, animations, calming items, drops and saved data. The helpers share one
 * host field and are built to work inside `hasta` polling. `vivo` heals the player and passes its
 * flag through. `lejos` moves the player to a set distance from the boss and returns false, so
 * `cond || lejos(...)` keeps setting the distance until the condition holds. `mira` turns the
 * player to face the boss. `Anfitrion.seGuardaIgual` is checked after each state change.
 */
package com.zennelio.colombiancraft.entity;

import static com.zennelio.colombiancraft.entity.PersonajesTest.animaciones;
import static com.zennelio.colombiancraft.entity.PersonajesTest.hasta;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.registry.ModBlocks;
import com.zennelio.colombiancraft.registry.ModEntities;
import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.registry.ModSounds;
import com.zennelio.colombiancraft.world.LeyendasData;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.CropBlock;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class LeyendasTest {
    /**
     * JUnit makes a new test instance for each test method by default, so each test gets its own
     * host, and each test stops it at the end.
     */
    private final StandInLauncher host = Anfitrion.servidor(false);

    /**
     * Spawns the boss `x` blocks along +x from the player at the same height.
     */
    private <T extends BossEntity> T llega(net.minecraft.world.entity.EntityType<T> tipo, int x, MobSpawnType como) {
        return tipo.spawn(host.server.overworld(), host.player.blockPosition().offset(x, 0, 0), como);
    }

    /**
     * True if any item entity of this item lies within 3 blocks of the boss's box.
     */
    private boolean suelta(BossEntity b, net.minecraft.world.item.Item item) {
        return !b.level().getEntitiesOfClass(ItemEntity.class, b.getBoundingBox().inflate(3), i -> i.getItem().is(item)).isEmpty();
    }

    /**
     * Healing on every poll lets a `hasta` wait survive boss attacks; the flag comes back
     * unchanged.
     */
    private boolean vivo(boolean listo) {
        host.player.setHealth(20);
        return listo;
    }

    /**
     * Always returns false, so in `cond || lejos(b, x)` the player is placed `x` blocks east of
     * the boss on each tick until `cond` becomes true.
     */
    private boolean lejos(BossEntity b, int x) {
        host.player.teleportTo(b.getX() + x, b.getY(), b.getZ());
        return vivo(false);
    }

    private boolean suena(BossEntity b, net.minecraft.sounds.SoundEvent x) {
        return b.level().playedSounds.stream().anyMatch(s -> s.sound() == x);
    }

    /**
     * The yaw is `atan2(-dx, dz)` in degrees, matching Minecraft's yaw convention: a boss straight
     * east, d = (1, 0, 0), gives `atan2(-1, 0)` = -90, which faces east. The pitch is the negated
     * elevation angle, so a boss above the player gives a negative pitch, which means looking up.
     */
    private boolean mira(BossEntity b) {
        var d = b.getEyePosition().subtract(host.player.getEyePosition());
        host.player.setYRot((float) Math.toDegrees(Math.atan2(-d.x, d.z)));
        host.player.setXRot((float) Math.toDegrees(-Math.atan2(d.y, d.horizontalDistance())));
        return vivo(host.player.hasEffect(MobEffects.BLINDNESS));
    }

    @Test
    void laLeyendaNaturalQueMuereQuedaMuertaYLaDescartadaVuelve() {
        LeyendasData d = LeyendasData.get(host.server);
        PatasolaEntity p = llega(ModEntities.PATASOLA.get(), 30, MobSpawnType.NATURAL);
        // A natural spawn records the type as `VIVA` right away.
        assertEquals(LeyendasData.Estado.VIVA, d.estado(p.getType()));
        assertTrue(Anfitrion.seGuardaIgual(p));
        p.discard();
        // Discarding, as opposed to dying, removes the record entirely, so the state reads `null`.
        assertNull(d.estado(p.getType()));
        // A Mohán from a spawn egg is killed first, before the natural one.
        llega(ModEntities.MOHAN.get(), 30, MobSpawnType.SPAWN_EGG).hurt(host.player.damageSources().magic(), 1000);
        MohanEntity m = llega(ModEntities.MOHAN.get(), 30, MobSpawnType.NATURAL);
        m.hurt(host.player.damageSources().magic(), 1000);
        assertTrue(hasta(host, m::isRemoved));
        assertEquals(LeyendasData.Estado.MUERTA, d.estado(m.getType()));
        // Exactly one `leyenda_vencida` message must be in the chat after both Mohán deaths.
        assertEquals(1, Anfitrion.chat(host).stream().filter("message.colombiancraft.leyenda_vencida"::equals).count());
        host.stop();
    }

    @Test
    void elMohanConAguardienteSeCalmaYPaga() {
        MohanEntity m = llega(ModEntities.MOHAN.get(), 2, MobSpawnType.SPAWN_EGG);
        // en el agua, su remolino lo jala hacia él; al pegarle le roba el oro
        var agua = host.player.blockPosition();
        // Turns the player's block into water for the whirlpool check.
        m.level().setBlock(agua, Blocks.WATER.defaultBlockState(), 3);
        assertTrue(hasta(host, () -> {
            // Mohán is put back 8 blocks east and the player back into the water on every poll,
            // and the check passes once the player's x speed exceeds 0.05, meaning the player is
            // pulled toward Mohán.
            m.teleportTo(agua.getX() + 8, agua.getY(), agua.getZ());
            host.player.teleportTo(agua.getX(), agua.getY(), agua.getZ());
            return vivo(host.player.getDeltaMovement().x > 0.05);
        }));
        var bolsa = host.player.getInventory().items;
        // Slot 9 is the first main-inventory slot after the nine hotbar slots.
        bolsa.set(9, new ItemStack(Items.GOLD_INGOT));
        // If the gold is already gone, the `||` skips the attack; otherwise Mohán strikes once per
        // poll until the slot is empty.
        assertTrue(hasta(host, () -> bolsa.get(9).isEmpty() || vivo(m.doHurtTarget(host.player) && bolsa.get(9).isEmpty())));
        assertTrue(animaciones(m).contains("steal") && Anfitrion.seGuardaIgual(m));
        // pisotón de cerca, tridente de lejos, dos ahogados
        assertTrue(hasta(host, () -> animaciones(m).contains("slam") || lejos(m, 2)));
        assertTrue(hasta(host, () -> animaciones(m).contains("throw") || lejos(m, 10)));
        // `get(0)` assumes a trident exists within 12 blocks once `throw` has fired.
        var t = m.level().getEntitiesOfClass(ThrownTrident.class, m.getBoundingBox().inflate(12)).get(0);
        assertTrue(t.getOwner() == m && t.pickup == AbstractArrow.Pickup.DISALLOWED);
        assertTrue(hasta(host, () -> vivo(animaciones(m).contains("summon_fish"))));
        var d = m.level().getEntitiesOfClass(Drowned.class, m.getBoundingBox().inflate(12));
        // Exactly two drowned must be present, and the first must be targeting the player.
        assertTrue(d.size() == 2 && d.get(0).getTarget() == host.player);
        host.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.AGUARDIENTE.get()));
        m.interact(host.player, InteractionHand.MAIN_HAND);
        assertTrue(m.isPacified() && Anfitrion.seGuardaIgual(m));
        // Calming Mohán uses up the single aguardiente in hand.
        assertTrue(host.player.getMainHandItem().isEmpty());
        // It must drop both a pepita and the gold ingot it stole earlier.
        assertTrue(suelta(m, ModItems.PEPITA_ORO.get()) && suelta(m, Items.GOLD_INGOT));
        host.stop();
    }

    @Test
    void laMadremonteSeCalmaConCincoArbolitosYSeVa() {
        MadremonteEntity m = llega(ModEntities.MADREMONTE.get(), 2, MobSpawnType.SPAWN_EGG);
        // raíces: colmillos hacia el jugador y lentitud IV; espinas: dos anillos de colmillos
        assertTrue(hasta(host, () -> vivo(host.player.hasEffect(MobEffects.MOVEMENT_SLOWDOWN))));
        // Amplifier 3 means Slowness IV, as the comment above says.
        assertEquals(3, host.player.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
        assertTrue(hasta(host, () -> vivo(animaciones(m).contains("thorns"))));
        // At least 20 fangs must be within 4 blocks of Madremonte's box.
        assertTrue(m.level().getEntitiesOfClass(EvokerFangs.class, m.getBoundingBox().inflate(4)).size() >= 20);
        // crece: se cura 8; a media vida, rayos sobre el jugador
        m.hurt(host.player.damageSources().magic(), 150);
        float h = m.getHealth();
        // `betweenClosed` includes both corners, so this is a 5 by 5 area of 25 blocks centred on
        // Madremonte.
        var huerta = BlockPos.betweenClosed(m.blockPosition().offset(-2, 0, -2), m.blockPosition().offset(2, 0, 2));
        for (BlockPos q : huerta) m.level().setBlock(q, ModBlocks.MAIZ.get().defaultBlockState(), 3);
        assertTrue(hasta(host, () -> vivo(m.getHealth() > h)));
        // The first rise in health must be exactly 8.
        assertEquals(h + 8, m.getHealth());
        int edad = 0;
        // The crop ages are summed, so the check passes if any single maize block grew.
        for (BlockPos q : huerta) edad += m.level().getBlockState(q).getValue(CropBlock.AGE);
        assertTrue(edad > 0);
        assertTrue(hasta(host, () -> vivo(suena(m, SoundEvents.LIGHTNING_BOLT_THUNDER))));
        assertTrue(host.player.isOnFire());
        ItemStack arbolitos = new ItemStack(ModItems.FRAILEJON_SAPLING.get(), 5);
        host.player.setItemInHand(InteractionHand.MAIN_HAND, arbolitos);
        // Five interactions with a stack of 5 saplings must use up all of them, one per
        // interaction.
        for (int i = 0; i < 5; i++) m.interact(host.player, InteractionHand.MAIN_HAND);
        assertTrue(arbolitos.isEmpty() && Anfitrion.seGuardaIgual(m));
        assertTrue(suelta(m, ModItems.ESMERALDA.get()));
        // After being calmed, Madremonte must remove itself within the `hasta` limit.
        assertTrue(hasta(host, m::isRemoved));
        host.stop();
    }

    @Test
    void laPatasolaLlamaSeTransformaAlAcercarseElJugadorYSalta() {
        PatasolaEntity p = llega(ModEntities.PATASOLA.get(), 12, MobSpawnType.SPAWN_EGG);
        // Waits for the call sound while keeping the player 12 blocks away.
        assertTrue(hasta(host, () -> suena(p, ModSounds.PATASOLA_LLAMADO.get()) || lejos(p, 12)));
        lejos(p, 4);
        for (int i = 0; i < 40; i++) host.tick();
        // After 40 ticks with the player 4 blocks away, Patasola is still not a monster, and a
        // player's hit must be refused, with `hurt` returning false.
        assertFalse(p.isMonster() || p.hurt(host.player.damageSources().playerAttack(host.player), 1));
        assertTrue(hasta(host, p::isMonster) && Anfitrion.seGuardaIgual(p));
        // The player is kept 8 blocks east, so the pounce is checked as an x speed above 0.5
        // toward the player.
        assertTrue(hasta(host, () -> animaciones(p).contains("pounce") || lejos(p, 8)));
        assertTrue(p.getDeltaMovement().x > 0.5);
        // si falla el salto tropieza y recibe doble daño
        assertTrue(hasta(host, () -> animaciones(p).contains("stumble") || lejos(p, 30)));
        float h = p.getHealth();
        p.hurt(host.player.damageSources().magic(), 6);
        // While stumbling, 6 damage removes 12 health: double damage.
        assertEquals(h - 12, p.getHealth());
        assertTrue(p.doHurtTarget(host.player) && (animaciones(p).contains("bite") || animaciones(p).contains("slash")));
        host.stop();
    }

    @Test
    void laLloronaJuntoAUnaVelaPrendidaSeDebilita() {
        LloronaEntity l = llega(ModEntities.LLORONA.get(), 2, MobSpawnType.SPAWN_EGG);
        l.level().setBlock(l.blockPosition().below(), ModBlocks.VELA.get().defaultBlockState().setValue(CandleBlock.LIT, true), 3);
        assertTrue(hasta(host, () -> l.hasEffect(MobEffects.WEAKNESS)));
        l.hurt(host.player.damageSources().magic(), 10);
        // With Weakness from the lit candle, 10 magic damage must leave exactly 145 health.
        assertEquals(145, l.getHealth());
        // su grito ciega al que la mira; lejos, se hunde y sale detrás de él
        assertTrue(hasta(host, () -> mira(l)));
        assertTrue(suena(l, ModSounds.LLORONA_GRITO.get()));
        assertTrue(l.bossEvent.getPlayers().contains(host.player) && l.bossEvent.getProgress() < 1);
        // `animaciones` returns the live list, so clearing it means the next check sees only
        // animations triggered from here on.
        animaciones(l).clear();
        assertTrue(hasta(host, () -> animaciones(l).contains("rise") || lejos(l, 12)));
        // A negative dot product between Llorona's offset from the player and the player's
        // flattened look vector means she rose behind the player.
        assertTrue(l.position().subtract(host.player.position()).dot(host.player.getLookAngle().multiply(1, 0, 1)) < 0);
        assertTrue(hasta(host, () -> vivo(animaciones(l).contains("summon"))));
        var v = l.level().getEntitiesOfClass(Vex.class, l.getBoundingBox().inflate(32));
        // Exactly two vexes within 32 blocks, with the first one targeting the player.
        assertTrue(v.size() == 2 && v.get(0).getTarget() == host.player);
        host.stop();
    }

    @Test
    void elSombreronLePegaTresMasAQuienCargaVicios() {
        SombreronEntity s = llega(ModEntities.SOMBRERON.get(), 2, MobSpawnType.SPAWN_EGG);
        s.doHurtTarget(host.player);
        // Damage from a hit with no vices in the inventory, used as the baseline.
        float sinVicios = 20 - host.player.getHealth();
        host.player.setHealth(20);
        // Without clearing `invulnerableTime`, the second hit would fall inside the damage
        // immunity window and be ignored.
        host.player.invulnerableTime = 0;
        host.player.getInventory().add(new ItemStack(ModItems.AGUARDIENTE.get()));
        s.doHurtTarget(host.player);
        // Carrying aguardiente must add exactly 3 damage, within 1e-4.
        assertEquals(sinVicios + 3, 20 - host.player.getHealth(), 1e-4);
        host.stop();
    }

    @Test
    void elSombreronVienePorElBorrachoConSombreroYPerros() {
        SombreronEntity s = llega(ModEntities.SOMBRERON.get(), 10, MobSpawnType.SPAWN_EGG);
        // Resistance amplifier 3 (Resistance IV) for a very long time keeps the player alive
        // through the charge and the dogs.
        host.player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 99999, 3));
        s.vienePorBorracho(host.player);
        assertTrue(hasta(host, () -> !s.level().getEntitiesOfClass(SombreroVoladorEntity.class, s.getBoundingBox().inflate(24)).isEmpty()));
        // tres golpes al sombrero y vuelve a su dueño
        var sombrero = s.level().getEntitiesOfClass(SombreroVoladorEntity.class, s.getBoundingBox().inflate(24)).get(0);
        // Three player hits on the flying hat, after which it must remove itself.
        for (int i = 0; i < 3; i++) sombrero.hurt(host.player.damageSources().playerAttack(host.player), 1);
        assertTrue(hasta(host, sombrero::isRemoved));
        assertTrue(hasta(host, () -> {
            host.player.setHealth(20);
            return s.level().getEntitiesOfClass(PerroSombreronEntity.class, s.getBoundingBox().inflate(24)).size() == 2;
        }));
        assertTrue(Anfitrion.chat(host).contains("entity.colombiancraft.sombreron.threat"));
        // embiste: se encabrita y corre a 0.85 hacia el jugador, que sale volando
        assertTrue(hasta(host, () -> lejos(s, 10) || s.getDeltaMovement().horizontalDistance() > 0.4));
        // Passes either when the player is knocked back with x speed above 1 or when the charge
        // ends; the next line then requires that the knockback happened.
        assertTrue(hasta(host, () -> vivo(host.player.getDeltaMovement().x > 1 || s.getDeltaMovement().horizontalDistance() < 0.3)));
        assertTrue(host.player.getDeltaMovement().x > 1);
        assertTrue(hasta(host, () -> vivo(s.getDeltaMovement().horizontalDistance() < 0.3)));
        // con el aguardiente en la mano lo perdona y se lleva los vicios
        host.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.AGUARDIENTE.get(), 3));
        s.interact(host.player, InteractionHand.MAIN_HAND);
        // Forgiveness takes the vices away, so `hasVices` is false afterwards.
        assertFalse(SombreronEntity.hasVices(host.player));
        assertTrue(Anfitrion.seGuardaIgual(s));
        // el perdón se pierde al pegarle
        var otro = Anfitrion.recargar(s);
        otro.hurt(host.player.damageSources().playerAttack(host.player), 1);
        // Tag type 11 is the NBT int-array type; after a hit, the reloaded copy must save an empty
        // `Forgiven` list.
        assertTrue(otro.saveWithoutId(new CompoundTag()).getList("Forgiven", 11).isEmpty());
        assertTrue(Anfitrion.chat(host).contains("entity.colombiancraft.sombreron.forgive"));
        host.stop();
    }
}
