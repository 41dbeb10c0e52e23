// Stand-in (not the game): Minecraft's ServerBossEvent, written from the mod's calls.
package net.minecraft.server.level;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    private boolean visible = true;

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(name, color, overlay);
    }

    public void addPlayer(ServerPlayer player) {
        players.add(player);
    }

    public void removePlayer(ServerPlayer player) {
        players.remove(player);
    }

    public Collection<ServerPlayer> getPlayers() {
        return players;
    }

    public void removeAllPlayers() {
        players.clear();
    }

    public void setVisible(boolean visible) {
        // This only stores the flag. The game also sends the change to the bar's players.
        this.visible = visible;
    }
}
