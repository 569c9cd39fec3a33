/*
 * Turns video-call frames received per sender into client textures and tracks per-sender frame
 * times plus diagnostic counters. applyFrame first tries a compact raw RGB layout and, if that is
 * rejected, falls back to ImageIO decoding capped at 256 pixels per side. Both paths build a
 * NativeImage and pass it to registerTextureOnRenderThread, which registers a DynamicTexture and
 * updates the shared static maps and counters inside a queued render call. getTexture and the age
 * getters read that state by trimmed, lowercased sender name, and clear resets all of it.
 */
package com.bramebex.phone.client.gui;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Client-side storage for incoming video-call frames.
 */
public final class PhoneVideoCallStreamStore {
    private PhoneVideoCallStreamStore() {
    }

    /**
     * Keyed by the trimmed, lowercased sender name; entries are written only inside the queued
     * render call.
     */
    private static final Map<String, ResourceLocation> REMOTE_TEXTURES = new HashMap<>();
    private static final Map<String, Long> LAST_FRAME_AT = new HashMap<>();

    private static int receivedFrames = 0;
    private static int rawIncomingPhotoPackets = 0;
    private static int failedFrames = 0;
    private static String lastError = "";
    private static ResourceLocation latestTexture = null;
    private static long latestTextureAt = 0L;

    private static final byte RAW_FRAME_MARKER = 'V';

    public static void applyFrame(String senderName, byte[] imageBytes) {
        if (senderName == null || senderName.trim().isEmpty() || imageBytes == null || imageBytes.length == 0) {
            return;
        }
        // This key is lowercased with the default locale, while the texture path goes through
        // safe() with Locale.ROOT, so lookup keys and resource paths are derived separately.
        String key = senderName.trim().toLowerCase();
        try {
            // A false result includes malformed raw frames, which then fall through to ImageIO
            // decoding.
            if (tryApplyRawFrame(key, senderName, imageBytes)) {
                return;
            }

            BufferedImage image = readBounded(imageBytes);
            if (image == null) {
                return;
            }

            // Guards against a zero-sized NativeImage.
            int width = Math.max(1, image.getWidth());
            int height = Math.max(1, image.getHeight());
            NativeImage nativeImage = new NativeImage(width, height, false);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int argb = image.getRGB(x, y);
                    int a = (argb >> 24) & 0xFF;
                    int r = (argb >> 16) & 0xFF;
                    int g = (argb >> 8) & 0xFF;
                    int b = argb & 0xFF;
                    // getRGB yields ARGB, but setPixelRGBA takes the channels in ABGR order, so
                    // red and blue swap: 0xFF112233 becomes 0xFF332211.
                    int abgr = (a << 24) | (b << 16) | (g << 8) | r;
                    nativeImage.setPixelRGBA(x, y, abgr);
                }
            }
            registerTextureOnRenderThread(key, senderName, nativeImage);
        } catch (Exception exception) {
            failedFrames++;
            lastError = trimError(exception);
        }
    }

    private static boolean tryApplyRawFrame(String key, String senderName, byte[] payload) {
        // Raw layout: byte 0 is 'V', bytes 1–2 and 3–4 are big-endian width and height, then RGB
        // triplets row by row. Anything shorter than 6 bytes cannot hold one pixel.
        if (payload == null || payload.length < 6 || payload[0] != RAW_FRAME_MARKER) {
            return false;
        }

        // Example: bytes 0x00 0x40 give width 64.
        int width = ((payload[1] & 0xFF) << 8) | (payload[2] & 0xFF);
        int height = ((payload[3] & 0xFF) << 8) | (payload[4] & 0xFF);
        if (width <= 0 || height <= 0 || width > 256 || height > 256) {
            return false;
        }
        // Example: 64×48 needs 5 + 9216 = 9221 bytes; longer payloads are accepted and the extra
        // bytes ignored.
        int expected = 5 + width * height * 3;
        if (payload.length < expected) {
            return false;
        }

        NativeImage nativeImage = new NativeImage(width, height, false);
        int index = 5;
        try {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int r = payload[index++] & 0xFF;
                    int g = payload[index++] & 0xFF;
                    int b = payload[index++] & 0xFF;
                    // Raw frames carry no alpha, so every pixel is forced opaque.
                    int abgr = 0xFF000000 | (b << 16) | (g << 8) | r;
                    nativeImage.setPixelRGBA(x, y, abgr);
                }
            }
            registerTextureOnRenderThread(key, senderName, nativeImage);
            return true;
        } catch (Exception exception) {
            nativeImage.close();
            failedFrames++;
            lastError = trimError(exception);
            return false;
        }
    }

    private static void registerTextureOnRenderThread(String key, String senderName, NativeImage nativeImage) {
        // Texture creation and all state updates are deferred to the render thread, so counters
        // and maps change only after the queued call runs, not when applyFrame returns.
        RenderSystem.recordRenderCall(() -> {
            try {
                DynamicTexture dynamicTexture = new DynamicTexture(nativeImage);
                // The path depends only on the sender name, so each sender's frames reuse one
                // texture location.
                ResourceLocation location = ResourceLocation.fromNamespaceAndPath(
                        "bramebex_phone",
                        "dynamic/video_call/" + safe(senderName));
                Minecraft.getInstance().getTextureManager().register(location, dynamicTexture);
                REMOTE_TEXTURES.put(key, location);
                LAST_FRAME_AT.put(key, System.currentTimeMillis());
                latestTexture = location;
                latestTextureAt = System.currentTimeMillis();
                receivedFrames++;
            } catch (Exception exception) {
                failedFrames++;
                lastError = trimError(exception);
                nativeImage.close();
            }
        });
    }

    /**
     * Counts incoming photo packets for diagnostics.
     */
    public static void markIncomingPhotoPacket() {
        rawIncomingPhotoPackets++;
    }

    /**
     * A blank name or a sender with no frame yet falls back to the newest texture from any sender,
     * which is null before the first frame.
     */
    public static ResourceLocation getTexture(String playerName) {
        if (playerName == null || playerName.trim().isEmpty()) {
            return latestTexture;
        }
        ResourceLocation location = REMOTE_TEXTURES.get(playerName.trim().toLowerCase());
        return location != null ? location : latestTexture;
    }

    /**
     * Long.MAX_VALUE stands for "no frame seen"; the max with 0 keeps the age non-negative if the
     * clock moves backwards.
     */
    public static long getLastFrameAgeMillis(String playerName) {
        if (playerName == null || playerName.trim().isEmpty()) {
            return Long.MAX_VALUE;
        }
        Long lastAt = LAST_FRAME_AT.get(playerName.trim().toLowerCase());
        if (lastAt == null) {
            return Long.MAX_VALUE;
        }
        return Math.max(0L, System.currentTimeMillis() - lastAt);
    }

    /**
     * Afterwards getTexture returns null and the age getters return Long.MAX_VALUE until a new
     * frame is registered.
     */
    public static void clear() {
        REMOTE_TEXTURES.clear();
        LAST_FRAME_AT.clear();
        receivedFrames = 0;
        rawIncomingPhotoPackets = 0;
        failedFrames = 0;
        lastError = "";
        latestTexture = null;
        latestTextureAt = 0L;
    }

    public static int getReceivedFrames() {
        return receivedFrames;
    }

    public static int getRawIncomingPhotoPackets() {
        return rawIncomingPhotoPackets;
    }

    public static int getFailedFrames() {
        return failedFrames;
    }

    public static String getLastError() {
        return lastError;
    }

    /**
     * latestTextureAt stays 0 until the first frame registers, which this reads as "never".
     */
    public static long getLatestTextureAgeMillis() {
        if (latestTextureAt <= 0L) {
            return Long.MAX_VALUE;
        }
        return Math.max(0L, System.currentTimeMillis() - latestTextureAt);
    }

    /**
     * Decodes like ImageIO.read, but returns null when either side is larger than the raw frame cap of 256.
     */
    private static BufferedImage readBounded(byte[] bytes) throws IOException {
        // Only the first matching reader is used, and a null stream or no reader yields null
        // rather than an exception.
        try (ImageInputStream input = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes))) {
            Iterator<ImageReader> readers = input == null ? null : ImageIO.getImageReaders(input);
            if (readers == null || !readers.hasNext()) {
                return null;
            }
            ImageReader reader = readers.next();
            try {
                reader.setInput(input, true, true);
                // Dimensions come from the image header, so oversized images are rejected before
                // any pixel data is decoded.
                if (reader.getWidth(0) > 256 || reader.getHeight(0) > 256) {
                    return null;
                }
                return reader.read(0);
            } finally {
                reader.dispose();
            }
        }
    }

    private static String safe(String value) {
        // Example: "Steve.B" becomes "steve_b"; any character outside a–z, 0–9, underscore and
        // hyphen becomes an underscore.
        String safe = value == null ? "player" : value.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_\\-]", "_");
        if (safe.isEmpty()) {
            safe = "player";
        }
        // Long names are cut to 32 characters, so two senders whose sanitised names share the
        // first 32 characters map to the same texture location.
        return safe.length() > 32 ? safe.substring(0, 32) : safe;
    }

    /**
     * Produces "SimpleClassName: message", dropping the message when it is null or empty, and
     * truncates the result to 80 characters for display in diagnostics.
     */
    private static String trimError(Exception exception) {
        if (exception == null) {
            return "";
        }
        String value = exception.getClass().getSimpleName();
        if (exception.getMessage() != null && !exception.getMessage().isEmpty()) {
            value += ": " + exception.getMessage();
        }
        if (value.length() > 80) {
            return value.substring(0, 80);
        }
        return value;
    }
}
