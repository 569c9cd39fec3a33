/*
 * Grabs the window framebuffer with glReadPixels, samples it down to 160x90 by picking the nearest
 * source pixel, and packs it as a 5-byte header (marker byte, then big-endian width and height)
 * followed by big-endian RGB565 pixels. captureRawFrame is the only public method: it allows at
 * most one capture per 500 ms, checks window and screen state, and rejects frames that look blank
 * or flat by returning null. The method is synchronized because the reused full-frame buffer and
 * the timestamp are static state shared by every call.
 */
package com.bramebex.phone.client.gui;

import java.nio.ByteBuffer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

import org.lwjgl.BufferUtils;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL11;

/** Captures downscaled RGB565 frames of the Minecraft window. */
public final class PhoneVideoCapture {
    private static final byte RAW_FRAME_RGB565_MARKER = (byte) 'W';
    private static final int OUT_WIDTH = 160;
    private static final int OUT_HEIGHT = 90;
    private static final int BYTES_PER_PIXEL = 2;
    private static final int MAX_PACKET_BYTES = 32767;
    private static final long MIN_CAPTURE_INTERVAL_MS = 500L;

    private static java.nio.ByteBuffer reusableFrameBuffer;
    private static int reusableFrameWidth = -1;
    private static int reusableFrameHeight = -1;
    /**
     * Starts at 0 so the first call is never throttled.
     */
    private static long lastCaptureAtMillis = 0L;

    private PhoneVideoCapture() {
    }

    public static synchronized byte[] captureRawFrame() {
        try {
            long now = System.currentTimeMillis();
            // A call 300 ms after the last capture returns null without touching the GPU.
            if (now - lastCaptureAtMillis < MIN_CAPTURE_INTERVAL_MS) {
                return null;
            }
            if (!canCaptureWindow()) {
                return null;
            }

            Minecraft minecraft = Minecraft.getInstance();
            int frameWidth = minecraft.getWindow().getWidth();
            int frameHeight = minecraft.getWindow().getHeight();
            if (frameWidth <= 0 || frameHeight <= 0 || frameWidth < OUT_WIDTH || frameHeight < OUT_HEIGHT) {
                return null;
            }

            // Set before the read, so a frame later rejected as blank still counts toward the 500
            // ms throttle.
            lastCaptureAtMillis = now;
            // Pack alignment 1 keeps rows tightly packed at width * 3 bytes, which the index math
            // in the copy loop relies on.
            GL11.glPixelStorei(GL11.GL_PACK_ALIGNMENT, 1);
            byte[] payload = copyWholeViewportToRgb565Payload(0, 0, frameWidth, frameHeight);
            if (isUsableRgb565Payload(payload)) {
                return payload;
            }
            return null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static byte[] copyWholeViewportToRgb565Payload(int viewX, int viewY, int viewWidth, int viewHeight) {
        int payloadSize = 5 + OUT_WIDTH * OUT_HEIGHT * BYTES_PER_PIXEL;
        // The fixed payload is 5 + 160 * 90 * 2 = 28805 bytes, under this cap.
        if (payloadSize > MAX_PACKET_BYTES) {
            return null;
        }

        byte[] payload = new byte[payloadSize];
        payload[0] = RAW_FRAME_RGB565_MARKER;
        payload[1] = (byte) (OUT_WIDTH >> 8);
        payload[2] = (byte) OUT_WIDTH;
        payload[3] = (byte) (OUT_HEIGHT >> 8);
        payload[4] = (byte) OUT_HEIGHT;

        java.nio.ByteBuffer pixels = getReusableFullFrameBuffer(viewWidth, viewHeight);
        pixels.clear();
        // Reads the whole framebuffer as packed RGB bytes, bottom row first, as OpenGL returns
        // them.
        GL11.glReadPixels(viewX, viewY, viewWidth, viewHeight, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, pixels);

        int index = 5;
        for (int y = 0; y < OUT_HEIGHT; y++) {
            // Each output row maps to the center of its band and is flipped because GL rows start
            // at the bottom; at height 1080, y = 0 gives round(0.5 * 12 - 0.5) = 6, so source row
            // 1073.
            int sourceY = clamp(viewHeight - 1 - (int) Math.round(((y + 0.5) * viewHeight / (double) OUT_HEIGHT) - 0.5), 0, viewHeight - 1);
            for (int x = 0; x < OUT_WIDTH; x++) {
                // At width 1920, x = 0 gives round(0.5 * 12 - 0.5) = 6.
                int sourceX = clamp((int) Math.round(((x + 0.5) * viewWidth / (double) OUT_WIDTH) - 0.5), 0, viewWidth - 1);
                int pixelIndex = (sourceY * viewWidth + sourceX) * 3;
                int r = pixels.get(pixelIndex) & 0xFF;
                int g = pixels.get(pixelIndex + 1) & 0xFF;
                int b = pixels.get(pixelIndex + 2) & 0xFF;
                // Keeps the top 5, 6 and 5 bits of red, green and blue; white (255, 255, 255)
                // becomes 0xF800 | 0x07E0 | 0x1F = 0xFFFF.
                int rgb565 = ((r & 0xF8) << 8) | ((g & 0xFC) << 3) | (b >> 3);
                // High byte first, matching read565.
                payload[index++] = (byte) ((rgb565 >> 8) & 0xFF);
                payload[index++] = (byte) (rgb565 & 0xFF);
            }
        }
        return payload;
    }

    private static java.nio.ByteBuffer getReusableFullFrameBuffer(int viewWidth, int viewHeight) {
        int required = Math.max(1, viewWidth) * Math.max(1, viewHeight) * 3;
        // Reallocated only when the window size changes; otherwise the same direct buffer serves
        // each capture.
        if (reusableFrameBuffer == null || reusableFrameWidth != viewWidth || reusableFrameHeight != viewHeight || reusableFrameBuffer.capacity() < required) {
            reusableFrameBuffer = BufferUtils.createByteBuffer(required);
            reusableFrameWidth = viewWidth;
            reusableFrameHeight = viewHeight;
        }
        return reusableFrameBuffer;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static boolean canCaptureWindow() {
        try {
            Minecraft minecraft = Minecraft.getInstance();
            if (minecraft == null || minecraft.getWindow() == null) {
                return false;
            }
            if (minecraft.player == null || minecraft.level == null) {
                return false;
            }
            if (!isAllowedCaptureScreen(minecraft.screen)) {
                return false;
            }
            long window = minecraft.getWindow().handle();
            if (window == 0L) {
                return false;
            }
            if (GLFW.glfwGetWindowAttrib(window, GLFW.GLFW_ICONIFIED) == GLFW.GLFW_TRUE) {
                return false;
            }
            // Minimized or unfocused windows are skipped.
            if (GLFW.glfwGetWindowAttrib(window, GLFW.GLFW_FOCUSED) != GLFW.GLFW_TRUE) {
                return false;
            }
            return framebufferLooksReady(minecraft);
        } catch (Throwable ignored) {
            return false;
        }
    }

    private static boolean isAllowedCaptureScreen(Screen screen) {
        if (screen == null) {
            // No open screen is allowed; otherwise only screens from this package whose class name
            // starts with Phone.
            return true;
        }
        Package screenPackage = screen.getClass().getPackage();
        return screenPackage != null
                && "com.bramebex.phone.client.gui".equals(screenPackage.getName())
                && screen.getClass().getSimpleName().startsWith("Phone");
    }

    private static boolean framebufferLooksReady(Minecraft minecraft) {
        return minecraft.getWindow().getWidth() >= OUT_WIDTH
                && minecraft.getWindow().getHeight() >= OUT_HEIGHT;
    }

    private static boolean isUsableRgb565Payload(byte[] payload) {
        if (payload == null || payload.length < 5 || payload[0] != RAW_FRAME_RGB565_MARKER) {
            return false;
        }
        int width = ((payload[1] & 0xFF) << 8) | (payload[2] & 0xFF);
        int height = ((payload[3] & 0xFF) << 8) | (payload[4] & 0xFF);
        int pixels = width * height;
        if (width <= 0 || height <= 0 || payload.length < 5 + pixels * 2) {
            return false;
        }
        long total = 0L;
        int min = 255;
        int max = 0;
        int sameAsFirst = 0;
        int first = read565(payload, 5);
        int firstR = rgb565ToR(first);
        int firstG = rgb565ToG(first);
        int firstB = rgb565ToB(first);

        for (int i = 0; i < pixels; i++) {
            int value = read565(payload, 5 + i * 2);
            int r = rgb565ToR(value);
            int g = rgb565ToG(value);
            int b = rgb565ToB(value);
            // Integer luminance weighted 30/59/11 over the channels expanded back to 0-255.
            int lum = (r * 30 + g * 59 + b * 11) / 100;
            total += lum;
            min = Math.min(min, lum);
            max = Math.max(max, lum);
            if (Math.abs(r - firstR) <= 3 && Math.abs(g - firstG) <= 3 && Math.abs(b - firstB) <= 3) {
                sameAsFirst++;
            }
        }

        int avg = (int) (total / Math.max(1, pixels));
        // Near-black frames, with average at most 4 and brightest pixel at most 10, are rejected.
        if (avg <= 4 && max <= 10) {
            return false;
        }
        // Accepted when no more than 98% of pixels (14112 of 14400) match the first pixel within 3
        // per channel, or when the luminance range exceeds 3.
        return sameAsFirst <= pixels * 98 / 100 || (max - min) > 3;
    }

    private static int read565(byte[] payload, int offset) {
        return ((payload[offset] & 0xFF) << 8) | (payload[offset + 1] & 0xFF);
    }

    private static int rgb565ToR(int value) {
        // Expands 5 bits to 0-255: 31 maps to 255 and 16 to 131.
        return ((value >> 11) & 0x1F) * 255 / 31;
    }

    private static int rgb565ToG(int value) {
        return ((value >> 5) & 0x3F) * 255 / 63;
    }

    private static int rgb565ToB(int value) {
        return (value & 0x1F) * 255 / 31;
    }
}
