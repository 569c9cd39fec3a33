/*
 * Taps the 10k goal button on the health screen, then checks both the store value and the goal
 * line saved to health.properties under the run directory. It then sets three food levels with
 * ticks in between and expects the store to count one meal.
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

class PhoneHealthScreenTest {
    @Test
    void goalButtonSetsTheDailyGoalAndEatingCountsAsFood(@TempDir Path runDir) throws Exception {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            PhoneShellSteps.unlock(host);
            PhoneShellSteps.search(host, "health");
            host.run("click " + (X + 140) + " " + (Y + 237));   // 10k
            assertEquals(10000, PhoneHealthStore.getDailyGoal());
            assertTrue(Files.readString(runDir.resolve("bramebex_phone/health.properties")).contains("goal=10000"));

            host.run("food 5");
            host.tick(2);
            host.run("food 9");
            host.tick(2);
            host.run("food 3");
            host.tick(2);
            // Of the steps 5 to 9 and 9 to 3, only the first is a rise, and exactly one meal is
            // expected.
            assertEquals(1, PhoneHealthStore.getFoodEaten());
        }
    }
}
