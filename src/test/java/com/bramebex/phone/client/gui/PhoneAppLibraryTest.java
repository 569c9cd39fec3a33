/*
 * Runs the home screen's library search three times through PhoneShellSteps and clicks at fixed
 * offsets from X and Y. A suggestion opens the weather screen, the Social folder's first app opens
 * PhoneInstagramScreen, and a typed query narrowed to one result opens the wallpaper screen. Each
 * round goes back home first, so every click depends on the layout staying where it is.
 */
package com.bramebex.phone.client.gui;

import static com.bramebex.phone.client.gui.PhoneShellSteps.X;
import static com.bramebex.phone.client.gui.PhoneShellSteps.Y;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.host.TestHost;

class PhoneAppLibraryTest {
    @Test
    void suggestionFolderAndSearchResultOpenTheirApps(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            PhoneShellSteps.unlock(host);
            PhoneShellSteps.search(host, "library");
            host.run("click " + (X + 120) + " " + (Y + 130));   // second suggestion
            assertInstanceOf(PhoneWeatherScreen.class, host.client().f_91080_);

            host.run("click " + (X + 18) + " " + (Y + 35));    // back home
            PhoneShellSteps.search(host, "library");
            host.run("click " + (X + 120) + " " + (Y + 250));   // the Social folder
            host.run("click " + (X + 45) + " " + (Y + 142));    // its first app
            assertInstanceOf(PhoneInstagramScreen.class, host.client().f_91080_);

            host.run("click " + (X + 18) + " " + (Y + 36));
            PhoneShellSteps.search(host, "library");
            // This click comes before the typed text, so "wall" goes wherever this click puts
            // focus.
            host.run("click " + (X + 80) + " " + (Y + 72));
            host.run("type wall");
            host.run("click " + (X + 45) + " " + (Y + 131));    // the only result
            assertInstanceOf(PhoneWallpaperScreen.class, host.client().f_91080_);
        }
    }
}
