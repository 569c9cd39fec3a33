// Stand-in for Minecraft 1.20.1's TextureManager: registered dynamic textures, else a PNG at
// assets/<namespace>/<path> on the classpath, else nothing (a missing texture draws nothing).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class TextureManager {
    private final Map<String, DynamicTexture> registered = new HashMap<>();
    private final Map<String, Optional<BufferedImage>> loaded = new HashMap<>();

    public synchronized void m_118495_(ResourceLocation location, DynamicTexture texture) {
        registered.put(location.toString(), texture);
    }

    public void register(ResourceLocation location, DynamicTexture texture) {
        m_118495_(location, texture);
    }

    public synchronized void release(ResourceLocation location) {
        registered.remove(location.toString());
    }

    /** The picture for a location, or null when there is none. */
    public synchronized BufferedImage image(ResourceLocation location) {
        if (location == null) return null;
        String key = location.toString();
        DynamicTexture texture = registered.get(key);
        if (texture != null) return texture.image();
        return loaded.computeIfAbsent(key, k -> {
            String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
            try (InputStream in = TextureManager.class.getClassLoader().getResourceAsStream(path)) {
                return Optional.ofNullable(in == null ? null : ImageIO.read(in));
            } catch (Exception e) {
                return Optional.empty();
            }
        }).orElse(null);
    }
}
