/*
 * Keeps an in-memory static log of phone calls for the client GUI, newest first and capped at
 * thirty entries, plus a map of call start times used to work out durations. Callers record an
 * outcome with addCall, or pair markCallStarted with markCallEnded so that the end adds an ENDED
 * entry with the elapsed seconds. Readers get a copy of the list, the newest entry or the
 * missed-call count, and the text helpers turn a type or duration into display strings.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneCallHistoryStore {
    public enum CallType {
        OUTGOING,
        INCOMING,
        MISSED,
        REJECTED,
        CANCELLED,
        ENDED
    }

    public record PhoneCallHistoryEntry(
            String playerName,
            CallType type,
            String time,
            int durationSeconds
    ) {
    }

    private static final DateTimeFormatter TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm");
    private static final List<PhoneCallHistoryEntry> CALLS = new ArrayList<>();
    private static final Map<String, Long> ACTIVE_CALL_STARTS = new HashMap<>();

    public static void addCall(String playerName, CallType type) {
        addCall(playerName, type, 0);
    }

    public static void addCall(String playerName, CallType type, int durationSeconds) {
        String cleanName = cleanName(playerName);

        // Inserting at index 0 keeps the newest call first; negative durations are stored as 0,
        // which formatDuration shows as blank.
        CALLS.add(0, new PhoneCallHistoryEntry(
                cleanName,
                type,
                LocalTime.now().format(TIME_FORMATTER),
                Math.max(0, durationSeconds)
        ));

        // Each add inserts one entry, so the list exceeds 30 by at most one, and dropping the last
        // (oldest) entry restores the cap.
        if (CALLS.size() > 30) {
            CALLS.remove(CALLS.size() - 1);
        }
    }

    public static void markCallStarted(String playerName) {
        String cleanName = cleanName(playerName);
        // Keys are lowercased so start and end match regardless of name case; a second start for
        // the same name overwrites the first.
        ACTIVE_CALL_STARTS.put(cleanName.toLowerCase(), System.currentTimeMillis());
    }

    public static void markCallEnded(String playerName) {
        String cleanName = cleanName(playerName);
        String key = cleanName.toLowerCase();

        long now = System.currentTimeMillis();
        // With no recorded start, start equals now and the entry gets 0 seconds; a start 125500 ms
        // earlier gives 125 seconds after integer division.
        long start = ACTIVE_CALL_STARTS.getOrDefault(key, now);
        ACTIVE_CALL_STARTS.remove(key);

        int durationSeconds = (int) Math.max(0L, (now - start) / 1000L);

        addCall(cleanName, CallType.ENDED, durationSeconds);
    }

    public static List<PhoneCallHistoryEntry> getCalls() {
        return new ArrayList<>(CALLS);
    }

    public static PhoneCallHistoryEntry getLatestCall() {
        if (CALLS.isEmpty()) {
            return null;
        }

        return CALLS.get(0);
    }

    public static int getMissedCallCount() {
        int count = 0;

        for (PhoneCallHistoryEntry entry : CALLS) {
            if (entry.type() == CallType.MISSED) {
                count++;
            }
        }

        return count;
    }

    public static void clear() {
        CALLS.clear();
        ACTIVE_CALL_STARTS.clear();
    }

    public static String getCallTypeText(CallType type) {
        return switch (type) {
            case OUTGOING -> PhoneLanguageStore.text("Outgoing call", "Giden arama");
            case INCOMING -> PhoneLanguageStore.text("Incoming call", "Gelen arama");
            case MISSED -> PhoneLanguageStore.text("Missed call", "Cevapsiz arama");
            case REJECTED -> PhoneLanguageStore.text("Rejected", "Reddedildi");
            case CANCELLED -> PhoneLanguageStore.text("Cancelled", "Iptal edildi");
            case ENDED -> PhoneLanguageStore.text("Completed", "Tamamlandi");
        };
    }

    /**
     * For example, 125 gives 2 minutes and 5 seconds, "02:05"; minutes do not roll into hours, so
     * 3600 gives "60:00".
     */
    public static String formatDuration(int durationSeconds) {
        if (durationSeconds <= 0) {
            return "";
        }

        int minutes = durationSeconds / 60;
        int seconds = durationSeconds % 60;

        String minuteText = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        String secondText = seconds < 10 ? "0" + seconds : String.valueOf(seconds);

        return minuteText + ":" + secondText;
    }

    /**
     * Null or blank names fall back to the localized unknown label, so stored names and map keys
     * are never empty.
     */
    private static String cleanName(String playerName) {
        if (playerName == null || playerName.trim().isEmpty()) {
            return PhoneLanguageStore.text("Unknown", "Bilinmeyen");
        }

        return playerName.trim();
    }
}
