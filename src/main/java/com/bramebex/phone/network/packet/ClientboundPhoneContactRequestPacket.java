/*
 * Sends the client the name of a player asking to be added as a contact. encode writes that single
 * name, decode reads it back, and handle hands the packet to PhoneClientPacketDispatcher through
 * the context's work queue.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundPhoneContactRequestPacket {
    public final String requesterName;

    public ClientboundPhoneContactRequestPacket(String requesterName) {
        // There is no null guard here; the name is stored exactly as passed.
        this.requesterName = requesterName;
    }

    public static void encode(ClientboundPhoneContactRequestPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.requesterName);
    }

    public static ClientboundPhoneContactRequestPacket decode(FriendlyByteBuf buffer) {
        return new ClientboundPhoneContactRequestPacket(buffer.m_130277_());
    }

    public static void handle(ClientboundPhoneContactRequestPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
