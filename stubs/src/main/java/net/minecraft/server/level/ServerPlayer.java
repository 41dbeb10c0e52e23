// Stand-in (not the game): Minecraft's ServerPlayer, written from the mod's calls.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.portal.DimensionTransition;

import org.jetbrains.annotations.Nullable;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private int permissionLevel;
    private boolean disconnected;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile gameProfile) {
        super(level, level.getSharedSpawnPos(), 0.0F, gameProfile);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    public PlayerAdvancements getAdvancements() {
        return server.getPlayerList().getPlayerAdvancements(this);
    }

    @Override
    public boolean isSpectator() {
        return gameMode.getGameModeForPlayer() == GameType.SPECTATOR;
    }

    @Override
    public boolean isCreative() {
        return gameMode.getGameModeForPlayer() == GameType.CREATIVE;
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public void sendSystemMessage(Component message, boolean overlay) {
        displayClientMessage(message, overlay);
    }

    public void disconnect() {
        // This only sets the flag. The game's disconnect also ejects passengers and wakes a
        // sleeping player.
        disconnected = true;
    }

    public boolean hasDisconnected() {
        return disconnected;
    }

    @Override
    public void remove(RemovalReason reason) {
        if (reason != RemovalReason.CHANGED_DIMENSION) {
            super.remove(reason);
        }
    }

    @Nullable
    public Entity changeDimension(DimensionTransition transition) {
        ServerLevel from = serverLevel();
        ServerLevel to = transition.newLevel();
        if (to != from) {
            from.removePlayerImmediately(this, RemovalReason.CHANGED_DIMENSION);
            setLevel(to);
        }
        moveTo(transition.pos().x, transition.pos().y, transition.pos().z, transition.yRot(), transition.xRot());
        setDeltaMovement(transition.speed());
        if (to != from) {
            to.addDuringTeleport(this);
            net.minecraft.advancements.CriteriaTriggers.changedDimension(this, to.dimension());
        }
        transition.postDimensionTransition().onTransition(this);
        return this;
    }
}
