/*
 * Carries one photo in a direct message: an id, a sender, a recipient, raw image bytes and a time
 * in milliseconds. A null image array is encoded as an empty array. decode reads the fields in the
 * same order encode writes them, and handle queues the packet for PhoneClientPacketDispatcher.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundGramDmPhotoPacket {
    public final String photoId;
    public final String senderName;
    public final String recipientName;
    /**
     * The constructor keeps the array it is given rather than a copy, so later changes to that
     * array show through this field.
     */
    public final byte[] imageBytes;
    public final long timeMillis;

    public ClientboundGramDmPhotoPacket(String photoId, String senderName, String recipientName, byte[] imageBytes, long timeMillis) {
        this.photoId = photoId;
        this.senderName = senderName;
        this.recipientName = recipientName;
        this.imageBytes = imageBytes;
        this.timeMillis = timeMillis;
    }

    public static void encode(ClientboundGramDmPhotoPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.photoId);
        buffer.m_130070_(packet.senderName);
        buffer.m_130070_(packet.recipientName);
        // The empty-array fallback means a photo with no bytes is sent as a zero-length array, so
        // the receiver's imageBytes is never null.
        buffer.m_130087_(packet.imageBytes == null ? new byte[0] : packet.imageBytes);
        buffer.writeLong(packet.timeMillis);
    }

    public static ClientboundGramDmPhotoPacket decode(FriendlyByteBuf buffer) {
        return new ClientboundGramDmPhotoPacket(
                buffer.m_130277_(),
                buffer.m_130277_(),
                buffer.m_130277_(),
                buffer.m_130101_(1024 * 1024),
                buffer.readLong()
        );
    }

    public static void handle(ClientboundGramDmPhotoPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
