package com.bramebex.phone.client.gui;

import com.mojang.blaze3d.platform.NativeImage;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;

/**
 * Client helpers for texture data and skins.
 */
public final class PhoneClientCompat {
    private PhoneClientCompat() {
    }

    /**
     * NativeImage reads PNG only, so the bytes (often JPEG from the network) are decoded here and
     * handed over as PNG. Returns null for empty or unreadable data.
     */
    public static NativeImage readNativeImage(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return null;
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            if (image == null) return null;
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return NativeImage.m_85058_(new ByteArrayInputStream(png.toByteArray()));
        } catch (Exception ignored) {
            return null;
        }
    }

    public static ResourceLocation defaultSkinTexture() {
        return DefaultPlayerSkin.m_118626_();
    }
}
