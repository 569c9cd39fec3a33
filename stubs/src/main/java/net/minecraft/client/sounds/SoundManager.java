// Stand-in for Minecraft 1.20.1's SoundManager: nothing is heard. A sound is known when the sounds.json of its
// namespace (assets/<namespace>/sounds.json on the class path) defines its event; each known sound played or
// stopped is printed, an unknown one is refused as the game refuses it.
package net.minecraft.client.sounds;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;

public class SoundManager {
    private final Map<String, JsonObject> soundsByNamespace = new HashMap<>();

    public void m_120367_(SimpleSoundInstance sound) {
        ResourceLocation id = sound.event().m_11660_();
        if (!sounds(id.m_135827_()).has(id.m_135815_())) {
            System.out.println("Unable to play unknown soundEvent: " + id);
            return;
        }
        System.out.println("[sound] " + id);
    }

    public void m_120399_(SimpleSoundInstance sound) {
        System.out.println("[sound stop] " + sound.event().m_11660_());
    }

    private JsonObject sounds(String namespace) {
        return soundsByNamespace.computeIfAbsent(namespace, ns -> {
            try (InputStream in = SoundManager.class.getClassLoader().getResourceAsStream("assets/" + ns + "/sounds.json")) {
                return in == null ? new JsonObject()
                        : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
