// Stand-in (not the game): Minecraft's SoundInstance, written from the mod's calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

/** Un sonido que está sonando, identificado por el id de su evento de sonido. */
public interface SoundInstance {
    ResourceLocation getLocation();
}
