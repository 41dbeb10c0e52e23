// Stand-in (not the game): NeoForge's SelectMusicEvent, written from the mod's calls.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.Music;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

import org.jetbrains.annotations.Nullable;

public class SelectMusicEvent extends Event implements ICancellableEvent {
    @Nullable private Music music;
    private final Music originalMusic;
    @Nullable private final SoundInstance playingMusic;

    public SelectMusicEvent(Music music, @Nullable SoundInstance playingMusic) {
        this.music = music;
        this.originalMusic = music;
        this.playingMusic = playingMusic;
    }

    public Music getOriginalMusic() {
        return originalMusic;
    }

    @Nullable
    public SoundInstance getPlayingMusic() {
        return playingMusic;
    }

    @Nullable
    public Music getMusic() {
        return music;
    }

    public void setMusic(@Nullable Music newMusic) {
        this.music = newMusic;
    }
}
