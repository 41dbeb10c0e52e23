// Stand-in (not the game): net.minecraft.world.item.JukeboxPlayable, written from the mod's calls.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public record JukeboxPlayable(ResourceKey<JukeboxSong> song, boolean showInTooltip) {
}
