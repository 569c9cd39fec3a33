/*
 * Takes a photo sent as a Gram direct message, then stores it and passes it on for delivery on the
 * server's work queue. The sender's name comes from the connected player and the time from the
 * server clock. photoId, recipient and image bytes are used as sent. Senders for whom
 * isGramAppBlocked is true are dropped before anything is stored.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.server.social.PhoneSocialServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundGramDmPhotoPacket {

    private final String photoId;
    private final String recipientName;
    private final byte[] imageBytes;

    public ServerboundGramDmPhotoPacket(String photoId, String recipientName, byte[] imageBytes) {
        this.photoId = photoId;
        this.recipientName = recipientName;
        this.imageBytes = imageBytes;
    }

    public static void encode(ServerboundGramDmPhotoPacket packet, FriendlyByteBuf buf) {
        buf.m_130070_(packet.photoId);
        buf.m_130070_(packet.recipientName);
        // A null image is written as an empty array, so the packet still encodes and the server
        // reads zero bytes.
        buf.m_130087_(packet.imageBytes == null ? new byte[0] : packet.imageBytes);
    }

    public static ServerboundGramDmPhotoPacket decode(FriendlyByteBuf buf) {
        // The image bytes are read with the argument 1024 * 1024, which is 1_048_576.
        return new ServerboundGramDmPhotoPacket(buf.m_130277_(), buf.m_130277_(), buf.m_130101_(1024 * 1024));
    }

    public static void handle(ServerboundGramDmPhotoPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context ctx = contextSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            // Only a null sender is checked here; unlike the DM text handler, the value of
            // m_20194_ is passed to delivery without a null check.
            if (sender == null) {
                return;
            }
            if (PhoneSocialServerStore.isGramAppBlocked(sender.m_36316_().getName())) {
                return;
            }
            String senderName = sender.m_36316_().getName();
            // One time value is used for storing and delivering, so both copies carry the same
            // timestamp.
            long now = System.currentTimeMillis();

            // Zero-length images are not filtered here, unlike the photo post handler, which drops
            // them.
            PhoneSocialServerStore.rememberGramDmPhoto(
                    packet.photoId, senderName, packet.recipientName, packet.imageBytes, now);
            PhoneSocialServerStore.deliverGramDmPhoto(
                    sender.m_20194_(), packet.photoId, senderName, packet.recipientName, packet.imageBytes, now);
        });
        ctx.setPacketHandled(true);
    }
}
