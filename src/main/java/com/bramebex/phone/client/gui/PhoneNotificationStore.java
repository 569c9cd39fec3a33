/*
 * Keeps a static, in-memory notification feed for the phone GUI: a newest-first list of up to
 * eight player notifications, plus one separate NPC slot. The call helpers all go through
 * addPlayerNotification, which fills in blank fields, localizes the app name, drops repeats seen
 * within five minutes and tags each entry with a source type taken from the app name. Readers
 * merge the two sources, and every getter returns empty or zero while PhoneSettingsStore disallows
 * notifications. Stored player entries are kept while disallowed, so they show again once the
 * setting is re-enabled.
 */
package com.bramebex.phone.client.gui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PhoneNotificationStore {

    /**
     * 5 * 60 * 1000 = 300000 ms. A new notification whose app, title and text match an existing
     * entry no older than this is dropped.
     */
    private static final long DUPLICATE_NOTIFICATION_SUPPRESS_MS = 5 * 60 * 1000L;

    /**
     * Record equality compares every component, timestamp included. removeNotification relies on
     * this to find the exact stored entry.
     */
    public record PhoneNotification(
            String appName,
            String title,
            String text,
            String sourceType,
            long timeMillis
    ) {
    }

    /**
     * Index 0 is always the newest entry. addPlayerNotification caps the size at 8.
     */
    private static final List<PhoneNotification> PLAYER_NOTIFICATIONS = new ArrayList<>();
    /**
     * Holds at most one NPC notification, and each setNpcNotification call replaces it.
     */
    private static PhoneNotification npcNotification = null;

    public static void addPlayerNotification(
            String appName,
            String title,
            String text
    ) {
        if (!PhoneSettingsStore.areNotificationsAllowed()) {
            return;
        }

        // The name is localized before the duplicate scan so it matches the localized names
        // already stored.
        String localizedAppName = localizeAppName(appName);

        // A null or blank title falls back to the localized app name. A blank text gets a generic
        // localized label.
        if (title == null || title.trim().isEmpty()) {
            title = localizedAppName;
        }

        if (text == null || text.trim().isEmpty()) {
            text = PhoneLanguageStore.text("New notification", "Yeni bildirim");
        }

        title = title.trim();
        text = text.trim();

        long now = System.currentTimeMillis();

        // Checks every stored entry using sameText, which trims and ignores case. Example: "Phone
        // / Missed call / X called you." stored at time t is suppressed if it arrives again at
        // t+200000, but is added again at t+300001.
        for (PhoneNotification existing : PLAYER_NOTIFICATIONS) {
            boolean sameNotification =
                    sameText(existing.appName(), localizedAppName)
                            && sameText(existing.title(), title)
                            && sameText(existing.text(), text);

            if (sameNotification && now - existing.timeMillis() <= DUPLICATE_NOTIFICATION_SUPPRESS_MS) {
                return;
            }
        }

        // Inserting at index 0 keeps the list newest-first without sorting.
        PLAYER_NOTIFICATIONS.add(
                0,
                new PhoneNotification(
                        localizedAppName,
                        title,
                        text,
                        getSourceTypeForApp(localizedAppName),
                        now
                )
        );

        // After the insert the size is at most 9. Removing the last element drops the oldest entry
        // and restores the cap of 8.
        if (PLAYER_NOTIFICATIONS.size() > 8) {
            PLAYER_NOTIFICATIONS.remove(PLAYER_NOTIFICATIONS.size() - 1);
        }
    }

    public static void addCallNotification(String title, String text) {
        addPlayerNotification(
                PhoneLanguageStore.text("Phone", "Telefon"),
                title,
                text
        );
    }

    /**
     * A null or blank name becomes the localized "Unknown". The trimmed name is embedded in each
     * language variant of the message text.
     */
    public static void addMissedCallNotification(String playerName) {
        if (playerName == null || playerName.trim().isEmpty()) {
            playerName = PhoneLanguageStore.text("Unknown", "Bilinmeyen");
        }

        addPlayerNotification(
                PhoneLanguageStore.text("Phone", "Telefon"),
                PhoneLanguageStore.text("Missed call", "Cevapsiz arama"),
                PhoneLanguageStore.text(
                        playerName.trim() + " called you.",
                        playerName.trim() + " seni aradi.",
                        playerName.trim() + " вам звонил.",
                        playerName.trim() + " te llamó."
                )
        );
    }

    /**
     * Same pattern as the missed-call helper, with a rejection title and text.
     */
    public static void addRejectedCallNotification(String playerName) {
        if (playerName == null || playerName.trim().isEmpty()) {
            playerName = PhoneLanguageStore.text("Unknown", "Bilinmeyen");
        }

        addPlayerNotification(
                PhoneLanguageStore.text("Phone", "Telefon"),
                PhoneLanguageStore.text("Call rejected", "Arama reddedildi"),
                PhoneLanguageStore.text(
                        playerName.trim() + " rejected the call.",
                        playerName.trim() + " aramayi reddetti.",
                        playerName.trim() + " отклонил вызов.",
                        playerName.trim() + " rechazó la llamada."
                )
        );
    }

    /**
     * Same pattern again, for a call that has ended.
     */
    public static void addEndedCallNotification(String playerName) {
        if (playerName == null || playerName.trim().isEmpty()) {
            playerName = PhoneLanguageStore.text("Unknown", "Bilinmeyen");
        }

        addPlayerNotification(
                PhoneLanguageStore.text("Phone", "Telefon"),
                PhoneLanguageStore.text("Call ended", "Arama bitti"),
                PhoneLanguageStore.text(
                        "Call with " + playerName.trim() + " ended.",
                        playerName.trim() + " ile arama sonlandi.",
                        "Вызов с " + playerName.trim() + " завершен.",
                        "La llamada con " + playerName.trim() + " terminó."
                )
        );
    }

    /**
     * Unlike the player path, this does no duplicate check and no trimming, and it overwrites the
     * single slot. If notifications are disallowed, any existing NPC entry is cleared instead of
     * kept.
     */
    public static void setNpcNotification(
            String appName,
            String title,
            String text
    ) {
        if (!PhoneSettingsStore.areNotificationsAllowed()) {
            npcNotification = null;
            return;
        }

        if (title == null || title.trim().isEmpty()) {
            title = localizeAppName(appName);
        }

        if (text == null || text.trim().isEmpty()) {
            text = PhoneLanguageStore.text("City notification", "Sehir bildirimi");
        }

        npcNotification = new PhoneNotification(
                localizeAppName(appName),
                title,
                text,
                "npc",
                System.currentTimeMillis()
        );
    }

    /**
     * Null is treated as an empty string, so null and "  " compare as equal.
     */
    private static boolean sameText(String left, String right) {
        String a = left == null ? "" : left.trim();
        String b = right == null ? "" : right.trim();

        return a.equalsIgnoreCase(b);
    }

    /**
     * The first matching substring wins, so the order of checks matters. For example, "Phone
     * Messages" yields "messages" because that check comes before the phone check. The value "npc"
     * is never produced here, which keeps player entries separate in removeNotification.
     */
    private static String getSourceTypeForApp(String appName) {
        String lower = appName == null
                ? ""
                : appName.toLowerCase();

        // The "instagram" test never decides anything on its own, since any name containing it
        // also contains "gram".
        if (lower.contains("gram")
                || lower.contains("instagram")) {
            return "instagram";
        }

        if (lower.contains("mattu")
                || lower.contains("tweet")
                || lower.contains("twitter")) {
            return "twitter";
        }

        if (lower.contains("mesaj") || lower.contains("message")) {
            return "messages";
        }

        if (lower.contains("telefon") || lower.contains("phone")) {
            return "phone";
        }

        if (lower.contains("contact") || lower.contains("rehber")) {
            return "contacts";
        }

        if (lower.contains("calendar") || lower.contains("takvim")) {
            return "calendar";
        }

        if (lower.contains("note") || lower.contains("notlar")) {
            return "notes";
        }

        if (lower.contains("market")
                || lower.contains("ilan")
                || lower.contains("pazar")) {
            return "market";
        }

        if (lower.contains("gallery") || lower.contains("galeri")) {
            return "gallery";
        }

        if (lower.contains("camera") || lower.contains("kamera")) {
            return "camera";
        }

        if (lower.contains("setting") || lower.contains("ayar")) {
            return "settings";
        }

        if (lower.contains("music") || lower.contains("muzik")) {
            return "music";
        }

        // Any unmatched name, including the empty string, is classed as "player".
        return "player";
    }

    /**
     * Only exact, case-insensitive names are mapped. For example, "Twitter" becomes "MattuTweet",
     * which getSourceTypeForApp then classifies as "twitter" through "mattu". Null becomes an
     * empty string.
     */
    private static String localizeAppName(String appName) {
        if (appName == null) {
            return "";
        }

        if (appName.equalsIgnoreCase("Mesajlar")) {
            return PhoneLanguageStore.text("Messages", "Mesajlar");
        }

        if (appName.equalsIgnoreCase("Telefon")) {
            return PhoneLanguageStore.text("Phone", "Telefon");
        }

        if (appName.equalsIgnoreCase("Twitter")) {
            return "MattuTweet";
        }

        if (appName.equalsIgnoreCase("Gram")) {
            return "Gram";
        }

        return appName;
    }

    /**
     * Returns up to the two newest player entries followed by the NPC entry, so the result holds
     * at most three items.
     */
    public static List<PhoneNotification> getLockScreenNotifications() {
        List<PhoneNotification> result = new ArrayList<>();

        if (!PhoneSettingsStore.areNotificationsAllowed()) {
            return result;
        }

        int playerCount = Math.min(2, PLAYER_NOTIFICATIONS.size());

        for (int i = 0; i < playerCount; i++) {
            result.add(PLAYER_NOTIFICATIONS.get(i));
        }

        if (npcNotification != null) {
            result.add(npcNotification);
        }

        return result;
    }

    /**
     * Player entries come first in that list, so the NPC entry is returned only when no player
     * entries exist, even if it is newer.
     */
    public static PhoneNotification getLatestNotification() {
        List<PhoneNotification> notifications = getLockScreenNotifications();

        if (notifications.isEmpty()) {
            return null;
        }

        return notifications.get(0);
    }

    /**
     * Works on a copy, so the stored list keeps its insertion order. Sorting by timestamp places
     * the NPC entry among the player entries by age. The sort is stable, so equal timestamps keep
     * their list order.
     */
    public static List<PhoneNotification> getAllNotifications() {
        if (!PhoneSettingsStore.areNotificationsAllowed()) {
            return new ArrayList<>();
        }

        List<PhoneNotification> all = new ArrayList<>(PLAYER_NOTIFICATIONS);

        if (npcNotification != null) {
            all.add(npcNotification);
        }

        all.sort(
                Comparator
                        .comparingLong(PhoneNotification::timeMillis)
                        .reversed()
        );

        return all;
    }

    public static int getPlayerNotificationCount() {
        if (!PhoneSettingsStore.areNotificationsAllowed()) {
            return 0;
        }

        return PLAYER_NOTIFICATIONS.size();
    }

    /**
     * Adds one when the NPC slot is filled.
     */
    public static int getTotalNotificationCount() {
        if (!PhoneSettingsStore.areNotificationsAllowed()) {
            return 0;
        }

        return PLAYER_NOTIFICATIONS.size()
                + (npcNotification == null ? 0 : 1);
    }

    /**
     * An NPC-typed entry is removed only if it equals the current slot. Any other entry is removed
     * by its first equal element in the list. This method and the clear methods ignore the
     * notification setting.
     */
    public static boolean removeNotification(PhoneNotification notification) {
        if (notification == null) {
            return false;
        }

        if ("npc".equals(notification.sourceType())) {
            if (npcNotification != null && npcNotification.equals(notification)) {
                npcNotification = null;
                return true;
            }

            return false;
        }

        return PLAYER_NOTIFICATIONS.remove(notification);
    }

    public static void clearPlayerNotifications() {
        PLAYER_NOTIFICATIONS.clear();
    }

    public static void clearNpcNotification() {
        npcNotification = null;
    }

    public static void clearAll() {
        PLAYER_NOTIFICATIONS.clear();
        npcNotification = null;
    }
}
