// Stand-in (not the game): Minecraft's MinecraftServer, written from the mod's calls.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.jetbrains.annotations.Nullable;

public class MinecraftServer {
    public final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final RegistryAccess registryAccess;
    private final RecipeManager recipeManager;
    private final PlayerList playerList = new PlayerList();
    private final Commands commands;
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final ReloadableServerRegistries.Holder reloadableRegistries = new ReloadableServerRegistries.Holder();
    private volatile Thread serverThread = Thread.currentThread();

    public MinecraftServer(RegistryAccess registryAccess, RecipeManager recipeManager) {
        this.registryAccess = registryAccess;
        this.recipeManager = recipeManager;
        this.commands = new Commands();
    }

    public void tickServer(BooleanSupplier haveTime) {
        // Every tick resets the server thread to the thread that called tickServer, and the
        // constructor sets it the same way, so isSameThread follows that thread. The game fixes
        // the server thread to its one main thread.
        serverThread = Thread.currentThread();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
        playerList.getPlayers().forEach(net.minecraft.advancements.CriteriaTriggers::tick);
        for (ServerLevel level : getAllLevels()) {
            level.tick(haveTime);
        }
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    /**
     * This only posts ServerStoppingEvent. The game's stopServer also saves the levels and
     * disconnects the players, and this stub does neither.
     */
    public void stopServer() {
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(this));
    }

    public boolean isSameThread() {
        return Thread.currentThread() == serverThread;
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    @Nullable
    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Commands getCommands() {
        return commands;
    }

    public ServerAdvancementManager getAdvancements() {
        return advancements;
    }

    public ReloadableServerRegistries.Holder reloadableRegistries() {
        return reloadableRegistries;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }
}
