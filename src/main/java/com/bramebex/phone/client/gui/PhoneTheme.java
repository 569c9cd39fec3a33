/*
 * Supplies ARGB colors and a display name for the phone GUI from two independent sources. One
 * group switches on a static, shared currentTheme, which starts at NIGHT and changes only through
 * nextTheme; that method cycles the four themes in declaration order. The other group ignores the
 * theme and reads PhoneSettingsStore.isDarkModeEnabled on every call, returning one value for dark
 * mode and another for light mode. getAttachmentButtonTextColor combines the two by using the
 * theme accent in light mode. Nothing here saves the chosen theme anywhere else.
 */
package com.bramebex.phone.client.gui;

public class PhoneTheme {
    public enum ThemeType {
        NIGHT,
        PURPLE,
        GREEN,
        CLASSIC
    }

    /**
     * Shared by every caller of these getters, so a change shows up on each caller's next read.
     */
    private static ThemeType currentTheme = ThemeType.NIGHT;

    public static ThemeType getCurrentTheme() {
        return currentTheme;
    }

    /**
     * A switch statement, unlike the switch expressions below, compiles without covering every
     * constant. A newly added ThemeType would therefore leave nextTheme stuck on it until a case
     * is added.
     */
    public static void nextTheme() {
        switch (currentTheme) {
            case NIGHT -> currentTheme = ThemeType.PURPLE;
            case PURPLE -> currentTheme = ThemeType.GREEN;
            case GREEN -> currentTheme = ThemeType.CLASSIC;
            case CLASSIC -> currentTheme = ThemeType.NIGHT;
        }
    }

    /**
     * Each case passes four labels in one fixed order for PhoneLanguageStore.text to choose from.
     * NIGHT is shown with the "Blue" set of labels, not a name matching the constant.
     */
    public static String getThemeName() {
        return switch (currentTheme) {
            case NIGHT -> PhoneLanguageStore.text(
                    "Blue",
                    "Mavi",
                    "Синий",
                    "Azul"
            );

            case PURPLE -> PhoneLanguageStore.text(
                    "Purple",
                    "Mor",
                    "Фиолетовый",
                    "Morado"
            );

            case GREEN -> PhoneLanguageStore.text(
                    "Green",
                    "Yesil",
                    "Зеленый",
                    "Verde"
            );

            case CLASSIC -> PhoneLanguageStore.text(
                    "Classic",
                    "Klasik",
                    "Классика",
                    "Clásico"
            );
        };
    }

    /**
     * Theme-driven getters use switch expressions that cover every constant, so adding a ThemeType
     * fails compilation until each getter gets a case for it.
     */
    public static int getBackgroundColor() {
        return switch (currentTheme) {
            case NIGHT -> 0xFF101827;
            case PURPLE -> 0xFF1E1238;
            case GREEN -> 0xFF0F2A1A;
            case CLASSIC -> 0xFF202020;
        };
    }

    public static int getTopColor() {
        return switch (currentTheme) {
            case NIGHT -> 0xFF172554;
            case PURPLE -> 0xFF4C1D95;
            case GREEN -> 0xFF166534;
            case CLASSIC -> 0xFF303030;
        };
    }

    public static int getGlowOneColor() {
        return switch (currentTheme) {
            case NIGHT -> 0x663B0764;
            case PURPLE -> 0x88E84393;
            case GREEN -> 0x6634D399;
            case CLASSIC -> 0x66555555;
        };
    }

    public static int getGlowTwoColor() {
        return switch (currentTheme) {
            case NIGHT -> 0x664C1D95;
            case PURPLE -> 0x885B21B6;
            case GREEN -> 0x66065F46;
            case CLASSIC -> 0x66333333;
        };
    }

    public static int getAccentColor() {
        return switch (currentTheme) {
            case NIGHT -> 0xFF007AFF;
            case PURPLE -> 0xFFE84393;
            case GREEN -> 0xFF22C55E;
            case CLASSIC -> 0xFF6B7280;
        };
    }

    public static int getAccentSoftColor() {
        return switch (currentTheme) {
            case NIGHT -> 0xFFE0F2FE;
            case PURPLE -> 0xFFFCE7F3;
            case GREEN -> 0xFFDCFCE7;
            case CLASSIC -> 0xFFE5E7EB;
        };
    }

    /**
     * From here on, each getter either depends on dark mode or returns a constant, and only
     * getAttachmentButtonTextColor also reads currentTheme. Cycling themes therefore leaves app
     * backgrounds, cards, inputs and text unchanged.
     */
    public static int getAppBackgroundColor() {
        return PhoneSettingsStore.isDarkModeEnabled()
                ? 0xFF0B0F19
                : 0xFFF2F2F7;
    }

    public static int getCardColor() {
        return PhoneSettingsStore.isDarkModeEnabled()
                ? 0xFF1C1C1E
                : 0xFFFFFFFF;
    }

    public static int getSecondaryCardColor() {
        return PhoneSettingsStore.isDarkModeEnabled()
                ? 0xFF2C2C2E
                : 0xFFF1F5F9;
    }

    public static int getTextColor() {
        return PhoneSettingsStore.isDarkModeEnabled()
                ? 0xFFF8FAFC
                : 0xFF111827;
    }

    public static int getSubTextColor() {
        return PhoneSettingsStore.isDarkModeEnabled()
                ? 0xFF9CA3AF
                : 0xFF64748B;
    }

    public static int getMutedTextColor() {
        return PhoneSettingsStore.isDarkModeEnabled()
                ? 0xFF6B7280
                : 0xFF94A3B8;
    }

    public static int getBorderColor() {
        return PhoneSettingsStore.isDarkModeEnabled()
                ? 0xFF2F3645
                : 0xFFE5E7EB;
    }

    public static int getSeparatorColor() {
        return 0x00000000;
    }

    public static int getSearchBoxColor() {
        return PhoneSettingsStore.isDarkModeEnabled()
                ? 0xFF2C2C2E
                : 0xFFE5E7EB;
    }

    public static int getSwitchOffColor() {
        return PhoneSettingsStore.isDarkModeEnabled()
                ? 0xFF3A3A3C
                : 0xFFE5E7EB;
    }

    public static int getSwitchKnobColor() {
        return 0xFFFFFFFF;
    }

    public static int getHomeIndicatorColor() {
        return PhoneSettingsStore.isDarkModeEnabled()
                ? 0xFFFFFFFF
                : 0xFF111827;
    }

    public static int getReadableInputColor() {
        return PhoneSettingsStore.isDarkModeEnabled()
                ? 0xFF1E293B
                : 0xFFC6C8CE;
    }

    public static int getReadableInputHoverColor() {
        return PhoneSettingsStore.isDarkModeEnabled()
                ? 0xFF273449
                : 0xFFD2D5DB;
    }

    public static int getReadableInputBorderColor() {
        return PhoneSettingsStore.isDarkModeEnabled()
                ? 0xFF334155
                : 0xFF9CA3AF;
    }

    public static int getReadableInputTextColor() {
        return PhoneSettingsStore.isDarkModeEnabled()
                ? 0xFFF8FAFC
                : 0xFF111827;
    }

    public static int getReadableInputPlaceholderColor() {
        return PhoneSettingsStore.isDarkModeEnabled()
                ? 0xFF94A3B8
                : 0xFF334155;
    }

    public static int getAttachmentButtonColor() {
        return PhoneSettingsStore.isDarkModeEnabled()
                ? 0xFF1E3A5F
                : 0xFFDCE8F8;
    }

    public static int getAttachmentButtonHoverColor() {
        return PhoneSettingsStore.isDarkModeEnabled()
                ? 0xFF244A78
                : 0xFFEAF2FF;
    }

    /**
     * In light mode this returns the current theme's accent, so this color also changes on
     * nextTheme; dark mode uses one fixed value.
     */
    public static int getAttachmentButtonTextColor() {
        return PhoneSettingsStore.isDarkModeEnabled()
                ? 0xFF93C5FD
                : getAccentColor();
    }

    public static int getReadableIncomingBubbleColor() {
        return PhoneSettingsStore.isDarkModeEnabled()
                ? 0xFF1E3A5F
                : 0xFFC6C8CE;
    }

    public static int getReadableIncomingTextColor() {
        return PhoneSettingsStore.isDarkModeEnabled()
                ? 0xFFF8FAFC
                : 0xFF111827;
    }

    /**
     * getStatusTextColor returns one value in both modes, so any change to either status bar color
     * here should be checked against it for contrast.
     */
    public static int getStatusBarColor() {
        return PhoneSettingsStore.isDarkModeEnabled()
                ? 0xFF0B1220
                : 0xFF0EA5C7;
    }

    public static int getStatusTextColor() {
        return 0xFFFFFFFF;
    }
}
