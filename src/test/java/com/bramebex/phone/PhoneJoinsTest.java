/*
 * Holds two client checks. The first sets a GPS target, opens the GPS screen, expects the option
 * read through m_231928_ to hold 3, then presses X and expects no screen and a changed pixel where
 * the overlay is drawn. The second runs the phonecall command for an unknown name and captures
 * standard output to look for the English not-found text.
 */
package com.bramebex.phone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramebex.phone.client.gui.PhoneGpsScreen;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.host.TestHost;

class PhoneJoinsTest {
    @Test
    void subscribersUnderTheModIdLockTheGuiScaleAndDrawTheGpsOverlay(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            Minecraft mc = host.client();
            host.tick(1);
            // The baseline pixel is sampled before any GPS target exists, so a change later means
            // the overlay drew over that spot.
            int before = overlayPixel(mc);

            PhoneGpsScreen.setTarget("Home", 10, 64, 20);
            mc.m_91152_(new PhoneGpsScreen());
            host.tick(1);
            assertEquals(3, mc.f_91066_.m_231928_().m_231551_());

            host.run("key X");
            host.tick(2);
            assertNull(mc.f_91080_);
            assertNotEquals(before, overlayPixel(mc));
        }
    }

    @Test
    void phonecallToAnUnknownPlayerAnswersInEnglish(@TempDir Path runDir) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            // Output is captured only after the host has started, so startup logging stays out of
            // the captured text.
            System.setOut(new PrintStream(printed, true));
            host.run("command phonecall Nobody");
            host.tick(1);
        } finally {
            // Restoring in finally puts the real stream back even if the command or the host close
            // throws.
            System.setOut(out);
        }
        // The captured text is passed as the assertion message, so a failure shows what was
        // actually printed.
        assertTrue(printed.toString().contains("Player Nobody not found"), printed.toString());
    }

    /** A pixel inside the overlay's 104x76 box, 8 px from the HUD's bottom-right corner. */
    private static int overlayPixel(Minecraft mc) {
        double scale = mc.m_91268_().m_85449_();
        // x and y are in scaled units and are multiplied by the scale to index the framebuffer
        // image. Example: width 320 and scale 2 give x = 320 − 8 − 104 + 2 = 210 and image column
        // 420.
        int x = mc.m_91268_().m_85445_() - 8 - 104 + 2;
        int y = mc.m_91268_().m_85446_() - 8 - 2;
        return mc.m_91385_().image().getRGB((int) (x * scale), (int) (y * scale));
    }
}
