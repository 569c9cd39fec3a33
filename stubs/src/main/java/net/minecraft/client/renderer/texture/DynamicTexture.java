// Stand-in for Minecraft 1.20.1's DynamicTexture: a texture made from a NativeImage in memory.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import java.awt.image.BufferedImage;

public class DynamicTexture {
    private final NativeImage pixels;

    public DynamicTexture(NativeImage pixels) {
        this.pixels = pixels;
    }

    public BufferedImage image() {
        return pixels.image();
    }
}
