package com.bramebex.phone.client.gui;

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
            assertEquals(0, PhoneCalendarStore.popDueReminders().size());
            assertEquals(1, PhoneHomeAppCatalog.getApp("calendar").badgeCount());
        }
    }

    @Test
    void walkingTenBlocksAddsSteps(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            host.tick(2);
            int before = PhoneHealthStore.getTodaySteps();
            host.run("walk 10 0 40");
            // 10 blocks at one step per 0.72 blocks.
            assertEquals(13, PhoneHealthStore.getTodaySteps() - before);
        }
    }
}
