package com.bramebex.phone.client.gui;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;

/**
 * Calendar reminders, held in one static list and kept in calendar.properties. Each change
 * rewrites the whole file. A reminder is due from its date on until it is done; popDueReminders
 * hands out each due reminder once, and that is remembered in the file too.
 */
public class PhoneCalendarStore {
    public record ReminderItem(String id, String title, LocalDate date, boolean done) {
    }

    private static final List<ReminderItem> REMINDERS = new ArrayList<>();
    private static final Set<String> NOTIFIED = new HashSet<>();
    private static boolean loaded = false;
    private static boolean readFailed = false;

    /**
     * A copy sorted by date, soonest first; reminders of one day keep the order they were added.
     */
    public static List<ReminderItem> getReminders() {
        loadIfNeeded();
        List<ReminderItem> copy = new ArrayList<>(REMINDERS);
        copy.sort(Comparator.comparing(ReminderItem::date));
        return copy;
    }

    /**
     * Open reminders dated today; this is the home screen badge.
     */
    public static int getTodayCount() {
        loadIfNeeded();
        LocalDate today = LocalDate.now();
        int count = 0;
        for (ReminderItem reminder : REMINDERS) {
            if (!reminder.done() && reminder.date().equals(today)) count++;
        }
        return count;
    }

    public static ReminderItem addReminder(String title, int dayOffset) {
        loadIfNeeded();
        String clean = title == null ? "" : title.trim().replace("\n", " ").replace("\r", " ");
        if (clean.length() > 34) {
            clean = clean.substring(0, 34);
        }
        ReminderItem reminder = new ReminderItem(UUID.randomUUID().toString(), clean, LocalDate.now().plusDays(Math.max(0, dayOffset)), false);
        REMINDERS.add(reminder);
        save();
        return reminder;
    }

    public static boolean deleteReminder(String id) {
        loadIfNeeded();
        boolean removed = REMINDERS.removeIf(reminder -> reminder.id().equals(id));
        if (removed) {
            NOTIFIED.remove(id);
            save();
        }
        return removed;
    }

    public static boolean toggleDone(String id) {
        loadIfNeeded();
        for (int i = 0; i < REMINDERS.size(); i++) {
            ReminderItem reminder = REMINDERS.get(i);
            if (reminder.id().equals(id)) {
                REMINDERS.set(i, new ReminderItem(reminder.id(), reminder.title(), reminder.date(), !reminder.done()));
                save();
                return true;
            }
        }
        return false;
    }

    /**
     * Open reminders dated today or earlier that were not handed out before. Each is returned
     * once; the file is saved only when something was returned.
     */
    public static List<ReminderItem> popDueReminders() {
        loadIfNeeded();
        LocalDate today = LocalDate.now();
        List<ReminderItem> due = new ArrayList<>();
        for (ReminderItem reminder : REMINDERS) {
            if (!reminder.done() && !reminder.date().isAfter(today) && NOTIFIED.add(reminder.id())) {
                due.add(reminder);
            }
        }
        if (!due.isEmpty()) {
            save();
        }
        return due;
    }

    private static void loadIfNeeded() {
        if (loaded) return;
        // Set first, so a load that fails is not tried again; the file it failed on is never
        // saved over.
        loaded = true;

        Path file = getStoreFile();
        if (!Files.exists(file)) return;

        Properties properties = new Properties();
        try (BufferedReader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException ignored) {
            readFailed = true;
            return;
        }

        int count = parseInt(properties.getProperty("reminder.count"));
        for (int i = 0; i < count; i++) {
            String raw = properties.getProperty("reminder." + i);
            if (raw == null) continue;
            // id|base64 title|date|done|notified
            String[] parts = raw.split("\\|", -1);
            if (parts.length < 5 || parts[0].isBlank()) continue;
            try {
                String title = new String(Base64.getDecoder().decode(parts[1]), StandardCharsets.UTF_8);
                REMINDERS.add(new ReminderItem(parts[0], title, LocalDate.parse(parts[2]), Boolean.parseBoolean(parts[3])));
                if (Boolean.parseBoolean(parts[4])) NOTIFIED.add(parts[0]);
            } catch (Exception ignored) {
                // ignore broken row
            }
        }
    }

    private static void save() {
        if (readFailed) return;
        Properties properties = new Properties();
        properties.setProperty("reminder.count", String.valueOf(REMINDERS.size()));
        for (int i = 0; i < REMINDERS.size(); i++) {
            ReminderItem reminder = REMINDERS.get(i);
            properties.setProperty("reminder." + i, reminder.id()
                    + "|" + Base64.getEncoder().encodeToString(reminder.title().getBytes(StandardCharsets.UTF_8))
                    + "|" + reminder.date()
                    + "|" + reminder.done()
                    + "|" + NOTIFIED.contains(reminder.id()));
        }

        Path file = getStoreFile();
        try {
            Files.createDirectories(file.getParent());
            try (BufferedWriter writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                properties.store(writer, "Bramebex Phone Calendar");
            }
        } catch (IOException ignored) {
            // ignore save errors
        }
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception exception) {
            return 0;
        }
    }

    private static Path getStoreFile() {
        return Minecraft.m_91087_().f_91069_.toPath()
                .resolve("bramebex_phone")
                .resolve("calendar.properties");
    }
}
