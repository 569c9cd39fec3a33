/*
 * Keeps the phone's home and lock wallpaper choices in static fields and paints a chosen preset as
 * layered rectangles through GuiGraphics. Every getter, and every setter through find, first runs
 * ensureLoaded, so the properties file is read at most once before any value is returned or
 * overwritten. Setters map any id onto a known preset before saving, while ids read from the file
 * are kept as written and only resolved when a style is drawn or looked up. Drawing has no state
 * of its own: it reads the colours from the resolved record.
 */
package com.bramebex.phone.client.gui;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

/**
 * Static wallpaper state. It is loaded lazily on first access from
 * bramebex_phone/wallpaper.properties under the game directory, and written back on every
 * change.
 */
public class PhoneWallpaperStore {
    /**
     * One wallpaper preset: the three band colours and three glow colours are passed straight to
     * GuiGraphics.fill as packed colour ints.
     */
    public record WallpaperStyle(String id, String name, String category, int topColor, int middleColor, int bottomColor, int glowOne, int glowTwo, int glowThree) {}

    /**
     * List.of gives an immutable list, so getWallpapers can return it directly; the first entry
     * doubles as the fallback for any unknown id.
     */
    private static final List<WallpaperStyle> WALLPAPERS = List.of(
            new WallpaperStyle("mattu_blue", "Mattu Blue", "Default", 0xFF0EA5E9, 0xFF172554, 0xFF020617, 0x6638BDF8, 0x664F46E5, 0x3322C55E),
            new WallpaperStyle("midnight", "Midnight", "Classic", 0xFF020617, 0xFF111827, 0xFF000000, 0x553B82F6, 0x33475569, 0x2222D3EE),
            new WallpaperStyle("sunset", "Sunset", "Color", 0xFFFF8A00, 0xFF7C2D12, 0xFF1E1B4B, 0x66F97316, 0x66E11D48, 0x332563EB),
            new WallpaperStyle("aurora", "Aurora", "Color", 0xFF064E3B, 0xFF0F766E, 0xFF020617, 0x6622C55E, 0x660EA5E9, 0x333B82F6),
            new WallpaperStyle("purple_wave", "Purple Wave", "Color", 0xFF581C87, 0xFF312E81, 0xFF020617, 0x66A855F7, 0x667C3AED, 0x3338BDF8),
            new WallpaperStyle("rose", "Rose", "Soft", 0xFFFF2D55, 0xFFBE185D, 0xFF1F2937, 0x66FB7185, 0x66F9A8D4, 0x332563EB),
            new WallpaperStyle("forest", "Forest", "Nature", 0xFF14532D, 0xFF166534, 0xFF052E16, 0x6652C41A, 0x6622C55E, 0x3314B8A6),
            new WallpaperStyle("ocean", "Ocean", "Nature", 0xFF0284C7, 0xFF075985, 0xFF082F49, 0x660EA5E9, 0x6606B6D4, 0x333B82F6),
            new WallpaperStyle("gold", "Gold Luxury", "Premium", 0xFFF59E0B, 0xFF92400E, 0xFF111827, 0x66FACC15, 0x66F97316, 0x332563EB),
            new WallpaperStyle("city", "Bramebex City", "City", 0xFF0F172A, 0xFF334155, 0xFF020617, 0x6638BDF8, 0x66F97316, 0x33475569)
    );

    /**
     * Set before the file is read, so a failed read is not retried and the default ids below stay
     * in effect.
     */
    private static boolean loaded = false;
    private static String homeWallpaperId = "mattu_blue";
    private static String lockWallpaperId = "midnight";

    public static List<WallpaperStyle> getWallpapers() {
        ensureLoaded();
        return WALLPAPERS;
    }

    public static WallpaperStyle getHomeWallpaper() {
        ensureLoaded();
        return find(homeWallpaperId);
    }

    public static WallpaperStyle getLockWallpaper() {
        ensureLoaded();
        return find(lockWallpaperId);
    }

    public static String getHomeWallpaperId() {
        ensureLoaded();
        return homeWallpaperId;
    }

    public static String getLockWallpaperId() {
        ensureLoaded();
        return lockWallpaperId;
    }

    /**
     * find runs ensureLoaded before the assignment, so a later first load cannot overwrite the new
     * choice; an unknown or null id stores the first preset's id in its canonical case.
     */
    public static void setHomeWallpaper(String id) {
        homeWallpaperId = find(id).id();
        save();
    }

    public static void setLockWallpaper(String id) {
        lockWallpaperId = find(id).id();
        save();
    }

    public static void setBothWallpapers(String id) {
        WallpaperStyle wallpaper = find(id);
        homeWallpaperId = wallpaper.id();
        lockWallpaperId = wallpaper.id();
        save();
    }

    public static void drawHomeWallpaper(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        drawWallpaper(guiGraphics, getHomeWallpaper(), phoneX, phoneY, phoneWidth, phoneHeight, true);
    }

    public static void drawLockWallpaper(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        drawWallpaper(guiGraphics, getLockWallpaper(), phoneX, phoneY, phoneWidth, phoneHeight, false);
    }

    /**
     * Paints a list entry with the lighter home-screen shade and adds a one-pixel highlight along
     * the top edge.
     */
    public static void drawPreview(GuiGraphics guiGraphics, WallpaperStyle wallpaper, int x, int y, int width, int height) {
        drawWallpaper(guiGraphics, wallpaper, x, y, width, height, true);
        guiGraphics.fill(x, y, x + width, y + 1, 0x44FFFFFF);
    }

    /**
     * Later fills paint over earlier ones: with height 200 the top band covers y to y+66, the
     * middle y+50 to y+150 and the bottom y+133 to y+200, so each band overlaps the one before.
     * Math.max keeps the top band at least one pixel tall when height is below 3.
     */
    private static void drawWallpaper(GuiGraphics guiGraphics, WallpaperStyle wallpaper, int x, int y, int width, int height, boolean home) {
        guiGraphics.fill(x, y, x + width, y + height, wallpaper.bottomColor());
        guiGraphics.fill(x, y, x + width, y + Math.max(1, height / 3), wallpaper.topColor());
        guiGraphics.fill(x, y + height / 4, x + width, y + height * 3 / 4, wallpaper.middleColor());
        guiGraphics.fill(x, y + height * 2 / 3, x + width, y + height, wallpaper.bottomColor());

        // The glows are fractions of the box: with width 160 and height 200 the first spans x+10
        // to x+90 and y+40 to y+120.
        guiGraphics.fill(x + width / 16, y + height / 5, x + width * 9 / 16, y + height * 3 / 5, wallpaper.glowOne());
        guiGraphics.fill(x + width * 6 / 16, y + height / 3, x + width * 15 / 16, y + height * 7 / 10, wallpaper.glowTwo());
        guiGraphics.fill(x + width / 12, y + height * 11 / 20, x + width * 10 / 16, y + height * 19 / 20, wallpaper.glowThree());

        // Only these three ids get an extra overlay; each is drawn before the shade so the shade
        // darkens it too.
        if ("city".equals(wallpaper.id())) drawCitySilhouette(guiGraphics, x, y, width, height);
        else if ("forest".equals(wallpaper.id())) drawForestSilhouette(guiGraphics, x, y, width, height);
        else if ("gold".equals(wallpaper.id())) drawGoldLines(guiGraphics, x, y, width, height);

        // Shade over the lower half, stronger on the lock screen
        guiGraphics.fill(x, y + height / 2, x + width, y + height, home ? 0x33020617 : 0x66020617);
    }

    private static void drawCitySilhouette(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        // Building heights are fixed pixel offsets from a base at three quarters of the height, so
        // they do not scale with the box; with height 200 the base is y+150 and every building
        // ends at y+174.
        int baseY = y + height * 3 / 4;
        int color = 0x88000000;
        guiGraphics.fill(x + width / 12, baseY - 18, x + width / 5, baseY + 24, color);
        guiGraphics.fill(x + width / 4, baseY - 32, x + width / 3, baseY + 24, color);
        guiGraphics.fill(x + width / 2, baseY - 25, x + width * 3 / 5, baseY + 24, color);
        guiGraphics.fill(x + width * 11 / 16, baseY - 40, x + width * 13 / 16, baseY + 24, color);
        guiGraphics.fill(x, baseY + 22, x + width, baseY + 24, 0xAA000000);
    }

    private static void drawForestSilhouette(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        int baseY = y + height * 3 / 4;
        int color = 0x99000000;
        for (int i = 0; i < 6; i++) {
            // Trees are spaced by a sixth of the width, but never closer than 8 pixels; with width
            // 160 the spacing is 26, giving trees at x+8, x+34 and so on up to x+138.
            int treeX = x + 8 + i * Math.max(8, width / 6);
            guiGraphics.fill(treeX + 3, baseY - 18, treeX + 6, baseY + 16, color);
            guiGraphics.fill(treeX, baseY - 24, treeX + 10, baseY - 12, color);
            guiGraphics.fill(treeX - 3, baseY - 14, treeX + 13, baseY - 4, color);
        }
    }

    private static void drawGoldLines(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        for (int i = 0; i < 5; i++) {
            int lineY = y + 18 + i * 18;
            guiGraphics.fill(x + 8 + i * 5, lineY, x + width - 18 + i * 2, lineY + 1, 0x77FACC15);
        }
    }

    private static WallpaperStyle find(String id) {
        ensureLoaded();
        for (WallpaperStyle wallpaper : WALLPAPERS) {
            // Matching ignores case, and a null id matches nothing, so it falls through to the
            // first preset.
            if (wallpaper.id().equalsIgnoreCase(id)) return wallpaper;
        }
        return WALLPAPERS.get(0);
    }

    private static void ensureLoaded() {
        if (loaded) return;
        loaded = true;

        Path file = getStoreFile();
        // With no file yet, the default ids are written out at once.
        if (!Files.exists(file)) {
            save();
            return;
        }

        Properties properties = new Properties();
        try (BufferedReader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            properties.load(reader);
            // A missing key keeps the current default; a value is stored as written even if it
            // names no preset.
            homeWallpaperId = properties.getProperty("home", homeWallpaperId);
            lockWallpaperId = properties.getProperty("lock", lockWallpaperId);
        } catch (IOException ignored) {
        }
    }

    /**
     * Write errors are swallowed, so the in-memory choice still holds for this session even if the
     * file is not updated.
     */
    private static void save() {
        Properties properties = new Properties();
        properties.setProperty("home", homeWallpaperId);
        properties.setProperty("lock", lockWallpaperId);

        Path file = getStoreFile();
        try {
            // Creates the bramebex_phone folder if it does not exist yet.
            Files.createDirectories(file.getParent());
            try (BufferedWriter writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                properties.store(writer, "Bramebex Phone Wallpaper Settings");
            }
        } catch (IOException ignored) {
        }
    }

    private static Path getStoreFile() {
        Minecraft minecraft = Minecraft.getInstance();
        // Resolved under the running client's game directory on every call, so it follows whatever
        // that directory is at the time.
        return minecraft.gameDirectory.toPath().resolve("bramebex_phone").resolve("wallpaper.properties");
    }
}
