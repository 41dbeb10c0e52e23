/*
 * Drives the mod's usable blocks on a live server. Each test places blocks with setBlock, acts
 * through Mano.usar as a right click on the top face, and advances time with host.tick. It then
 * reads block states, dropped item counts from Mano.soltado, sounds recorded in level.playedSounds
 * and action-bar messages. Cases cover the tejo hitting a mecha, the rubber tap, the guaca light,
 * crucifix facing, the trapiche's cane, coffee and roasted coffee inputs, and the stages of the
 * caneca. Each test starts its own server and stops it at the end.
 */
package com.zennelio.colombiancraft.block;

import static com.zennelio.colombiancraft.block.Mano.soltado;
import static com.zennelio.colombiancraft.block.Mano.usar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.entity.TejoEntity;
import com.zennelio.colombiancraft.registry.ModBlocks;
import com.zennelio.colombiancraft.registry.ModItems;
import com.zennelio.colombiancraft.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class BloquesDeUsoTest {
    private static final BlockPos SUELO = new BlockPos(0, Level.GROUND_Y + 1, 0);

    /**
     * True if any sound recorded in the level is this exact SoundEvent, compared by identity.
     */
    private static boolean sono(ServerLevel level, SoundEvent s) {
        return level.playedSounds.stream().anyMatch(p -> p.sound() == s);
    }

    @Test
    void elTejoRevientaLaMechaSinDanarElTerreno() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        BlockPos mecha = SUELO.offset(3, 0, 3);
        level.setBlock(mecha, ModBlocks.MECHA.get().defaultBlockState(), 3);
        level.setBlock(mecha.offset(1, 0, 0), ModBlocks.BOCIN.get().defaultBlockState(), 3);
        TejoEntity tejo = new TejoEntity(level, host.player);
        // The tejo, thrown by the host's player, starts two blocks above the mecha's centre and
        // moves down 0.5 per tick.
        tejo.setPos(mecha.getX() + 0.5, mecha.getY() + 2, mecha.getZ() + 0.5);
        tejo.setDeltaMovement(new Vec3(0, -0.5, 0));
        level.addFreshEntity(tejo);
        // Ticks until the tejo reports the hit, capped at 20 so a miss fails the assert below
        // instead of looping forever.
        for (int i = 0; i < 20 && !tejo.hitMecha(); i++) host.tick();
        assertTrue(tejo.hitMecha());
        assertTrue(level.getBlockState(mecha).isAir());
        assertTrue(sono(level, ModSounds.MECHA_TOTE.get()));
        // Grass still under the mecha, the bocin still beside it and an empty explosion list show
        // that only the mecha was removed.
        assertTrue(level.getBlockState(mecha.below()).is(Blocks.GRASS_BLOCK));
        assertTrue(level.getBlockState(mecha.offset(1, 0, 0)).is(ModBlocks.BOCIN.get()));
        assertTrue(level.explosions.isEmpty());
        host.stop();
    }

    @Test
    void elGrifoEnUnCauchoSeLlenaDeSaviaYElBaldeLaRecoge() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        // A rubber log and a stone block, each getting a tap on its north side; only the tap on
        // the log may fill.
        BlockPos tronco = SUELO.offset(4, 0, 4), piedra = SUELO.offset(-4, 0, 4);
        level.setBlock(tronco, ModBlocks.CAUCHO_LOG.get().defaultBlockState(), 3);
        level.setBlock(piedra, Blocks.STONE.defaultBlockState(), 3);
        // FACING apunta lejos del bloque en el que está clavado.
        var grifo = ModBlocks.GRIFO.get().defaultBlockState().setValue(HorizontalDirectionalBlock.FACING, Direction.NORTH);
        // Both taps face north, away from the block at +z they hang on.
        level.setBlock(tronco.offset(0, 0, -1), grifo, 3);
        level.setBlock(piedra.offset(0, 0, -1), grifo, 3);
        ItemStack balde = new ItemStack(Items.BUCKET);
        // Using the empty bucket on an empty tap does not take it, so the count stays 1.
        usar(host, tronco.offset(0, 0, -1), balde);
        assertEquals(1, balde.getCount());
        // Random ticking at 4096 gives every block that asks for random ticks one per server tick,
        // so five ticks are enough to fill the tap.
        Mano.ticksAleatorios(level);
        for (int i = 0; i < 5; i++) host.tick();
        // The tap on the log is full, while the tap on stone stays at 0.
        assertEquals(GrifoBlock.LLENO, level.getBlockState(tronco.offset(0, 0, -1)).getValue(GrifoBlock.SAVIA));
        assertEquals(0, level.getBlockState(piedra.offset(0, 0, -1)).getValue(GrifoBlock.SAVIA));
        assertTrue(sono(level, ModSounds.OBJETO_GRIFO.get()));
        // The second use on the full tap leaves a sap bucket in the main hand and empties the tap
        // back to 0.
        usar(host, tronco.offset(0, 0, -1), balde);
        assertTrue(host.player.getMainHandItem().is(ModItems.BALDE_SAVIA.get()));
        assertEquals(0, level.getBlockState(tronco.offset(0, 0, -1)).getValue(GrifoBlock.SAVIA));
        // sin el tronco, el grifo se cae
        level.setBlock(tronco, Blocks.AIR.defaultBlockState(), 3);
        // With the log removed, the tap is already air with no tick in between, because setBlock
        // with flag 3 updates the neighbours at once.
        assertTrue(level.getBlockState(tronco.offset(0, 0, -1)).isAir());
        host.stop();
    }

    @Test
    void laLuzDeGuacaSeApagaCuandoNoHayGuacaSinSaquearDebajo() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        // A chest three blocks below SUELO, a light six blocks above that chest, and a second
        // light far from any chest.
        BlockPos cofre = SUELO.offset(6, -3, 6), conGuaca = cofre.above(6), sola = SUELO.offset(-6, 5, -6);
        level.setBlock(cofre, Blocks.CHEST.defaultBlockState(), 3);
        ChestBlockEntity guaca = (ChestBlockEntity) level.getBlockEntity(cofre);
        // A loot table with seed 7 makes the chest an unlooted guaca; unpackLootTable later fills
        // it and clears the table.
        guaca.setLootTable(ResourceKey.create(Registries.LOOT_TABLE,
                ResourceLocation.fromNamespaceAndPath("colombiancraft", "chests/guaca_encantada")), 7L);
        level.setBlock(conGuaca, ModBlocks.LUZ_GUACA.get().defaultBlockState(), 3);
        level.setBlock(sola, ModBlocks.LUZ_GUACA.get().defaultBlockState(), 3);
        Mano.ticksAleatorios(level);
        // After one tick with random ticking on, the light above the chest stays and the lone
        // light is gone.
        host.tick();
        assertTrue(level.getBlockState(conGuaca).is(ModBlocks.LUZ_GUACA.get()));
        assertFalse(level.getBlockState(sola).is(ModBlocks.LUZ_GUACA.get()));
        // Looting the chest; after one more tick the light above it goes out as well.
        guaca.unpackLootTable(host.player);
        host.tick();
        assertFalse(level.getBlockState(conGuaca).is(ModBlocks.LUZ_GUACA.get()));
        host.stop();
    }

    @Test
    void elCrucifijoMiraAQuienLoPone() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        host.player.setYRot(-90); // mira al este
        // Clicking the top of the block below SUELO+(2,0,0) places the crucifix at that position.
        usar(host, SUELO.offset(2, -1, 0), new ItemStack(ModItems.CRUCIFIJO.get()));
        // Facing east, the crucifix comes out facing west, back toward the player; facing north
        // gives south.
        assertEquals(Direction.WEST, level.getBlockState(SUELO.offset(2, 0, 0)).getValue(HorizontalDirectionalBlock.FACING));
        host.player.setYRot(180); // mira al norte
        usar(host, SUELO.offset(0, -1, -2), new ItemStack(ModItems.CRUCIFIJO.get()));
        assertEquals(Direction.SOUTH, level.getBlockState(SUELO.offset(0, 0, -2)).getValue(HorizontalDirectionalBlock.FACING));
        host.stop();
    }

    @Test
    void elTrapicheDaUnaPanelaCadaCuartaMoliendaDeCana() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        BlockPos trapiche = SUELO.offset(3, 0, 0);
        level.setBlock(trapiche, ModBlocks.TRAPICHE.get().defaultBlockState(), 3);
        // Five canes: three uses take three, and the fourth use takes one more, for a final count
        // of 1.
        ItemStack cana = new ItemStack(Items.SUGAR_CANE, 5);
        for (int i = 0; i < 3; i++) usar(host, trapiche, cana);
        assertEquals(0, soltado(level, ModItems.PANELA.get()));
        // Comparator output is 4 per grind here, so 3 grinds read 12.
        assertEquals(12, level.getBlockState(trapiche).getAnalogOutputSignal(level, trapiche)); // 3 moliendas
        usar(host, trapiche, cana);
        assertEquals(1, soltado(level, ModItems.PANELA.get()));
        // The fourth grind drops one panela and resets MOLIENDA to 0.
        assertEquals(0, level.getBlockState(trapiche).getValue(TrapicheBlock.MOLIENDA));
        assertEquals(1, cana.getCount());
        host.stop();
    }

    @Test
    void elTrapicheDespulpaCerezasYMueleElCafeTostado() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        BlockPos trapiche = SUELO.offset(3, 0, 0);
        level.setBlock(trapiche, ModBlocks.TRAPICHE.get().defaultBlockState(), 3);
        ItemStack cereza = new ItemStack(ModItems.CEREZA_CAFE.get());
        // One coffee cherry gives two seeds and is used up.
        usar(host, trapiche, cereza);
        assertEquals(2, soltado(level, ModItems.SEMILLA_CAFE.get()));
        assertEquals(0, cereza.getCount());
        usar(host, trapiche, new ItemStack(ModItems.CAFE_TOSTADO.get()));
        assertEquals(1, soltado(level, ModItems.CAFE_MOLIDO.get()));
        // Roasted coffee yields ground coffee without advancing the grind counter, which stays at
        // 0.
        assertEquals(0, level.getBlockState(trapiche).getValue(TrapicheBlock.MOLIENDA));
        host.stop();
    }

    @Test
    void laCanecaPasaPorSusEtapasYDaPastaYBazuco() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        BlockPos caneca = SUELO.offset(3, 0, 0);
        level.setBlock(caneca, ModBlocks.CANECA_AZUL.get().defaultBlockState(), 3);
        ItemStack cal = new ItemStack(ModItems.CAL_CONCHAS.get());
        usar(host, caneca, cal); // sin hojas la cal no entra
        // The cal is not taken, and the action bar shows the missing-leaves message key.
        assertEquals(1, cal.getCount());
        assertTrue(host.player.actionBarMessages.stream().anyMatch(m ->
                Anfitrion.claves(m).contains("block.colombiancraft.caneca_azul.faltan_hojas")));
        ItemStack hojas = new ItemStack(ModItems.HOJA_COCA.get(), 9);
        // Nine uses on a stack of nine leave one leaf, so eight are taken and the ninth use takes
        // none once the stage reaches HOJAS.
        for (int i = 0; i < 9; i++) usar(host, caneca, hojas);
        assertEquals(1, hojas.getCount());
        assertEquals(CanecaBlock.HOJAS, level.getBlockState(caneca).getValue(CanecaBlock.ETAPA));
        usar(host, caneca, cal);
        // Cal, then mezcla agria, move the caneca from HOJAS to MACERANDO.
        usar(host, caneca, new ItemStack(ModItems.MEZCLA_AGRIA.get()));
        assertEquals(CanecaBlock.MACERANDO, level.getBlockState(caneca).getValue(CanecaBlock.ETAPA));
        // 800 ticks give the scheduled tick that ends the maceration time to run and set LISTA.
        for (int i = 0; i < 800; i++) host.tick();
        assertEquals(CanecaBlock.LISTA, level.getBlockState(caneca).getValue(CanecaBlock.ETAPA));
        // An empty-hand use on LISTA drops 2 pasta de coca and 1 bazuco and resets the stage to 0.
        usar(host, caneca, ItemStack.EMPTY);
        assertEquals(2, soltado(level, ModItems.PASTA_COCA.get()));
        assertEquals(1, soltado(level, ModItems.BAZUCO.get()));
        assertEquals(0, level.getBlockState(caneca).getValue(CanecaBlock.ETAPA));
        // macerando sin tick (se perdió): el clic sin ítem lo vuelve a programar.
        level.setBlock(caneca, level.getBlockState(caneca).setValue(CanecaBlock.ETAPA, CanecaBlock.MACERANDO), 3);
        // Setting MACERANDO directly schedules no tick, which recreates the lost-tick case.
        assertFalse(level.getBlockTicks().hasScheduledTick(caneca, ModBlocks.CANECA_AZUL.get()));
        // The empty-hand click reschedules the tick; after 800 ticks the comparator reads 15, the
        // LISTA value.
        usar(host, caneca, ItemStack.EMPTY);
        for (int i = 0; i < 800; i++) host.tick();
        assertEquals(15, level.getBlockState(caneca).getAnalogOutputSignal(level, caneca)); // lista
        host.stop();
    }
}
