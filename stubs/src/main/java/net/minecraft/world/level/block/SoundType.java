// Stand-in (not the game): the sounds a block makes, written from the mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType WOOD = of("wood");
    public static final SoundType GRAVEL = of("gravel");
    public static final SoundType GRASS = of("grass");
    public static final SoundType STONE = of("stone");
    public static final SoundType METAL = new SoundType(1.0F, 1.5F, "metal");
    public static final SoundType SAND = of("sand");
    public static final SoundType CROP = new SoundType(1.0F, 1.0F, "crop");
    public static final SoundType LANTERN = of("lantern");
    public static final SoundType CANDLE = of("candle");
    public static final SoundType AMETHYST = of("amethyst_block");
    public static final SoundType MUD = of("mud");

    public final float volume;
    public final float pitch;
    private final SoundEvent stepSound;

    private SoundType(float volume, float pitch, String name) {
        this.volume = volume;
        this.pitch = pitch;
        // Only a step sound is built here; the game's types also carry break, place, hit and fall
        // sounds, and its crop type steps with the grass sound rather than a crop-named one.
        this.stepSound = sound(name, "step");
    }

    private static SoundType of(String name) {
        return new SoundType(1.0F, 1.0F, name);
    }

    private static SoundEvent sound(String name, String act) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block." + name + "." + act));
    }

    public float getVolume() {
        return volume;
    }

    public float getPitch() {
        return pitch;
    }

    public SoundEvent getStepSound() {
        return stepSound;
    }
}
