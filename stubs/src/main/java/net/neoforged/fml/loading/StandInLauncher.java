// Stand-in (not the game): the host's start. It does what NeoForge and a dedicated server do for one mod, plainly.
package net.neoforged.fml.loading;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.Musics;
import net.minecraft.util.Mth;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.ParallelDispatchEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.SelectMusicEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Finds the mod through META-INF/neoforge.mods.toml, registers its @EventBusSubscriber classes,
 * builds it, posts the loading events, then runs a server with one player.
 * Usage: --world DIR --player NAME [--op] [--client]; each line of standard input is a command.
 */
public final class StandInLauncher {
    /** Registry events in the order the mod's registers need them (entity types before items). */
    private static final List<ResourceKey<? extends Registry<?>>> ORDER = List.of(Registries.SOUND_EVENT,
            Registries.ARMOR_MATERIAL, Registries.BLOCK, Registries.ENTITY_TYPE, Registries.ITEM,
            Registries.CREATIVE_MODE_TAB, Registries.STRUCTURE_TYPE, Registries.STRUCTURE_PIECE);

    public final Dist dist;
    public final String modId;
    public final IEventBus modBus = BusBuilder.builder().build();
    public final EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
    public MinecraftServer server;
    public ServerPlayer player;
    /** The mod's classes, as the load scanned them (the game-test runner looks among them). */
    public List<Class<?>> classes;
    private int permission;
    /** The world seed (server.properties' level-seed). */
    public long seed;
    /** What the last frame left: the terrain fog planes and the music playing. */
    public float fogNear, fogFar;
    public SoundInstance music;

    private StandInLauncher(Dist dist, String modId) {
        this.dist = dist;
        this.modId = modId;
    }

    /** Loads the mod as NeoForge would on the given side. */
    public static StandInLauncher load(Dist dist) throws Exception {
        Bootstrap.bootStrap();
        URL toml = StandInLauncher.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        if (toml == null) throw new IllegalStateException("no META-INF/neoforge.mods.toml on the classpath");
        Matcher id = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([a-z0-9_]+)\"").matcher(
                new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
        if (!id.find()) throw new IllegalStateException("mods.toml names no modId");
        StandInLauncher host = new StandInLauncher(dist, id.group(1));
        URL lang = StandInLauncher.class.getClassLoader().getResource("assets/" + host.modId + "/lang/en_us.json");
        if (lang != null) {
            try (var in = new InputStreamReader(lang.openStream(), StandardCharsets.UTF_8)) {
                Language.inject(new Language(new Gson().fromJson(in, new TypeToken<Map<String, String>>() {}.getType())));
            }
        }
        Class<?> modClass = null;
        host.classes = host.scan(toml);
        for (Class<?> c : host.classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(host.modId)) modClass = c;
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            // A subscriber is registered here only when its modid names this mod exactly. NeoForge
            // falls back to the owning mod's id when modid is left empty, so such classes are
            // skipped here.
            if (sub != null && sub.modid().equals(host.modId) && List.of(sub.value()).contains(dist)) {
                (sub.bus() == EventBusSubscriber.Bus.MOD ? host.modBus : NeoForge.EVENT_BUS).register(c);
            }
        }
        if (modClass == null) throw new IllegalStateException("no @Mod(\"" + host.modId + "\") class");
        // Only a constructor taking exactly (IEventBus, ModContainer) is accepted here, whereas
        // NeoForge also accepts other combinations of these parameters and Dist.
        modClass.getConstructor(IEventBus.class, ModContainer.class)
                .newInstance(host.modBus, new ModContainer(host.modId, host.modBus));
        // RegisterEvent is posted only for the registries in ORDER, in that order. NeoForge posts
        // it for every registry, so entries for any other registry are never registered here.
        for (ResourceKey<? extends Registry<?>> key : ORDER) {
            host.modBus.post(new RegisterEvent(key, BuiltInRegistries.REGISTRY.get(key.location())));
        }
        EntityAttributeCreationEvent attributes = host.modBus.post(new EntityAttributeCreationEvent());
        attributes.attributes.forEach(DefaultAttributes::put);
        RegisterSpawnPlacementsEvent placements = host.modBus.post(new RegisterSpawnPlacementsEvent());
        placements.placements.forEach((type, p) -> register(type, p));
        host.setup(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            host.setup(new FMLClientSetupEvent());
            host.modBus.post(host.renderers);
            BuiltInRegistries.CREATIVE_MODE_TAB.forEach(t -> t.buildContents(new CreativeModeTab.ItemDisplayParameters(false, null)));
        }
        return host;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void register(net.minecraft.world.entity.EntityType type, RegisterSpawnPlacementsEvent.Placement p) {
        SpawnPlacements.register(type, p.placementType(), p.heightmap(), p.predicate());
    }

    private void setup(ParallelDispatchEvent event) {
        modBus.post(event);
        event.enqueued.forEach(Runnable::run);
    }

    /** The classes beside the mods.toml (a folder or a jar), by name. */
    private List<Class<?>> scan(URL toml) throws Exception {
        URI uri = toml.toURI();
        Path root;
        if (uri.getScheme().equals("jar")) {
            root = FileSystems.newFileSystem(uri, Map.of()).getPath("/");
        } else {
            root = Path.of(uri).getParent().getParent();
        }
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                String name = root.relativize(f).toString().replace('\\', '/');
                if (!name.endsWith(".class") || name.contains("-")) continue;
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false,
                        StandInLauncher.class.getClassLoader()));
            }
        }
        return classes;
    }

    /** Starts the server on a world folder and logs one player in (operator when asked). */
    public ServerPlayer startServer(Path world, String playerName, boolean op) {
        List<Registry<?>> registries = new ArrayList<>(BuiltInRegistries.REGISTRY.stream().toList());
        registries.add(villagePools());
        registries.add(new MappedRegistry<>(Registries.JUKEBOX_SONG));
        registries.addAll(net.minecraft.world.level.levelgen.StandInWorldgen.load(modId));
        server = new MinecraftServer(new RegistryAccess.ImmutableRegistryAccess(registries), new RecipeManager());
        net.minecraft.server.ReloadableServerResources.load(server);
        NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
        for (ResourceKey<Level> key : dimensions()) {
            Path data = world.resolve(key == Level.OVERWORLD ? "data"
                    : "dimensions/" + key.location().getNamespace() + "/" + key.location().getPath() + "/data");
            server.levels.put(key, net.minecraft.world.level.levelgen.StandInWorldgen.level(server, key,
                    seed, data));
        }
        player = new ServerPlayer(server, server.overworld(), new GameProfile(
                UUID.nameUUIDFromBytes(("OfflinePlayer:" + playerName).getBytes(StandardCharsets.UTF_8)), playerName));
        permission = op ? 4 : 0;
        player.setPermissionLevel(permission);
        server.getPlayerList().placeNewPlayer(player);
        if (dist == Dist.CLIENT) {
            Minecraft.getInstance().player = player;
            Minecraft.getInstance().level = player.level();
        }
        return player;
    }

    /** The vanilla village pools (their vanilla pieces are scenes, not part of this code). */
    private static Registry<StructureTemplatePool> villagePools() {
        MappedRegistry<StructureTemplatePool> pools = new MappedRegistry<>(Registries.TEMPLATE_POOL);
        for (String type : List.of("plains", "desert", "savanna", "snowy", "taiga")) {
            for (String pool : List.of("villagers", "houses")) {
                Registry.register(pools, ResourceLocation.withDefaultNamespace("village/" + type + "/" + pool),
                        new StructureTemplatePool(List.of()));
            }
        }
        return pools;
    }

    /** The overworld and each dimension in the mod's data (data/NS/dimension/ID.json). */
    private List<ResourceKey<Level>> dimensions() {
        List<ResourceKey<Level>> keys = new ArrayList<>(List.of(Level.OVERWORLD));
        URL dir = StandInLauncher.class.getClassLoader().getResource("data/" + modId + "/dimension");
        if (dir != null && dir.getProtocol().equals("file")) {
            // Only a dimension folder on the file system is listed, so a mod loaded from a jar
            // gets just the overworld; the game reads dimensions from data packs inside jars as
            // well.
            for (String f : new java.io.File(dir.getPath()).list()) {
                if (f.endsWith(".json")) keys.add(ResourceKey.create(Registries.DIMENSION,
                        ResourceLocation.fromNamespaceAndPath(modId, f.substring(0, f.length() - 5))));
            }
        }
        return keys;
    }

    public void tick() {
        server.tickServer(() -> true);
    }

    /** One client frame: the client follows its player's level, asks for the fog (sky, then terrain) and the music. */
    public void frame() {
        Minecraft.getInstance().level = player.level();
        float far = 12 * 16, near = far - Mth.clamp(far / 10, 4, 64); // 12 chunks of render distance
        for (FogRenderer.FogMode mode : FogRenderer.FogMode.values()) {
            // Both fog modes get the terrain planes here, whereas vanilla starts sky fog at zero.
            ViewportEvent.RenderFog fog = NeoForge.EVENT_BUS.post(new ViewportEvent.RenderFog(mode, near, far));
            if (mode == FogRenderer.FogMode.FOG_TERRAIN) {
                fogNear = fog.isCanceled() ? fog.getNearPlaneDistance() : near;
                fogFar = fog.isCanceled() ? fog.getFarPlaneDistance() : far;
            }
        }
        Music chosen = NeoForge.EVENT_BUS.post(new SelectMusicEvent(Musics.GAME, music)).getMusic();
        // The chosen track starts at once here; vanilla's music manager waits out a delay between
        // tracks before starting the next one.
        if (chosen == null) {
            music = null;
        } else if (music == null || chosen.replaceCurrentMusic()
                && !music.getLocation().equals(chosen.getEvent().value().getLocation())) {
            ResourceLocation track = chosen.getEvent().value().getLocation();
            music = () -> track;
        }
    }

    /** Runs a command as the player; returns what it answered (also sent to the player's chat). */
    public List<Component> command(String line) {
        CommandSourceStack source = new CommandSourceStack(server, player, permission);
        server.getCommands().performPrefixedCommand(source, line);
        return source.messages;
    }

    /** Posts ServerStoppingEvent and writes every level's saved data. */
    public void stop() {
        server.stopServer();
        for (ServerLevel level : server.getAllLevels()) level.getDataStorage().save();
    }

    public static void main(String[] args) throws Exception {
        Path world = Path.of("run/world");
        String name = "Jugador";
        boolean op = false;
        Dist dist = Dist.DEDICATED_SERVER;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--world" -> world = Path.of(args[++i]);
                case "--player" -> name = args[++i];
                case "--op" -> op = true;
                case "--client" -> dist = Dist.CLIENT;
                default -> throw new IllegalArgumentException("unknown argument " + args[i]);
            }
        }
        StandInLauncher host = load(dist);
        ServerPlayer p = host.startServer(world, name, op);
        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String l; (l = in.readLine()) != null; ) lines.add(l);
            } catch (IOException ignored) {
                // fin de la entrada
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        int chat = 0, bar = 0;
        while (true) {
            long t0 = System.nanoTime();
            String l = lines.poll();
            if (l != null && l.trim().equals("stop")) break;
            if (l != null && !l.isBlank()) host.command(l.trim()); // sus respuestas llegan al chat
            host.tick();
            if (dist == Dist.CLIENT) host.frame();
            for (; chat < p.chatMessages.size(); chat++) System.out.println("[chat] " + p.chatMessages.get(chat).getString());
            for (; bar < p.actionBarMessages.size(); bar++) System.out.println("[barra] " + p.actionBarMessages.get(bar).getString());
            Thread.sleep(Math.max(0, 50 - (System.nanoTime() - t0) / 1_000_000));
        }
        host.stop();
    }
}
