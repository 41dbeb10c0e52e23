/*
 * Exercises the mod's plants on a live server: coffee harvest and regrowth, frailejon growth by
 * random ticks and by bone meal, the rosette's flowering, water-only placement of the macarenia,
 * and damage from the ortiga. Growth tests turn random ticking up through Mano.ticksAleatorios and
 * loop host.tick with a cap. Each loop stops early once the expected state appears, so a plant
 * that never grows fails the following assert instead of hanging. troncos reads a frailejon as a
 * column of trunk blocks topped by a rosette.
 */
package com.zennelio.colombiancraft.block;

import static com.zennelio.colombiancraft.block.Mano.usar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennelio.colombiancraft.Anfitrion;
import com.zennelio.colombiancraft.registry.ModBlocks;
import com.zennelio.colombiancraft.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class PlantasTest {
    private static final BlockPos SUELO = new BlockPos(0, Level.GROUND_Y + 1, 0);

    @Test
    void elCafetoMaduroDaCerezasVuelveAEdadUnoYVuelveACrecer() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        BlockPos mata = SUELO.offset(3, 0, 0);
        // A mature cafeto, placed directly at AGE 3.
        level.setBlock(mata, ModBlocks.CAFETO.get().defaultBlockState().setValue(CafetoBlock.AGE, 3), 3);
        // Harvesting with an empty hand drops 2 or 3 cherries, counted by Mano.soltado, and sets
        // AGE back to 1.
        assertTrue(usar(host, mata, ItemStack.EMPTY).consumesAction());
        int cerezas = Mano.soltado(level, ModItems.CEREZA_CAFE.get());
        assertTrue(cerezas >= 2 && cerezas <= 3, "cerezas: " + cerezas);
        assertEquals(1, level.getBlockState(mata).getValue(CafetoBlock.AGE));
        // At AGE 1 there is nothing to pick, so a second use does not consume the action.
        assertFalse(usar(host, mata, ItemStack.EMPTY).consumesAction());
        Mano.ticksAleatorios(level);
        // Up to 200 ticks, stopping as soon as AGE is back at 3.
        for (int i = 0; i < 200 && level.getBlockState(mata).getValue(CafetoBlock.AGE) < 3; i++) host.tick();
        assertEquals(3, level.getBlockState(mata).getValue(CafetoBlock.AGE));
        host.stop();
    }

    /** Troncos bajo la roseta, o -1 si no es un frailejón. */
    private static int troncos(ServerLevel level, BlockPos pos) {
        // Counts trunk blocks upward from pos, then requires a rosette right above them. A sapling
        // or any other block there gives -1, which the growth loops read as not grown yet; a bare
        // rosette gives 0.
        int n = 0;
        while (level.getBlockState(pos.above(n)).is(ModBlocks.FRAILEJON_TRUNK.get())) n++;
        return level.getBlockState(pos.above(n)).is(ModBlocks.FRAILEJON_ROSETTE.get()) ? n : -1;
    }

    @Test
    void elFrailejonCreceConTicksYConHarinaDeHuesoEnUnoODosTroncos() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        BlockPos a = SUELO.offset(3, 0, 0), b = SUELO.offset(-3, 0, 0);
        level.setBlock(a, ModBlocks.FRAILEJON_SAPLING.get().defaultBlockState(), 3);
        Mano.ticksAleatorios(level);
        // Ticks until troncos reports a grown frailejon, capped at 300.
        for (int i = 0; i < 300 && troncos(level, a) < 0; i++) host.tick();
        int n = troncos(level, a);
        assertTrue(n == 1 || n == 2, "troncos: " + n);
        // sin ticks aleatorios, con harina de hueso como la da el anfitrión.
        level.getGameRules().getRule(GameRules.RULE_RANDOMTICKING).set(0);
        level.setBlock(b, ModBlocks.FRAILEJON_SAPLING.get().defaultBlockState(), 3);
        // Each try runs the validity check, the success roll and then performBonemeal; the loop
        // ends once the block is no longer a sapling or after 100 tries.
        for (int i = 0; i < 100 && level.getBlockState(b).is(ModBlocks.FRAILEJON_SAPLING.get()); i++) {
            // The state is read again on each try because a successful call may have changed it.
            BlockState s = level.getBlockState(b);
            BonemealableBlock brote = (BonemealableBlock) s.getBlock();
            if (brote.isValidBonemealTarget(level, b, s) && brote.isBonemealSuccess(level, level.random, b, s)) {
                brote.performBonemeal(level, level.random, b, s);
            }
        }
        n = troncos(level, b);
        assertTrue(n == 1 || n == 2, "troncos: " + n);
        host.stop();
    }

    @Test
    void laRosetaDelFrailejonFloreceConTicksAleatorios() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        BlockPos roseta = SUELO.offset(2, 0, 2);
        level.setBlock(roseta, ModBlocks.FRAILEJON_ROSETTE.get().defaultBlockState(), 3);
        // A freshly placed rosette is not flowering.
        assertFalse(level.getBlockState(roseta).getValue(FrailejonRosetteBlock.FLOWERING));
        Mano.ticksAleatorios(level);
        // Up to 600 ticks, stopping as soon as FLOWERING is true.
        for (int i = 0; i < 600 && !level.getBlockState(roseta).getValue(FrailejonRosetteBlock.FLOWERING); i++) host.tick();
        assertTrue(level.getBlockState(roseta).getValue(FrailejonRosetteBlock.FLOWERING));
        host.stop();
    }

    @Test
    void laMacareniaSoloSePoneEnAguaYQuedaAnegada() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        BlockPos agua = SUELO.offset(4, 0, 0);
        level.setBlock(agua, Blocks.WATER.defaultBlockState(), 3);
        // Two plants: one goes into the water, and the other must remain after the dry placement
        // is refused.
        ItemStack plantas = new ItemStack(ModItems.MACARENIA_ROJA.get(), 2);
        assertTrue(usar(host, agua, plantas).consumesAction());
        for (int i = 0; i < 20; i++) host.tick();
        // After 20 ticks the block is the macarenia and the fluid there is still a water source,
        // so the plant stays waterlogged.
        assertTrue(level.getBlockState(agua).is(ModBlocks.MACARENIA_ROJA.get()));
        assertTrue(level.getFluidState(agua).is(FluidTags.WATER) && level.getFluidState(agua).isSource());
        // en seco no se pone.
        assertFalse(usar(host, SUELO.offset(-4, -1, 0), plantas).consumesAction());
        // Clicking the top of dry ground leaves the space above empty and the stack at 1.
        assertTrue(level.getBlockState(SUELO.offset(-4, 0, 0)).isAir());
        assertEquals(1, plantas.getCount());
        host.stop();
    }

    @Test
    void laOrtigaPicaAQuienCaminaPorElla() {
        StandInLauncher host = Anfitrion.servidor(false);
        ServerLevel level = host.server.overworld();
        BlockPos ortiga = SUELO.offset(2, 0, 0);
        level.setBlock(ortiga, ModBlocks.ORTIGA.get().defaultBlockState(), 3);
        // Half a block west of the nettle's block, centred on it along z.
        host.player.teleportTo(ortiga.getX() - 0.5, ortiga.getY(), ortiga.getZ() + 0.5);
        float vida = host.player.getHealth();
        // Moving 1 block east ends at the nettle's centre x, and walking into it costs exactly 1
        // health.
        host.player.move(MoverType.SELF, new Vec3(1, 0, 0));
        assertEquals(ortiga.getX() + 0.5, host.player.getX(), 1e-6);
        assertEquals(vida - 1, host.player.getHealth(), 1e-6);
        host.stop();
    }
}
