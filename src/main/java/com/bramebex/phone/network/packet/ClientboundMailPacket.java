/*
 * Delivers one mail message to the client: sender, recipient, subject, body and a time string. The
 * constructor turns each null into an empty string, and decode builds through the same
 * constructor. encode and decode pass a number with each field: 64, 64, 96, 2048 and 32. handle
 * queues the packet for PhoneClientPacketDispatcher.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundMailPacket {
    public final String senderName;
    public final String recipientName;
    public final String subject;
    public final String body;
    public final String time;

    public ClientboundMailPacket(String senderName, String recipientName, String subject, String body, String time) {
        // Because all five fields are normalized here, encode can pass them on without null
        // checks.
        this.senderName = senderName == null ? "" : senderName;
        this.recipientName = recipientName == null ? "" : recipientName;
        this.subject = subject == null ? "" : subject;
        this.body = body == null ? "" : body;
        this.time = time == null ? "" : time;
    }

    public static void encode(ClientboundMailPacket packet, FriendlyByteBuf buffer) {
        // Each field's number here (64, 64, 96, 2048, 32) is paired with the same number at the
        // same position in decode, so changing one field's value means changing it in both
        // methods.
        buffer.m_130072_(packet.senderName, 64);
        buffer.m_130072_(packet.recipientName, 64);
        buffer.m_130072_(packet.subject, 96);
        buffer.m_130072_(packet.body, 2048);
        buffer.m_130072_(packet.time, 32);
    }

    public static ClientboundMailPacket decode(FriendlyByteBuf buffer) {
        // Reads the five strings in encode's order, each with the number encode used for that
        // field.
        return new ClientboundMailPacket(
            buffer.m_130136_(64),
            buffer.m_130136_(64),
            buffer.m_130136_(96),
            buffer.m_130136_(2048),
            buffer.m_130136_(32)
        );
    }

    public static void handle(ClientboundMailPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The dispatcher call runs later on the main thread.
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
