/*
 * Keeps a fixed catalogue of phone case color schemes, remembers the player's chosen case in a
 * properties file under the game directory, and paints the phone's layered border in that scheme.
 * Shared state is two static fields: the current case id and a flag saying the file has been read.
 * The getters read the file lazily on first use, and setCurrentCase and nextCase write the choice
 * back through save. drawPhoneShell paints nested rectangles from the shadow inward to the screen
 * and then adds per-case accents. drawPhoneFrameOnly paints only the three border rings as strips
 * and leaves the screen area untouched.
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

public class PhoneCaseStore {
    /**
     * The four color components are ARGB ints with alpha in the high byte. For example, the
     * transparent case's outer ring value begins with 0xAA, so that ring is drawn partly
     * see-through.
     */
    public record PhoneCaseInfo(
            String id,
            String englishName,
            String turkishName,
            int outerColor,
            int middleColor,
            int highlightColor,
            int accentColor,
            String description
    ) {
        /**
         * Passes both names to PhoneLanguageStore.text, which decides which one is shown.
         */
        public String displayName() {
            return PhoneLanguageStore.text(englishName, turkishName);
        }
    }

    /**
     * List order matters. The first entry is the fallback for null or unknown ids, and nextCase
     * cycles through the entries in this order.
     */
    private static final List<PhoneCaseInfo> CASES = List.of(
            new PhoneCaseInfo(
                    "midnight_black",
                    "Midnight Black",
                    "Gece Siyahi",
                    0xFF020617,
                    0xFF111827,
                    0xFF1F2937,
                    0xFF64748B,
                    "Clean dark classic"
            ),
            new PhoneCaseInfo(
                    "silver",
                    "Silver",
                    "Gumus",
                    0xFFE5E7EB,
                    0xFFCBD5E1,
                    0xFFF8FAFC,
                    0xFF94A3B8,
                    "Minimal silver case"
            ),
            new PhoneCaseInfo(
                    "white_frost",
                    "White Frost",
                    "Buz Beyazi",
                    0xFFF8FAFC,
                    0xFFE2E8F0,
                    0xFFFFFFFF,
                    0xFF38BDF8,
                    "Bright iPhone style"
            ),
            new PhoneCaseInfo(
                    "navy_blue",
                    "Navy Blue",
                    "Lacivert",
                    0xFF0F172A,
                    0xFF1E3A8A,
                    0xFF2563EB,
                    0xFF38BDF8,
                    "Deep blue finish"
            ),
            new PhoneCaseInfo(
                    "forest_green",
                    "Forest Green",
                    "Orman Yesili",
                    0xFF052E16,
                    0xFF166534,
                    0xFF22C55E,
                    0xFF86EFAC,
                    "Nature inspired"
            ),
            new PhoneCaseInfo(
                    "wine_red",
                    "Wine Red",
                    "Sarap Kirmizisi",
                    0xFF450A0A,
                    0xFF991B1B,
                    0xFFDC2626,
                    0xFFFCA5A5,
                    "Premium red case"
            ),
            new PhoneCaseInfo(
                    "transparent",
                    "Transparent",
                    "Seffaf",
                    0xAAE0F2FE,
                    0x77FFFFFF,
                    0xCCFFFFFF,
                    0xFF7DD3FC,
                    "Glass-like clear case"
            ),
            new PhoneCaseInfo(
                    "gold_luxury",
                    "Gold Luxury",
                    "Altin Luxury",
                    0xFF713F12,
                    0xFFD97706,
                    0xFFFACC15,
                    0xFFFDE68A,
                    "Luxury gold trim"
            ),
            new PhoneCaseInfo(
                    "pink_blossom",
                    "Pink Blossom",
                    "Pembe Blossom",
                    0xFF831843,
                    0xFFDB2777,
                    0xFFF9A8D4,
                    0xFFFFD1E8,
                    "Soft pink style"
            ),
            new PhoneCaseInfo(
                    "creeper",
                    "Creeper Case",
                    "Creeper Kilif",
                    0xFF14532D,
                    0xFF16A34A,
                    0xFF4ADE80,
                    0xFF0F172A,
                    "Minecraft creeper vibe"
            ),
            new PhoneCaseInfo(
                    "police_blue",
                    "Police Blue",
                    "Polis Mavisi",
                    0xFF082F49,
                    0xFF0369A1,
                    0xFF0EA5E9,
                    0xFFBFDBFE,
                    "Police roleplay case"
            ),
            new PhoneCaseInfo(
                    "bramebex_city",
                    "Bramebex City",
                    "Bramebex City",
                    0xFF312E81,
                    0xFF4F46E5,
                    0xFF22D3EE,
                    0xFFFFB020,
                    "Official city case"
            )
    );

    /**
     * Starts as the id of the first catalogue entry. It stays at that default if no file is found
     * or the file cannot be read.
     */
    private static String currentCaseId = "midnight_black";
    /**
     * Becomes true after the first load attempt or after an explicit setCurrentCase. From then on
     * the file is never read again.
     */
    private static boolean loaded = false;

    /**
     * List.of gives an unmodifiable list, so callers cannot add or remove cases through this
     * reference.
     */
    public static List<PhoneCaseInfo> getCases() {
        return CASES;
    }

    /**
     * Never returns null, because getCaseById falls back to the first case.
     */
    public static PhoneCaseInfo getCurrentCase() {
        ensureLoaded();
        return getCaseById(currentCaseId);
    }

    /**
     * Matching trims the input and ignores case, so " Silver " finds silver. A null, blank or
     * unknown id returns midnight_black.
     */
    public static PhoneCaseInfo getCaseById(String id) {
        if (id != null) {
            for (PhoneCaseInfo info : CASES) {
                if (info.id().equalsIgnoreCase(id.trim())) {
                    return info;
                }
            }
        }

        return CASES.get(0);
    }

    public static String getCurrentCaseId() {
        ensureLoaded();
        return currentCaseId;
    }

    /**
     * Runs the id through getCaseById so the stored value is always a canonical catalogue id.
     * Setting loaded here stops a later ensureLoaded from reading the file and overwriting the new
     * choice.
     */
    public static void setCurrentCase(String caseId) {
        PhoneCaseInfo info = getCaseById(caseId);
        currentCaseId = info.id();
        loaded = true;
        save();
    }

    public static void nextCase() {
        ensureLoaded();

        int index = 0;

        // Exact equals is enough here, because currentCaseId only ever holds ids copied from the
        // catalogue. If no entry matches, index stays 0.
        for (int i = 0; i < CASES.size(); i++) {
            if (CASES.get(i).id().equals(currentCaseId)) {
                index = i;
                break;
            }
        }

        // Wraps around with the modulo. With 12 cases, index 11 gives (11 + 1) % 12 = 0, so the
        // last case moves back to the first.
        currentCaseId = CASES.get((index + 1) % CASES.size()).id();
        save();
    }

    /**
     * Each fill is smaller than the one before and covers its center, so only a band of each
     * earlier rectangle stays visible. The bands are 3 px of outer, 2 px of middle and 2 px of
     * highlight around the screen rectangle. For phoneX = 0 and phoneWidth = 100, the outer fill
     * spans x from -7 to 107.
     */
    public static void drawPhoneShell(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int screenColor) {
        PhoneCaseInfo info = getCurrentCase();

        // The translucent black shadow extends 4 px past the outer ring on the left, right and
        // bottom, but only 2 px on top, because its top edge is at -9 instead of -11.
        guiGraphics.fill(phoneX - 11, phoneY - 9, phoneX + phoneWidth + 11, phoneY + phoneHeight + 11, 0x66000000);

        guiGraphics.fill(phoneX - 7, phoneY - 7, phoneX + phoneWidth + 7, phoneY + phoneHeight + 7, info.outerColor());
        guiGraphics.fill(phoneX - 4, phoneY - 4, phoneX + phoneWidth + 4, phoneY + phoneHeight + 4, info.middleColor());
        guiGraphics.fill(phoneX - 2, phoneY - 2, phoneX + phoneWidth + 2, phoneY + phoneHeight + 2, info.highlightColor());

        // The screen is filled last among the base layers so that it sits inside the highlight
        // ring.
        guiGraphics.fill(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, screenColor);

        // Accents are drawn after the screen. Their side strips lie 2 to 5 px outside the screen
        // edge, so they sit over the middle ring and most of the highlight ring.
        if ("creeper".equals(info.id())) {
            drawCreeperDots(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        } else if ("bramebex_city".equals(info.id())) {
            drawCityAccent(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        } else if ("police_blue".equals(info.id())) {
            drawPoliceAccent(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        } else if ("transparent".equals(info.id())) {
            // Draws horizontal glints over the top and bottom of the middle ring. The top glint
            // uses alpha 0x66 and is stronger than the bottom glint at 0x44.
            guiGraphics.fill(phoneX - 5, phoneY - 5, phoneX + phoneWidth + 5, phoneY - 3, 0x66FFFFFF);
            guiGraphics.fill(phoneX - 5, phoneY + phoneHeight + 3, phoneX + phoneWidth + 5, phoneY + phoneHeight + 5, 0x44FFFFFF);
        }
    }

    /**
     * Draws no shadow, screen or accents. Each ring is built from top, bottom, left and right
     * strips, so pixels inside the ring keep whatever was drawn there before. The ring widths, 3,
     * 2 and 2 px, match drawPhoneShell. Corner overlaps use the same color, so they do not show.
     */
    public static void drawPhoneFrameOnly(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        PhoneCaseInfo info = getCurrentCase();

        guiGraphics.fill(phoneX - 7, phoneY - 7, phoneX + phoneWidth + 7, phoneY - 4, info.outerColor());
        guiGraphics.fill(phoneX - 7, phoneY + phoneHeight + 4, phoneX + phoneWidth + 7, phoneY + phoneHeight + 7, info.outerColor());
        guiGraphics.fill(phoneX - 7, phoneY - 7, phoneX - 4, phoneY + phoneHeight + 7, info.outerColor());
        guiGraphics.fill(phoneX + phoneWidth + 4, phoneY - 7, phoneX + phoneWidth + 7, phoneY + phoneHeight + 7, info.outerColor());

        guiGraphics.fill(phoneX - 4, phoneY - 4, phoneX + phoneWidth + 4, phoneY - 2, info.middleColor());
        guiGraphics.fill(phoneX - 4, phoneY + phoneHeight + 2, phoneX + phoneWidth + 4, phoneY + phoneHeight + 4, info.middleColor());
        guiGraphics.fill(phoneX - 4, phoneY - 4, phoneX - 2, phoneY + phoneHeight + 4, info.middleColor());
        guiGraphics.fill(phoneX + phoneWidth + 2, phoneY - 4, phoneX + phoneWidth + 4, phoneY + phoneHeight + 4, info.middleColor());

        guiGraphics.fill(phoneX - 2, phoneY - 2, phoneX + phoneWidth + 2, phoneY, info.highlightColor());
        guiGraphics.fill(phoneX - 2, phoneY + phoneHeight, phoneX + phoneWidth + 2, phoneY + phoneHeight + 2, info.highlightColor());
        guiGraphics.fill(phoneX - 2, phoneY - 2, phoneX, phoneY + phoneHeight + 2, info.highlightColor());
        guiGraphics.fill(phoneX + phoneWidth, phoneY - 2, phoneX + phoneWidth + 2, phoneY + phoneHeight + 2, info.highlightColor());
    }

    /**
     * Draws three 3x3 squares. The first is on the left edge at phoneY + 36. The second is on the
     * right edge 28 px lower, at phoneY + 64. The third is on the left, 62 px above the bottom of
     * the screen.
     */
    private static void drawCreeperDots(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int x = phoneX - 5;
        int y = phoneY + 36;

        guiGraphics.fill(x, y, x + 3, y + 3, 0xFF052E16);
        guiGraphics.fill(phoneX + phoneWidth + 2, y + 28, phoneX + phoneWidth + 5, y + 31, 0xFF052E16);
        guiGraphics.fill(phoneX - 5, phoneY + phoneHeight - 62, phoneX - 2, phoneY + phoneHeight - 59, 0xFF052E16);
    }

    /**
     * Draws a 40 px bar on the left starting at phoneY + 22 and a 52 px bar on the right starting
     * at phoneY + 96. Their colors equal the bramebex_city case's accent and highlight values.
     */
    private static void drawCityAccent(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        guiGraphics.fill(phoneX - 5, phoneY + 22, phoneX - 2, phoneY + 62, 0xFFFFB020);
        guiGraphics.fill(phoneX + phoneWidth + 2, phoneY + 96, phoneX + phoneWidth + 5, phoneY + 148, 0xFF22D3EE);
    }

    /**
     * Draws matching 46 px bars on both sides, from phoneY + 28 to phoneY + 74, in the police_blue
     * highlight color.
     */
    private static void drawPoliceAccent(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        guiGraphics.fill(phoneX - 5, phoneY + 28, phoneX - 2, phoneY + 74, 0xFF0EA5E9);
        guiGraphics.fill(phoneX + phoneWidth + 2, phoneY + 28, phoneX + phoneWidth + 5, phoneY + 74, 0xFF0EA5E9);
    }

    private static void ensureLoaded() {
        if (loaded) {
            return;
        }

        // The flag is set before any file access, so a missing or unreadable file is tried once
        // rather than on every draw call.
        loaded = true;

        Path file = getStoreFile();

        if (!Files.exists(file)) {
            return;
        }

        Properties properties = new Properties();

        try (BufferedReader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            properties.load(reader);
            // The property defaults to the current id. Its value goes through getCaseById, so a
            // stored id that is unknown or differs in case becomes a catalogue id, falling back to
            // the first case if nothing matches.
            currentCaseId = getCaseById(properties.getProperty("case", currentCaseId)).id();
        } catch (IOException ignored) {
        }
    }

    /**
     * Rewrites the whole file with the single key "case". It creates the parent folder first. Any
     * IOException is dropped, so the choice then lasts only in memory for this session.
     */
    private static void save() {
        Path file = getStoreFile();

        Properties properties = new Properties();
        properties.setProperty("case", currentCaseId);

        try {
            Files.createDirectories(file.getParent());

            try (BufferedWriter writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                properties.store(writer, "Bramebex Phone Case");
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Resolved again on every load and save rather than cached, so it needs the client Minecraft
     * instance to exist when called.
     */
    private static Path getStoreFile() {
        // Resolves to <game directory>/bramebex_phone/case.properties.
        return Minecraft.getInstance().gameDirectory.toPath().resolve("bramebex_phone").resolve("case.properties");
    }
}
