/*
 * Carries a new marketplace listing from a client to the server store and then refreshes
 * marketplace views. Several short constructors fill in defaults and all chain into the
 * ten-argument one, which limits the photo bytes through sanitizePhotoBytes. encode writes nine
 * strings with the price in between, then the photo bytes, and decode must read them in exactly
 * that order. handle runs on the server thread, passes every field plus the acting player to
 * createListing, and sends the result back before syncing.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.server.marketplace.PhoneMarketplaceServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundMarketplaceCreatePacket {
    private final String category;
    private final String itemName;
    private final String description;
    private final String details;
    private final String contact;
    private final int price;
    private final String location;
    private final String ownerName;
    private final String photoKey;
    private final byte[] photoBytes;

    /**
     * The shortest form fills in category "items", photoKey "item_box" and empty strings for
     * details, contact, location and ownerName, then passes through the nine-argument form, which
     * adds an empty photo.
     */
    public ServerboundMarketplaceCreatePacket(String itemName, String description, int price) {
        this("items", itemName, description, "", "", price, "", "", "item_box");
    }

    /**
     * Omits details, contact and the photo. They become empty strings and an empty array.
     */
    public ServerboundMarketplaceCreatePacket(String category, String itemName, String description, int price,
                                              String location, String ownerName, String photoKey) {
        this(category, itemName, description, "", "", price, location, ownerName, photoKey, new byte[0]);
    }

    /**
     * Same as the form above, but keeps the given photo bytes, which still pass through
     * sanitizePhotoBytes.
     */
    public ServerboundMarketplaceCreatePacket(String category, String itemName, String description, int price,
                                              String location, String ownerName, String photoKey, byte[] photoBytes) {
        this(category, itemName, description, "", "", price, location, ownerName, photoKey, photoBytes);
    }

    public ServerboundMarketplaceCreatePacket(String category, String itemName, String description, String details, String contact, int price,
                                              String location, String ownerName, String photoKey) {
        this(category, itemName, description, details, contact, price, location, ownerName, photoKey, new byte[0]);
    }

    /**
     * Every other constructor ends here, so photoBytes is always cleaned once by the constructor
     * whichever form the caller uses.
     */
    public ServerboundMarketplaceCreatePacket(String category, String itemName, String description, String details, String contact, int price,
                                              String location, String ownerName, String photoKey, byte[] photoBytes) {
        this.category = category;
        this.itemName = itemName;
        this.description = description;
        this.details = details;
        this.contact = contact;
        this.price = price;
        this.location = location;
        this.ownerName = ownerName;
        this.photoKey = photoKey;
        // The constructor copies the array, so later changes the caller makes to its own array do
        // not alter this packet.
        this.photoBytes = sanitizePhotoBytes(photoBytes);
    }

    public static void encode(ServerboundMarketplaceCreatePacket packet, FriendlyByteBuf buf) {
        buf.m_130070_(packet.category);
        buf.m_130070_(packet.itemName);
        buf.m_130070_(packet.description);
        buf.m_130070_(packet.details);
        buf.m_130070_(packet.contact);
        // The price is written between contact and location. decode reads it at the same point, as
        // the sixth value.
        buf.m_130130_(packet.price);
        buf.m_130070_(packet.location);
        buf.m_130070_(packet.ownerName);
        buf.m_130070_(packet.photoKey);
        buf.m_130087_(packet.photoBytes);
    }

    public static ServerboundMarketplaceCreatePacket decode(FriendlyByteBuf buf) {
        return new ServerboundMarketplaceCreatePacket(
                buf.m_130277_(),
                buf.m_130277_(),
                buf.m_130277_(),
                buf.m_130277_(),
                buf.m_130277_(),
                buf.m_130242_(),
                buf.m_130277_(),
                buf.m_130277_(),
                buf.m_130277_(),
                sanitizePhotoBytes(buf.m_130101_(28 * 1024))
        );
    }

    /**
     * Returns a new array in every case, so the packet never shares the caller's array. Null or
     * empty input gives an empty array, which encode can always write.
     */
    private static byte[] sanitizePhotoBytes(byte[] photoBytes) {
        if (photoBytes == null || photoBytes.length == 0) {
            return new byte[0];
        }
        int maxBytes = 28 * 1024;
        // Oversized input is cut, not rejected: keeps the first 28672 bytes and drops the rest.
        // For example, a 30000-byte photo keeps its first 28672 bytes and loses the last 1328.
        if (photoBytes.length > maxBytes) {
            byte[] trimmed = new byte[maxBytes];
            System.arraycopy(photoBytes, 0, trimmed, 0, maxBytes);
            return trimmed;
        }
        byte[] copy = new byte[photoBytes.length];
        System.arraycopy(photoBytes, 0, copy, 0, photoBytes.length);
        return copy;
    }

    public static void handle(ServerboundMarketplaceCreatePacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // A packet with no sender or no server is dropped without any reply.
            if (player != null && player.m_20194_() != null) {
                PhoneMarketplaceServerStore.ActionResult result = PhoneMarketplaceServerStore.createListing(
                        player,
                        packet.category,
                        packet.itemName,
                        packet.description,
                        packet.details,
                        packet.contact,
                        packet.price,
                        packet.location,
                        packet.ownerName,
                        packet.photoKey,
                        packet.photoBytes
                );
                PhoneNetwork.sendToPlayer(player, new ClientboundMarketplaceActionPacket(result.success(), result.message()));
                // On success every player is synced because the listing set changed. On failure
                // only the requester is synced, so other clients get no traffic.
                if (result.success()) {
                    PhoneMarketplaceServerStore.syncToAll(player.m_20194_());
                } else {
                    PhoneMarketplaceServerStore.syncToPlayer(player);
                }
            }
        });
        context.setPacketHandled(true);
    }
}
