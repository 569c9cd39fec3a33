// Stand-in for LWJGL's GL11 as Minecraft 1.20.1 uses it: glReadPixels returns the current frame (bottom row first, as GL does).
package org.lwjgl.opengl;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;

public final class GL11 {
    public static final int GL_UNSIGNED_BYTE = 0x1401;
    public static final int GL_RGB = 0x1907;
    public static final int GL_PACK_ALIGNMENT = 0xD05;

    private GL11() {
    }

    public static void glPixelStorei(int name, int value) {
    }

    /** Only GL_RGB / GL_UNSIGNED_BYTE with rows packed tightly, the way the mod reads. */
    public static void glReadPixels(int x, int y, int width, int height, int format, int type, ByteBuffer pixels) {
        RenderTarget target = RenderTarget.current();
        if (target == null) return;
        BufferedImage frame = target.image();
        int p = pixels.position();
        for (int row = 0; row < height; row++) {
            int fy = frame.getHeight() - 1 - (y + row);
            for (int col = 0; col < width; col++) {
                int fx = x + col;
                int c = fy >= 0 && fx < frame.getWidth() && fx >= 0 && fy < frame.getHeight() ? frame.getRGB(fx, fy) : 0;
                pixels.put(p++, (byte) (c >> 16)).put(p++, (byte) (c >> 8)).put(p++, (byte) c);
            }
        }
    }
}
