/*
 * Registers the mod's structure types and structure piece types under the "colombiancraft"
 * namespace through two deferred registers. The holders are read back by the structures
 * themselves, as LagunaStructure does in type() and in its piece constructors. So the registers
 * must be registered on the mod event bus before world generation resolves these holders.
 */
package com.zennelio.colombiancraft.world.estructura;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registro de los tipos de estructura y de pieza.
 */
public final class ModEstructuras {

    private ModEstructuras() {
    }

    public static final DeferredRegister<StructureType<?>> TYPES =
            DeferredRegister.create(Registries.STRUCTURE_TYPE, "colombiancraft");

    public static final DeferredRegister<StructurePieceType> PIECES =
            DeferredRegister.create(Registries.STRUCTURE_PIECE, "colombiancraft");

    /**
     * StructureType has a single codec() method, so the inner lambda is the type itself and only
     * returns the structure's codec.
     */
    public static final DeferredHolder<StructureType<?>, StructureType<CanoCristalesStructure>> CANO =
            TYPES.register("cano_cristales", () -> () -> CanoCristalesStructure.CODEC);

    public static final DeferredHolder<StructureType<?>, StructureType<LagunaStructure>> LAGUNA =
            TYPES.register("laguna_dorada", () -> () -> LagunaStructure.CODEC);

    public static final DeferredHolder<StructurePieceType, StructurePieceType> CANO_PIEZA =
            PIECES.register("cano_cristales", () -> (StructurePieceType.ContextlessType) CanoCristalesStructure.Pieza::new);

    /**
     * The cast to StructureTemplateType makes saved pieces load through the constructor that also
     * gets the template manager, which Pieza needs to fetch its core template; the ContextlessType
     * cast above passes only the saved tag.
     */
    public static final DeferredHolder<StructurePieceType, StructurePieceType> LAGUNA_PIEZA =
            PIECES.register("laguna_dorada", () -> (StructurePieceType.StructureTemplateType) LagunaStructure.Pieza::new);
}
