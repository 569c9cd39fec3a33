// Stand-in for Forge's mod loading: reads META-INF/mods.toml, constructs the @Mod class, registers the
// @Mod.EventBusSubscriber classes of that mod id and fires the mod-bus registration events.
package standin.host;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    public static final String MOD_ID = "mikasrevs_phone";
    public static final EventBus MOD_BUS = new EventBus();
    /** The mod's classes found beside its mods.toml. */
    public static final List<Class<?>> MOD_CLASSES = new ArrayList<>();
    public static Object modInstance;
    public static List<Object> creativeTabEntries = Collections.emptyList();
    private static boolean loaded;

    private ModLoader() {
    }

    public static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        try {
            URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            if (toml == null) {
                throw new IllegalStateException("META-INF/mods.toml is not on the classpath");
            }
            String text;
            try (InputStream in = toml.openStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Matcher m = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
            if (!m.find() || !MOD_ID.equals(m.group(1))) {
                throw new IllegalStateException("mods.toml does not declare the mod " + MOD_ID);
            }
            for (String name : classNames(toml)) {
                try {
                    MOD_CLASSES.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
                } catch (Throwable ignored) {
                    // a class that can't be loaded can't be a mod class or subscriber either
                }
            }
            Class<?> modClass = MOD_CLASSES.stream()
                    .filter(c -> c.isAnnotationPresent(Mod.class) && MOD_ID.equals(c.getAnnotation(Mod.class).value()))
                    .findFirst().orElseThrow(() -> new IllegalStateException("no @Mod(\"" + MOD_ID + "\") class"));
            modInstance = modClass.getDeclaredConstructor().newInstance();
            int subscribers = 0;
            for (Class<?> c : MOD_CLASSES) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                // Only CLIENT subscribers are registered, as on a physical client, whereas a Forge
                // dedicated server registers the DEDICATED_SERVER ones instead.
                if (sub == null || !MOD_ID.equals(sub.modid()) || !Arrays.asList(sub.value()).contains(Dist.CLIENT)) {
                    continue;
                }
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(c);
                subscribers++;
            }
            // One RegisterEvent serves all registries, whereas Forge posts one per registry, each
            // with its own key.
            MOD_BUS.post(new RegisterEvent());
            // Only this one creative tab is built, whereas Forge posts the event for every tab.
            BuildCreativeModeTabContentsEvent tab = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256869_);
            MOD_BUS.post(tab);
            creativeTabEntries = tab.getEntries();
            System.out.println("[host] loaded mod " + MOD_ID + " (" + modClass.getSimpleName() + ", "
                    + subscribers + " event subscribers)");
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("loading " + MOD_ID + " failed", e);
        }
    }

    /** Every class in the folder or jar that holds the mods.toml. */
    private static List<String> classNames(URL toml) throws IOException {
        List<String> names = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            JarURLConnection connection = (JarURLConnection) toml.openConnection();
            connection.setUseCaches(false);
            try (JarFile jar = connection.getJarFile()) {
                jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class")).forEach(n -> names.add(toClassName(n)));
            }
        } else {
            Path root = Path.of(java.net.URI.create(toml.toString())).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.filter(p -> p.toString().endsWith(".class"))
                        .forEach(p -> names.add(toClassName(root.relativize(p).toString().replace('\\', '/'))));
            }
        }
        Collections.sort(names);
        return names;
    }

    private static String toClassName(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }
}
