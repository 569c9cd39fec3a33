/*
 * Holds three tests on client stores in a running host. The first adds reminders with second
 * arguments 0 and 1 and ticks, then expects only the first to show as a notification, nothing left
 * due, and a calendar badge of 1. The second scrolls a list of five reminders and taps where a
 * delete box lies under the composer, expecting no removal. The third walks the player and checks
 * how many steps were added.
 */
package com.bramebex.phone.client.gui;

import static com.bramebex.phone.client.gui.PhoneShellSteps.X;
import static com.bramebex.phone.client.gui.PhoneShellSteps.Y;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.host.TestHost;

class PhoneCalendarAndHealthTest {
    @Test
    void reminderForTodayIsNotifiedOnceAndCountsInTheBadge(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            PhoneCalendarStore.addReminder("Pay rent", 0);
            PhoneCalendarStore.addReminder("Later", 1);
            host.tick(20);

            assertTrue(PhoneNotificationStore.getAllNotifications().stream().anyMatch(n -> n.title().equals("Pay rent")));
            assertTrue(PhoneNotificationStore.getAllNotifications().stream().noneMatch(n -> n.title().equals("Later")));
            // After the twenty ticks nothing is still due, so a second pop finds no reminders.
            assertEquals(0, PhoneCalendarStore.popDueReminders().size());
            assertEquals(1, PhoneHomeAppCatalog.getApp("calendar").badgeCount());
        }
    }

    @Test
    void aReminderScrolledUnderTheComposerTakesNoClick(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            for (int i = 0; i < 5; i++) PhoneCalendarStore.addReminder("Reminder " + i, i);
            // The count is read from the store rather than assumed to be five, so reminders left
            // by earlier tests do not break the check.
            int reminders = PhoneCalendarStore.getReminders().size();
            host.client().m_91152_(new PhoneCalendarScreen());
            host.tick(1);
            host.run("scroll " + (X + 85) + " " + (Y + 200) + " -10");
            PhoneShellSteps.tap(host, 145, 64);   // the first card's delete box, scrolled under the composer
            assertEquals(reminders, PhoneCalendarStore.getReminders().size());
        }
    }

    @Test
    void walkingTenBlocksAddsSteps(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            // Ticking first lets the baseline include any steps counted at startup.
            host.tick(2);
            int before = PhoneHealthStore.getTodaySteps();
            host.run("walk 10 0 40");
            // 10 blocks at one step per 0.72 blocks.
            assertEquals(13, PhoneHealthStore.getTodaySteps() - before);
        }
    }
}
