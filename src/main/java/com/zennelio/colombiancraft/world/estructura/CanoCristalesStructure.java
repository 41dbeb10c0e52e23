package com.zennelio.colombiancraft.world.estructura;

import com.mojang.serialization.MapCodec;
import com.zennelio.colombiancraft.registry.ModBlocks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.IntBinaryOperator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.QuartPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.RegistryOps;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.RotationSegment;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.material.Fluids;

// Cano de los Cristales: un cauce de agua poco honda que nace en el centro del chunk y baja siguiendo el terreno hasta el
// mar. El lecho es de cuarcita con flora macarena de colores, hay ollas más hondas a lo largo del recorrido, las orillas se
// moldean con cuarcita, pasto y alguna palma, y cerca del nacimiento se pone un letrero.
public class CanoCristalesStructure extends Structure {
    public static final MapCodec<CanoCristalesStructure> CODEC = simpleCodec(CanoCristalesStructure::new);
    // Ancho de la orilla que se moldea más allá del cauce, en bloques.
    static final int BANDA = 10;

    public CanoCristalesStructure(StructureSettings settings) { super(settings); }

    @Override
    public StructureType<?> type() { return ModEstructuras.CANO.get(); }

    @Override
    protected Optional<GenerationStub> findGenerationPoint(GenerationContext ctx) {
        ChunkGenerator gen = ctx.chunkGenerator();
        LevelHeightAccessor heightAccessor = ctx.heightAccessor();
        RandomState randomState = ctx.randomState();
        WorldgenRandom random = ctx.random();
        int x0 = ctx.chunkPos().getMiddleBlockX();
        int z0 = ctx.chunkPos().getMiddleBlockZ();
        int sea = gen.getSeaLevel();
        // El bioma debe valer en el centro y a 24 bloques en diagonal.
        var probeBiome = gen.getBiomeSource().getNoiseBiome(QuartPos.fromBlock(x0), QuartPos.fromBlock(sea + 4), QuartPos.fromBlock(z0), randomState.sampler());
        if (!ctx.validBiome().test(probeBiome)) return Optional.empty();
        var probe2 = gen.getBiomeSource().getNoiseBiome(QuartPos.fromBlock(x0 + 24), QuartPos.fromBlock(sea + 4), QuartPos.fromBlock(z0 + 24), randomState.sampler());
        if (!ctx.validBiome().test(probe2)) return Optional.empty();

        // Altura del fondo (OCEAN_FLOOR_WG), guardada en caché. Sobre una malla de 4 bloques se interpola bilinealmente para
        // que el piso siga la pendiente y no vaya a escalones.
        Map<Long, Integer> crudo = new HashMap<>();
        // The key packs x into the high 32 bits and z into the low 32. The mask stops a negative z
        // from filling the high bits with ones. The -1 turns the heightmap's first free y into the
        // top solid block.
        IntBinaryOperator crudoH = (x, z) -> crudo
            .computeIfAbsent(((long) x << 32) ^ ((long) z & 0xFFFFFFFFL), k -> gen.getBaseHeight(x, z, Heightmap.Types.OCEAN_FLOOR_WG, heightAccessor, randomState) - 1);
        final int SC = 4;
        IntBinaryOperator hAt = (x, z) -> {
            // floorDiv rounds negatives down. For x=-3 the corner is -4 and fx = 0.25.
            int x0c = Math.floorDiv(x, SC) * SC;
            int z0c = Math.floorDiv(z, SC) * SC;
            double fx = (double) (x - x0c) / SC, fz = (double) (z - z0c) / SC;
            double h = crudoH.applyAsInt(x0c, z0c) * (1 - fx) * (1 - fz)
                + crudoH.applyAsInt(x0c + SC, z0c) * fx * (1 - fz)
                + crudoH.applyAsInt(x0c, z0c + SC) * (1 - fx) * fz
                + crudoH.applyAsInt(x0c + SC, z0c + SC) * fx * fz;
            return (int) Math.floor(h);
        };
        // El centro debe quedar sobre el nivel del mar, tanto en la malla cruda como suavizado.
        if (crudoH.applyAsInt(x0 & ~3, z0 & ~3) <= sea + 1) return Optional.empty();
        int h0 = hAt.applyAsInt(x0, z0);
        if (h0 <= sea + 1) return Optional.empty();

        // Rumbo inicial: hacia el punto más bajo de un anillo de 36 bloques alrededor del centro.
        double ang0 = 0; int hAng = Integer.MAX_VALUE;
        for (int k = 0; k < 12; k++) {
            double ang = k * Math.PI / 6.0;
            int ax = x0 + (int) (Math.cos(ang) * 36), az = z0 + (int) (Math.sin(ang) * 36);
            int h = hAt.applyAsInt(ax, az);
            if (h < hAng) { hAng = h; ang0 = ang; }
        }

        // Recorrido: cada pocos pasos elige entre tres rumbos el que mira más abajo sin alejarse mucho de un rumbo
        // ondulante. El nivel del agua nunca sube; se detiene al llegar al mar o si el suelo queda muy por encima del agua.
        double phase = random.nextDouble() * 6.28;
        double ang = ang0, cx = x0, cz = z0;
        final int STEP = 4;
        int prevH = h0 - 1;
        List<int[]> pts = new ArrayList<>();
        for (int k = 0; k < 110; k++) {
            // The heading is re-chosen every 4 steps. Step 0 keeps ang0.
            if (k % STEP == 0 && k > 0) {
                // Puntaje de cada rumbo: altura del suelo 6 bloques adelante más la desviación respecto al rumbo.
                double anchor = ang0 + 0.60 * Math.sin(k / 11.0 + phase), bestAng = ang, bestSc = Double.MAX_VALUE;
                for (double da : new double[]{-0.32, 0.0, 0.32}) {
                    double a = ang + da;
                    double look = 6.0;
                    int aheadH = hAt.applyAsInt((int) (cx + Math.cos(a) * look), (int) (cz + Math.sin(a) * look));
                    // atan2 of sin and cos wraps the difference into -π..π, so yaw runs from 0 to
                    // π.
                    double yaw = Math.abs(Math.atan2(Math.sin(a - anchor), Math.cos(a - anchor))); // 0 = recto
                    // Each radian away from the wavy heading costs 2.5 blocks of height. A ±0.32
                    // turn therefore adds 0.8.
                    double sc = aheadH + yaw * 2.5;
                    if (sc < bestSc) { bestSc = sc; bestAng = a; }
                }
                ang = bestAng;
            }
            cx += Math.cos(ang); cz += Math.sin(ang);
            int gy = hAt.applyAsInt((int) Math.floor(cx), (int) Math.floor(cz));
            if (gy <= sea) break;                                // llegó al mar
            // The water level starts one below the centre's ground and only follows the ground
            // downward.
            prevH = Math.min(prevH, gy - 1);                     // el nivel del agua solo baja
            // The run stops once the ground is more than 7 blocks above the water level.
            if (gy - prevH > 7) break;                           // el cauce quedaría demasiado hundido: fin
            double hh = 4.2 + 1.3 * Math.sin(k / 8.0 + phase * 2) + 0.6 * Math.sin(k / 3.1); // medio ancho en bloques, ondulante
            // Each point is {x, z, water level, half width ×10, ground}. hh stays within 2.3..6.1,
            // which is stored as 23..61.
            pts.add(new int[]{(int) Math.floor(cx), (int) Math.floor(cz), prevH, (int) (hh * 10), gy});
        }
        // At least 50 points are required. This also keeps n-18 positive for nextInt below.
        if (pts.size() < 50) return Optional.empty();
        int n = pts.size();
        // Empieza estrecho en los primeros tramos y se ensancha en los últimos.
        for (int i = 0; i < n; i++) {
            // The first ten points are scaled from 35% up: 42 becomes 14 at i=0 and 28 at i=5.
            if (i < 10) pts.get(i)[3] = (int) (pts.get(i)[3] * (0.35 + 0.65 * i / 10.0));
            // The last five points (n-5..n-1) get 1.5 extra blocks of half width.
            if (i > n - 6) pts.get(i)[3] = pts.get(i)[3] + 15;
        }
        // Ollas a lo largo del cauce (x, z, radio ×10): tramos más hondos.
        List<int[]> ollas = new ArrayList<>();
        for (int p = 0; p < 4 + random.nextInt(3); p++) {
            // The index falls in 12..n-7, which keeps ollas off the narrow start and the widened
            // end. The radius is 1.4..2.3 blocks, shifted by -1..1 in x and z.
            int idx = 12 + random.nextInt(n - 18);
            int[] sp = pts.get(idx);
            ollas.add(new int[]{sp[0] + random.nextInt(3) - 1, sp[1] + random.nextInt(3) - 1, 14 + random.nextInt(10)});
        }
        int[] last = pts.get(n - 1);
        // A radius of 30 means 3 blocks.
        ollas.add(new int[]{last[0], last[1], 30});              // olla grande al final del cauce

        Pieza pieza = new Pieza(pts, ollas);
        return Optional.of(new GenerationStub(new BlockPos(x0, h0, z0), b -> b.addPiece(pieza)));
    }

    public static class Pieza extends StructurePiece {
        /**
         * These are parallel arrays of equal length, where index i is one point of the channel.
         */
        final int[] px, pz, pw, phw, pg;   // centro, nivel de agua, medio ancho ×10 y suelo
        final int[] ox, oz, or;             // ollas (remansos)

        Pieza(List<int[]> pts, List<int[]> ollas) {
            super(ModEstructuras.CANO_PIEZA.get(), 0, caja(pts));
            int n = pts.size();
            px = new int[n]; pz = new int[n]; pw = new int[n]; phw = new int[n]; pg = new int[n];
            for (int i = 0; i < n; i++) {
                int[] p = pts.get(i);
                px[i] = p[0]; pz[i] = p[1]; pw[i] = p[2]; phw[i] = p[3]; pg[i] = p[4];
            }
            int m = ollas.size();
            ox = new int[m]; oz = new int[m]; or = new int[m];
            for (int i = 0; i < m; i++) { ox[i] = ollas.get(i)[0]; oz[i] = ollas.get(i)[1]; or[i] = ollas.get(i)[2]; }
        }

        /**
         * The keys must match those written in addAdditionalSaveData.
         */
        public Pieza(CompoundTag tag) {
            super(ModEstructuras.CANO_PIEZA.get(), tag);
            px = tag.getIntArray("px"); pz = tag.getIntArray("pz"); pw = tag.getIntArray("pw");
            phw = tag.getIntArray("phw"); pg = tag.getIntArray("pg");
            ox = tag.getIntArray("ox"); oz = tag.getIntArray("oz"); or = tag.getIntArray("or");
        }

        static BoundingBox caja(List<int[]> pts) {
            int x0 = Integer.MAX_VALUE, z0 = Integer.MAX_VALUE, x1 = Integer.MIN_VALUE, z1 = Integer.MIN_VALUE;
            int minW = Integer.MAX_VALUE, maxG = Integer.MIN_VALUE;
            for (int[] p : pts) {
                x0 = Math.min(x0, p[0]); z0 = Math.min(z0, p[1]);
                x1 = Math.max(x1, p[0]); z1 = Math.max(z1, p[1]);
                minW = Math.min(minW, p[2]); maxG = Math.max(maxG, p[4]);
            }
            // A margin of 19 covers the widest bank: half width peaks at 4.2+1.3+0.6 = 6.1 blocks,
            // plus 1.5 near the end gives 7.6, and adding BANDA 10 gives 17.6. The 8 below covers
            // a bed down to water level minus 7, and the 24 above covers raised banks and palms.
            int m = 19;
            return new BoundingBox(x0 - m, minW - 8, z0 - m, x1 + m, maxG + 24, z1 + m);
        }

        @Override
        protected void addAdditionalSaveData(StructurePieceSerializationContext ctx, CompoundTag tag) {
            tag.putIntArray("px", px); tag.putIntArray("pz", pz); tag.putIntArray("pw", pw);
            tag.putIntArray("phw", phw); tag.putIntArray("pg", pg);
            tag.putIntArray("ox", ox); tag.putIntArray("oz", oz); tag.putIntArray("or", or);
        }

        static BlockState color(int x, int z) {
            // The colour depends only on coordinates, so the pattern continues across chunk
            // borders. Each run produces the same pattern.
            double v = Math.sin(x / 3.1 + z / 5.7) + Math.sin(z / 4.3 - x / 6.2 + 1.3) + 0.6 * Math.sin((x + z) / 2.3);
            if (v > 1.25) return ModBlocks.MACARENIA_AMARILLA.get().defaultBlockState();
            if (v < -1.45) return ModBlocks.MACARENIA_VERDE.get().defaultBlockState();
            if (v > -0.65 && v < -0.05) return ModBlocks.MACARENIA_ROSADA.get().defaultBlockState();
            return ModBlocks.MACARENIA_ROJA.get().defaultBlockState();
        }

        @Override
        public void postProcess(WorldGenLevel l, StructureManager sm, ChunkGenerator gen, RandomSource random, BoundingBox box, ChunkPos cp, BlockPos pivot) {
            final BlockState cuarcita = ModBlocks.CUARCITA.get().defaultBlockState();
            final BlockState agua = Blocks.WATER.defaultBlockState();
            int n = px.length;
            // postProcess runs once per chunk, so only the overlap of the chunk box with the piece
            // box is visited.
            for (int wx = Math.max(box.minX(), boundingBox.minX()); wx <= Math.min(box.maxX(), boundingBox.maxX()); wx++) {
                for (int wz = Math.max(box.minZ(), boundingBox.minZ()); wz <= Math.min(box.maxZ(), boundingBox.maxZ()); wz++) {
                    int cl = -1; double d2 = Double.MAX_VALUE; int wmax = Integer.MIN_VALUE;
                    for (int i = 0; i < n; i++) {
                        // The two 0.5 offsets cancel, so this is the distance between integer
                        // coordinates.
                        double ddx = (wx + 0.5) - px[i] - 0.5, ddz = (wz + 0.5) - pz[i] - 0.5;
                        double dd = ddx * ddx + ddz * ddz;
                        if (dd < d2) { d2 = dd; cl = i; }
                        // Any point whose half width plus 2.5 reaches this column adds its water
                        // level. The bank below then sits above the highest of them, not just the
                        // nearest.
                        double rr = phw[i] / 10.0 + 2.5; // tramos cercanos: el agua más alta entre ellos
                        if (dd < rr * rr) wmax = Math.max(wmax, pw[i]);
                    }
                    double d = Math.sqrt(d2);
                    double hwc = phw[cl] / 10.0;
                    int wy = pw[cl];
                    // Columns farther than half width plus BANDA are left untouched.
                    if (d > hwc + BANDA) continue;               // fuera de la banda: terreno intacto
                    int gy = Terreno.suelo(l, wx, wz), ty = Math.max(gy, Terreno.techo(l, wx, wz));
                    BlockState arriba = l.getBlockState(new BlockPos(wx, gy, wz));     // cubierta actual
                    BlockState suelo = l.getBlockState(new BlockPos(wx, gy - 1, wz));   // material del subsuelo
                    if (d < hwc) {                                // agua dentro del cauce
                        // Ollas: el cauce se hace más hondo cerca de cada olla, y aún más en su centro.
                        int prof = 1;
                        for (int o = 0; o < ox.length; o++) {
                            double od = Math.hypot(wx - ox[o], wz - oz[o]), orr = or[o] / 10.0;
                            // For the final olla (radius 3), columns within 1.5 blocks get depth 4
                            // and those within 3 get depth 3.
                            if (od < orr) prof = Math.max(prof, od < orr * 0.5 ? 4 : 3);
                        }
                        int hp = wy - prof;
                        // Lecho: piedra abajo y cuarcita encima, con algo de arena y piedra negra en la superficie.
                        for (int y = Math.min(gy, hp - 3); y <= hp; y++) {
                            double q = Terreno.azar(wx, wz, 11 + y);
                            BlockState rel = y < hp - 2 ? Blocks.STONE.defaultBlockState()
                                : (y == hp && q < 0.06 ? Blocks.SAND.defaultBlockState()
                                : (y == hp && q < 0.10 ? Blocks.BLACKSTONE.defaultBlockState() : cuarcita));
                            Terreno.poner(l, box, wx, y, wz, rel);
                        }
                        for (int y = hp + 1; y <= wy; y++) Terreno.poner(l, box, wx, y, wz, agua);
                        Terreno.aire(l, box, wx, wz, wy + 1, Math.max(ty, wy + 1));
                        // Flora macarena bajo el agua: colores según color() en lo somero, solo verde en las ollas.
                        double q = Terreno.azar(wx, wz, 77);
                        // When q<0.20, the colour is sampled one block over in x, which breaks up
                        // the pattern.
                        if (prof == 1 && q < 0.80) Terreno.poner(l, box, wx, hp + 1, wz, color(wx + (q < 0.20 ? 1 : 0), wz));
                        else if (prof > 1 && q < 0.30) Terreno.poner(l, box, wx, hp + 1, wz, ModBlocks.MACARENIA_VERDE.get().defaultBlockState());
                        // The fluid tick lets the placed water settle. It is only scheduled when
                        // the position lies inside this chunk's box.
                        if (box.isInside(wx, wy, wz)) l.scheduleTick(new BlockPos(wx, wy, wz), Fluids.WATER, 1);
                        continue;
                    }
                    double e = d - hwc;                          // orilla
                    int hm = Math.max(wy, wmax);                  // toma el agua más alta de los tramos cercanos para que la orilla no quede por debajo
                    // Bank profile above the water: e=0 gives hm+1, e=5 gives floor(3+1.5) = hm+5,
                    // and e=10 gives floor(6+6) = hm+13.
                    int lift = hm + 1 + (int) Math.floor(e * 0.6 + e * e * 0.06); // perfil de playa: plano al pie del agua, luego trepa
                    // Ground above the profile is cut down to it. Within 2.5 blocks of the water,
                    // ground lower than hm+1 is raised to hm+1. Everywhere else the ground is left
                    // as it is.
                    int nuevo = gy > lift ? lift : (e < 2.5 && gy < hm + 1 ? hm + 1 : gy);
                    boolean amarilla = e < 2.0 + 3.5 * Terreno.azar(wx >> 2, wz >> 2, 5)
                        + Terreno.azar(wx, wz, 6);                // orilla de cuarcita junto al agua
                    if (nuevo != gy || amarilla) {
                        // This loop only runs when the ground is raised. When it is lowered, the
                        // clearing on the next line removes the excess.
                        for (int y = gy + 1; y < nuevo; y++) Terreno.poner(l, box, wx, y, wz, amarilla
                            ? cuarcita : Terreno.relleno(suelo));  // rellena el talud con cuarcita o tierra del propio terreno
                        Terreno.aire(l, box, wx, wz, nuevo + 1, ty);
                        if (amarilla) {
                            Terreno.poner(l, box, wx, nuevo, wz, cuarcita);
                            Terreno.poner(l, box, wx, nuevo - 1, wz, cuarcita);
                            if (Terreno.azar(wx, wz, 31) < 0.035) Terreno.poner(l, box, wx, nuevo + 1, wz, cuarcita);
                        } else {
                            Terreno.poner(l, box, wx, nuevo, wz, Terreno.capa(arriba));   // capa superficial según la cubierta actual
                            Terreno.poner(l, box, wx, nuevo - 1, wz, Terreno.relleno(suelo));
                            double q2 = Terreno.azar(wx, wz, 41);
                            if (q2 < 0.28) Terreno.poner(l, box, wx, nuevo + 1, wz, Blocks.SHORT_GRASS.defaultBlockState());
                            else if (q2 < 0.30 && e > 3.0 && e < 8.0 && wx - box.minX() >= 4 && box.maxX() - wx >= 4
                                && wz - box.minZ() >= 4 && box.maxZ() - wz >= 4) // palmas solo en la playa seca y lejos del borde de chunk
                                palma(l, box, wx, nuevo + 1, wz);
                        }
                    }
                }
            }
            letrero(l, box);
        }

        // Palma de la playa: tronco recto de madera de jungla con una corona de hojas persistentes (no se caen).
        static void palma(WorldGenLevel l, BoundingBox box, int x, int y, int z) {
            BlockState tronco = Blocks.JUNGLE_LOG.defaultBlockState();
            BlockState hoja = Blocks.JUNGLE_LEAVES.defaultBlockState().setValue(LeavesBlock.PERSISTENT, true);
            int h = 7 + (int) (Terreno.azar(x, z, 9) * 3); // 7 bloques de tronco más un extra al azar
            for (int i = 0; i < h; i++) Terreno.poner(l, box, x, y + i, z, tronco);
            int t = y + h;
            Terreno.poner(l, box, x, t, z, hoja);                          // corona en la punta del tronco
            Terreno.poner(l, box, x, t + 1, z, hoja);
            // Ocho frondas, cuatro rectas y cuatro diagonales, que caen un bloque hacia la punta.
            int[][] dirs = {{1,0},{-1,0},{0,1},{0,-1},{1,1},{-1,-1},{1,-1},{-1,1}};
            for (int[] dd : dirs) {
                boolean diag = dd[0] != 0 && dd[1] != 0;
                int largo = diag ? 3 : 4;                                  // diagonales un poco más cortas
                for (int k = 1; k <= largo; k++) {
                    // On straight fronds k=1,2 sit at t and k=3,4 at t-1. On diagonal fronds k=1
                    // sits at t with offset 1, and k=2,3 sit at t-1 with offset 2.
                    int yy = k < largo - 1 ? t : t - 1;
                    double f = diag ? k * 0.75 : k;
                    Terreno.poner(l, box, x + (int) Math.round(dd[0] * f), yy, z + (int) Math.round(dd[1] * f), hoja);
                }
            }
        }

        void letrero(WorldGenLevel l, BoundingBox box) {
            if (px.length < 6) return;
            // The sign goes at point 5, near the source, beside the water. Its direction comes
            // from the neighbouring points.
            int i = 5;
            double tx = px[i + 1] - px[i - 1], tz = pz[i + 1] - pz[i - 1];   // dirección del cauce en el punto i
            double len = Math.max(0.01, Math.hypot(tx, tz));
            // The tangent turned 90° points across the channel.
            double nx = -tz / len, nz = tx / len;
            double off = phw[i] / 10.0 + 3.5;      // a un lado del agua, sobre la orilla
            int x = (int) Math.round(px[i] + nx * off);
            int z = (int) Math.round(pz[i] + nz * off);
            // Only the chunk whose box contains the spot places the sign, so it is set once. The y
            // value only needs to be inside the box, since just x and z matter here.
            if (!box.isInside(x, box.minY() + 1, z)) return;
            int y = Terreno.suelo(l, x, z) + 1;
            float yaw = (float) Math.toDegrees(Math.atan2(-nx, nz));
            int rot = RotationSegment.convertToSegment(yaw + 180f);
            BlockPos sp = new BlockPos(x, y, z);
            // Flag 2 notifies clients without triggering neighbour updates.
            l.setBlock(sp, Blocks.OAK_SIGN.defaultBlockState().setValue(StandingSignBlock.ROTATION, rot), Block.UPDATE_CLIENTS);
            try {
                if (l.getBlockEntity(sp) instanceof SignBlockEntity se) {
                    SignText text = new SignText()
                        .setColor(DyeColor.BLACK)
                        .setMessage(0, Component.translatable("sign.colombiancraft.cano.1"))
                        .setMessage(1, Component.translatable("sign.colombiancraft.cano.2"))
                        .setMessage(2, Component.translatable("sign.colombiancraft.cano.3"))
                        .setMessage(3, Component.translatable("sign.colombiancraft.cano.4"));
                    RegistryOps<Tag> ops = l.registryAccess().createSerializationContext(NbtOps.INSTANCE);
                    // getOrThrow throws on an encoding failure, and the catch below then leaves a
                    // blank sign.
                    Tag cara = SignText.DIRECT_CODEC.encodeStart(ops, text).getOrThrow();
                    CompoundTag tag = new CompoundTag();
                    tag.put("front_text", cara);
                    // Both faces receive the same text, each in its own tag.
                    tag.put("back_text", cara.copy());
                    // Waxing keeps players from editing the text.
                    tag.putBoolean("is_waxed", true);
                    se.loadWithComponents(tag, l.registryAccess());
                }
            } catch (Exception ignored) { }
        }

    }
}
