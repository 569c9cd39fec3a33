// Stand-in for Minecraft 1.20.1's RenderTarget: the frame the client draws into, an in-memory Java2D image.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.systems.RenderSystem;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class RenderTarget {
    private static volatile RenderTarget current;

    public int f_83915_;
    public int f_83916_;
    private BufferedImage image;
    private final int textureId;

    public RenderTarget(int width, int height) {
        System.setProperty("java.awt.headless", "true");
        resize(width, height);
        textureId = RenderSystem.register(() -> this.image);
        current = this;
    }

    /** The target GL11 reads pixels from: the last one created or drawn into. */
    public static RenderTarget current() {
        return current;
    }

    public void bind() {
        current = this;
    }

    public void resize(int width, int height) {
        f_83915_ = Math.max(1, width);
        f_83916_ = Math.max(1, height);
        image = new BufferedImage(f_83915_, f_83916_, BufferedImage.TYPE_INT_ARGB);
    }

    /** The current frame; drawing on it shows in the next read or shot. */
    public BufferedImage image() {
        return image;
    }

    /** Starts a frame: every pixel opaque black. */
    public void clear() {
        java.util.Arrays.fill(((java.awt.image.DataBufferInt) image.getRaster().getDataBuffer()).getData(), 0xFF000000);
    }

    /** Writes the frame as PNG (the launcher's "shot FILE.png"). */
    public void write(Path file) throws IOException {
        if (file.getParent() != null) Files.createDirectories(file.getParent());
        ImageIO.write(image, "png", file.toFile());
    }

    public int m_83975_() {
        return textureId;
    }
}
