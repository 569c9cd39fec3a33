/*
 * Keeps a client-side list of phone notes in static memory and persists it to a properties file.
 * Every public method first calls loadIfNeeded, so the file is read at most once per run and later
 * calls work on the in-memory list. Each change (add, toggle, delete) rewrites the whole file
 * through save. Text fields are Base64-encoded inside a pipe-separated row, so user text cannot
 * break the row format.
 */
package com.bramebex.phone.client.gui;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import net.minecraft.client.Minecraft;

public class PhoneNotesStore {
    public record NoteItem(String id, String title, String content, boolean done, long updatedAt) {
    }

    /**
     * Holds notes in insertion or file order; only getNotes applies the newest-first ordering.
     */
    private static final List<NoteItem> NOTES = new ArrayList<>();
    private static boolean loaded = false;
    /**
     * Set only when reading an existing file throws; after that save does nothing, so the starter
     * notes shown instead are never written over that file.
     */
    private static boolean readFailed = false;

    public static List<NoteItem> getNotes() {
        loadIfNeeded();
        List<NoteItem> copy = new ArrayList<>(NOTES);
        // Sorting a copy leaves NOTES unchanged, and the stable sort keeps file order for equal
        // timestamps.
        copy.sort(Comparator.comparingLong(NoteItem::updatedAt).reversed());
        return copy;
    }

    public static int getOpenCount() {
        loadIfNeeded();
        int count = 0;
        for (NoteItem note : NOTES) {
            if (!note.done()) count++;
        }
        return count;
    }

    public static int getDoneCount() {
        loadIfNeeded();
        int count = 0;
        for (NoteItem note : NOTES) {
            if (note.done()) count++;
        }
        return count;
    }

    public static NoteItem addNote(String title, String content) {
        loadIfNeeded();
        // Titles are capped at 26 characters and content at 120, counted after trimming and
        // newline replacement.
        String cleanTitle = sanitize(title, 26);
        String cleanContent = sanitize(content, 120);

        if (cleanTitle.isEmpty()) {
            cleanTitle = PhoneLanguageStore.text("Untitled note", "Adsiz not");
        }
        if (cleanContent.isEmpty()) {
            cleanContent = PhoneLanguageStore.text("No content", "Icerik yok");
        }

        NoteItem note = new NoteItem(UUID.randomUUID().toString(), cleanTitle, cleanContent, false, Instant.now().toEpochMilli());
        NOTES.add(note);
        save();

        return note;
    }

    public static boolean toggleDone(String noteId) {
        loadIfNeeded();
        for (int i = 0; i < NOTES.size(); i++) {
            NoteItem note = NOTES.get(i);
            if (note.id().equals(noteId)) {
                // The record is replaced with a fresh updatedAt, so a toggled note moves to the
                // top of getNotes.
                NOTES.set(i, new NoteItem(note.id(), note.title(), note.content(), !note.done(), Instant.now().toEpochMilli()));
                save();
                return true;
            }
        }
        return false;
    }

    public static boolean deleteNote(String noteId) {
        loadIfNeeded();
        boolean removed = NOTES.removeIf(note -> note.id().equals(noteId));
        if (removed) {
            save();
        }
        return removed;
    }

    private static String sanitize(String text, int maxLen) {
        if (text == null) return "";
        // Trimming happens before newlines become spaces, so "  Hi\nthere " becomes "Hi there"
        // while an inner line break is kept as a space.
        String clean = text.trim().replace("\n", " ").replace("\r", " ");
        if (clean.length() > maxLen) {
            clean = clean.substring(0, maxLen);
        }
        return clean;
    }

    private static void loadIfNeeded() {
        if (loaded) return;
        // The flag is set before any reading, so a missing or unreadable file is not retried on
        // later calls.
        loaded = true;
        NOTES.clear();

        Path file = getStoreFile();
        if (!Files.exists(file)) {
            // A missing file gets the starter notes, which are saved at once and become the first
            // file.
            addStarterNotes();
            save();
            return;
        }

        Properties properties = new Properties();
        try {
            try (BufferedReader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                properties.load(reader);
            }
        } catch (IOException ignored) {
            readFailed = true;
            addStarterNotes();
            return;
        }

        // A missing or non-numeric count yields 0, so no rows are read.
        int count = parseInt(properties.getProperty("note.count"), 0);
        for (int i = 0; i < count; i++) {
            String raw = properties.getProperty("note." + i);
            if (raw == null || raw.isBlank()) continue;

            // The -1 limit keeps trailing empty fields, so an empty encoded field still counts
            // toward the five fields required.
            String[] parts = raw.split("\\|", -1);
            if (parts.length < 5) continue;

            try {
                String id = parts[0];
                String title = decode(parts[1]);
                String content = decode(parts[2]);
                boolean done = Boolean.parseBoolean(parts[3]);
                // A non-numeric timestamp throws here and the catch drops only this row; a bad
                // Base64 field does not throw but decodes to "".
                long updatedAt = Long.parseLong(parts[4]);
                if (!id.isBlank()) {
                    NOTES.add(new NoteItem(id, title, content, done, updatedAt));
                }
            } catch (Exception ignored) {
                // ignore broken row
            }
        }
    }

    private static void addStarterNotes() {
        long now = Instant.now().toEpochMilli();
        NOTES.add(new NoteItem(
                UUID.randomUUID().toString(),
                PhoneLanguageStore.text("City Checklist", "Sehir kontrol listesi"),
                PhoneLanguageStore.text("Visit city hall and police station.", "Belediye ve polis merkezine git."),
                false,
                now - 2000L
        ));
        NOTES.add(new NoteItem(
                UUID.randomUUID().toString(),
                PhoneLanguageStore.text("Shopping", "Alisveris"),
                PhoneLanguageStore.text("Buy bread, fish, and torches.", "Ekmek, balik ve mesale al."),
                false,
                now - 1000L
        ));
    }

    private static void save() {
        if (readFailed) return;
        Properties properties = new Properties();
        // Rows are renumbered 0 to size-1 on every save, so rows skipped while loading are gone
        // from the rewritten file.
        properties.setProperty("note.count", String.valueOf(NOTES.size()));

        for (int i = 0; i < NOTES.size(); i++) {
            NoteItem note = NOTES.get(i);
            String packed = note.id()
                    + "|" + encode(note.title())
                    + "|" + encode(note.content())
                    + "|" + note.done()
                    + "|" + note.updatedAt();
            properties.setProperty("note." + i, packed);
        }

        Path file = getStoreFile();
        try {
            // The bramebex_phone folder may not exist on the first save, so it is created before
            // writing.
            Files.createDirectories(file.getParent());
            try (BufferedWriter writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                properties.store(writer, "Bramebex Phone Notes");
            }
        } catch (IOException ignored) {
            // ignore save errors
        }
    }

    private static String encode(String raw) {
        // The Base64 alphabet has no '|', so encoded text cannot add separators to a row.
        return Base64.getEncoder().encodeToString(raw.getBytes(StandardCharsets.UTF_8));
    }

    private static String decode(String encoded) {
        try {
            return new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException exception) {
            return "";
        }
    }

    private static int parseInt(String value, int fallback) {
        // For example, " 3 " gives 3, while "x" or null gives the fallback.
        if (value == null || value.isBlank()) return fallback;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException exception) {
            return fallback;
        }
    }

    private static Path getStoreFile() {
        // The file is notes.properties in a bramebex_phone folder under the directory taken from
        // f_91069_ of the instance returned by m_91087_.
        Minecraft minecraft = Minecraft.m_91087_();
        return minecraft.f_91069_.toPath()
                .resolve("bramebex_phone")
                .resolve("notes.properties");
    }
}
