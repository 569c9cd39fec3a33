/*
 * Carries one direct message: an id, a sender, a recipient, the text and a time in milliseconds.
 * The four strings are written with no length argument and the time as a plain long. decode reads
 * them back in the same order, and handle queues the packet for PhoneClientPacketDispatcher.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundGramDmMessagePacket {
    public final String messageId;
    public final String senderName;
    public final String recipientName;
    public final String text;
    public final long timeMillis;

    public ClientboundGramDmMessagePacket(String messageId, String senderName, String recipientName, String text, long timeMillis) {
        this.messageId = messageId;
        this.senderName = senderName;
        this.recipientName = recipientName;
        this.text = text;
        this.timeMillis = timeMillis;
    }

    public static void encode(ClientboundGramDmMessagePacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.messageId);
        buffer.m_130070_(packet.senderName);
        buffer.m_130070_(packet.recipientName);
        buffer.m_130070_(packet.text);
        // writeLong here pairs with readLong in decode, so the eight-byte time field lines up on
        // both sides.
        buffer.writeLong(packet.timeMillis);
    }

    public static ClientboundGramDmMessagePacket decode(FriendlyByteBuf buffer) {
        // The four string reads fill messageId, senderName, recipientName and text by position,
        // because arguments are evaluated left to right.
        return new ClientboundGramDmMessagePacket(
                buffer.m_130277_(),
                buffer.m_130277_(),
                buffer.m_130277_(),
                buffer.m_130277_(),
                buffer.readLong()
        );
    }

    public static void handle(ClientboundGramDmMessagePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
