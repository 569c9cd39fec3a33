/*
 * Holds the synced listings in memory only; applyServerListings fills them and the list getters
 * filter them by sold and mine. Favourites and view counts are read from the file on the first
 * call that needs them, and each change to them rewrites the whole file. Every category passes
 * through normalizeCategory, so labels, photo keys and the default photo all use the same four
 * buckets. Photo bytes become client textures through a cache per key that decodes again only when
 * the hash of the bytes changes. A server message waits in one slot until a screen consumes it.
 */
package com.bramebex.phone.client.gui;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * The client's copy of the server's marketplace listings, replaced whole by each sync. Favourites
 * and local view counts are kept in marketplace.properties under the game directory.
 */
public class PhoneMarketplaceStore {
    /**
     * Shown as "days left"; the server sets no expiry, so this only counts down from createdAt.
     */
    private static final long LISTING_DAYS = 30L;

    /**
     * Fields come as the sync built them and may be null; the safe accessors give screens non-null
     * values with fallbacks.
     */
    public record MarketListing(String id, String seller, String category, String itemName, String description, String details,
                                String contact, int price, String location, String ownerName, String photoKey, byte[] photoBytes,
                                boolean sold, boolean mine, long createdAt) {
        public String safeCategory() {
            return normalizeCategory(category);
        }

        public String safeDetails() {
            return details == null ? "" : details;
        }

        public String safeContact() {
            return contact == null ? "" : contact;
        }

        public String safeLocation() {
            return location == null ? "" : location;
        }

        public String safeOwnerName() {
            // Falls back to the seller when the owner name is null or blank, and to "" when both
            // are missing.
            return ownerName == null || ownerName.isBlank() ? (seller == null ? "" : seller) : ownerName;
        }

        public String safePhotoKey() {
            // A blank key picks the first key of the normalized category; for example, category
            // "houses" with no key gives "house_basic".
            return photoKey == null || photoKey.isBlank() ? defaultPhotoKey(category) : photoKey;
        }

        public byte[] safePhotoBytes() {
            // Gives an empty array instead of null, so callers can read its length unchecked; the
            // stored array itself is returned, not a copy.
            return photoBytes == null ? new byte[0] : photoBytes;
        }

        public boolean hasCustomPhoto() {
            return photoBytes != null && photoBytes.length > 0;
        }
    }

    /**
     * Remembers which bytes a texture was built from by their Arrays.hashCode; location is null
     * when those bytes did not decode.
     */
    private record CachedTexture(int hash, ResourceLocation location) {
    }

    /**
     * Changed only by applyServerListings; never read from or written to the file.
     */
    private static final List<MarketListing> LISTINGS = new ArrayList<>();
    /**
     * Keeps ids in insertion order; ids may name listings that are sold or no longer synced, and
     * getFavoriteListings filters those out.
     */
    private static final Set<String> FAVORITES = new LinkedHashSet<>();
    /**
     * View counts on this client only, keyed by listing id.
     */
    private static final Map<String, Integer> VIEWS = new HashMap<>();
    /**
     * Keyed by the cleaned cache key from getTextureForPhotoBytes, not by listing id.
     */
    private static final Map<String, CachedTexture> TEXTURES = new HashMap<>();
    /**
     * A single slot: a newer push overwrites a message that was never consumed.
     */
    private static String serverToast = "";
    /**
     * loaded stops a second load; readFailed blocks every save once the file could not be read.
     */
    private static boolean loaded = false;
    private static boolean readFailed = false;

    public static void applyServerListings(List<MarketListing> listings) {
        // Clearing first drops listings missing from the new sync; null leaves the list empty.
        LISTINGS.clear();
        if (listings != null) LISTINGS.addAll(listings);
    }

    public static void pushServerToast(String message) {
        serverToast = message == null ? "" : message;
    }

    /**
     * Returns the pending server message once, then "".
     */
    public static String consumeServerToast() {
        String message = serverToast;
        serverToast = "";
        return message;
    }

    public static List<MarketListing> getActiveListings() {
        List<MarketListing> result = new ArrayList<>();
        for (MarketListing listing : LISTINGS) {
            if (!listing.sold()) result.add(listing);
        }
        return result;
    }

    public static List<MarketListing> getFavoriteListings() {
        loadIfNeeded();
        List<MarketListing> result = new ArrayList<>();
        // Walks the active listings, so a favourite that is sold or gone drops out of the result
        // but stays in the set.
        for (MarketListing listing : getActiveListings()) {
            if (FAVORITES.contains(listing.id())) result.add(listing);
        }
        return result;
    }

    public static List<MarketListing> getMyListings() {
        // Unlike getActiveListings, this keeps sold listings.
        List<MarketListing> result = new ArrayList<>();
        for (MarketListing listing : LISTINGS) {
            if (listing.mine()) result.add(listing);
        }
        return result;
    }

    /**
     * Unknown, blank or null categories count as "others".
     */
    public static String normalizeCategory(String category) {
        // For example, " Cars " becomes "cars", and "boats", "" or null become "others".
        String clean = category == null ? "" : category.trim().toLowerCase(Locale.ROOT);
        return switch (clean) {
            case "cars", "houses", "items" -> clean;
            default -> "others";
        };
    }

    public static String categoryLabel(String category) {
        // Switches on the normalized value, so unknown input gets the Others label.
        return switch (normalizeCategory(category)) {
            case "cars" -> PhoneLanguageStore.text("Cars", "Arabalar");
            case "houses" -> PhoneLanguageStore.text("Houses", "Evler");
            case "items" -> PhoneLanguageStore.text("Items", "Esyalar");
            default -> PhoneLanguageStore.text("Others", "Diger");
        };
    }

    public static String categoryDetailLabel(String category) {
        return switch (normalizeCategory(category)) {
            case "cars" -> PhoneLanguageStore.text("Vehicle listing", "Arac ilani");
            case "houses" -> PhoneLanguageStore.text("Real estate listing", "Emlak ilani");
            case "items" -> PhoneLanguageStore.text("Item listing", "Esya ilani");
            default -> PhoneLanguageStore.text("Other listing", "Diger ilan");
        };
    }

    /**
     * One key per look PhoneMarketplaceScreen draws for the category, the plain look first.
     */
    public static String[] photosForCategory(String category) {
        // A new array on each call, so a caller may change it without affecting later calls.
        return switch (normalizeCategory(category)) {
            case "cars" -> new String[]{"car_black", "car_red", "car_blue", "car_white", "car_silver", "car_green"};
            case "houses" -> new String[]{"house_basic", "house_apartment", "house_villa", "house_luxury", "house_shop", "house_farm"};
            case "items" -> new String[]{"item_box", "item_gem", "item_tool", "item_pc", "item_phone", "item_furniture"};
            default -> new String[]{"other_shop", "other_food", "other_service", "other_event", "other_rental", "other_job"};
        };
    }

    public static String defaultPhotoKey(String category) {
        // Index 0 always exists, since every branch above returns six keys.
        return photosForCategory(category)[0];
    }

    public static long daysLeft(MarketListing listing) {
        // Counts whole days since createdAt, rounded down, and a createdAt in the future counts as
        // age 0. For example, a listing 45 hours old has age 1 and shows 29 days left; from 30
        // days on it shows 0, never a negative number.
        long ageDays = Math.max(0L, System.currentTimeMillis() - listing.createdAt()) / 86_400_000L;
        return Math.max(0L, LISTING_DAYS - ageDays);
    }

    public static int getLocalViews(String listingId) {
        loadIfNeeded();
        // An id that was never viewed reads as 0.
        return VIEWS.getOrDefault(listingId, 0);
    }

    public static void markViewed(String listingId) {
        loadIfNeeded();
        // Null or blank ids are ignored, so no key named just "views." is written.
        if (listingId == null || listingId.isBlank()) return;
        // Adds one, starting an unseen id at 1; every view saves the whole file right away.
        VIEWS.merge(listingId, 1, Integer::sum);
        save();
    }

    public static boolean isFavorite(String listingId) {
        loadIfNeeded();
        return FAVORITES.contains(listingId);
    }

    /**
     * Returns the new state: true when the listing is now a favourite.
     */
    public static boolean toggleFavorite(String listingId) {
        loadIfNeeded();
        // A null or blank id returns false without saving.
        if (listingId == null || listingId.isBlank()) return false;
        // remove reports whether the id was there; if it was not, it is added, so one call flips
        // the state.
        if (!FAVORITES.remove(listingId)) FAVORITES.add(listingId);
        save();
        return FAVORITES.contains(listingId);
    }

    /**
     * Same cap as the marketplace packets: a new array of at most 28 KiB, empty for null.
     */
    public static byte[] sanitizePhotoBytes(byte[] photoBytes) {
        if (photoBytes == null) return new byte[0];
        // Longer input is cut at 28672 bytes; shorter input comes back as a copy of the same
        // length.
        return Arrays.copyOf(photoBytes, Math.min(photoBytes.length, 28 * 1024));
    }

    /**
     * One texture per cache key, made again when the bytes change. Bytes that don't decode give
     * null (remembered, so they are not decoded every frame).
     */
    public static ResourceLocation getTextureForPhotoBytes(byte[] photoBytes, String cacheKey) {
        if (photoBytes == null || photoBytes.length == 0) return null;
        // Lower-cases the key and turns every character outside a-z, 0-9, underscore, dot and dash
        // into an underscore, so it fits a resource path; for example, "Listing 42/A" becomes
        // "listing_42_a".
        String key = (cacheKey == null ? "" : cacheKey).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_.-]", "_");
        // A cache hit needs both the same cleaned key and an equal hash of the bytes.
        int hash = Arrays.hashCode(photoBytes);
        CachedTexture cached = TEXTURES.get(key);
        // A hit can also return a cached null, so bytes that failed are not decoded again until
        // they change.
        if (cached != null && cached.hash() == hash) return cached.location();
        ResourceLocation location = null;
        try {
            NativeImage nativeImage = PhoneClientCompat.readNativeImage(photoBytes);
            if (nativeImage != null) {
                location = new ResourceLocation("bramebex_phone", "dynamic/marketplace/" + key);
                // Registers a DynamicTexture for the decoded image under the location; new bytes
                // for the same key register again under that same location.
                Minecraft.m_91087_().m_91097_().m_118495_(location, new DynamicTexture(nativeImage));
            }
        } catch (Exception ignored) {
            // Any failure while decoding or registering leaves null, which is then cached like a
            // success.
            location = null;
        }
        TEXTURES.put(key, new CachedTexture(hash, location));
        return location;
    }

    private static void loadIfNeeded() {
        if (loaded) return;
        // Set before reading, so a failed load is not tried again; the file it failed on is never
        // saved over.
        loaded = true;
        Path file = getStoreFile();
        // With no file yet, favourites and views start empty and saving stays allowed.
        if (!Files.exists(file)) return;
        Properties properties = new Properties();
        try (BufferedReader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException ignored) {
            // Stops save from writing this session's changes over a file that could not be read.
            readFailed = true;
            return;
        }
        // Each key holds the listing id after its prefix; keys with other prefixes are ignored.
        for (String name : properties.stringPropertyNames()) {
            String value = properties.getProperty(name);
            if (name.startsWith("favorite.")) {
                // The value is never checked, so any key starting with favorite. counts as a
                // favourite.
                FAVORITES.add(name.substring("favorite.".length()));
            } else if (name.startsWith("views.")) {
                try {
                    VIEWS.put(name.substring("views.".length()), Integer.parseInt(value.trim()));
                } catch (NumberFormatException ignored) {
                    // a broken row is skipped
                }
            }
        }
    }

    private static void save() {
        if (readFailed) return;
        Properties properties = new Properties();
        // Writes the full state each time, favourites as favorite.<id>=true and views as
        // views.<id>=<count>, so after a save that succeeds the file matches memory.
        for (String id : FAVORITES) properties.setProperty("favorite." + id, "true");
        for (Map.Entry<String, Integer> entry : VIEWS.entrySet()) properties.setProperty("views." + entry.getKey(), String.valueOf(entry.getValue()));
        Path file = getStoreFile();
        try {
            // Creates the bramebex_phone folder on the first save.
            Files.createDirectories(file.getParent());
            try (BufferedWriter writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                properties.store(writer, "Bramebex Phone Marketplace");
            }
        } catch (IOException ignored) {
            // ignore save errors
        }
    }

    private static Path getStoreFile() {
        return Minecraft.m_91087_().f_91069_.toPath()
                .resolve("bramebex_phone")
                .resolve("marketplace.properties");
    }
}
