// Stand-in (not the game): set of sounds and rules of a wood or metal family, written from the mod's calls.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public record BlockSetType(String name, SoundEvent doorClose, SoundEvent doorOpen, SoundEvent buttonClickOff,
                           SoundEvent buttonClickOn, SoundEvent pressurePlateClickOff, SoundEvent pressurePlateClickOn) {
    public static final BlockSetType OAK = new BlockSetType("oak",
            sound("block.wooden_door.close"), sound("block.wooden_door.open"),
            sound("block.wooden_button.click_off"), sound("block.wooden_button.click_on"),
            sound("block.wooden_pressure_plate.click_off"), sound("block.wooden_pressure_plate.click_on"));

    static SoundEvent sound(String id) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(id));
    }
}
