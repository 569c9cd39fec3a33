package com.bramebex.phone.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/**
 * Texture draws with integer texture coordinates, so screens keep one fixed signature.
 */
public final class PhoneGuiCompat {
    private PhoneGuiCompat() {
    }

    /**
     * Draws the w x h region at u,v of the texture at x,y, unscaled.
     */
    public static void blit(GuiGraphics guiGraphics, ResourceLocation texture, int x, int y, int u, int v, int w, int h, int textureWidth, int textureHeight) {
        guiGraphics.m_280163_(texture, x, y, (float) u, (float) v, w, h, textureWidth, textureHeight);
    }

    /**
     * Draws the regionWidth x regionHeight region at u,v of the texture scaled to width x height.
     */
    public static void blit(GuiGraphics guiGraphics, ResourceLocation texture, int x, int y, int width, int height, int u, int v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        guiGraphics.m_280411_(texture, x, y, width, height, (float) u, (float) v, regionWidth, regionHeight, textureWidth, textureHeight);
    }
}
