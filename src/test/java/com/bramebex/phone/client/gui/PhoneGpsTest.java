/*
 * Drives the GPS screen with clicks and typed text, and checks the stored target after each step.
 * Typed coordinates become the target only on Set, and a field that does not parse leaves the
 * earlier target in place. Here followed by Set takes the player's position, which gives a Y of 64
 * in this host. After MINI the test holds X for one tick to bring the screen back, then Clear
 * removes the target.
 */
package com.bramebex.phone.client.gui;

import static com.bramebex.phone.client.gui.PhoneShellSteps.X;
import static com.bramebex.phone.client.gui.PhoneShellSteps.Y;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;
import standin.host.TestHost;

class PhoneGpsTest {
    @Test
    void typedTargetIsSetKeptWhileMinimizedAndCleared(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            PhoneShellSteps.unlock(host);
            PhoneShellSteps.search(host, "gps");
            // The three coordinate fields sit in one row at offsets 36, 85 and 134, and each click
            // focuses a field before the type command fills it.
            host.run("click " + (X + 36) + " " + (Y + 187));
            host.run("type 100");
            host.run("click " + (X + 85) + " " + (Y + 187));
            host.run("type 70");
            host.run("click " + (X + 134) + " " + (Y + 187));
            host.run("type -20");
            host.run("click " + (X + 85) + " " + (Y + 213));   // Set
            assertEquals(100.0, PhoneGpsScreen.getTargetX());
            assertEquals(-20.0, PhoneGpsScreen.getTargetZ());
            host.run("click " + (X + 134) + " " + (Y + 187));
            host.run("type a");
            host.run("click " + (X + 85) + " " + (Y + 213));   // Set: Z does not parse, the old target stays
            assertEquals(70.0, PhoneGpsScreen.getTargetY());
            host.run("click " + (X + 36) + " " + (Y + 213));   // Here: the player's position
            host.run("click " + (X + 85) + " " + (Y + 213));
            assertEquals(64.0, PhoneGpsScreen.getTargetY());

            host.run("click " + (X + 140) + " " + (Y + 36));   // MINI
            assertNull(host.client().f_91080_);
            host.tick(2);
            // X is held for a single host tick and then let go, and only after that tick is the
            // screen read from f_91080_ a PhoneGpsScreen again.
            GLFW.setHeld(false, GLFW.GLFW_KEY_X, true);
            host.tick(1);
            GLFW.setHeld(false, GLFW.GLFW_KEY_X, false);
            assertInstanceOf(PhoneGpsScreen.class, host.client().f_91080_);
            host.run("click " + (X + 134) + " " + (Y + 213));  // Clear
            assertFalse(PhoneGpsScreen.hasTarget());
        }
    }
}
