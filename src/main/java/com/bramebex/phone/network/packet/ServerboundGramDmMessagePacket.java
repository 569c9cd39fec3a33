/*
 * Takes a Gram direct message from a client, then stores it and passes it on for delivery on the
 * server's work queue. The sender name comes from the connected player and the timestamp from the
 * server clock, so the client sets neither of them. messageId, recipient and text are used as the
 * packet carries them. Senders for whom isGramAppBlocked is true are dropped before anything is
 * stored.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.server.social.PhoneSocialServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundGramDmMessagePacket {

    private final String messageId;
    private final String recipientName;
    private final String text;

    public ServerboundGramDmMessagePacket(String messageId, String recipientName, String text) {
        this.messageId = messageId;
        this.recipientName = recipientName;
        this.text = text;
    }

    public static void encode(ServerboundGramDmMessagePacket packet, FriendlyByteBuf buf) {
        // These three fields are written without the null-to-empty fallback that other packets in
        // this package use.
        buf.m_130070_(packet.messageId);
        buf.m_130070_(packet.recipientName);
        buf.m_130070_(packet.text);
    }

    public static ServerboundGramDmMessagePacket decode(FriendlyByteBuf buf) {
        // The read order (messageId, recipient, text) must match the write order in encode, since
        // the fields carry no tags.
        return new ServerboundGramDmMessagePacket(buf.m_130277_(), buf.m_130277_(), buf.m_130277_());
    }

    public static void handle(ServerboundGramDmMessagePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context ctx = contextSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            if (sender == null || sender.m_20194_() == null) {
                return;
            }
            if (PhoneSocialServerStore.isGramAppBlocked(sender.m_36316_().getName())) {
                return;
            }
            String senderName = sender.m_36316_().getName();
            // One timestamp is taken and passed to both the store and the delivery, so the stored
            // and delivered copies carry the same sentAt.
            long sentAt = System.currentTimeMillis();
            // The message is stored before it is delivered, so the store already holds it when
            // delivery runs.
            PhoneSocialServerStore.rememberGramDmMessage(
                    packet.messageId, senderName, packet.recipientName, packet.text, sentAt);
            PhoneSocialServerStore.deliverGramDmMessage(
                    sender.m_20194_(), packet.messageId, senderName, packet.recipientName, packet.text,
                    sentAt);
        });
        ctx.setPacketHandled(true);
    }
}
