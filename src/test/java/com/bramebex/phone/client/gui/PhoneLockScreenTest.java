/*
 * Walks the phone's lock PIN through creation, a rejected attempt, unlocking and changing it, all
 * driven by clicks and the pin helper on a fresh TestHost per test. PIN entry always goes through
 * PhoneShellSteps.pin, which types a digit string. The digits hold the current PIN, the new PIN
 * and its confirmation back to back. After each step, the test checks the screen the client shows,
 * the saved properties file and PhoneSettingsStore.
 */
package com.bramebex.phone.client.gui;

import static com.bramebex.phone.client.gui.PhoneShellSteps.X;
import static com.bramebex.phone.client.gui.PhoneShellSteps.Y;
import static com.bramebex.phone.client.gui.PhoneShellSteps.pin;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.host.TestHost;

class PhoneLockScreenTest {
    @Test
    void pinIsCreatedRefusedWhenWrongAndChanged(@TempDir Path runDir) throws Exception {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            host.run("give mikasrevs_phone:phone");
            host.run("use");
            host.tick(2);
            // The eight digits are a PIN and its confirmation (1234 then 5678); they differ, so no
            // PIN is stored.
            pin(host, "12345678");   // confirmation differs: nothing is saved
            assertFalse(PhoneSettingsStore.hasLockPin());
            pin(host, "43214321");
            host.tick(10);
            assertInstanceOf(PhoneHomeScreen.class, host.client().f_91080_);
            // The PIN is saved under the run directory, in bramebex_phone/lock_pin.properties.
            assertTrue(Files.readString(runDir.resolve("bramebex_phone/lock_pin.properties")).contains("=4321"));

            // The scale returns to 0 once ESCAPE leaves the phone, so it is held only while the
            // phone is open.
            assertEquals(3, host.client().f_91066_.m_231928_().m_231551_());   // the phone holds GUI scale 3
            host.run("key ESCAPE");
            host.tick(1);
            assertEquals(0, host.client().f_91066_.m_231928_().m_231551_());
            host.run("use");
            host.tick(2);
            host.run("click " + (X + 85) + " " + (Y + 240));
            // After the click above, the wrong PIN 1234 keeps the lock screen, and the right PIN
            // 4321 reaches the home screen.
            pin(host, "1234");
            host.tick(10);
            assertInstanceOf(PhoneLockScreen.class, host.client().f_91080_);
            pin(host, "4321");
            host.tick(10);
            assertInstanceOf(PhoneHomeScreen.class, host.client().f_91080_);

            host.run("key ESCAPE");
            host.run("use");
            host.tick(2);
            host.run("click " + (X + 119) + " " + (Y + 213));   // Change PIN
            pin(host, "1111");                                   // not the current PIN
            // The digits are the current PIN 4321, then the new PIN 5555 and its confirmation
            // 5555; the 1111 before them is refused without ending the change.
            pin(host, "432155555555");
            assertTrue(PhoneSettingsStore.verifyLockPin("5555"));
            // Changing the PIN leaves the lock screen showing.
            assertInstanceOf(PhoneLockScreen.class, host.client().f_91080_);
        }
    }

    @Test
    void clickOnTheMiddleOfChangePinStartsTheChange(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            PhoneSettingsStore.setLockPin("1234");
            PhoneNotificationStore.addPlayerNotification("Calendar", "Pay rent", "Due now");
            PhoneNotificationStore.addPlayerNotification("Mail", "Letter", "From the city hall");
            // The three notification cards are drawn on the lock screen, and Change PIN must still
            // take a click at its middle (Y + 209 here against Y + 213 above).
            PhoneNotificationStore.setNpcNotification("Bramebex", "City", "Roads closed");   // three cards drawn
            host.run("give mikasrevs_phone:phone");
            host.run("use");
            host.tick(2);
            host.run("click " + (X + 119) + " " + (Y + 209));   // middle of Change PIN
            // Current PIN 1234, then 7777 twice as the new PIN and its confirmation.
            pin(host, "123477777777");
            assertTrue(PhoneSettingsStore.verifyLockPin("7777"));
        }
    }
}
