/*
 * Opens the home layout editor from settings and edits page 0 by tapping tiles: two taps swap two
 * apps, and a minus badge hides an app unless it is a required one. The store's page list skips
 * the emptied slot, while the saved file keeps it as __empty__. Tapping that slot opens a picker
 * that puts the hidden app back into it. Finally the test taps the home grid to check that the
 * edited order is the one that launches apps, on page 0 and on the second page.
 */
package com.bramebex.phone.client.gui;

import static com.bramebex.phone.client.gui.PhoneShellSteps.X;
import static com.bramebex.phone.client.gui.PhoneShellSteps.Y;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.host.TestHost;

class PhoneHomeLayoutTest {
    @Test
    void swappedAndRemovedAppsShowOnTheHomeScreen(@TempDir Path runDir) throws Exception {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            PhoneShellSteps.unlock(host);
            PhoneShellSteps.search(host, "settings");
            // Scrolls the settings list by -20 so that the click that follows lands on the row
            // that opens PhoneHomeLayoutScreen, as the assertion below checks.
            host.run("scroll " + (X + 85) + " " + (Y + 200) + " -20");
            host.run("click " + (X + 85) + " " + (Y + 187));
            assertInstanceOf(PhoneHomeLayoutScreen.class, host.client().f_91080_);

            host.run("click " + (X + 32) + " " + (Y + 96));   // gram
            host.run("click " + (X + 80) + " " + (Y + 96));   // twitter: swapped
            host.run("click " + (X + 117) + " " + (Y + 77));  // "-" on settings: required, stays
            host.run("click " + (X + 21) + " " + (Y + 123));  // "-" on gps: removed
            assertEquals(List.of("twitter", "gram", "settings", "bank", "camera"), PhoneHomeLayoutStore.getPageAppIds(0));
            assertEquals(List.of("gps"), PhoneHomeLayoutStore.getHiddenAppIds());
            String saved = Files.readString(runDir.resolve("bramebex_phone/home_layout.properties"));
            // The saved order keeps the fourth slot that gps left as __empty__, which
            // getPageAppIds above leaves out, so there are six saved entries and five listed ids.
            assertTrue(saved.contains("page0=twitter,gram,settings,__empty__,bank,camera") && saved.contains("hidden=gps"));
            host.run("click " + (X + 32) + " " + (Y + 142));  // the empty slot opens the picker
            host.run("click " + (X + 35) + " " + (Y + 115));  // gps goes back into it
            assertEquals(List.of("twitter", "gram", "settings", "gps", "bank", "camera"), PhoneHomeLayoutStore.getPageAppIds(0));

            host.run("click " + (X + 18) + " " + (Y + 39));   // back to settings
            host.run("click " + (X + 18) + " " + (Y + 39));   // back home
            host.run("click " + (X + 32) + " " + (Y + 150));  // first app on the grid
            // The first grid tile now launches the app that was swapped into the first slot, not
            // gram.
            assertInstanceOf(PhoneTwitterScreen.class, host.client().f_91080_);

            PhoneShellSteps.unlock(host);
            host.run("click " + (X + 85) + " " + (Y + 266));  // second page dot
            host.run("click " + (X + 32) + " " + (Y + 72));   // its first app
            assertInstanceOf(PhoneMineStoreScreen.class, host.client().f_91080_);
        }
    }
}
