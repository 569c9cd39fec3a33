/*
 * Tells the client that a post was shared from one player to another. It carries a share id, the
 * sender, the recipient, the shared post's id and a millisecond time. Four strings and then a long
 * go over the wire, in one fixed order that encode and decode both follow. handle queues the
 * packet for PhoneClientPacketDispatcher.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundGramPostSharePacket {
    public final String shareId;
    public final String senderName;
    public final String recipientName;
    public final String postId;
    public final long timeMillis;

    /**
     * All four identifiers are Strings, so the compiler cannot catch callers that swap, say,
     * senderName and recipientName; the argument order is the only guide.
     */
    public ClientboundGramPostSharePacket(String shareId,
                                          String senderName,
                                          String recipientName,
                                          String postId,
                                          long timeMillis) {
        this.shareId = shareId;
        this.senderName = senderName;
        this.recipientName = recipientName;
        this.postId = postId;
        this.timeMillis = timeMillis;
    }

    public static void encode(ClientboundGramPostSharePacket packet, FriendlyByteBuf buffer) {
        // The write order is shareId, senderName, recipientName, postId and then timeMillis, and
        // decode relies on it.
        buffer.m_130070_(packet.shareId);
        buffer.m_130070_(packet.senderName);
        buffer.m_130070_(packet.recipientName);
        buffer.m_130070_(packet.postId);
        buffer.writeLong(packet.timeMillis);
    }

    public static ClientboundGramPostSharePacket decode(FriendlyByteBuf buffer) {
        // The four string reads map positionally onto shareId, senderName, recipientName and
        // postId through left-to-right evaluation.
        return new ClientboundGramPostSharePacket(
            buffer.m_130277_(),
            buffer.m_130277_(),
            buffer.m_130277_(),
            buffer.m_130277_(),
            buffer.readLong()
        );
    }

    public static void handle(ClientboundGramPostSharePacket packet,
                              Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Handling is deferred to the main thread via enqueueWork.
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
