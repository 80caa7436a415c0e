// Stand-in for Forge's mod loading (not the real loader). Reads META-INF/mods.toml from the class
// path, finds the @Mod class with that id and the @Mod.EventBusSubscriber classes among the classes
// beside it, builds the mod, registers the subscribers on their buses, then posts on the mod bus the
// registry events, EntityAttributeCreationEvent, FMLCommonSetupEvent, the renderer events (building
// every registered renderer, as the game does at start) and one BuildCreativeModeTabContentsEvent a
// tab. The mod is loaded once a JVM.
package net.minecraftforge.fml;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static ModLoader loaded;
    private final String modId;
    private final Object mod;
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
    private final Map<CreativeModeTab, List<Item>> tabs = new LinkedHashMap<>();

    public static synchronized ModLoader load() {
        if (loaded == null) {
            try {
                loaded = new ModLoader();
            } catch (ReflectiveOperationException | java.io.IOException | java.net.URISyntaxException e) {
                throw new IllegalStateException("The mod could not be loaded", e);
            }
        }
        return loaded;
    }

    private ModLoader() throws ReflectiveOperationException, java.io.IOException, java.net.URISyntaxException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        URL toml = loader.getResource("META-INF/mods.toml");
        if (toml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the class path");
        }
        // The modId is taken by a regex from the first matching line, not by a TOML parser, so a
        // file listing several mods loads only one, where Forge loads each.
        Matcher id = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
        if (!id.find()) {
            throw new IllegalStateException("mods.toml names no modId");
        }
        modId = id.group(1);

        // The mods folder must be a plain directory: for a toml inside a jar, Path.of on its URI
        // fails unless that zip file system is open, while Forge loads mods from jars.
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId));

        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        IEventBus modBus = context.getModEventBus();
        mod = modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            // A subscriber must name this modid explicitly, where Forge lets it be left out.
            if (subscriber != null && subscriber.modid().equals(modId)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        }

        // Only the three registries in ForgeRegistries.ALL are filled, in that order.
        ForgeRegistries.ALL.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new FMLCommonSetupEvent());
        EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
        modBus.post(layers);
        EntityRenderersEvent.RegisterRenderers registered = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(registered);
        EntityRendererProvider.Context rendererContext = new EntityRendererProvider.Context(layers.getLayers());
        registered.getRenderers().forEach((type, provider) -> renderers.put(type, provider.create(rendererContext)));
        for (CreativeModeTab tab : CreativeModeTabs.ALL) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            modBus.post(event);
            tabs.put(tab, event.getAdded());
        }
    }

    public String getModId() {
        return modId;
    }

    public Object getMod() {
        return mod;
    }

    public Map<EntityType<?>, EntityRenderer<?>> getRenderers() {
        return renderers;
    }

    public Map<CreativeModeTab, List<Item>> getTabs() {
        return tabs;
    }
}
