/*
 * Checks that the music app and the lock screen's music card act on the same PhoneMusicManager
 * state. A track picked in the library keeps playing after the phone is closed and reopened, the
 * card's next and play/pause buttons act on it, and play is refused while sound is off.
 */
package com.bramebex.phone.client.gui;

import static com.bramebex.phone.client.gui.PhoneShellSteps.X;
import static com.bramebex.phone.client.gui.PhoneShellSteps.Y;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.host.TestHost;

class PhoneMusicTest {
    @Test
    void trackPickedInTheLibraryPlaysAndTheLockScreenSkipsIt(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            PhoneShellSteps.unlock(host);
            PhoneShellSteps.search(host, "music");
            host.run("click " + (X + 85) + " " + (Y + 245));   // third row
            assertEquals("Infinite Amethyst", PhoneMusicManager.getCurrentTrack().title());
            assertTrue(PhoneMusicManager.isPlaying());
            host.run("click " + (X + 24) + " " + (Y + 188));   // volume -
            assertEquals(60, PhoneMusicManager.getVolumePercent());

            // ESCAPE closes the phone, and "use" reopens it on the lock screen rather than in the
            // app; the two ticks let it open.
            host.run("key ESCAPE");
            host.run("use");
            host.tick(2);
            host.run("click " + (X + 149) + " " + (Y + 112));  // next on the lock screen's music card
            assertEquals("Relic", PhoneMusicManager.getCurrentTrack().title());
            assertTrue(PhoneMusicManager.isPlaying());

            // Sound was on, since the track played above, so this toggle turns it off and the
            // second click below cannot resume playback.
            PhoneSettingsStore.toggleSound();
            host.run("click " + (X + 140) + " " + (Y + 112));  // pause, then play refused with sound off
            host.run("click " + (X + 140) + " " + (Y + 112));
            assertFalse(PhoneMusicManager.isPlaying());
        }
    }
}
