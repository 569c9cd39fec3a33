package com.bramebex.phone.client.gui;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.file.Path;

import javax.imageio.ImageIO;

/**
 * Encodes photos small enough for the image packets. Each image is shrunk through falling
 * bounding boxes, trying falling JPEG qualities and then PNG at each size, and the first result
 * within the byte cap wins. An empty array means the file was no image or nothing fit.
 */
public final class PhoneInstagramImageUtil {
    private static final int MAX_NETWORK_BYTES = 28 * 1024;

    private PhoneInstagramImageUtil() {
    }

    public static byte[] readImageBytesForNetwork(Path path) {
        return readImageBytesForNetwork(path, MAX_NETWORK_BYTES, 640, 640, 64, 64);
    }

    public static byte[] readImageBytesForNetwork(Path path, int maxBytes, int width, int height, int minWidth, int minHeight) {
        return encode(read(path), maxBytes, width, height, minWidth, minHeight, true);
    }

    /**
     * PNG only, for photos that must keep lossless pixels.
     */
    public static byte[] readPngImageBytesForNetwork(Path path, int maxBytes, int width, int height, int minWidth, int minHeight) {
        return encode(read(path), maxBytes, width, height, minWidth, minHeight, false);
    }

    public static byte[] encodeImageForNetwork(BufferedImage image) {
        return image == null ? new byte[0] : encode(image, MAX_NETWORK_BYTES, image.getWidth(), image.getHeight(), 64, 64, true);
    }

    private static BufferedImage read(Path path) {
        try {
            return path == null ? null : ImageIO.read(path.toFile());
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Each step shrinks the box by an eighth, down to minWidth x minHeight, which is tried last.
     * The scale is capped at 1, so images are never enlarged.
     */
    private static byte[] encode(BufferedImage source, int maxBytes, int width, int height, int minWidth, int minHeight, boolean jpeg) {
        if (source == null) return new byte[0];
        int boxWidth = Math.max(width, minWidth);
        int boxHeight = Math.max(height, minHeight);
        try {
            while (true) {
                float scale = Math.min(1.0F, Math.min((float) boxWidth / Math.max(1, source.getWidth()), (float) boxHeight / Math.max(1, source.getHeight())));
                int targetWidth = Math.max(1, Math.round(source.getWidth() * scale));
                int targetHeight = Math.max(1, Math.round(source.getHeight() * scale));

                // JPEG takes no alpha channel, so it gets an RGB copy.
                BufferedImage scaled = new BufferedImage(targetWidth, targetHeight, jpeg ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
                Graphics2D graphics = scaled.createGraphics();
                graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
                graphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
                graphics.drawImage(source, 0, 0, targetWidth, targetHeight, null);
                graphics.dispose();

                if (jpeg) {
                    for (float quality = 0.90F; quality >= 0.38F; quality -= 0.08F) {
                        byte[] jpg = PhoneInstagramStore.writeJpegBytes(scaled, quality);
                        if (jpg.length > 0 && jpg.length <= maxBytes) return jpg;
                    }
                }

                ByteArrayOutputStream output = new ByteArrayOutputStream();
                ImageIO.write(scaled, "png", output);
                if (output.size() > 0 && output.size() <= maxBytes) return output.toByteArray();

                if (boxWidth <= minWidth && boxHeight <= minHeight) break;
                boxWidth = Math.max(minWidth, boxWidth * 7 / 8);
                boxHeight = Math.max(minHeight, boxHeight * 7 / 8);
            }
        } catch (Exception ignored) {
        }
        return new byte[0];
    }
}
