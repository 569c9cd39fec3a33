/*
 * Checks that a store whose file fails to read does not overwrite that file on its next save, for
 * the notes, calendar and contacts files.
 */
package com.bramebex.phone.client.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.host.TestHost;

/** The stores read their file once per run, so this class holds the one test that reads them. */
class PhoneStoreFilesTest {
    @Test
    void storeFilesThatFailToReadAreNotSavedOver(@TempDir Path runDir) throws Exception {
        // Byte 0xFF on its own is not valid UTF-8, so a UTF-8 read of this file fails, while the
        // exact bytes can still be compared afterwards.
        byte[] stored = "count=1\n#\u00ff\n".getBytes(StandardCharsets.ISO_8859_1);   // not UTF-8
        Files.createDirectories(runDir.resolve("bramebex_phone"));
        for (String name : new String[]{"notes", "calendar", "contacts"}) {
            Files.write(runDir.resolve("bramebex_phone/" + name + ".properties"), stored);
        }
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            PhoneNotesStore.addNote("Milk", "Two bottles");
            PhoneCalendarStore.addReminder("Pay rent", 0);
            // Creating a player thread is the step that would save contacts.properties, so each of
            // the three calls targets one of the three files.
            PhoneMessagesStore.createPlayerThread("Bob");
            for (String name : new String[]{"notes", "calendar", "contacts"}) {
                assertArrayEquals(stored, Files.readAllBytes(runDir.resolve("bramebex_phone/" + name + ".properties")), name);
            }
        }
    }
}
