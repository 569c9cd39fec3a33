/*
 * Keeps the client-side phone bank state as static fields, refreshed from server data and read
 * back through getters that return copies. applySync replaces the whole snapshot at once. It
 * merges the server's accounts with favorites, which are loaded lazily from a properties file. It
 * also queues a one-shot notification for newly arrived incoming transfers. applyLightmanMetadata
 * parses a separate encoded payload of extra currency balances, which applySync clears unless the
 * status message still mentions lightman. Toast and notification messages are read-and-clear, and
 * a lock flag is toggled by the PIN methods and lock().
 */
package com.bramebex.phone.client.gui;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Properties;

import net.minecraft.client.Minecraft;

public final class PhoneBankStore
{
    public static final long LARGE_TRANSFER_REVIEW_THRESHOLD = 50000L;

    public record HistoryItem(String id, String direction, String playerName, String amountText, String note, long createdAt) {}
    public record AccountItem(String playerName, boolean online) {}
    public record AuditItem(String createdAt, String sender, String target, String amountText, String note) {}

    public record LightmanUnit(String name, long coreValue)
    {
    }

    public record LightmanBalance(String id, String name, String formatted, long coreValue, List<LightmanUnit> units)
    {
        /**
         * A null unit list becomes empty, and any other list is copied to an immutable one, so a
         * balance never holds a list its creator can still change.
         */
        public LightmanBalance
        {
            units = units == null ? List.of() : List.copyOf(units);
        }
    }

    private static boolean available = false;
    private static String balanceText = "0";
    private static long coreBalance = 0L;
    private static String statusMessage = "";
    private static String pendingToast = "";
    private static String pendingNotification = "";
    private static List<HistoryItem> history = List.of();
    private static List<String> onlinePlayers = List.of();
    private static List<AccountItem> accounts = List.of();
    /**
     * Raw server account list from the last sync. Removing a favorite rebuilds the merged list
     * from this, so an unfavorited name that the server does not report disappears.
     */
    private static List<AccountItem> lastServerAccounts = List.of();
    /**
     * Favorites are ordered newest first, compared case-insensitively and capped at 12 when added.
     * The list is filled on first use by ensureFavoritesLoaded.
     */
    private static final List<String> favoriteAccounts = new ArrayList<>();
    private static List<AuditItem> auditEntries = List.of();
    private static boolean admin = false;
    private static boolean auditAllowed = false;
    private static String auditMessage = "";
    /**
     * Set by the first history sync. That sync only records a baseline and never raises a
     * notification.
     */
    private static boolean seenInitialSync = false;
    /**
     * Newest createdAt among incoming history items seen so far. Only items strictly newer than
     * this can trigger a notification.
     */
    private static long newestIncomingTransferAt = 0L;
    private static boolean favoritesLoaded = false;
    private static boolean favoritesReadFailed = false;
    private static boolean unlocked = false;

    private static String lightmanProvider = "Lightman's Currency";
    private static String lightmanAccountName = "";
    private static List<LightmanBalance> lightmanBalances = List.of();
    private static long lightmanMetadataAt = 0L;

    private PhoneBankStore() {}

    /**
     * Shorter overloads pass empty online and account lists and a non-admin flag. A sync through
     * them therefore also drops every non-favorite account.
     */
    public static void applySync(boolean economyAvailable, String newBalanceText, long newCoreBalance, String message, List<HistoryItem> newHistory)
    {
        applySync(economyAvailable, newBalanceText, newCoreBalance, message, newHistory, List.of(), List.of(), false);
    }

    public static void applySync(boolean economyAvailable, String newBalanceText, long newCoreBalance, String message, List<HistoryItem> newHistory, List<String> newOnlinePlayers)
    {
        applySync(economyAvailable, newBalanceText, newCoreBalance, message, newHistory, newOnlinePlayers, List.of(), false);
    }

    public static void applySync(boolean economyAvailable, String newBalanceText, long newCoreBalance, String message, List<HistoryItem> newHistory, List<String> newOnlinePlayers, List<AccountItem> newAccounts, boolean newAdmin)
    {
        ensureFavoritesLoaded();
        available = economyAvailable;
        // A null or blank balance text shows as "0", and a negative core balance is clamped to 0.
        balanceText = newBalanceText == null || newBalanceText.isBlank() ? "0" : newBalanceText;
        coreBalance = Math.max(0L, newCoreBalance);
        statusMessage = message == null ? "" : message;
        history = newHistory == null ? List.of() : List.copyOf(newHistory);
        onlinePlayers = newOnlinePlayers == null ? List.of() : List.copyOf(newOnlinePlayers);
        // Kept as a mutable copy rather than merged, so toggleFavoriteAccount can rebuild the
        // merged list from the server's view later.
        lastServerAccounts = newAccounts == null ? List.of() : new ArrayList<>(newAccounts);
        accounts = mergeAccounts(newAccounts);
        admin = newAdmin;
        // Lightman metadata survives only while the economy is available and the message contains
        // "lightman" in any case. Otherwise a sync wipes balances that an earlier payload set.
        if (!economyAvailable || message == null || !message.toLowerCase().contains("lightman")) clearLightmanMetadata();
        // Must run after history is replaced, because it compares the new history against the
        // stored newest incoming timestamp.
        updateIncomingNotification(history);
    }

    // Payload after the prefix: account|provider|count|balance..., each balance is
    // id~name~formatted~core~unitCount~unitName:unitCore,... with text fields URL-safe Base64.
    public static boolean applyLightmanMetadata(String payload)
    {
        String prefix = "__LCBANK_META_V2__|";
        // Returns false only when the payload is not this kind of message. Once the prefix
        // matches, the method always reports it as handled, even when parsing fails and the data
        // is cleared.
        if (payload == null || !payload.startsWith(prefix)) return false;
        try
        {
            // The -1 limit keeps trailing empty fields, so an empty last balance still counts as a
            // part.
            String[] parts = payload.substring(prefix.length()).split("\\|", -1);
            if (parts.length < 3)
            {
                clearLightmanMetadata();
                return true;
            }
            String account = decodeMeta(parts[0]);
            String provider = decodeMeta(parts[1]);
            // The declared balance count is clamped to 0..12. For example, "20" reads as 12. A
            // non-numeric count throws and falls into the catch, which clears everything.
            int expected = Math.max(0, Math.min(12, Integer.parseInt(parts[2])));
            List<LightmanBalance> balances = new ArrayList<>();
            // Stops at the declared count or at the parts actually present, whichever comes first,
            // so a short payload just yields fewer balances.
            for (int i = 0; i < expected && 3 + i < parts.length; i++)
            {
                // The limit of 6 keeps any further "~" inside the unit list field rather than
                // splitting it.
                String[] balanceParts = parts[3 + i].split("~", 6);
                if (balanceParts.length < 6) continue;
                String id = decodeMeta(balanceParts[0]);
                String name = decodeMeta(balanceParts[1]);
                String formatted = decodeMeta(balanceParts[2]);
                long core = parseLong(balanceParts[3], 0L);
                int unitCount = Math.max(0, Math.min(12, parseInt(balanceParts[4], 0)));
                List<LightmanUnit> units = new ArrayList<>();
                if (!balanceParts[5].isBlank())
                {
                    String[] unitParts = balanceParts[5].split(",", -1);
                    for (int u = 0; u < unitCount && u < unitParts.length; u++)
                    {
                        // Splitting at the last colon lets a unit name contain ':' before the
                        // value. A colon at index 0, or no colon at all, means no name, and that
                        // unit is skipped.
                        int sep = unitParts[u].lastIndexOf(':');
                        if (sep <= 0) continue;
                        String unitName = decodeMeta(unitParts[u].substring(0, sep));
                        // A blank or non-numeric unit value defaults to 1. Zero or negative values
                        // are dropped on the next line.
                        long unitCore = parseLong(unitParts[u].substring(sep + 1), 1L);
                        if (unitCore > 0L) units.add(new LightmanUnit(unitName, unitCore));
                    }
                }
                // Every balance gets at least one unit, so a balance whose units were all missing
                // or invalid falls back to a single "Unit" worth 1.
                if (units.isEmpty()) units.add(new LightmanUnit("Unit", 1L));
                // Balances with a blank id are discarded. A blank name becomes "Currency", and a
                // blank formatted text becomes the clamped core value, e.g. core -5 shows "0".
                if (!id.isBlank()) balances.add(new LightmanBalance(id, name.isBlank() ? "Currency" : name, formatted.isBlank() ? Long.toString(Math.max(0L, core)) : formatted, Math.max(0L, core), units));
            }
            lightmanAccountName = account;
            lightmanProvider = provider.isBlank() ? "Lightman's Currency" : provider;
            lightmanBalances = List.copyOf(balances);
            // Records the parse time in epoch milliseconds. clearLightmanMetadata resets it to 0,
            // so 0 means no metadata is loaded.
            lightmanMetadataAt = System.currentTimeMillis();
        }
        catch (RuntimeException ignored)
        {
            // Invalid Base64 throws IllegalArgumentException, and a bad count throws
            // NumberFormatException. Both land here, so a malformed payload never leaves
            // half-applied state.
            clearLightmanMetadata();
        }
        return true;
    }

    public static List<LightmanBalance> getLightmanBalances() { return new ArrayList<>(lightmanBalances); }
    public static String getLightmanAccountName() { return lightmanAccountName; }
    public static String getLightmanProvider() { return lightmanProvider; }
    public static long getLightmanMetadataAt() { return lightmanMetadataAt; }

    private static void clearLightmanMetadata()
    {
        lightmanAccountName = "";
        lightmanProvider = "Lightman's Currency";
        lightmanBalances = List.of();
        lightmanMetadataAt = 0L;
    }

    private static String decodeMeta(String value)
    {
        // Null or empty fields decode to "". Text is URL-safe Base64 over UTF-8 bytes.
        if (value == null || value.isEmpty()) return "";
        return new String(Base64.getUrlDecoder().decode(value), StandardCharsets.UTF_8);
    }

    private static long parseLong(String value, long fallback)
    {
        if (value == null || value.isBlank()) return fallback;
        try { return Long.parseLong(value.trim()); }
        catch (NumberFormatException ignored) { return fallback; }
    }

    public static boolean isAvailable()
    {
        return available;
    }

    public static String getBalanceText()
    {
        return balanceText;
    }

    public static long getCoreBalance()
    {
        return coreBalance;
    }

    public static String getStatusMessage()
    {
        return statusMessage;
    }

    public static List<HistoryItem> getHistory()
    {
        // Returns a fresh mutable copy, so callers may sort or edit it without touching stored
        // state.
        return new ArrayList<>(history);
    }

    public static List<String> getOnlinePlayers()
    {
        return new ArrayList<>(onlinePlayers);
    }

    public static List<AccountItem> getAccounts()
    {
        ensureFavoritesLoaded();
        return new ArrayList<>(accounts);
    }

    public static List<String> getFavoriteAccounts()
    {
        ensureFavoritesLoaded();
        return new ArrayList<>(favoriteAccounts);
    }

    public static boolean isFavoriteAccount(String playerName)
    {
        ensureFavoritesLoaded();
        String clean = sanitizeName(playerName);
        // The name is sanitized first, so "  Bob " matches a stored "bob". An empty name is never
        // a favorite.
        return !clean.isEmpty() && favoriteAccounts.stream().anyMatch(name -> name.equalsIgnoreCase(clean));
    }

    public static boolean toggleFavoriteAccount(String playerName)
    {
        ensureFavoritesLoaded();
        String clean = sanitizeName(playerName);
        if (clean.isEmpty()) return false;

        // A case-insensitive match makes this call a removal. The method returns false to report
        // that the name is no longer a favorite.
        for (int i = 0; i < favoriteAccounts.size(); i++)
        {
            if (favoriteAccounts.get(i).equalsIgnoreCase(clean))
            {
                favoriteAccounts.remove(i);
                saveFavorites();
                // Rebuilds from the raw server list, so the removed name stays in the accounts
                // list only if the server reported it.
                accounts = mergeAccounts(lastServerAccounts);
                return false;
            }
        }

        // A new favorite goes to the front. With 12 already stored, the oldest (last) entry is
        // dropped.
        favoriteAccounts.add(0, clean);
        while (favoriteAccounts.size() > 12) favoriteAccounts.remove(favoriteAccounts.size() - 1);
        saveFavorites();
        // Merges against the current merged list, so the new favorite takes its online flag from
        // whatever entry that list already has for it.
        accounts = mergeAccounts(accounts);
        return true;
    }

    public static boolean isAdmin()
    {
        return admin;
    }

    public static String getBankProviderName()
    {
        // The status message doubles as the provider name. A fixed default name is used instead
        // when the economy is unavailable, the message is blank, or it contains "not ready" or
        // "not loaded".
        if (!available || statusMessage == null || statusMessage.isBlank() || statusMessage.toLowerCase().contains("not ready") || statusMessage.toLowerCase().contains("not loaded")) return "Mattu Bank";
        return statusMessage;
    }

    public static void applyAudit(boolean allowed, String message, List<AuditItem> entries)
    {
        auditAllowed = allowed;
        auditMessage = message == null ? "" : message;
        // Replaces the whole audit snapshot. A null entry list becomes empty.
        auditEntries = entries == null ? List.of() : List.copyOf(entries);
    }

    public static List<AuditItem> getAuditEntries()
    {
        return new ArrayList<>(auditEntries);
    }

    public static boolean isAuditAllowed()
    {
        return auditAllowed;
    }

    public static String getAuditMessage()
    {
        return auditMessage;
    }

    public static void pushServerToast(String message)
    {
        // Overwrites any toast not yet consumed, so only the latest one is shown. Null becomes "",
        // which consumers see as no toast.
        pendingToast = message == null ? "" : message.trim();
    }

    public static String consumeServerToast()
    {
        // Read-and-clear, so each toast is returned once and later calls get "" until another is
        // pushed.
        String message = pendingToast;
        pendingToast = "";
        return message;
    }

    public static String consumeIncomingNotification()
    {
        String message = pendingNotification;
        pendingNotification = "";
        return message;
    }

    // PIN stubs: no PIN is ever configured, and every PIN call simply unlocks the bank.
    public static boolean isPinConfigured()
    {
        return false;
    }

    public static boolean isUnlocked()
    {
        return unlocked;
    }

    public static void unlock()
    {
        unlocked = true;
    }

    public static boolean setPin(String pin)
    {
        unlocked = true;
        return true;
    }

    public static void clearPin()
    {
        unlocked = true;
    }

    public static boolean verifyPin(String pin)
    {
        unlocked = true;
        return true;
    }

    /**
     * Only clears the unlock flag. Any PIN call or unlock() sets it again.
     */
    public static void lock()
    {
        unlocked = false;
    }

    private static void updateIncomingNotification(List<HistoryItem> newHistory)
    {
        long newestIncoming = newestIncomingTransferAt;
        HistoryItem latestNewIncoming = null;
        for (HistoryItem item : newHistory)
        {
            // Only items with direction exactly "in" that are strictly newer than the stored
            // timestamp count. The running maximum makes the newest such item win, and on equal
            // times the first one stays.
            if (!"in".equals(item.direction()) || item.createdAt() <= newestIncoming) continue;
            newestIncoming = item.createdAt();
            latestNewIncoming = item;
        }
        // The first sync only sets the baseline, so transfers already in history at login raise no
        // notification.
        if (!seenInitialSync)
        {
            seenInitialSync = true;
            newestIncomingTransferAt = newestIncoming;
            return;
        }
        // Example: baseline 100 and incoming items at 120 and 150 give one notification for the
        // 150 item and a new baseline of 150. Older unseen items are not announced separately.
        if (latestNewIncoming != null)
        {
            newestIncomingTransferAt = newestIncoming;
            // A leading "+" in the amount text is stripped. The message overwrites any
            // notification not yet consumed.
            pendingNotification = latestNewIncoming.playerName() + " sent you " + latestNewIncoming.amountText().replace("+", "");
        }
    }

    private static List<AccountItem> mergeAccounts(List<AccountItem> serverAccounts)
    {
        ensureFavoritesLoaded();
        List<AccountItem> result = new ArrayList<>();

        // Favorites come first, in favorite order. Each takes its online flag from the server
        // list, or false when the server does not report it.
        for (String favorite : favoriteAccounts)
        {
            if (!containsAccount(result, favorite)) result.add(new AccountItem(favorite, isOnline(favorite, serverAccounts)));
        }

        // Example: favorites [Bob] with server [alice online, BOB online] gives [Bob online, alice
        // online]. The duplicate BOB is skipped, and the favorite's spelling is kept.
        if (serverAccounts != null)
        {
            for (AccountItem account : serverAccounts)
            {
                if (account == null) continue;
                String clean = sanitizeName(account.playerName());
                // Server names are sanitized. Blank names, and names already present in any case,
                // are skipped.
                if (clean.isEmpty() || containsAccount(result, clean)) continue;
                result.add(new AccountItem(clean, account.online()));
            }
        }

        // Returns an immutable list, so the stored accounts can only change by reassignment.
        return List.copyOf(result);
    }

    private static boolean containsAccount(List<AccountItem> source, String playerName)
    {
        String clean = sanitizeName(playerName);
        // Compares the sanitized query with stored names that were already sanitized when added.
        for (AccountItem account : source) if (account.playerName().equalsIgnoreCase(clean)) return true;
        return false;
    }

    private static boolean isOnline(String playerName, List<AccountItem> source)
    {
        String clean = sanitizeName(playerName);
        if (source == null) return false;
        for (AccountItem account : source)
        {
            // The first case-insensitive match decides the result, and null entries are skipped.
            if (account != null && account.playerName().equalsIgnoreCase(clean)) return account.online();
        }
        return false;
    }

    private static void ensureFavoritesLoaded()
    {
        if (favoritesLoaded) return;
        // The flag is set before reading, so a missing or unreadable file is not retried and
        // leaves the list empty. An unreadable file is never saved over.
        favoritesLoaded = true;
        favoriteAccounts.clear();
        Path file = getFavoritesFile();
        if (!Files.exists(file)) return;

        Properties properties = new Properties();
        try (BufferedReader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) { properties.load(reader); }
        catch (IOException ignored) { favoritesReadFailed = true; return; }

        // A missing or non-numeric count reads as 0, giving no favorites. Missing indexed keys
        // read as "" and are skipped.
        int count = parseInt(properties.getProperty("favorite.count"), 0);
        for (int i = 0; i < count; i++)
        {
            String favorite = sanitizeName(properties.getProperty("favorite." + i, ""));
            // Duplicates that differ only in case are dropped on load, keeping the first. The cap
            // of 12 is not applied here.
            if (!favorite.isEmpty() && favoriteAccounts.stream().noneMatch(name -> name.equalsIgnoreCase(favorite))) favoriteAccounts.add(favorite);
        }
    }

    private static void saveFavorites()
    {
        if (favoritesReadFailed) return;
        Path file = getFavoritesFile();
        Properties properties = new Properties();
        // Writes one indexed key per favorite plus a count, which is the layout that
        // ensureFavoritesLoaded reads back.
        for (int i = 0; i < favoriteAccounts.size(); i++) properties.setProperty("favorite." + i, favoriteAccounts.get(i));
        properties.setProperty("favorite.count", String.valueOf(favoriteAccounts.size()));
        try
        {
            // Creates the parent folder on first save. Write failures are ignored, and the
            // in-memory list stays as it is.
            Files.createDirectories(file.getParent());
            try (BufferedWriter writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8))
            {
                properties.store(writer, "Bramebex Phone Bank Favorites");
            }
        }
        catch (IOException ignored) {}
    }

    private static String sanitizeName(String text)
    {
        if (text == null) return "";
        // Line breaks and '|' become spaces after trimming, so an inner "a|b" is stored as "a b".
        String clean = text.trim().replace("\n", " ").replace("\r", " ").replace("|", " ");
        // Names are cut to 32 characters, so two long names that share that prefix count as the
        // same account.
        if (clean.length() > 32) clean = clean.substring(0, 32);
        return clean;
    }

    private static int parseInt(String value, int fallback)
    {
        if (value == null || value.isBlank()) return fallback;
        try { return Integer.parseInt(value.trim()); }
        catch (NumberFormatException exception) { return fallback; }
    }

    private static Path getFavoritesFile()
    {
        // The file lives in a bramebex_phone folder under the directory given by f_91069_.
        return Minecraft.m_91087_().f_91069_.toPath().resolve("bramebex_phone").resolve("bank_favorites.properties");
    }
}
