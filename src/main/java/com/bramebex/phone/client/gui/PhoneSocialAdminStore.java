/*
 * Client-side cache of social-app moderation state that the server sends, plus helpers that send
 * block and permission changes back to it. requestSync asks the server for state, and applySync
 * replaces every field and collection at once; all getters then read from these static copies.
 * Players are matched by a normalized key (trimmed, one leading "@" dropped, lower-cased, spaces
 * turned into underscores), while PLAYERS keeps a readable spelling for display. setBlocked and
 * setPermission only send packets, so the cached lists change only when a later applySync arrives.
 */
package com.bramebex.phone.client.gui;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ServerboundSocialAdminBlockPacket;
import com.bramebex.phone.network.packet.ServerboundSocialAdminPermissionPacket;
import com.bramebex.phone.network.packet.ServerboundSocialAdminRequestPacket;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class PhoneSocialAdminStore {
    public static final String APP_TWITTER = "twitter";
    public static final String APP_GRAM = "instagram";

    /**
     * These flags hold the values from the last sync and stay false until the first one.
     */
    private static boolean admin = false;
    private static boolean op = false;
    private static boolean twitterBlocked = false;
    private static boolean instagramBlocked = false;
    /**
     * PLAYERS holds display names, unique by normalized key; the three sets hold normalized keys
     * only.
     */
    private static final List<String> PLAYERS = new ArrayList<>();
    private static final Set<String> TWITTER_BLOCKED_PLAYERS = new HashSet<>();
    private static final Set<String> INSTAGRAM_BLOCKED_PLAYERS = new HashSet<>();
    private static final Set<String> PERMITTED_PLAYERS = new HashSet<>();

    private PhoneSocialAdminStore() {}

    public static void requestSync() {
        // Any failure while sending is swallowed, so a failed request just leaves the cache
        // unchanged; setBlocked and setPermission let the same failures propagate.
        try {
            PhoneNetwork.sendToServer(new ServerboundSocialAdminRequestPacket());
        } catch (Exception ignored) {}
    }

    /**
     * Null lists count as empty. Names from the blocked and permitted lists are also added to
     * PLAYERS, so namesFromKeys can later find a display spelling for every stored key.
     */
    public static void applySync(boolean isAdmin, boolean isOp, boolean selfTwitterBlocked, boolean selfInstagramBlocked, List<String> players, List<String> twitterBlockedPlayers, List<String> instagramBlockedPlayers, List<String> permittedPlayers) {
        admin = isAdmin;
        op = isOp;
        twitterBlocked = selfTwitterBlocked;
        instagramBlocked = selfInstagramBlocked;
        PLAYERS.clear();
        if (players != null) {
            for (String player : players) addUniquePlayer(player);
        }
        TWITTER_BLOCKED_PLAYERS.clear();
        if (twitterBlockedPlayers != null) {
            for (String player : twitterBlockedPlayers) {
                String key = normalize(player);
                if (!key.isEmpty()) {
                    TWITTER_BLOCKED_PLAYERS.add(key);
                    // The first spelling seen wins: if players already held "Big Steve", a blocked
                    // entry "@big steve" adds only its key and not a second name.
                    addUniquePlayer(player);
                }
            }
        }
        INSTAGRAM_BLOCKED_PLAYERS.clear();
        if (instagramBlockedPlayers != null) {
            for (String player : instagramBlockedPlayers) {
                String key = normalize(player);
                if (!key.isEmpty()) {
                    INSTAGRAM_BLOCKED_PLAYERS.add(key);
                    addUniquePlayer(player);
                }
            }
        }
        PERMITTED_PLAYERS.clear();
        if (permittedPlayers != null) {
            for (String player : permittedPlayers) {
                String key = normalize(player);
                if (!key.isEmpty()) {
                    PERMITTED_PLAYERS.add(key);
                    addUniquePlayer(player);
                }
            }
        }
        // New names are appended during the merge, so the list is sorted once at the end, ignoring
        // case.
        PLAYERS.sort(String.CASE_INSENSITIVE_ORDER);
    }

    /**
     * A linear scan compares normalized forms, so a full sync costs time quadratic in the number
     * of players; blank or null names are skipped.
     */
    private static void addUniquePlayer(String player) {
        String value = player == null ? "" : player.trim();
        if (value.isEmpty()) return;
        String key = normalize(value);
        for (String existing : PLAYERS) {
            if (normalize(existing).equals(key)) return;
        }
        PLAYERS.add(value);
    }

    public static boolean isAdmin() { return admin; }
    public static boolean isOp() { return op; }
    public static boolean isTwitterBlocked() { return twitterBlocked; }
    public static boolean isInstagramBlocked() { return instagramBlocked; }

    /**
     * Any app value other than APP_TWITTER, ignoring case, including null, is looked up in the
     * Instagram set.
     */
    public static boolean isBlocked(String app, String player) {
        String key = normalize(player);
        if (APP_TWITTER.equalsIgnoreCase(app)) return TWITTER_BLOCKED_PLAYERS.contains(key);
        return INSTAGRAM_BLOCKED_PLAYERS.contains(key);
    }

    public static boolean hasPermission(String player) {
        return PERMITTED_PLAYERS.contains(normalize(player));
    }

    /**
     * Callers get a copy and cannot change the cache through it.
     */
    public static List<String> getPlayers() { return new ArrayList<>(PLAYERS); }

    public static List<String> getBlockedPlayers(String app) {
        Set<String> source = APP_TWITTER.equalsIgnoreCase(app) ? TWITTER_BLOCKED_PLAYERS : INSTAGRAM_BLOCKED_PLAYERS;
        return namesFromKeys(source);
    }

    public static List<String> getPermittedPlayers() { return namesFromKeys(PERMITTED_PLAYERS); }

    /**
     * Each stored key becomes its display name, and the result is re-sorted because HashSet order
     * is arbitrary.
     */
    private static List<String> namesFromKeys(Set<String> keys) {
        List<String> result = new ArrayList<>();
        if (keys != null) {
            for (String key : keys) {
                String shown = findPlayerNameByKey(key);
                if (!shown.isEmpty()) result.add(shown);
            }
        }
        result.sort(String.CASE_INSENSITIVE_ORDER);
        return result;
    }

    private static String findPlayerNameByKey(String key) {
        String normalized = normalize(key);
        for (String player : PLAYERS) {
            if (normalize(player).equals(normalized)) return player;
        }
        // With no matching player, the key itself is shown; since stored keys are already
        // normalized, this yields forms such as "big_steve".
        return key == null ? "" : key.trim();
    }

    /**
     * A name matches if its lower-cased form or its normalized form contains the query, so "big_s"
     * matches "Big Steve" through "big_steve"; an empty query keeps every non-blank name.
     */
    public static List<String> filterPlayers(List<String> source, String query) {
        List<String> result = new ArrayList<>();
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (source != null) {
            for (String player : source) {
                if (player == null || player.trim().isEmpty()) continue;
                if (q.isEmpty() || player.toLowerCase(Locale.ROOT).contains(q) || normalize(player).contains(q)) {
                    result.add(player.trim());
                }
            }
        }
        result.sort(String.CASE_INSENSITIVE_ORDER);
        return result;
    }

    public static int getBlockedCount(String app) {
        if (APP_TWITTER.equalsIgnoreCase(app)) return TWITTER_BLOCKED_PLAYERS.size();
        return INSTAGRAM_BLOCKED_PLAYERS.size();
    }

    public static int getPermissionCount() { return PERMITTED_PLAYERS.size(); }

    /**
     * Nothing is changed locally; the caller sees the result only after the server syncs again.
     */
    public static void setBlocked(String app, String player, boolean blocked) {
        PhoneNetwork.sendToServer(new ServerboundSocialAdminBlockPacket(app, player, blocked));
    }

    public static void setPermission(String player, boolean permitted) {
        PhoneNetwork.sendToServer(new ServerboundSocialAdminPermissionPacket(player, permitted));
    }

    public static String appDisplayName(String app) {
        return APP_TWITTER.equalsIgnoreCase(app) ? "MattuTweet" : "MattuGram";
    }

    private static String normalize(String value) {
        if (value == null) return "";
        String normalized = value.trim();
        if (normalized.startsWith("@")) normalized = normalized.substring(1);
        return normalized.toLowerCase(Locale.ROOT).replace(" ", "_");
    }
}
