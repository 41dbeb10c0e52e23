package com.zennelio.colombiancraft.world.estructura;

import com.mojang.serialization.MapCodec;
import com.zennelio.colombiancraft.registry.ModBlocks;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * Laguna Dorada: laguna con contorno irregular, isla central, orilla con playa de grava,
 * barro y tierra gruesa, y un núcleo colocado desde una plantilla.
 */
public class LagunaStructure extends Structure {

    /**
     * Built from the shared structure settings only. Each lake's shape comes from the phase drawn
     * per placement, not from codec fields.
     */
    public static final MapCodec<LagunaStructure> CODEC = simpleCodec(LagunaStructure::new);

    static final ResourceLocation NUCLEO =
            ResourceLocation.fromNamespaceAndPath("colombiancraft", "laguna_dorada_nucleo");

    static final int DESPLAZAMIENTO = 14; // desplazamiento horizontal del origen del núcleo respecto al centro
    static final int AGUA_PLANTILLA = 25; // bloques que la plantilla baja por debajo del nivel del agua
    static final int BANDA = 11;         // ancho (en bloques) de la banda de orilla alrededor del agua

    public LagunaStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    public StructureType<?> type() {
        return ModEstructuras.LAGUNA.get();
    }

    @Override
    protected Optional<GenerationStub> findGenerationPoint(GenerationContext ctx) {
        ChunkGenerator generador = ctx.chunkGenerator();
        LevelHeightAccessor altura = ctx.heightAccessor();
        RandomState randomState = ctx.randomState();

        // Noise biomes are sampled at quarter resolution, so the biome test below shifts block X,
        // Y and Z by 2.
        int sx = ctx.chunkPos().getMiddleBlockX();
        int sz = ctx.chunkPos().getMiddleBlockZ();

        // Solo en los biomas válidos de la estructura
        if (!ctx.validBiome().test(generador.getBiomeSource().getNoiseBiome(sx >> 2,
                generador.getBaseHeight(sx, sz, Heightmap.Types.WORLD_SURFACE_WG, altura, randomState) >> 2, sz >> 2,
                randomState.sampler()))) {
            return Optional.empty();
        }

        // Se muestrean 16 puntos en un círculo de radio 15 alrededor del centro.
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        // The angles step by PI/8, so the 16 samples close the circle at BANDA + 4 = 15 blocks
        // out. The -1 turns the first free block above the ocean floor into the top solid block.
        for (int i = 0; i < 16; i++) {
            double ang = i * Math.PI / 8.0;
            int y = generador.getBaseHeight(sx + (int) (Math.cos(ang) * (BANDA + 4)), sz + (int) (Math.sin(ang) * (BANDA + 4)),
                    Heightmap.Types.OCEAN_FLOOR_WG, altura, randomState) - 1;
            min = Math.min(min, y);
            max = Math.max(max, y);
        }
        // Solo por encima del nivel del mar y donde el terreno es relativamente parejo.
        if (min <= generador.getSeaLevel() + 2 || max - min > 20) {
            return Optional.empty();
        }

        // One below the lowest sampled surface, so every sampled point on the ring stands above
        // the water.
        int w = min - 1; // nivel del agua

        // The phase lies in [0, 6.28) and is kept in hundredths as 0..627.
        double fase = ctx.random().nextDouble() * 6.28;
        Pieza pieza = new Pieza(ctx.structureTemplateManager(), sx, w, sz, (int) (fase * 100));

        return Optional.of(new GenerationStub(new BlockPos(sx, w, sz), estructura -> estructura.addPiece(pieza)));
    }

    public static class Pieza extends StructurePiece {

        final int cx, w, cz;
        final int fase; // fase del contorno (centésimas), guardada en el NBT para ser la misma en cada carga
        final StructureTemplate plantilla;

        Pieza(StructureTemplateManager gestor, int cx, int w, int cz, int fase) {
            // The horizontal reach is the largest radius (11.2 + 1.1 + 0.7 = 13), plus BANDA, plus
            // 3 blocks of margin: 27 blocks from the centre. Vertically it runs from one block
            // below the template origin (w - 25) to 40 above the water.
            super(ModEstructuras.LAGUNA_PIEZA.get(), 0,
                    new BoundingBox(cx - 13 - BANDA - 3, w - AGUA_PLANTILLA - 1, cz - 13 - BANDA - 3,
                            cx + 13 + BANDA + 3, w + 40, cz + 13 + BANDA + 3));
            this.cx = cx;
            this.w = w;
            this.cz = cz;
            this.fase = fase;
            // The template is not written to NBT, so both constructors look it up by name.
            this.plantilla = gestor.getOrCreate(NUCLEO);
        }

        /**
         * Loading constructor reached through the StructureTemplateType piece type. The keys read
         * here must match addAdditionalSaveData.
         */
        public Pieza(StructureTemplateManager gestor, CompoundTag tag) {
            super(ModEstructuras.LAGUNA_PIEZA.get(), tag);
            this.cx = tag.getInt("cx");
            this.w = tag.getInt("w");
            this.cz = tag.getInt("cz");
            this.fase = tag.getInt("fase");
            this.plantilla = gestor.getOrCreate(NUCLEO);
        }

        @Override
        protected void addAdditionalSaveData(StructurePieceSerializationContext contexto, CompoundTag tag) {
            tag.putInt("cx", cx);
            tag.putInt("w", w);
            tag.putInt("cz", cz);
            tag.putInt("fase", fase);
        }

        // Radio del borde del agua en la dirección ang: base + armónicos (3 y 5 lóbulos) que
        // le dan la forma a cada laguna. La banda de orilla va de R a R+BANDA.
        double radio(double ang) {
            // The result stays within 11.2 ± 1.8, i.e. 9.4 to 13.0. The bounding box depends on
            // the upper 13.
            double f = fase / 100.0;
            return 11.2 + 1.1 * Math.sin(3 * ang + f) + 0.7 * Math.sin(5 * ang + 2 * f);
        }

        @Override
        public void postProcess(WorldGenLevel nivel, StructureManager manager, ChunkGenerator generador,
                                RandomSource random, BoundingBox chunkLimits, ChunkPos chunk, BlockPos pivote) {
            BlockState agua = Blocks.WATER.defaultBlockState();
            BlockState piedra = Blocks.STONE.defaultBlockState();

            // postProcess runs once for each chunk the piece touches. Only the overlap of chunk
            // and piece is carved, so each column is written in exactly one chunk.
            int minX = Math.max(chunkLimits.minX(), boundingBox.minX());
            int maxX = Math.min(chunkLimits.maxX(), boundingBox.maxX());
            int minZ = Math.max(chunkLimits.minZ(), boundingBox.minZ());
            int maxZ = Math.min(chunkLimits.maxZ(), boundingBox.maxZ());

            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    double dx = x - cx, dz = z - cz;
                    double d = Math.hypot(dx, dz);
                    double R = radio(Math.atan2(dz, dx));
                    if (d > R + BANDA) {
                        continue; // terreno intacto
                    }

                    int g = Terreno.suelo(nivel, x, z);
                    int techo = Math.max(g, Terreno.techo(nivel, x, z));
                    // Both states are read before any write to this column, so they describe the
                    // original terrain.
                    BlockState arriba = nivel.getBlockState(new BlockPos(x, g, z));
                    BlockState abajo = nivel.getBlockState(new BlockPos(x, g - 1, z));
                    // The same value for this column in any chunk and on every run. Salt 23
                    // separates it from the other draws.
                    double a = Terreno.azar(x, z, 23);

                    // The smallest radius is 9.4, so the island always has at least about 3.8
                    // blocks of water around it.
                    if (d <= 5.6) {
                        // Isla central: piedra con tierra en las tres capas de arriba, hasta el nivel del agua.
                        for (int y = Math.min(g, w - 8); y <= w; y++) {
                            Terreno.poner(nivel, chunkLimits, x, y, z, y > w - 3 ? Blocks.DIRT.defaultBlockState() : piedra);
                        }
                        // Grama justo encima del nivel del agua y aire por encima.
                        Terreno.poner(nivel, chunkLimits, x, w + 1, z, Blocks.GRASS_BLOCK.defaultBlockState());
                        Terreno.aire(nivel, chunkLimits, x, z, w + 2, Math.max(techo, w + 2));
                        continue;
                    }
                    if (d < R) {
                        // Zona de agua: más honda lejos del borde, con lecho de arcilla, grava, barro,
                        // arena y, muy rara vez, un bloque de oro en bruto.
                        int prof = 2 + (int) Math.round(4 * Math.min(1, (R - d) / 5.0));
                        int lecho = w - prof;
                        // Only the top layer of the bed varies: clay 30%, gravel 25%, mud 25%,
                        // sand 19.5% and raw gold 0.5% of columns. Stone fills at least three
                        // blocks beneath it.
                        for (int y = Math.min(g, lecho - 3); y <= lecho; y++) {
                            BlockState s = y < lecho ? piedra
                                    : (a < 0.30 ? Blocks.CLAY.defaultBlockState()
                                    : a < 0.55 ? Blocks.GRAVEL.defaultBlockState()
                                    : a < 0.80 ? Blocks.MUD.defaultBlockState()
                                    : a < 0.995 ? Blocks.SAND.defaultBlockState()
                                    : Blocks.RAW_GOLD_BLOCK.defaultBlockState());
                            Terreno.poner(nivel, chunkLimits, x, y, z, s);
                        }
                        for (int y = lecho + 1; y <= w; y++) {
                            Terreno.poner(nivel, chunkLimits, x, y, z, agua);
                        }
                        Terreno.aire(nivel, chunkLimits, x, z, w + 1, Math.max(techo, w + 1));
                        // About 12% of the columns with a depth of 2 or 3 get seagrass in their
                        // lowest water block.
                        if (a > 0.60 && a < 0.72 && prof <= 3) {
                            Terreno.poner(nivel, chunkLimits, x, lecho + 1, z, Blocks.SEAGRASS.defaultBlockState());
                        }
                        continue;
                    }

                    // Orilla: la altura objetivo sube con la distancia al agua, de modo que el
                    // terreno más alto se recorta y el más bajo junto al agua se rellena.
                    double e = d - R;
                    // e runs from 0 at the water's edge to BANDA. For example, e = 0 gives w + 1,
                    // e = 4 gives w + 4 and e = 11 gives w + 15.
                    int meta = w + 1 + (int) Math.floor(e * 0.75 + 0.05 * e * e);
                    int nuevo = g > meta ? meta : (e < 2.5 && g < w + 1 ? w + 1 : g); // recortar o rematar la orilla justo encima del nivel del agua
                    // Beach width varies between 1.3 and 2.3 blocks and is drawn per 2x2 cell, so
                    // the edge comes in patches.
                    boolean playa = e < 1.3 + Terreno.azar(x >> 1, z >> 1, 3);
                    if (nuevo == g && !playa) {
                        // El terreno ya encaja: se deja intacto y, a veces, se planta un frailejón.
                        if (e > 1.5 && e < 6 && a < 0.022 && nuevo >= w + 1) {
                            frailejon(nivel, chunkLimits, x, nuevo + 1, z);
                        }
                        continue;
                    }
                    // Relleno bajo la nueva superficie según el bloque que había debajo.
                    for (int y = g + 1; y < nuevo; y++) {
                        Terreno.poner(nivel, chunkLimits, x, y, z, Terreno.relleno(abajo));
                    }
                    // Desde encima de la nueva superficie hasta el techo de la columna se pone aire.
                    Terreno.aire(nivel, chunkLimits, x, z, nuevo + 1, techo);
                    if (playa) {
                        // Beach surface is gravel for 50% of columns, mud for 30% and coarse dirt
                        // for 20%.
                        Terreno.poner(nivel, chunkLimits, x, nuevo, z,
                                a < 0.5 ? Blocks.GRAVEL.defaultBlockState()
                                : a < 0.8 ? Blocks.MUD.defaultBlockState()
                                : Blocks.COARSE_DIRT.defaultBlockState());
                    } else {
                        // La superficie nueva lleva la capa que tenía la columna (tierra/arena se conservan).
                        Terreno.poner(nivel, chunkLimits, x, nuevo, z, Terreno.capa(arriba));
                        // A lowered column keeps its original subsoil directly under the new top.
                        Terreno.poner(nivel, chunkLimits, x, nuevo - 1, z, Terreno.relleno(abajo));
                        // Playa is false here, so e is at least 1.3. About 2.2% of columns get a
                        // frailejón and 30% of the others get short grass.
                        if (e > 1.5 && e < 6 && a < 0.022) {
                            frailejon(nivel, chunkLimits, x, nuevo + 1, z);
                        } else if (a > 0.70) {
                            Terreno.poner(nivel, chunkLimits, x, nuevo + 1, z, Blocks.SHORT_GRASS.defaultBlockState());
                        }
                    }
                }
            }

            // Coloca el núcleo de la plantilla, recortado a los límites del chunk actual.
            // Placed after the terrain, so template blocks overwrite the carved ground. The
            // bounding box limits each chunk to its own part.
            BlockPos origen = new BlockPos(cx - DESPLAZAMIENTO, w - AGUA_PLANTILLA, cz - DESPLAZAMIENTO);
            StructurePlaceSettings ajustes = new StructurePlaceSettings().setBoundingBox(chunkLimits);
            plantilla.placeInWorld(nivel, origen, origen, ajustes, random, Block.UPDATE_CLIENTS);
        }

        /** Un frailejón solitario: un palito que sube y la roseta arriba. */
        static void frailejon(WorldGenLevel nivel, BoundingBox limits, int x, int y, int z) {
            // Salt 61 keeps the height independent of the placement draw on salt 23.
            int alto = 1 + (int) (Terreno.azar(x, z, 61) * 2); // 1..2
            for (int i = 0; i < alto; i++) {
                Terreno.poner(nivel, limits, x, y + i, z, ModBlocks.FRAILEJON_TRUNK.get().defaultBlockState());
            }
            Terreno.poner(nivel, limits, x, y + alto, z, ModBlocks.FRAILEJON_ROSETTE.get().defaultBlockState());
        }
    }
}
