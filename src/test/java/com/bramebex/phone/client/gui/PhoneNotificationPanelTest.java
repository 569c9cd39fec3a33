/*
 * Exercises the pull-down notification panel. A drag from the top edge of the phone down to Y+200
 * opens it, ten ticks let it finish sliding, and then rows, quick-setting cards and Clear all are
 * clicked at fixed offsets. Tapping a notification opens the app named by its source; a message
 * notification opens the sender's chat, marks the thread read and is removed.
 */
package com.bramebex.phone.client.gui;

import static com.bramebex.phone.client.gui.PhoneShellSteps.X;
import static com.bramebex.phone.client.gui.PhoneShellSteps.Y;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramebex.phone.network.packet.ServerboundPhoneTextPacket;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.host.RemotePlayer;
import standin.host.TestHost;

class PhoneNotificationPanelTest {
    @Test
    void pulledDownPanelOpensANotificationsAppAndClearsThemAll(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            PhoneShellSteps.unlock(host);
            PhoneShellSteps.search(host, "notes");
            // Calendar is added first and Mail second, yet Pay rent is the second row, so the
            // newest notification is drawn on top.
            PhoneNotificationStore.addPlayerNotification("Calendar", "Pay rent", "Due now");
            PhoneNotificationStore.addPlayerNotification("Mail", "Letter", "From the city hall");

            host.run("drag " + (X + 85) + " " + (Y + 10) + " " + (X + 85) + " " + (Y + 200));
            host.tick(10);
            host.run("click " + (X + 85) + " " + (Y + 178));   // second row: Pay rent
            // The notification's source name, Calendar, decides which screen opens.
            assertInstanceOf(PhoneCalendarScreen.class, host.client().f_91080_);

            host.tick(20);   // the panel slides shut
            host.run("drag " + (X + 85) + " " + (Y + 10) + " " + (X + 85) + " " + (Y + 200));
            host.tick(10);
            // Clear all is checked through the total count in the store, not through what the
            // panel draws.
            host.run("click " + (X + 125) + " " + (Y + 152));  // Clear all
            assertEquals(0, PhoneNotificationStore.getTotalNotificationCount());
        }
    }

    @Test
    void homeScreensOwnPanelTogglesAirplaneMode(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            PhoneShellSteps.unlock(host);
            // The starting state is read rather than assumed, and two toggles restore it, so the
            // test passes whatever airplane mode was on entry.
            boolean airplane = PhoneSettingsStore.isAirplaneModeEnabled();
            host.run("drag " + (X + 85) + " " + (Y + 10) + " " + (X + 85) + " " + (Y + 200));
            host.tick(10);
            host.run("click " + (X + 40) + " " + (Y + 48));    // airplane card
            assertEquals(!airplane, PhoneSettingsStore.isAirplaneModeEnabled());
            host.run("click " + (X + 40) + " " + (Y + 48));
            assertEquals(airplane, PhoneSettingsStore.isAirplaneModeEnabled());
        }
    }

    @Test
    void storedMessageNotificationOpensTheSendersChatAndGoes(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            // Bob's text arrives before the phone is unlocked, so it is already stored as a
            // notification when the panel first opens.
            bob.send(new ServerboundPhoneTextPacket("Alice", "hi alice"));
            PhoneShellSteps.unlock(host);
            host.run("drag " + (X + 85) + " " + (Y + 10) + " " + (X + 85) + " " + (Y + 200));
            host.tick(10);
            host.run("click " + (X + 85) + " " + (Y + 165));   // first row: Bob's stored text
            assertInstanceOf(PhoneMessageChatScreen.class, host.client().f_91080_);
            assertEquals(0, PhoneMessagesStore.getUnreadCount("player_bob"));   // the chat built on his thread read it
            // The notification is matched by its text and must be gone, so opening it from the
            // panel consumes it.
            assertTrue(PhoneNotificationStore.getAllNotifications().stream().noneMatch(n -> n.text().equals("hi alice")));
        }
    }
}
