/*
 * Carries a text message from a named sender to the client. encode writes the sender and then the
 * message, decode reads them in that order, and handle hands the packet to
 * PhoneClientPacketDispatcher on the context's work queue.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundPhoneTextPacket {
    public final String senderName;
    public final String message;

    public ClientboundPhoneTextPacket(String senderName, String message) {
        // Neither string is null-checked here; both are written as given.
        this.senderName = senderName;
        this.message = message;
    }

    public static void encode(ClientboundPhoneTextPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.senderName);
        buffer.m_130070_(packet.message);
    }

    public static ClientboundPhoneTextPacket decode(FriendlyByteBuf buffer) {
        return new ClientboundPhoneTextPacket(buffer.m_130277_(), buffer.m_130277_());
    }

    /**
     * The packet is marked handled at once, before the queued dispatch has run.
     */
    public static void handle(ClientboundPhoneTextPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
