/*
 * Static helpers that pass GUI drawing calls (rectangle fill, plain and centered text, textured
 * blits and scissor clipping) to GuiComponent, Font and RenderSystem, mostly in the same argument
 * order. The class holds no state of its own, and each call works only from its arguments and the
 * Minecraft instance. The two blit overloads set a shader and a texture before drawing, and
 * enableScissor turns GUI coordinates into scaled window values first.
 */
package com.bramebex.phone.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class PhoneUiCompat {
    private PhoneUiCompat() {}

    public static void fill(PoseStack poseStack, int minX, int minY, int maxX, int maxY, int color) {
        GuiComponent.m_93172_(poseStack, minX, minY, maxX, maxY, color);
    }

    /**
     * The shadow flag picks which of two Font methods runs, and that method's int result is
     * returned unchanged.
     */
    public static int drawString(PoseStack poseStack, Font font, String text, int x, int y, int color, boolean shadow) {
        return shadow ? font.m_92750_(poseStack, text, x, y, color) : font.m_92883_(poseStack, text, x, y, color);
    }

    public static int drawString(PoseStack poseStack, Font font, Component text, int x, int y, int color,
            boolean shadow) {
        return shadow ? font.m_92763_(poseStack, text, x, y, color) : font.m_92889_(poseStack, text, x, y, color);
    }

    public static void drawCenteredString(PoseStack poseStack, Font font, String text, int x, int y, int color) {
        GuiComponent.m_93208_(poseStack, font, text, x, y, color);
    }

    public static void drawCenteredString(PoseStack poseStack, Font font, Component text, int x, int y, int color) {
        GuiComponent.m_93215_(poseStack, font, text, x, y, color);
    }

    public static void blit(
            PoseStack poseStack,
            ResourceLocation texture,
            int x,
            int y,
            int u,
            int v,
            int w,
            int h,
            int textureWidth,
            int textureHeight) {
        // The shader and texture slot 0 are set before the GuiComponent call, so the draw that
        // follows uses this texture.
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157456_(0, texture);
        GuiComponent.m_93133_(poseStack, x, y, u, v, w, h, textureWidth, textureHeight);
    }

    /**
     * Unlike the overload above, which passes w and h once, this one passes the on-screen width
     * and height apart from the region's size.
     */
    public static void blit(
            PoseStack poseStack,
            ResourceLocation texture,
            int x,
            int y,
            int width,
            int height,
            int u,
            int v,
            int regionWidth,
            int regionHeight,
            int textureWidth,
            int textureHeight) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157456_(0, texture);
        GuiComponent.m_93160_(
                poseStack,
                x,
                y,
                width,
                height,
                u,
                v,
                regionWidth,
                regionHeight,
                textureWidth,
                textureHeight);
    }

    /**
     * The Y origin is flipped by taking windowHeight - maxY, and then every value is multiplied by
     * scale. For example, with scale 2.0 and windowHeight 240, the box (10,20)-(110,70) gives x
     * 20, y (240-70)*2 = 340, width 200 and height 100.
     */
    public static void enableScissor(int minX, int minY, int maxX, int maxY) {
        Minecraft minecraft = Minecraft.m_91087_();
        double scale = minecraft.m_91268_().m_85449_();
        int windowHeight = minecraft.m_91268_().m_85446_();
        int scaledX = (int) Math.round(minX * scale);
        int scaledY = (int) Math.round((windowHeight - maxY) * scale);
        int scaledWidth = (int) Math.round((maxX - minX) * scale);
        int scaledHeight = (int) Math.round((maxY - minY) * scale);
        // The width and height are clamped so that a reversed box cannot pass a negative size. For
        // example, minX 10 and maxX 5 give -10 at scale 2, which becomes 0.
        RenderSystem.m_69488_(scaledX, scaledY, Math.max(0, scaledWidth), Math.max(0, scaledHeight));
    }

    public static void disableScissor() {
        RenderSystem.m_69471_();
    }
}
