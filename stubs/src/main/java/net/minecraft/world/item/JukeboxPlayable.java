// Stand-in (not the game): net.minecraft.world.item.JukeboxPlayable, written from the mod's calls.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

/** Componente de los discos: la canción (por su clave en el registro de canciones). */
public record JukeboxPlayable(ResourceKey<JukeboxSong> song, boolean showInTooltip) {
}
