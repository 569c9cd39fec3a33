// Stand-in for Minecraft 1.20.1's TextureManager: registered dynamic textures, else a PNG at
// assets/<namespace>/<path> on the classpath, else a plain default skin for a player skin, else nothing.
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
                return Optional.ofNullable(in != null ? ImageIO.read(in) : k.startsWith("minecraft:textures/entity/player/") ? defaultSkin() : null);
            } catch (Exception e) {
                return Optional.empty();
            }
        }).orElse(null);
    }

    /** Minecraft ships its default skins; this plain one has only the face (8,8 to 16,16), in one skin tone. */
    private static BufferedImage defaultSkin() {
        BufferedImage skin = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < 64; i++) skin.setRGB(8 + i % 8, 8 + i / 8, 0xFFC69C7E);
        return skin;
    }
}
