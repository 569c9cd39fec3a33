/*
 * Checks that PhoneLanguageStore cycles through a fixed order of languages, starting from English.
 * Both the two-argument text lookup and the keyed t lookup follow the current language. A later
 * translation layer overrides an earlier one for the same text. An unknown key or text falls back
 * to what was passed in. The test relies on the store's static state being fresh, with English as
 * the current language when it starts.
 */
package com.bramebex.phone.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PhoneLanguageStoreTest {
    @Test
    void switchingLanguageChangesTextFromEveryLayer() {
        assertEquals("English", PhoneLanguageStore.getLanguageName());
        assertEquals("Settings", PhoneLanguageStore.text("Settings", "Ayarlar"));
        assertEquals("Home", PhoneLanguageStore.t("home"));

        PhoneLanguageStore.nextLanguage();
        // One step after English, text returns its second argument.
        assertEquals("Ayarlar", PhoneLanguageStore.text("Settings", "Ayarlar"));
        PhoneLanguageStore.nextLanguage();
        assertEquals("Настройки", PhoneLanguageStore.text("Settings", "Ayarlar"));
        assertEquals("Главная", PhoneLanguageStore.t("home"));
        // The language after Russian is stepped over without checks; the next step reaches PL.
        PhoneLanguageStore.nextLanguage();
        PhoneLanguageStore.nextLanguage();
        assertEquals(PhoneLanguageStore.Language.PL, PhoneLanguageStore.getCurrentLanguage());
        // First layer (addPolishTranslations) gives "Tryb samolotowy"; addFinalUiTranslations overrides it.
        assertEquals("Tryb samol.", PhoneLanguageStore.text("Airplane Mode", "Uçak Modu"));
        assertEquals("Ustawienia", PhoneLanguageStore.text("Settings", "Ayarlar"));

        // An unknown key comes back unchanged, and an unknown text comes back as its English
        // argument even while PL is current.
        assertEquals("no_such_key", PhoneLanguageStore.t("no_such_key"));
        assertEquals("No such text", PhoneLanguageStore.text("No such text", "Yok"));
    }
}
