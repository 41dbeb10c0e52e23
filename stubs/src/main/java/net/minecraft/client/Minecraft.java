// Stand-in (not the game): Minecraft's client singleton, written from the mod's calls.
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    @Nullable public Level level;
    @Nullable public Player player;

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
