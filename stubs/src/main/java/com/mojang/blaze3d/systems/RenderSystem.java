// Stand-in for Minecraft 1.20.1's RenderSystem: texture ids for in-memory images and the bound texture; blending is always on.
package com.mojang.blaze3d.systems;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class RenderSystem {
    private static final Map<Integer, Supplier<BufferedImage>> TEXTURES = new HashMap<>();
    private static int nextId = 1;
    private static int bound;

    private RenderSystem() {
    }

    /** Gives an image source a texture id, as the GPU would. */
    public static synchronized int register(Supplier<BufferedImage> image) {
        TEXTURES.put(nextId, image);
        return nextId++;
    }

    /** The image of the bound texture, or null. */
    public static synchronized BufferedImage boundImage() {
        Supplier<BufferedImage> image = TEXTURES.get(bound);
        return image == null ? null : image.get();
    }

    public static void bindTexture(int id) {
        bound = id;
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void recordRenderCall(Runnable call) {
        call.run();
    }
}
