// Stand-in (not the game): a wood family (sign, gate sounds), written from the mod's calls.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.SoundType;

public record WoodType(String name, BlockSetType setType, SoundType soundType,
                       SoundEvent fenceGateClose, SoundEvent fenceGateOpen) {
    public static final WoodType OAK = new WoodType("oak", BlockSetType.OAK, SoundType.WOOD,
            BlockSetType.sound("block.fence_gate.close"), BlockSetType.sound("block.fence_gate.open"));
}
