// Stand-in (not the game): the bootstrap that loads the vanilla holder classes so they register in BuiltInRegistries, written from the mod's calls.
package net.minecraft.server;

public final class Bootstrap {
    private static final String[] HOLDERS = {
            "net.minecraft.sounds.SoundEvents",
            "net.minecraft.core.component.DataComponents",
            "net.minecraft.core.particles.ParticleTypes",
            "net.minecraft.world.entity.ai.attributes.Attributes",
            "net.minecraft.world.effect.MobEffects",
            "net.minecraft.world.item.alchemy.Potions",
            "net.minecraft.world.level.material.Fluids",
            "net.minecraft.world.level.block.Blocks",
            "net.minecraft.world.level.block.entity.BlockEntityType",
            "net.minecraft.world.item.Items",
            "net.minecraft.world.entity.EntityType",
            "net.minecraft.world.item.ArmorMaterials",
            "net.minecraft.world.item.CreativeModeTabs",
            "net.minecraft.world.level.levelgen.structure.StructureType",
            "net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType",
    };
    private static volatile boolean isBootstrapped;

    public static synchronized void bootStrap() {
        if (isBootstrapped) return;
        isBootstrapped = true;
        for (String name : HOLDERS) {
            try {
                // Missing classes are skipped silently, while the game's bootstrap also builds and
                // freezes the registries and sets up dispenser behaviour.
                Class.forName(name, true, Bootstrap.class.getClassLoader());
            } catch (ClassNotFoundException ignored) {
            }
        }
    }
}
