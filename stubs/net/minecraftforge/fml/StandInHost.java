// Stand-in for Forge's mod loading and a single-player client: loads the mod on the class path as Forge does,
// joins a world, and plays a player's input.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;

import java.io.InputStream;
import java.net.URI;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ClientRegistry;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

public final class StandInHost {
    private final EventBus modBus = new EventBus();
    private CommandDispatcher<CommandSourceStack> dispatcher;
    public Level level;
    public LocalPlayer player;

    private StandInHost() {
    }

    // The mod is the folder or jar on the class path that holds META-INF/mods.toml.
    public static StandInHost load(Path gameDir) throws Exception {
        StandInHost host = new StandInHost();
        ClassLoader classLoader = StandInHost.class.getClassLoader();
        URI modsToml = classLoader.getResource("META-INF/mods.toml").toURI();
        if (modsToml.getScheme().equals("jar")) {
            FileSystems.newFileSystem(modsToml, Map.of());
        }
        Path root = Path.of(modsToml).getParent().getParent();
        Config mod = new TomlParser().parse(Files.readString(root.resolve("META-INF/mods.toml")))
                .<List<Config>>get("mods").get(0);
        String modId = mod.get("modId");
        ModList.get().mods.put(modId, new ModContainer(new DefaultArtifactVersion(mod.get("version"))));

        try (InputStream manifest = Files.newInputStream(root.resolve("META-INF/MANIFEST.MF"))) {
            for (String config : new Manifest(manifest).getMainAttributes().getValue("MixinConfigs").split(",")) {
                JsonObject mixins = JsonParser.parseString(Files.readString(root.resolve(config.trim()))).getAsJsonObject();
                for (JsonElement mixin : mixins.getAsJsonArray("mixins")) {
                    MixinStandIn.add(Class.forName(mixins.get("package").getAsString() + "." + mixin.getAsString(),
                            false, classLoader));
                }
            }
        }
        // Only the en_us table is read, whatever language the game has selected.
        Map<?, ?> language = new Gson().fromJson(
                Files.readString(root.resolve("assets/" + modId + "/lang/en_us.json")), Map.class);
        language.forEach((key, text) -> TranslatableComponent.LANGUAGE.put((String) key, (String) text));

        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                if (name.endsWith(".class")) {
                    classes.add(Class.forName(name.replace('/', '.').replace(".class", ""), false, classLoader));
                }
            }
        }
        ModLoadingContext.current = new ModLoadingContext(modId, Files.createDirectories(gameDir.resolve("config")));
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) {
                type.getConstructor().newInstance();
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? host.modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        host.modBus.post(setup);
        // Queued work runs at once on this thread, where Forge defers it until the event's
        // parallel dispatch has ended and then runs it on the main thread.
        setup.queuedWork.forEach(Runnable::run);
        return host;
    }

    // A fresh single-player world: its level, the client player with its server player, and the client's commands.
    public void join() {
        level = new Level();
        player = new LocalPlayer();
        Minecraft.m_91087_().f_91074_ = player;
        Minecraft.m_91087_().m_91152_(null);
        dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterClientCommandsEvent(dispatcher));
    }

    public int type(String command) {
        return dispatcher.execute(command, new CommandSourceStack(player));
    }

    public void pressKey(int key) {
        ClientRegistry.KEY_MAPPINGS.stream().filter(mapping -> mapping.key == key).forEach(mapping -> mapping.clickCount++);
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
    }

    // Returns whether a listener cancelled the scroll.
    public boolean scroll(double delta) {
        return MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollEvent(delta));
    }

    public void click(double x, double y) {
        Minecraft.m_91087_().f_91080_.m_6375_(x, y, 0);
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent());
    }

    public void saveScreen(Path png) throws Exception {
        Minecraft.m_91087_().f_91080_.m_6305_(new PoseStack(), 0, 0, 0);
        ImageIO.write(Minecraft.m_91087_().frame, "png", png.toFile());
    }
}
