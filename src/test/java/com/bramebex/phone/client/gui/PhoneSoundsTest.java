/*
 * Checks that every sound the phone plays resolves to a known sound event. It captures System.out
 * while calling each public play method of PhoneSoundManager and playing each music track, then
 * counts the distinct "[sound] " lines printed.
 */
package com.bramebex.phone.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.host.TestHost;

class PhoneSoundsTest {
    @Test
    void everySoundThePhonePlaysIsKnownToTheGame(@TempDir Path runDir) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            // Capture starts after the host is up, so only output from the calls below is counted;
            // the finally block restores the original stream even if a call throws.
            System.setOut(new PrintStream(printed, true));
            for (Method play : PhoneSoundManager.class.getDeclaredMethods()) {
                if (Modifier.isPublic(play.getModifiers()) && play.getName().startsWith("play")) {
                    // invoke(null) needs each matched method to be static and to take no
                    // arguments; a method with parameters would throw here.
                    play.invoke(null);
                }
            }
            for (int i = 0; i < PhoneMusicManager.getTracks().size(); i++) {
                PhoneMusicManager.setCurrentTrackIndex(i);
                PhoneMusicManager.playCurrent();
            }
        } finally {
            System.setOut(out);
        }
        String log = printed.toString();
        assertFalse(log.contains("Unable to play unknown soundEvent"), log);
        // ten sounds of the phone's own, eight tracks
        assertEquals(18, log.lines().filter(line -> line.startsWith("[sound] ")).distinct().count(), log);
    }
}
