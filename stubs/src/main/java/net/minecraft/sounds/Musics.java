// Stand-in (not the game): Minecraft's Musics (the situational tracks), written from the start's calls.
package net.minecraft.sounds;

public final class Musics {
    public static final Music GAME = new Music(SoundEvents.MUSIC_GAME, 12000, 24000, false);

    private Musics() {
    }
}
