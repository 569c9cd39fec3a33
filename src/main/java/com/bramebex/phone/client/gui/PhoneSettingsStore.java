/*
 * Holds the phone's settings in static fields shared by every screen: on/off toggles, a brightness
 * percentage and a four-digit lock PIN. Only the PIN is written to disk, in a properties file
 * keyed by the current server or single-player world, and ensurePinLoaded reloads it whenever that
 * context string differs from the one last loaded. The toggles and brightness live only in memory
 * and start from their initial values. Brightness is kept as 0–100 and read back as one of five
 * levels, a label, or a black overlay colour whose alpha grows as brightness falls.
 */
package com.bramebex.phone.client.gui;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Properties;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;

public class PhoneSettingsStore {

    private static boolean notificationsEnabled = true;
    private static boolean soundEnabled = true;
    private static boolean doNotDisturbEnabled = false;
    private static boolean airplaneModeEnabled = false;
    private static boolean darkModeEnabled = false;
    /**
     * Empty means no PIN; only values passing isValidPin are ever stored here, and pinContextKey
     * names the server or world that the cached value belongs to.
     */
    private static String lockPinCode = "";
    private static boolean pinLoaded = false;
    private static String pinContextKey = "";
    /**
     * Kept within 0–100 by setBrightnessPercent; the initial 75 reads as level 4.
     */
    private static int brightnessPercent = 75;

    public static boolean isNotificationsEnabled() {
        return notificationsEnabled;
    }

    public static void toggleNotifications() {
        notificationsEnabled = !notificationsEnabled;
    }

    public static boolean isSoundEnabled() {
        return soundEnabled;
    }

    public static void toggleSound() {
        soundEnabled = !soundEnabled;
    }

    public static boolean isDoNotDisturbEnabled() {
        return doNotDisturbEnabled;
    }

    /**
     * Stops an incoming call only when switching on; switching off leaves sounds alone.
     */
    public static void toggleDoNotDisturb() {
        doNotDisturbEnabled = !doNotDisturbEnabled;
        if (doNotDisturbEnabled) {
            PhoneSoundManager.stopIncomingCall();
        }
    }

    public static boolean isAirplaneModeEnabled() {
        return airplaneModeEnabled;
    }

    public static void toggleAirplaneMode() {
        airplaneModeEnabled = !airplaneModeEnabled;
    }

    /**
     * Either do-not-disturb or airplane mode blocks notifications; the sound check below also
     * needs soundEnabled.
     */
    public static boolean areNotificationsAllowed() {
        return !doNotDisturbEnabled && !airplaneModeEnabled;
    }

    public static boolean isNotificationSoundAllowed() {
        return soundEnabled && !doNotDisturbEnabled && !airplaneModeEnabled;
    }

    public static boolean isDarkModeEnabled() {
        return darkModeEnabled;
    }

    public static void toggleDarkMode() {
        darkModeEnabled = !darkModeEnabled;
    }

    public static String getAppearanceText() {
        return darkModeEnabled
                ? PhoneLanguageStore.text("Dark Mode", "Koyu Mod")
                : PhoneLanguageStore.text("Light Mode", "Açık Mod");
    }

    /**
     * The PIN for the current context is loaded first, so the answer can change after joining
     * another server or world.
     */
    public static boolean hasLockPin() {
        ensurePinLoaded();
        return lockPinCode != null && lockPinCode.length() == 4;
    }

    public static boolean verifyLockPin(String pin) {
        ensurePinLoaded();
        // A null pin, or any pin when none is set, returns false, so an empty string never
        // unlocks.
        if (pin == null) {
            return false;
        }
        return hasLockPin() && lockPinCode.equals(pin);
    }

    public static boolean setLockPin(String pin) {
        ensurePinLoaded();
        // Invalid input returns false and leaves both the cached PIN and the file unchanged.
        if (!isValidPin(pin)) {
            return false;
        }
        lockPinCode = pin;
        savePinForCurrentContext();
        return true;
    }

    /**
     * Needs exactly four ASCII digits: '0427' passes, while '427', '12a4' and full-width digits
     * fail.
     */
    public static boolean isValidPin(String pin) {
        if (pin == null || pin.length() != 4) {
            return false;
        }

        for (int i = 0; i < pin.length(); i++) {
            char ch = pin.charAt(i);
            if (ch < '0' || ch > '9') {
                return false;
            }
        }

        return true;
    }

    // Loads the PIN stored for the current server or world, reloading when that changes
    private static void ensurePinLoaded() {
        String context = getCurrentPinContext();
        if (pinLoaded && context.equals(pinContextKey)) {
            return;
        }

        // pinLoaded stays true even when the file is missing or unreadable, so no retry happens
        // until the context string changes; in those cases, or when the stored value is invalid,
        // the PIN stays empty.
        pinLoaded = true;
        pinContextKey = context;
        lockPinCode = "";

        Path file = getPinStoreFile();
        if (!Files.exists(file)) {
            return;
        }

        Properties properties = new Properties();
        try (BufferedReader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException ignored) {
            return;
        }

        String stored = properties.getProperty("pin." + encodeContext(context), "");
        if (isValidPin(stored)) {
            lockPinCode = stored;
        }
    }

    /**
     * Reads the whole file first so PINs saved for other servers and worlds survive the rewrite;
     * if that read fails the properties start empty and only this context's entry is written.
     * Write errors are ignored, leaving the new PIN in memory only.
     */
    private static void savePinForCurrentContext() {
        String context = getCurrentPinContext();
        Path file = getPinStoreFile();

        Properties properties = new Properties();
        if (Files.exists(file)) {
            try (BufferedReader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                properties.load(reader);
            } catch (IOException ignored) {
            }
        }

        properties.setProperty("pin." + encodeContext(context), lockPinCode);

        try {
            Files.createDirectories(file.getParent());
            try (BufferedWriter writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                properties.store(writer, "Bramebex Phone Lock PIN");
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * The server entry's f_105363_ wins when non-blank, then the single-player level name, else
     * 'default'; for example '  My Server ' becomes 'server:my_server'.
     */
    private static String getCurrentPinContext() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft == null) {
            return "default";
        }

        ServerData currentServer = minecraft.m_91089_();
        if (currentServer != null && currentServer.f_105363_ != null && !currentServer.f_105363_.isBlank()) {
            return "server:" + normalizeKeyPart(currentServer.f_105363_);
        }

        if (minecraft.m_91091_() && minecraft.m_91092_() != null) {
            String levelName = minecraft.m_91092_().m_129910_().m_5462_();
            if (levelName != null && !levelName.isBlank()) {
                return "single:" + normalizeKeyPart(levelName);
            }
        }

        return "default";
    }

    private static String normalizeKeyPart(String raw) {
        return raw.trim().toLowerCase().replaceAll("\\s+", "_");
    }

    /**
     * URL-safe Base64 without padding uses only letters, digits, '-' and '_', so the key holds no
     * ':', '=' or spaces that Properties treats as separators.
     */
    private static String encodeContext(String context) {
        return Base64.getUrlEncoder()
                .withoutPadding()
                .encodeToString(context.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Resolves bramebex_phone/lock_pin.properties under the directory in f_91069_;
     * savePinForCurrentContext creates the parent folder before writing.
     */
    private static Path getPinStoreFile() {
        Minecraft minecraft = Minecraft.m_91087_();
        return minecraft.f_91069_.toPath().resolve("bramebex_phone").resolve("lock_pin.properties");
    }

    /**
     * Thresholds are inclusive: up to 25 gives 1, 26–45 gives 2, 46–65 gives 3, 66–85 gives 4, and
     * 86 and above gives 5.
     */
    public static int getBrightnessLevel() {
        if (brightnessPercent <= 25) {
            return 1;
        }

        if (brightnessPercent <= 45) {
            return 2;
        }

        if (brightnessPercent <= 65) {
            return 3;
        }

        if (brightnessPercent <= 85) {
            return 4;
        }

        return 5;
    }

    public static int getBrightnessPercent() {
        return brightnessPercent;
    }

    public static void setBrightnessPercent(int percent) {
        brightnessPercent = Math.max(0, Math.min(100, percent));
    }

    /**
     * Does not wrap: at level 5 the next level clamps back to 5 and sets 90%; from 30% (level 2)
     * it sets 60%.
     */
    public static void nextBrightnessLevel() {
        setBrightnessLevel(getBrightnessLevel() + 1);
    }

    /**
     * Each preset (20, 40, 60, 75, 90) falls inside its own level's range, so getBrightnessLevel
     * returns the level that was just set.
     */
    public static void setBrightnessLevel(int level) {
        if (level < 1) level = 1;
        if (level > 5) level = 5;

        switch (level) {
            case 1:
                setBrightnessPercent(20);
                break;

            case 2:
                setBrightnessPercent(40);
                break;

            case 3:
                setBrightnessPercent(60);
                break;

            case 4:
                setBrightnessPercent(75);
                break;

            default:
                setBrightnessPercent(90);
                break;
        }
    }

    public static String getBrightnessText() {
        return switch (getBrightnessLevel()) {
            case 1 -> PhoneLanguageStore.text("Very Low", "Çok Düşük");
            case 2 -> PhoneLanguageStore.text("Low", "Düşük");
            case 3 -> PhoneLanguageStore.text("Medium", "Orta");
            case 4 -> PhoneLanguageStore.text("High", "Yüksek");
            case 5 -> PhoneLanguageStore.text("Very High", "Çok Yüksek");
            default -> PhoneLanguageStore.text("Medium", "Orta");
        };
    }

    // Darkening overlay: lower brightness gives a more opaque black, up to alpha 102
    public static int getBrightnessOverlayColor() {
        // Integer arithmetic: 75% gives (25 × 102) / 100 = 25, so 0x19000000; 0% gives 102, and
        // 100% gives 0, which PhoneNpcChatScreen's drawBrightnessOverlay skips.
        int alpha = Math.max(0, Math.min(102, (100 - brightnessPercent) * 102 / 100));
        return alpha << 24;
    }
}
