/*
 * Checks the behaviour of the mod's animals on a running host server. The tests cover bucket
 * catching and school size for the mojarra, arrow trading and poison for the frog, and hiding and
 * eating for the tortoise. They also cover warning and befriending for the bear, hunger-driven
 * hunting for the jaguar, and fleeing for the tapir. The rest cover colours, spawn rules and
 * taming for the macaw, and jumping for the pink dolphin. Several checks reload an entity with
 * recargar to show that friendship, colour or fullness is saved, and they wait on conditions with
 * hasta.
 */
package com.zennelio.colombiancraft.entity;

import static com.zennelio.colombiancraft.Anfitrion.recargar;
import static com.zennelio.colombiancraft.entity.PersonajesTest.animaciones;
import static com.zennelio.colombiancraft.entity.PersonajesTest.hasta;
import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.registry.ModEntities;
import com.zennelio.colombiancraft.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animation.AnimationState;

class AnimalesTest {

    /**
     * Returns the first translation key of the latest action bar message; with no messages,
     * get(size - 1) throws.
     */
    static String barra(StandInLauncher host) {
        var m = host.player.actionBarMessages;
        return Anfitrion.claves(m.get(m.size() - 1)).get(0);
    }

    @Test
    void laMojarraSeAtrapaEnBalde() {
        StandInLauncher host = Anfitrion.servidor(false);
        var m = ModEntities.MOJARRA.get().spawn(host.server.overworld(), host.player.blockPosition(), MobSpawnType.BUCKET);
        host.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WATER_BUCKET));
        // A water bucket used on the fish swaps the held item for the mojarra bucket and removes
        // the fish.
        m.interact(host.player, InteractionHand.MAIN_HAND);
        assertTrue(host.player.getMainHandItem().is(ModItems.BALDE_MOJARRA.get()));
        assertTrue(m.isRemoved());
        // un cardumen es de hasta seis: la guía y cinco más
        var guia = ModEntities.MOJARRA.get().create(host.player.level());
        // After five followers join, the leader refuses more, giving a school of six counting the
        // leader.
        for (int i = 0; i < 5; i++) {
            assertTrue(guia.canBeFollowed());
            ModEntities.MOJARRA.get().create(host.player.level()).startFollowing(guia);
        }
        assertFalse(guia.canBeFollowed());
        host.stop();
    }

    @Test
    void laRanaCambiaFlechasPorDardosYEnvenena() {
        StandInLauncher host = Anfitrion.servidor(false);
        var r = ModEntities.RANA.get().spawn(host.server.overworld(), host.player.blockPosition().offset(2, 0, 0), MobSpawnType.SPAWN_EGG);
        host.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.ARROW, 20));
        r.interact(host.player, InteractionHand.MAIN_HAND);
        // From 20 arrows the frog takes 8, leaving 12, and gives back 8 strong poison darts in the
        // second inventory slot.
        assertEquals(12, host.player.getMainHandItem().getCount());
        ItemStack dardos = host.player.getInventory().items.get(1);
        assertEquals(8, dardos.getCount());
        assertEquals(Potions.STRONG_POISON, dardos.get(DataComponents.POTION_CONTENTS).potion().orElseThrow());
        // The reloaded frog keeps its colour but has no poison left, so a second trade takes no
        // arrows and shows the no-poison message.
        var otra = recargar(r);
        assertEquals(r.color(), otra.color());
        otra.interact(host.player, InteractionHand.MAIN_HAND);
        assertEquals(12, host.player.getMainHandItem().getCount());
        assertEquals("entity.colombiancraft.rana.sin_veneno", barra(host));
        // tocarla envenena
        host.player.teleportTo(r.getX(), r.getY(), r.getZ());
        host.tick();
        assertTrue(host.player.hasEffect(MobEffects.POISON));
        assertEquals("entity.colombiancraft.rana.toca", barra(host));
        // A player hit on the frog raises the poison to amplifier 1, that is level II.
        r.hurt(host.server.overworld().damageSources().playerAttack(host.player), 1);
        assertEquals(1, host.player.getEffect(MobEffects.POISON).getAmplifier());
        host.stop();
    }

    @Test
    void elMorrocoySeEscondeYAguantaLosGolpes() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        var m = ModEntities.MORROCOY.get().spawn(level, host.player.blockPosition().offset(3, 0, 0), MobSpawnType.SPAWN_EGG);
        // The first hit must both land and make it hide, as the health check and escondida require
        // together.
        m.hurt(level.damageSources().cactus(), 10);
        float vida = m.getHealth();
        assertTrue(m.escondida() && vida < 17);
        for (int i = 0; i < 20; i++) host.tick();
        // While hidden, a second hit of 10 costs under 2 health, and the tortoise can no longer be
        // pushed.
        m.hurt(level.damageSources().cactus(), 10);
        assertTrue(vida - m.getHealth() < 2);
        assertFalse(m.isPushable());
        assertTrue(hasta(host, () -> !m.escondida()));
        // tranquila, se come la flor que tenga enfrente y se cura 2.
        float antes = m.getHealth();
        // Keeps placing a poppy in the block it faces, since its facing can change, until its
        // health changes or 3000 ticks pass.
        for (int i = 0; i < 3000 && m.getHealth() == antes; i++) {
            BlockPos f = m.blockPosition().relative(m.getDirection());
            if (level.getBlockState(f).isAir()) level.setBlock(f, Blocks.POPPY.defaultBlockState(), 3);
            host.tick();
        }
        // It must heal exactly 2, and the eating animation must have played.
        assertEquals(antes + 2, m.getHealth());
        assertTrue(animaciones(m).contains("comer"));
        host.stop();
    }

    @Test
    void elOsoAdvierteCuidaAlOseznoYSeHaceAmigo() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        BlockPos aqui = host.player.blockPosition();
        var oso = ModEntities.OSO_ANTEOJOS.get().spawn(level, aqui.offset(4, 0, 0), MobSpawnType.SPAWN_EGG);
        oso.setBaby(false);
        // dos osos: uno prueba sus metas en ticks pares y el otro en impares
        var osa = ModEntities.OSO_ANTEOJOS.get().spawn(level, aqui.offset(4, 0, 2), MobSpawnType.SPAWN_EGG);
        osa.setBaby(false);
        // A cub 6 blocks away gives the adults one to protect.
        ModEntities.OSO_ANTEOJOS.get().spawn(level, aqui.offset(6, 0, 0), MobSpawnType.SPAWN_EGG).setBaby(true);
        assertTrue(hasta(host, () -> {
            // The player is held 3 blocks from the bear every tick until the bear targets them.
            host.player.setPos(oso.getX() + 3, oso.getY(), oso.getZ());
            return oso.getTarget() == host.player;
        }));
        assertTrue(animaciones(oso).contains("pararse") && animaciones(osa).contains("pararse"));
        host.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SWEET_BERRIES));
        // Sweet berries clear its target and make it a friend; after reloading, setting the player
        // as target has no effect, so the friendship is saved.
        oso.interact(host.player, InteractionHand.MAIN_HAND);
        assertNull(oso.getTarget());
        assertEquals("entity.colombiancraft.oso_anteojos.amigo", barra(host));
        var otro = recargar(oso);
        otro.setTarget(host.player);
        assertNull(otro.getTarget());
        host.stop();
    }

    @Test
    void elJaguarConHambreCazaYQuedaLleno() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        BlockPos lejos = host.player.blockPosition().offset(30, 0, 0);
        var j = ModEntities.JAGUAR.get().spawn(level, lejos, MobSpawnType.SPAWN_EGG);
        var presa = ModEntities.CHIGUIRO.get().spawn(level, lejos.offset(8, 0, 0), MobSpawnType.SPAWN_EGG);
        presa.setNoAi(true);
        // A freshly spawned jaguar is not hungry, so 100 ticks pass without a target; the prey has
        // no AI and stays put.
        for (int i = 0; i < 100; i++) host.tick();
        assertNull(j.getTarget());
        // Writing Lleno as 0 and loading it back makes the jaguar hungry at once.
        var tag = j.saveWithoutId(new CompoundTag());
        tag.putInt("Lleno", 0);
        j.load(tag);
        assertTrue(hasta(host, () -> !presa.isAlive()));
        // After eating, the saved Lleno value is above 5000, and it survives a reload.
        assertTrue(recargar(j).saveWithoutId(new CompoundTag()).getInt("Lleno") > 5000);
        // con carne se hace amigo y no le cae a quien lo alimentó
        host.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BEEF));
        // Beef befriends the jaguar the same way berries do the bear, and a reload keeps it from
        // targeting the feeder.
        j.interact(host.player, InteractionHand.MAIN_HAND);
        assertEquals("entity.colombiancraft.jaguar.amigo", barra(host));
        var r = recargar(j);
        r.setTarget(host.player);
        assertNull(r.getTarget());
        host.stop();
    }

    @Test
    void laDantaHuyeDelJugadorSalvoQueLleveComida() {
        StandInLauncher host = Anfitrion.servidor(false);
        var d = ModEntities.DANTA.get().spawn(host.server.overworld(), host.player.blockPosition().offset(4, 0, 0), MobSpawnType.SPAWN_EGG);
        d.setBaby(false);
        host.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.APPLE));
        // Holding food, the tapir stays within 7 blocks (squared distance 49) after 60 ticks.
        for (int i = 0; i < 60; i++) host.tick();
        assertTrue(d.distanceToSqr(host.player) < 49);
        host.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // Empty-handed, the tapir moves beyond 7 blocks.
        assertTrue(hasta(host, () -> d.distanceToSqr(host.player) > 49));
        host.stop();
    }

    @Test
    void lasGuacamayasSonAzulesORojasYSeAmansanConSemillas() {
        StandInLauncher host = Anfitrion.servidor(false);
        Set<String> vistas = new HashSet<>();
        GuacamayaEntity g = null;
        // 20 spawns sample the random species; each bird is discarded before the next, so just one
        // is alive.
        for (int i = 0; i < 20; i++) {
            if (g != null) g.discard();
            g = ModEntities.GUACAMAYA.get().spawn(host.server.overworld(), host.player.blockPosition().offset(3, 0, 0), MobSpawnType.SPAWN_EGG);
            vistas.add(g.especie() + g.getVariant());
        }
        // Species and variant are joined into one string, so blue birds must show variant BLUE and
        // red ones RED_BLUE.
        assertEquals(Set.of("azulBLUE", "rojaRED_BLUE"), vistas);
        // la rana nace también sobre barro y la guacamaya sobre hojas; ninguna sobre piedra
        ServerLevel level = host.server.overworld();
        BlockPos sitio = host.player.blockPosition().offset(5, 0, 0);
        for (var tipo : List.of(ModEntities.RANA.get(), ModEntities.GUACAMAYA.get())) {
            // The frog is tried on mud and the macaw on oak leaves, then both against stone on the
            // same spot.
            level.setBlock(sitio.below(), (tipo == ModEntities.RANA.get() ? Blocks.MUD : Blocks.OAK_LEAVES).defaultBlockState(), 3);
            assertTrue(SpawnPlacements.checkSpawnRules(tipo, level, MobSpawnType.NATURAL, sitio, level.getRandom()));
            level.setBlock(sitio.below(), Blocks.STONE.defaultBlockState(), 3);
            assertFalse(SpawnPlacements.checkSpawnRules(tipo, level, MobSpawnType.NATURAL, sitio, level.getRandom()));
        }
        // semillas hasta que se amansa; en el suelo, se sienta cuando su dueño se lo manda
        host.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WHEAT_SEEDS, 64));
        // Feeds seeds one at a time, at most 64, until the bird is tamed.
        for (int i = 0; i < 64 && !g.isTame(); i++) g.interact(host.player, InteractionHand.MAIN_HAND);
        assertTrue(g.isOwnedBy(host.player));
        GuacamayaEntity guaca = g;
        // It has to be on the ground before the sit order.
        assertTrue(hasta(host, guaca::onGround));
        g.interact(host.player, InteractionHand.MAIN_HAND);
        assertTrue(hasta(host, guaca::isInSittingPose));
        host.stop();
    }

    @Test
    void elDelfinRosadoSaltaFueraDelAgua() {
        StandInLauncher host = Anfitrion.servidor(false);
        DelfinRosadoEntity d = ModEntities.DELFIN_ROSADO.get().spawn(host.server.overworld(), host.player.blockPosition().offset(3, 0, 0), MobSpawnType.SPAWN_EGG);
        // Reads the dolphin's controller directly so animations can be processed without
        // rendering.
        var c = d.getAnimatableInstanceCache().getManagerForId(d.getId()).getAnimationControllers().get(Anim.CONTROLLER);
        Set<String> vistas = new HashSet<>();
        // The first pass runs out of water and the second after water is placed at its block, so
        // together they should yield both the jump and the swim animations.
        for (int i = 0; i < 2; i++) {
            c.process(new AnimationState<>(d, 0, 0, 0, true));
            vistas.add(c.getCurrentRawAnimation().getAnimationStages().get(0).animationName());
            host.server.overworld().setBlock(d.blockPosition(), Blocks.WATER.defaultBlockState(), 3);
            host.tick();
        }
        assertEquals(Set.of("animation.delfin_rosado.saltar", "animation.delfin_rosado.swim"), vistas);
        host.stop();
    }
}
