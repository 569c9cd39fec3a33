/*
 * Writes a note through the notes screen's two text fields and its + button. The note is then
 * checked in PhoneNotesStore and in notes.properties on disk, and finally ticked and deleted from
 * its row.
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

class PhoneNotesTest {
    @Test
    void noteWrittenOnTheScreenIsSavedTickedAndDeleted(@TempDir Path runDir) throws Exception {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            PhoneShellSteps.unlock(host);
            PhoneShellSteps.search(host, "notes");
            assertEquals(2, PhoneNotesStore.getNotes().size());   // the starter notes

            // The + button ignores a note whose title and content are both empty, so the count
            // stays at the two starter notes.
            host.run("click " + (X + 150) + " " + (Y + 100));      // + with both fields empty
            assertEquals(2, PhoneNotesStore.getNotes().size());
            host.run("click " + (X + 50) + " " + (Y + 92));
            host.run("type Milk");
            host.run("click " + (X + 50) + " " + (Y + 110));
            host.run("type Two bottles");
            host.run("click " + (X + 150) + " " + (Y + 100));
            // New notes go to index 0, ahead of the starter notes, which is why the tick and
            // delete clicks below hit the first row.
            PhoneNotesStore.NoteItem note = PhoneNotesStore.getNotes().get(0);
            assertEquals("Milk", note.title());
            assertEquals("Two bottles", note.content());
            // note.count=3 shows that the whole list, the two starter notes plus this one, was
            // saved as soon as the note was added.
            assertTrue(Files.readString(runDir.resolve("bramebex_phone/notes.properties")).contains("note.count=3"));

            host.run("click " + (X + 24) + " " + (Y + 154));       // tick the newest note
            assertTrue(PhoneNotesStore.getNotes().get(0).done());
            assertEquals(1, PhoneNotesStore.getDoneCount());
            host.run("click " + (X + 146) + " " + (Y + 153));      // delete it
            // After the delete only the two starter notes remain, and neither is done, so the open
            // count is 2 and the done count is 0.
            assertEquals(2, PhoneNotesStore.getOpenCount());
            assertEquals(0, PhoneNotesStore.getDoneCount());
        }
    }
}
