// Stand-in for Minecraft 1.20.1's GuiGraphics: draws fills, text and textures onto the frame image with Java2D,
// under the pose transform, the GUI scale and the scissor.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.Deque;

public class GuiGraphics {
    private final Graphics2D g;
    private final TextureManager textures;
    private final double guiScale;
    private final PoseStack pose = new PoseStack();
    private final Deque<Rectangle> scissors = new ArrayDeque<>();

    /** Draws into the target's frame; GUI coordinates are multiplied by guiScale to get frame pixels. */
    public GuiGraphics(RenderTarget target, TextureManager textures, double guiScale) {
        target.bind();
        this.g = target.image().createGraphics();
        this.textures = textures;
        this.guiScale = guiScale;
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
    }

    private Graphics2D prepare() {
        AffineTransform t = AffineTransform.getScaleInstance(guiScale, guiScale);
        t.concatenate(pose.transform());
        g.setTransform(t);
        return g;
    }

    public PoseStack m_280168_() {
        return pose;
    }

    public PoseStack pose() {
        return pose;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        if ((color >>> 24) == 0) return;
        prepare().setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        m_280509_(x1, y1, x2, y2, color);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text, x, y, color, shadow);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        // Null text returns x here, while the real GuiGraphics returns 0.
        if (text == null) return x;
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        prepare().setFont(font.awt());
        if (shadow) {
            g.setColor(new Color((color & 0xFF000000) | ((color & 0xFCFCFC) >> 2), true));
            g.drawString(text, x + 1f, y + 8f);
        }
        g.setColor(new Color(color, true));
        g.drawString(text, (float) x, y + 7f);
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        m_280411_(texture, x, y, width, height, u, v, width, height, textureWidth, textureHeight);
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        m_280163_(texture, x, y, u, v, width, height, textureWidth, textureHeight);
    }

    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
                          int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        BufferedImage image = textures == null ? null : textures.image(texture);
        // A texture whose image is null draws nothing here, while the real game draws its
        // missing-texture pattern in its place.
        if (image == null || textureWidth <= 0 || textureHeight <= 0) return;
        double sx = image.getWidth() / (double) textureWidth;
        double sy = image.getHeight() / (double) textureHeight;
        prepare().drawImage(image, x, y, x + width, y + height,
                (int) Math.round(u * sx), (int) Math.round(v * sy),
                (int) Math.round((u + regionWidth) * sx), (int) Math.round((v + regionHeight) * sy), null);
    }

    public void m_280588_(int x1, int y1, int x2, int y2) {
        Rectangle r = new Rectangle((int) Math.floor(x1 * guiScale), (int) Math.floor(y1 * guiScale),
                (int) Math.ceil((x2 - x1) * guiScale), (int) Math.ceil((y2 - y1) * guiScale));
        if (!scissors.isEmpty()) r = r.intersection(scissors.peek());
        scissors.push(r);
        applyClip();
    }

    public void m_280618_() {
        // Popping with no scissor left is ignored here, while the real GuiGraphics throws an
        // IllegalStateException for the stack underflow.
        if (!scissors.isEmpty()) scissors.pop();
        applyClip();
    }

    private void applyClip() {
        g.setTransform(new AffineTransform());
        g.setClip(scissors.isEmpty() ? null : scissors.peek());
    }
}
