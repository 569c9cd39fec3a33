package com.bramebex.phone.client.gui;

import java.util.HashMap;
import java.util.Map;

public class PhoneLanguageStore {
    public enum Language {
        EN,
        TR,
        RU,
        ES,
        PL
    }

    private static Language currentLanguage = Language.EN;

    private static final Map<String, String> RUSSIAN_TEXT = new HashMap<>();
    private static final Map<String, String> SPANISH_TEXT = new HashMap<>();
    private static final Map<String, String> POLISH_TEXT = new HashMap<>();

    public static Language getCurrentLanguage() {
        return currentLanguage;
    }

    public static boolean isEnglish() {
        return currentLanguage == Language.EN;
    }

    public static boolean isTurkish() {
        return currentLanguage == Language.TR;
    }

    public static boolean isRussian() {
        return currentLanguage == Language.RU;
    }

    public static boolean isSpanish() {
        return currentLanguage == Language.ES;
    }

    public static boolean isPolish() {
        return currentLanguage == Language.PL;
    }

    /**
     * Cycles EN, TR, RU, ES, PL and back to EN. A new Language constant must be added to every
     * switch, since these switches must cover all constants to compile.
     */
    public static void nextLanguage() {
        currentLanguage = switch (currentLanguage) {
            case EN -> Language.TR;
            case TR -> Language.RU;
            case RU -> Language.ES;
            case ES -> Language.PL;
            case PL -> Language.EN;
        };
    }

    /**
     * Each name is written in its own language.
     */
    public static String getLanguageName() {
        return switch (currentLanguage) {
            case EN -> "English";
            case TR -> "Türkçe";
            case RU -> "Русский";
            case ES -> "Español";
            case PL -> "Polski";
        };
    }

    /**
     * Russian, Spanish and Polish look up a translation keyed by the exact English string. When no
     * entry exists, the English text is returned, so a changed English literal silently loses its
     * translation.
     */
    public static String text(String english, String turkish) {
        return switch (currentLanguage) {
            case EN -> english;
            case TR -> turkish;
            case RU -> RUSSIAN_TEXT.getOrDefault(english, english);
            case ES -> SPANISH_TEXT.getOrDefault(english, english);
            case PL -> POLISH_TEXT.getOrDefault(english, english);
        };
    }

    /**
     * There is no Polish argument here, so Polish falls back to the map lookup keyed by English,
     * then to English itself.
     */
    public static String text(String english, String turkish, String russian, String spanish) {
        return switch (currentLanguage) {
            case EN -> english;
            case TR -> turkish;
            case RU -> russian;
            case ES -> spanish;
            case PL -> POLISH_TEXT.getOrDefault(english, english);
        };
    }

    public static String text(String english, String turkish, String russian, String spanish, String polish) {
        return switch (currentLanguage) {
            case EN -> english;
            case TR -> turkish;
            case RU -> russian;
            case ES -> spanish;
            case PL -> polish;
        };
    }
}
