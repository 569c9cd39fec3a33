/*
 * Gathers PNG files from three folders under the game directory, sorts them newest first and keeps
 * at most 60. It also turns a chosen file into a registered texture, cached by absolute path.
 * Helper methods derive a display name, a source label taken from the path, and a relative age
 * from the file's modification time.
 */
package com.bramebex.phone.client.gui;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public class PhoneGalleryStore {

    /**
     * Keyed by absolute path string, so each photo is read and registered once and later calls
     * return the stored location; entries are never removed here.
     */
    private static final Map<String, ResourceLocation> LOADED_TEXTURES = new HashMap<>();

    public static List<Path> getLatestPhotos() {
        List<Path> photos = new ArrayList<>();

        // Any exception returns whatever has been collected so far, which may be unsorted and
        // longer than 60 entries.
        try {
            Path screenshotsFolder = Minecraft.getInstance()
                    .gameDirectory
                    .toPath()
                    .resolve("screenshots");

            if (Files.exists(screenshotsFolder)) {
                collectPngFiles(screenshotsFolder, photos);
            }

            Path messagePhotosFolder = Minecraft.getInstance()
                    .gameDirectory
                    .toPath()
                    .resolve("bramebex_phone")
                    .resolve("message_photos");

            if (Files.exists(messagePhotosFolder)) {
                collectPngFiles(messagePhotosFolder, photos);
            }

            Path cameraPhotosFolder = Minecraft.getInstance()
                    .gameDirectory
                    .toPath()
                    .resolve("bramebex_phone")
                    .resolve("camera");

            if (Files.exists(cameraPhotosFolder)) {
                collectPngFiles(cameraPhotosFolder, photos);
            }

            // Newest first, capped at 60 entries
            photos.sort(Comparator.comparingLong(PhoneGalleryStore::getModifiedTime).reversed());

            if (photos.size() <= 60) {
                return photos;
            }

            // subList is only a view of photos, so it is copied into a new list of exactly 60 for
            // the caller.
            return new ArrayList<>(photos.subList(0, 60));
        } catch (Exception ignored) {
            return photos;
        }
    }

    private static void collectPngFiles(Path folder, List<Path> photos) {
        // Only direct children are listed, not subfolders, and the extension check ignores case,
        // so ".PNG" also matches. A listing failure is swallowed and this folder adds nothing
        // further.
        try (Stream<Path> stream = Files.list(folder)) {
            stream
                    .filter(path -> path.toString().toLowerCase().endsWith(".png"))
                    .forEach(photos::add);
        } catch (Exception ignored) {
        }
    }

    public static ResourceLocation getTextureForPhoto(Path path) {
        if (path == null) {
            return null;
        }

        // Using the absolute form lets relative and absolute paths to the same file share one
        // cache entry.
        String key = path.toAbsolutePath().toString();

        if (LOADED_TEXTURES.containsKey(key)) {
            return LOADED_TEXTURES.get(key);
        }

        try (InputStream inputStream = Files.newInputStream(path)) {
            NativeImage nativeImage = NativeImage.read(inputStream);
            DynamicTexture dynamicTexture = new DynamicTexture(nativeImage);

            // The path segment is the absolute value of the key's hash; for example, a hash of -42
            // gives dynamic/gallery/42.
            ResourceLocation location = ResourceLocation.fromNamespaceAndPath(
                    "bramebex_phone",
                    "dynamic/gallery/" + Math.abs(key.hashCode())
            );

            Minecraft.getInstance().getTextureManager().register(location, dynamicTexture);

            LOADED_TEXTURES.put(key, location);

            return location;
        } catch (Exception exception) {
            // Failures are not cached, so an unreadable file is tried again on every call.
            return null;
        }
    }

    public static String getPhotoName(Path path) {
        if (path == null || path.getFileName() == null) {
            return "Fotoğraf";
        }

        return path.getFileName().toString();
    }

    public static String getPhotoSourceText(Path path) {
        if (path == null) {
            return "Galeri";
        }

        // Backslashes are turned into slashes so Windows paths match the checks below. The checks
        // run in order, so a path containing both "/screenshots" and "/camera" is labelled
        // Screenshot.
        String value = path.toAbsolutePath().toString().replace("\\", "/").toLowerCase();

        if (value.contains("/screenshots")) {
            return "Screenshot";
        }

        if (value.contains("/message_photos")) {
            return "Mesajlar";
        }

        if (value.contains("/camera")) {
            return "Kamera";
        }

        return "Galeri";
    }

    public static String getPhotoDateText(Path path) {
        long modified = getModifiedTime(path);

        // getModifiedTime returns 0 when the time cannot be read, so those files get the
        // unknown-date text.
        if (modified <= 0L) {
            return "Bilinmeyen tarih";
        }

        long diff = System.currentTimeMillis() - modified;

        // Integer division truncates. For example, a diff of 5,400,000 ms gives 90 minutes and 1
        // hour, so the result is "1 sa önce". A future timestamp gives negative minutes and falls
        // into "Şimdi".
        long minutes = diff / 60000L;
        long hours = diff / 3600000L;
        long days = diff / 86400000L;

        if (minutes < 1L) {
            return "Şimdi";
        }

        if (minutes < 60L) {
            return minutes + " dk önce";
        }

        if (hours < 24L) {
            return hours + " sa önce";
        }

        return days + " gün önce";
    }

    /**
     * This also serves as the sort key, so a file whose time cannot be read counts as 0 and sorts
     * last. Only IOException is caught here.
     */
    private static long getModifiedTime(Path path) {
        try {
            return Files.getLastModifiedTime(path).toMillis();
        } catch (IOException exception) {
            return 0L;
        }
    }
}
