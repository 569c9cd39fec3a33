/*
 * Checks the Looks settings through the shell: wallpapers and phone cases are chosen by clicking
 * at positions relative to the phone's corner, X and Y. Each test unlocks the phone, reaches the
 * screen through search, then reads the result back from PhoneWallpaperStore or PhoneCaseStore.
 * Wallpaper choices are also checked in the properties file written under the run directory.
 */
package com.bramebex.phone.client.gui;

import static com.bramebex.phone.client.gui.PhoneShellSteps.X;
import static com.bramebex.phone.client.gui.PhoneShellSteps.Y;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.host.TestHost;

class PhoneLooksTest {
    @Test
    void wallpaperGoesOnTheScreenOfTheChosenTab(@TempDir Path runDir) throws Exception {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            PhoneShellSteps.unlock(host);
            PhoneShellSteps.search(host, "wallpaper");
            host.run("click " + (X + 84) + " " + (Y + 68));    // Lock tab
            host.run("click " + (X + 85) + " " + (Y + 208));   // Sunset
            // Picking a wallpaper on the Lock tab sets only the lock wallpaper; the home one stays
            // at "mattu_blue".
            assertEquals("sunset", PhoneWallpaperStore.getLockWallpaperId());
            assertEquals("mattu_blue", PhoneWallpaperStore.getHomeWallpaperId());
            host.run("click " + (X + 34) + " " + (Y + 68));    // Home tab
            host.run("click " + (X + 85) + " " + (Y + 158));   // Midnight
            assertEquals("midnight", PhoneWallpaperStore.getHomeWallpaperId());
            String saved = Files.readString(runDir.resolve("bramebex_phone/wallpaper.properties"));
            // Both choices are persisted as home= and lock= entries in one file.
            assertTrue(saved.contains("home=midnight") && saved.contains("lock=sunset"));
        }
    }

    @Test
    void caseChosenOnTheCaseScreenIsTheCurrentCase(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            PhoneShellSteps.unlock(host);
            PhoneShellSteps.search(host, "case");
            host.run("click " + (X + 82) + " " + (Y + 229));   // fourth row: Navy Blue
            assertEquals("navy_blue", PhoneCaseStore.getCurrentCaseId());
            // The arrow moves the case list to its next page, so the same row positions then pick
            // different cases.
            host.run("click " + (X + 151) + " " + (Y + 123));  // next page
            host.run("click " + (X + 82) + " " + (Y + 145));   // its first row: Wine Red
            assertEquals("wine_red", PhoneCaseStore.getCurrentCaseId());
        }
    }
}
