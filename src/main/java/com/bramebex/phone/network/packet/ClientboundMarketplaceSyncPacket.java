/*
 * Carries a list of marketplace listings to the client. The constructor keeps the given list as it
 * is. encode writes a count and then each Entry field by field, and decode reads them back in
 * exactly that order, so the two methods must always change together. Photo bytes pass through
 * sanitizePhotoBytes on both sides, which caps them at 28 * 1024 bytes. handle passes the packet
 * to PhoneClientPacketDispatcher through the context's work queue.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundMarketplaceSyncPacket {
    public final List<Entry> listings;

    public ClientboundMarketplaceSyncPacket(List<Entry> listings) {
        this.listings = listings;
    }

    /**
     * Always returns a fresh array, never the caller's, holding at most the first 28 * 1024 =
     * 28672 bytes. Null or empty input gives an empty array. A 30000-byte photo is cut to its
     * first 28672 bytes: the tail is dropped, not rejected.
     */
    private static byte[] sanitizePhotoBytes(byte[] photoBytes) {
        if (photoBytes == null || photoBytes.length == 0) {
            return new byte[0];
        }
        int maxBytes = 28 * 1024;
        if (photoBytes.length > maxBytes) {
            byte[] copy = new byte[maxBytes];
            System.arraycopy(photoBytes, 0, copy, 0, maxBytes);
            return copy;
        }
        byte[] copy = new byte[photoBytes.length];
        System.arraycopy(photoBytes, 0, copy, 0, photoBytes.length);
        return copy;
    }

    public static void encode(ClientboundMarketplaceSyncPacket packet, FriendlyByteBuf buffer) {
        // The count goes first so decode knows how many entries to read.
        buffer.m_130130_(packet.listings.size());
        for (Entry entry : packet.listings) {
            buffer.m_130070_(entry.id());
            buffer.m_130070_(entry.seller());
            buffer.m_130070_(entry.category());
            buffer.m_130070_(entry.itemName());
            buffer.m_130070_(entry.description());
            buffer.m_130070_(entry.details());
            buffer.m_130070_(entry.contact());
            buffer.m_130130_(entry.price());
            buffer.m_130070_(entry.location());
            buffer.m_130070_(entry.ownerName());
            buffer.m_130070_(entry.photoKey());
            // Trimming before writing keeps the sent photo within the same 28 * 1024 figure that
            // decode passes to its read call.
            buffer.m_130087_(sanitizePhotoBytes(entry.photoBytes()));
            buffer.writeBoolean(entry.mine());
            buffer.writeLong(entry.createdAt());
        }
    }

    public static ClientboundMarketplaceSyncPacket decode(FriendlyByteBuf buffer) {
        int size = buffer.m_130242_();
        List<Entry> listings = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Java evaluates constructor arguments left to right, so reading straight into the
            // Entry constructor follows the field order that encode used. Moving a field in Entry
            // without moving its read and write here breaks the stream.
            listings.add(new Entry(
                    buffer.m_130277_(),
                    buffer.m_130277_(),
                    buffer.m_130277_(),
                    buffer.m_130277_(),
                    buffer.m_130277_(),
                    buffer.m_130277_(),
                    buffer.m_130277_(),
                    buffer.m_130242_(),
                    buffer.m_130277_(),
                    buffer.m_130277_(),
                    buffer.m_130277_(),
                    sanitizePhotoBytes(buffer.m_130101_(28 * 1024)),
                    buffer.readBoolean(),
                    buffer.readLong()
            ));
        }
        return new ClientboundMarketplaceSyncPacket(listings);
    }

    public static void handle(ClientboundMarketplaceSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The dispatcher runs later, through enqueueWork, while the packet is marked handled right
        // away.
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }

    /**
     * One listing. photoBytes is an array, so the record's generated equals and hashCode compare
     * it by reference, not by content.
     */
    public record Entry(
            String id,
            String seller,
            String category,
            String itemName,
            String description,
            String details,
            String contact,
            int price,
            String location,
            String ownerName,
            String photoKey,
            byte[] photoBytes,
            boolean mine,
            long createdAt
    ) {
    }
}
