// Stand-in for Minecraft 1.20.1's NativeImage: a picture in memory (Java2D), pixels given as ABGR like the real one.
package com.mojang.blaze3d.platform;

import com.mojang.blaze3d.systems.RenderSystem;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

public class NativeImage implements AutoCloseable {
    private BufferedImage image;

    /**
     * The calloc flag is ignored here; the real class uses it to pick zeroed or unzeroed native
     * memory.
     */
    public NativeImage(int width, int height, boolean calloc) {
        this(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
    }

    private NativeImage(BufferedImage image) {
        this.image = image;
    }

    public static NativeImage m_85058_(InputStream in) throws IOException {
        BufferedImage read = ImageIO.read(in);
        if (read == null) throw new IOException("Not an image");
        BufferedImage argb = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_ARGB);
        argb.getGraphics().drawImage(read, 0, 0, null);
        return new NativeImage(argb);
    }

    public static NativeImage read(InputStream in) throws IOException {
        return m_85058_(in);
    }

    /** The Java2D picture behind this image. */
    public BufferedImage image() {
        return image;
    }

    public int m_84982_() {
        return image.getWidth();
    }

    public int m_85084_() {
        return image.getHeight();
    }

    private static int swapRedBlue(int c) {
        return (c & 0xFF00FF00) | ((c & 0xFF) << 16) | ((c >> 16) & 0xFF);
    }

    public int m_84985_(int x, int y) {
        return swapRedBlue(image.getRGB(x, y));
    }

    public void setPixelRGBA(int x, int y, int abgr) {
        image.setRGB(x, y, swapRedBlue(abgr));
    }

    /** Copies the bound texture in, bottom row first as the GPU keeps it (m_85122_ turns it upright). */
    public void m_85045_(int level, boolean opaque) {
        // The level argument is ignored here; the real method reads that mipmap level from the GL
        // texture.
        BufferedImage source = RenderSystem.boundImage();
        if (source == null) return;
        int w = Math.min(m_84982_(), source.getWidth());
        int h = Math.min(m_85084_(), source.getHeight());
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = source.getRGB(x, source.getHeight() - 1 - y);
                image.setRGB(x, y, opaque ? c | 0xFF000000 : c);
            }
        }
    }

    public void m_85122_() {
        int w = m_84982_();
        int h = m_85084_();
        int[] row = new int[w];
        int[] other = new int[w];
        for (int y = 0; y < h / 2; y++) {
            image.getRGB(0, y, w, 1, row, 0, w);
            image.getRGB(0, h - 1 - y, w, 1, other, 0, w);
            image.setRGB(0, y, w, 1, other, 0, w);
            image.setRGB(0, h - 1 - y, w, 1, row, 0, w);
        }
    }

    /**
     * Frees nothing here, whereas the real close releases the image's native pixel memory.
     */
    @Override
    public void close() {
    }
}
