/*
 * Drives the phone's app store and three of its apps through scripted clicks and key presses on a
 * TestHost, then reads the open screen's private fields by reflection to check the results. Each
 * test unlocks the phone, reaches the store by a home-screen search, and clicks one button
 * position twice: the first click installs the app, the second opens it. Every coordinate is an
 * offset from the phone origin X, Y in PhoneShellSteps, so moving a store row or a keypad button
 * means changing the offsets here.
 */
package com.bramebex.phone.client.gui;

import static com.bramebex.phone.client.gui.PhoneShellSteps.X;
import static com.bramebex.phone.client.gui.PhoneShellSteps.Y;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.host.TestHost;

class PhoneMineStoreTest {
    @Test
    void installedCalculatorOpensAndChainsOperations(@TempDir Path runDir) throws Exception {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            PhoneShellSteps.unlock(host);
            assertFalse(PhoneHomeAppCatalog.isAvailable("calculator"));
            PhoneShellSteps.search(host, "calc");
            // Searching "calc" lands on the store screen rather than an app, because the
            // calculator is not installed yet.
            assertInstanceOf(PhoneMineStoreScreen.class, host.client().f_91080_);
            host.run("click " + (X + 85) + " " + (Y + 201));   // install
            assertTrue(PhoneHomeAppCatalog.isAvailable("calculator"));
            // The install is written to mine_store.properties under the run directory, so it is
            // checked on disk as well as in PhoneHomeAppCatalog.
            assertTrue(Files.readString(runDir.resolve("bramebex_phone/mine_store.properties")).contains("calculator_installed=true"));
            host.run("click " + (X + 85) + " " + (Y + 201));   // open
            assertInstanceOf(PhoneCalculatorScreen.class, host.client().f_91080_);

            // Operations chain left to right with no precedence: 12 + 3 gives 15, then times 2
            // gives 30, not 18.
            press(host, "1", "2", "+", "3", "*", "2", "=");
            assertEquals("30", field(host.client().f_91080_, "display"));
            // Starting with "/" continues from the shown 30, and dividing by zero shows Error
            // instead of a number.
            press(host, "/", "0", "=");
            assertEquals("Error", field(host.client().f_91080_, "display"));
            press(host, "C", "5", "0", "+", "1", "0", "%", "*", "2", "=");   // 50 + 0.1, times 2
            assertEquals("100.2", field(host.client().f_91080_, "display"));
            press(host, "5", "0", "%", "2", "3");   // a digit after % starts a new number
            assertEquals("23", field(host.client().f_91080_, "display"));
        }
    }

    @Test
    void jumpGameEndsOnTheFirstObstacleUnlessThePlayerJumps(@TempDir Path runDir) throws Exception {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            PhoneShellSteps.unlock(host);
            PhoneShellSteps.search(host, "store");
            host.run("click " + (X + 85) + " " + (Y + 156));   // install Mattu Jump
            host.run("click " + (X + 85) + " " + (Y + 156));   // open it
            assertInstanceOf(PhoneMattuJumpScreen.class, host.client().f_91080_);

            // The tick counts depend on the game's speed: a jump 36 ticks after the start clears
            // the first obstacle, and the game is still running 30 ticks later, so changing
            // obstacle speed, spawn x or jump length shifts these numbers.
            host.run("key SPACE");                              // start: the obstacle runs in from x 170
            host.tick(36);
            host.run("key SPACE");                              // jump over it
            host.tick(30);
            assertEquals(false, field(host.client().f_91080_, "gameOver"));
            host.tick(60);                                      // the next one hits
            assertEquals(true, field(host.client().f_91080_, "gameOver"));
            // Four is a floor rather than an exact count, so small changes in how the score grows
            // over the 126 ticks played still pass.
            assertTrue((int) field(host.client().f_91080_, "score") >= 4);
        }
    }

    @Test
    void colorTapScoresTheLitTileAndEndsOnAWrongOne(@TempDir Path runDir) throws Exception {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            PhoneShellSteps.unlock(host);
            PhoneShellSteps.search(host, "store");
            host.run("click " + (X + 85) + " " + (Y + 246));   // install Color Tap
            host.run("click " + (X + 85) + " " + (Y + 246));   // open it
            // Start sits at Y+150 on the game screen, which is a different button from the store
            // row just used.
            host.run("click " + (X + 85) + " " + (Y + 150));   // start
            for (int round = 0; round < 2; round++) {
                // targetIndex is read again each round rather than once, so the test works
                // whichever tile is lit next.
                int target = (int) field(host.client().f_91080_, "targetIndex");
                host.run("click " + tile(target));
            }
            assertEquals(2, field(host.client().f_91080_, "score"));
            // Adding 1 modulo 9 picks a tile that is never the lit one, wrapping 8 to 0, so this
            // tap is always a wrong one.
            host.run("click " + tile(((int) field(host.client().f_91080_, "targetIndex") + 1) % 9));
            assertEquals(true, field(host.client().f_91080_, "gameOver"));
        }
    }

    /**
     * Maps a tile index 0..8 to a click point on a row-major 3x3 grid with a 40-pixel pitch: index
     * 4 is column 1, row 1, giving "313 181" with X=235 and Y=37.
     */
    private static String tile(int i) {
        return (X + 38 + (i % 3) * 40) + " " + (Y + 104 + (i / 3) * 40);
    }

    /**
     * Finds each key's index in the layout string, which lists the keypad row by row in four
     * columns; the column is index % 4 at a 40-pixel pitch and the row is index / 4 at 32 pixels.
     * For example, "=" is index 18, so it is column 2, row 4, clicked at 342 282.
     */
    private static void press(TestHost host, String... keys) {
        String layout = "C D % / 7 8 9 * 4 5 6 - 1 2 3 + 0 . =";
        for (String key : keys) {
            int i = java.util.Arrays.asList(layout.split(" ")).indexOf(key);
            host.run("click " + (X + 27 + (i % 4) * 40) + " " + (Y + 117 + (i / 4) * 32));
        }
    }

    /**
     * getDeclaredField searches only the screen's own class, not its superclasses, so renaming a
     * field or moving it to a parent fails the test with NoSuchFieldException; setAccessible lets
     * it read private fields.
     */
    private static Object field(Object screen, String name) throws Exception {
        Field f = screen.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(screen);
    }
}
