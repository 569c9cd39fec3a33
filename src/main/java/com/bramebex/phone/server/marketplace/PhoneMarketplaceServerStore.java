/*
 * Before reading or changing the map, each public entry point calls ensureLoaded, so the map holds
 * the listings of the world whose folder key was seen last. Every change rewrites the whole file
 * through save. Listings are keyed by a random UUID and kept in insertion order, and that order is
 * used both for the sync packets and for the file. Edit and remove are allowed only for the
 * seller, buying is refused only to the seller, and each synced entry tells the viewer whether
 * they are the seller.
 */
package com.bramebex.phone.server.marketplace;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ClientboundMarketplaceSyncPacket;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelResource;

/**
 * Marketplace listings of the current world, kept in its folder. The public methods lock the
 * class, the private helpers assume the lock is held. The post cooldown is kept in memory only,
 * as PhoneSocialServerStore keeps its Gram one, and starts over with each world.
 */
public final class PhoneMarketplaceServerStore {
    /**
     * The count covers live listings with the seller's id, so eight listings block a ninth until
     * one of them is removed or bought.
     */
    private static final int MAX_LISTINGS_PER_PLAYER = 8;
    /**
     * The gap applies only between successful posts; edits, removals and rejected posts do not
     * reset it.
     */
    private static final long POST_COOLDOWN_MS = 30_000L;

    public record ActionResult(boolean success, String message) {
    }

    /**
     * photoBytes is never null once a listing is stored, because bytes() maps null to an empty
     * array and save Base64-encodes it without any check.
     */
    private record Listing(String id, UUID sellerId, String seller, String category, String itemName, String description,
                           String details, String contact, int price, String location, String ownerName, String photoKey,
                           byte[] photoBytes, long createdAt) {
    }

    /**
     * A LinkedHashMap keeps insertion order, and put on an existing key keeps its position, so an
     * edited listing stays in its place.
     */
    private static final LinkedHashMap<String, Listing> LISTINGS = new LinkedHashMap<>();
    private static final Map<UUID, Long> LAST_POST_MILLIS = new HashMap<>();
    /**
     * Only ensureLoaded changes this key, and it holds the absolute, normalized path of the
     * world's root folder.
     */
    private static String loadedWorldKey = "";

    private PhoneMarketplaceServerStore() {
    }

    public static synchronized ActionResult createListing(ServerPlayer player, String category, String itemName, String description,
                                                          String details, String contact, int price, String location,
                                                          String ownerName, String photoKey, byte[] photoBytes) {
        MinecraftServer server = player.m_20194_();
        ensureLoaded(server);
        // The title is trimmed before the check, so a title of only spaces is rejected just like a
        // null title.
        if (clean(itemName).isEmpty()) {
            return new ActionResult(false, "Listing title is required.");
        }
        UUID sellerId = player.m_20148_();
        // The limit is checked before the cooldown, so a player who is at the limit sees the limit
        // message even during the cooldown.
        int count = 0;
        for (Listing listing : LISTINGS.values()) {
            if (listing.sellerId().equals(sellerId)) count++;
        }
        if (count >= MAX_LISTINGS_PER_PLAYER) {
            return new ActionResult(false, "Listing limit reached (" + MAX_LISTINGS_PER_PLAYER + ").");
        }
        long now = System.currentTimeMillis();
        Long last = LAST_POST_MILLIS.get(sellerId);
        if (last != null && now - last < POST_COOLDOWN_MS) {
            // Rounded up, so the last partial second still reads as 1s.
            long seconds = (POST_COOLDOWN_MS - (now - last) + 999L) / 1000L;
            // Example: 12,300 ms after the last post, (30,000 − 12,300 + 999) / 1000 = 18, so the
            // message reads 18s.
            return new ActionResult(false, "Please wait " + seconds + "s before posting again.");
        }
        String id = UUID.randomUUID().toString();
        // The seller's name is captured at post time; updateListing copies it forward and never
        // refreshes it.
        LISTINGS.put(id, new Listing(id, sellerId, player.m_36316_().getName(), clean(category), clean(itemName), clean(description),
                clean(details), clean(contact), price, clean(location), clean(ownerName), clean(photoKey), bytes(photoBytes), now));
        // The timestamp is recorded only after the listing is stored, so a rejected attempt never
        // starts a cooldown.
        LAST_POST_MILLIS.put(sellerId, now);
        save(server);
        return new ActionResult(true, "Listing published.");
    }

    public static synchronized ActionResult updateListing(ServerPlayer player, String id, String category, String itemName, String description,
                                                          String details, String contact, int price, String location,
                                                          String ownerName, String photoKey, byte[] photoBytes) {
        MinecraftServer server = player.m_20194_();
        ensureLoaded(server);
        // Edits skip the listing limit and the cooldown, because no new listing is counted.
        Listing old = LISTINGS.get(id);
        if (old == null) {
            return new ActionResult(false, "Listing not found.");
        }
        // Ownership is checked before the title, so a non-owner gets the ownership message even
        // when the form is empty.
        if (!old.sellerId().equals(player.m_20148_())) {
            return new ActionResult(false, "You can only edit your own listing.");
        }
        if (clean(itemName).isEmpty()) {
            return new ActionResult(false, "Listing title is required.");
        }
        // The id, seller and creation time stay; everything the form sends is replaced.
        LISTINGS.put(id, new Listing(id, old.sellerId(), old.seller(), clean(category), clean(itemName), clean(description),
                clean(details), clean(contact), price, clean(location), clean(ownerName), clean(photoKey), bytes(photoBytes), old.createdAt()));
        save(server);
        return new ActionResult(true, "Listing updated.");
    }

    public static synchronized ActionResult cancelListing(ServerPlayer player, String id) {
        MinecraftServer server = player.m_20194_();
        ensureLoaded(server);
        Listing listing = LISTINGS.get(id);
        if (listing == null) {
            return new ActionResult(false, "Listing not found.");
        }
        if (!listing.sellerId().equals(player.m_20148_())) {
            return new ActionResult(false, "You can only remove your own listing.");
        }
        LISTINGS.remove(id);
        save(server);
        return new ActionResult(true, "Listing removed.");
    }

    /**
     * No money moves here: a bought listing simply leaves the marketplace.
     */
    public static synchronized ActionResult buyListing(ServerPlayer player, String id) {
        MinecraftServer server = player.m_20194_();
        ensureLoaded(server);
        Listing listing = LISTINGS.get(id);
        if (listing == null) {
            return new ActionResult(false, "Listing not found.");
        }
        // The seller check is the only restriction; any other player can buy a listing, and this
        // removes it for everyone.
        if (listing.sellerId().equals(player.m_20148_())) {
            return new ActionResult(false, "You cannot buy your own listing.");
        }
        LISTINGS.remove(id);
        save(server);
        return new ActionResult(true, "Purchase complete.");
    }

    public static synchronized void syncToPlayer(ServerPlayer player) {
        if (player == null || player.m_20194_() == null) {
            return;
        }
        ensureLoaded(player.m_20194_());
        UUID viewerId = player.m_20148_();
        List<ClientboundMarketplaceSyncPacket.Entry> entries = new ArrayList<>();
        for (Listing l : LISTINGS.values()) {
            // Each entry carries the full photo bytes, so the packet grows with every listing's
            // photo. The boolean marks listings whose seller is the viewer.
            entries.add(new ClientboundMarketplaceSyncPacket.Entry(l.id(), l.seller(), l.category(), l.itemName(), l.description(),
                    l.details(), l.contact(), l.price(), l.location(), l.ownerName(), l.photoKey(), l.photoBytes(),
                    l.sellerId().equals(viewerId), l.createdAt()));
        }
        PhoneNetwork.sendToPlayer(player, new ClientboundMarketplaceSyncPacket(entries));
    }

    /**
     * The class lock is held during the whole loop; the nested syncToPlayer calls take the same
     * monitor again, which Java allows.
     */
    public static synchronized void syncToAll(MinecraftServer server) {
        if (server == null) {
            return;
        }
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            syncToPlayer(player);
        }
    }

    // Reloads the listings from disk whenever the world changes
    private static void ensureLoaded(MinecraftServer server) {
        // Normalizing the absolute path makes the same world folder always produce the same key,
        // whatever form the server returns the path in.
        String worldKey = server.m_129843_(LevelResource.f_78182_).toAbsolutePath().normalize().toString();
        if (worldKey.equals(loadedWorldKey)) {
            return;
        }
        // The key is set before the file is read, so a missing or unreadable file still counts as
        // loaded and is not read again until the world key changes.
        loadedWorldKey = worldKey;
        LISTINGS.clear();
        // Clearing the cooldowns here is why they start over with each world.
        LAST_POST_MILLIS.clear();

        Path file = getStoreFile(server);
        if (!Files.exists(file)) {
            return;
        }
        Properties properties = new Properties();
        try (BufferedReader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException ignored) {
            return;
        }
        int count;
        try {
            // A missing or malformed count falls back to 0, and then no rows are read at all.
            count = Integer.parseInt(properties.getProperty("listing.count", "0").trim());
        } catch (NumberFormatException exception) {
            count = 0;
        }
        for (int i = 0; i < count; i++) {
            String raw = properties.getProperty("listing." + i);
            // Missing or blank row keys are skipped, so gaps in the numbering lose only those
            // rows.
            if (raw == null || raw.isBlank()) continue;
            // Text fields are Base64, which holds no '|'; -1 keeps empty trailing fields.
            String[] p = raw.split("\\|", -1);
            // Rows with fewer than 14 fields are dropped; any fields beyond the fourteenth are
            // ignored.
            if (p.length < 14) continue;
            try {
                // Field positions must match the order used in save. A bad UUID, Base64 value or
                // number drops only that row, and rows that repeat an id keep the one read last.
                LISTINGS.put(p[0], new Listing(p[0], UUID.fromString(p[1]), decode(p[2]), decode(p[3]), decode(p[4]), decode(p[5]),
                        decode(p[6]), decode(p[7]), Integer.parseInt(p[8]), decode(p[9]), decode(p[10]), decode(p[11]),
                        Base64.getDecoder().decode(p[12]), Long.parseLong(p[13])));
            } catch (Exception ignored) {
                // a broken row is skipped
            }
        }
    }

    private static void save(MinecraftServer server) {
        Properties properties = new Properties();
        // Rows are renumbered from 0 on each save, so listing.count always equals the number of
        // rows written.
        int index = 0;
        for (Listing l : LISTINGS.values()) {
            // The id, the seller UUID and the numbers are stored as plain text; all other text
            // fields are Base64 so they cannot contain the '|' separator.
            properties.setProperty("listing." + index++, String.join("|", l.id(), l.sellerId().toString(), encode(l.seller()),
                    encode(l.category()), encode(l.itemName()), encode(l.description()), encode(l.details()), encode(l.contact()),
                    String.valueOf(l.price()), encode(l.location()), encode(l.ownerName()), encode(l.photoKey()),
                    Base64.getEncoder().encodeToString(l.photoBytes()), String.valueOf(l.createdAt())));
        }
        properties.setProperty("listing.count", String.valueOf(index));
        Path file = getStoreFile(server);
        try {
            // The mod's subfolder is created on the first save. An IOException here or during the
            // write returns nothing to the caller, and the map in memory stays as it is.
            Files.createDirectories(file.getParent());
            try (BufferedWriter writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                // Properties.store also writes a timestamp comment line after the given header.
                properties.store(writer, "Bramebex Phone Marketplace");
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Every text field goes through here, so stored strings are never null and carry no
     * surrounding whitespace.
     */
    private static String clean(String value) {
        return value == null ? "" : value.trim();
    }

    private static byte[] bytes(byte[] value) {
        return value == null ? new byte[0] : value;
    }

    /**
     * Text is turned into UTF-8 bytes before Base64, so any character survives the round trip
     * through decode.
     */
    private static String encode(String raw) {
        return Base64.getEncoder().encodeToString(raw.getBytes(StandardCharsets.UTF_8));
    }

    private static String decode(String encoded) {
        return new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
    }

    /**
     * The file sits in a subfolder of the world's root folder, the same path ensureLoaded uses for
     * its key.
     */
    private static Path getStoreFile(MinecraftServer server) {
        return server.m_129843_(LevelResource.f_78182_)
                .resolve("bramebex_phone")
                .resolve("marketplace.properties");
    }
}
