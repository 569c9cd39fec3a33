/*
 * Covers the settings app and the control centre. Settings rows are clicked at phone offsets, and
 * a search field decides which rows accept clicks; airplane mode drops notifications that arrive
 * while it is on. The control centre, opened from the lock screen, toggles cards, sets sliders
 * from the click position and closes on a click outside. Control-centre clicks use absolute GUI
 * points, and one test checks what is drawn by reading a pixel of the rendered frame.
 */
package com.bramebex.phone.client.gui;

import static com.bramebex.phone.client.gui.PhoneShellSteps.X;
import static com.bramebex.phone.client.gui.PhoneShellSteps.Y;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.host.TestHost;

class PhoneSettingsTest {
    @Test
    void airplaneModeSilencesNotificationsAndBrightnessStepsToItsTop(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            PhoneShellSteps.unlock(host);
            PhoneShellSteps.search(host, "settings");
            host.run("click " + (X + 85) + " " + (Y + 160));
            // This expects airplane mode to be off at the start, so one click on its row turns it
            // on.
            assertTrue(PhoneSettingsStore.isAirplaneModeEnabled());
            PhoneNotificationStore.addPlayerNotification("Notes", "Dropped", "In airplane mode");
            host.run("click " + (X + 85) + " " + (Y + 160));
            assertFalse(PhoneSettingsStore.isAirplaneModeEnabled());
            // The notification added while airplane mode was on is still absent after it is turned
            // off, so it was dropped rather than held back.
            assertTrue(PhoneNotificationStore.getAllNotifications().stream().noneMatch(n -> n.title().equals("Dropped")));

            host.run("click " + (X + 85) + " " + (Y + 247));
            // Two clicks end at 90, the top of the brightness steps; changing the step size or the
            // starting value changes this number.
            host.run("click " + (X + 85) + " " + (Y + 247));
            assertEquals(90, PhoneSettingsStore.getBrightnessPercent());
        }
    }

    @Test
    void searchTextKeepsTheMatchingRowClickableAndNotTheOthers(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            PhoneShellSteps.unlock(host);
            PhoneShellSteps.search(host, "settings");
            boolean sound = PhoneSettingsStore.isSoundEnabled();
            host.run("click " + (X + 85) + " " + (Y + 117));
            // The filter is matched against the row names, and a row that does not match stops
            // taking clicks even at its old position.
            host.run("type SOUN");
            host.run("click " + (X + 85) + " " + (Y + 160));   // airplane row, hidden
            // Airplane mode stays off, which shows that the hidden row ignored the click.
            assertFalse(PhoneSettingsStore.isAirplaneModeEnabled());
            host.run("click " + (X + 85) + " " + (Y + 216));   // sounds row
            assertEquals(!sound, PhoneSettingsStore.isSoundEnabled());
        }
    }

    @Test
    void controlCenterFromTheLockScreenTogglesAndSlidesThenCloses(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            // The phone is taken out but not unlocked, so the lock screen stays open and the
            // control centre is reached from its top-right corner.
            host.run("give mikasrevs_phone:phone");
            host.run("use");
            host.tick(2);
            host.run("click " + (X + 150) + " " + (Y + 10));
            assertInstanceOf(PhoneControlCenterScreen.class, host.client().f_91080_);
            boolean airplane = PhoneSettingsStore.isAirplaneModeEnabled();
            // From here on, clicks use absolute GUI points rather than X, Y offsets.
            host.run("click 260 115");   // airplane card
            assertEquals(!airplane, PhoneSettingsStore.isAirplaneModeEnabled());
            host.run("click 260 115");
            assertEquals(airplane, PhoneSettingsStore.isAirplaneModeEnabled());
            host.run("click 326 195");   // middle of the brightness slider
            // A click at the middle of a slider gives 50 percent, so the value comes from the
            // click's position along the track.
            assertEquals(50, PhoneSettingsStore.getBrightnessPercent());
            host.run("click 326 216");   // middle of the volume slider
            assertEquals(50, PhoneMusicManager.getVolumePercent());
            // A click far outside the panels closes the control centre and returns to the lock
            // screen it was opened from.
            host.run("click 10 10");
            assertInstanceOf(PhoneLockScreen.class, host.client().f_91080_);
        }
    }

    @Test
    void controlCenterListsANotificationThatArrivedAndClearsThemAll(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            host.run("give mikasrevs_phone:phone");
            host.run("use");
            host.tick(2);
            host.run("click " + (X + 150) + " " + (Y + 10));
            // Clearing first gives a known empty state, and the pixel read one tick later is the
            // baseline colour of an empty first row.
            host.run("click 375 275");   // Clear All
            host.tick(1);
            int empty = firstRowAccent(host);
            PhoneNotificationStore.addPlayerNotification("Mail", "Letter", "From the city hall");
            host.tick(1);
            assertNotEquals(empty, firstRowAccent(host));   // its row is drawn
            host.run("click 375 275");
            host.tick(1);
            assertEquals(0, PhoneNotificationStore.getTotalNotificationCount());
            assertEquals(empty, firstRowAccent(host));
        }
    }

    /**
     * Reads one pixel of the rendered frame at GUI point 249,287, multiplied by the scale factor
     * to get screen pixels; at scale 3 that is pixel 747,861.
     */
    private static int firstRowAccent(TestHost host) {
        double scale = host.client().m_91268_().m_85449_();
        return host.client().m_91385_().image().getRGB((int) (249 * scale), (int) (287 * scale));
    }
}
