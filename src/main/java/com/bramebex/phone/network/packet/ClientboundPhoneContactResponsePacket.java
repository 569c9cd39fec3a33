/*
 * Reports back to the client whether another player accepted a contact request, along with a
 * message. The wire order is name, accepted flag, message, and decode must read in that same
 * order. handle hands the packet to PhoneClientPacketDispatcher on the context's work queue.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundPhoneContactResponsePacket {
    public final String otherPlayerName;
    public final boolean accepted;
    public final String message;

    public ClientboundPhoneContactResponsePacket(String otherPlayerName, boolean accepted, String message) {
        // Fields are stored as given, with no null replacement, so encode receives whatever the
        // caller passed.
        this.otherPlayerName = otherPlayerName;
        this.accepted = accepted;
        this.message = message;
    }

    public static void encode(ClientboundPhoneContactResponsePacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.otherPlayerName);
        buffer.writeBoolean(packet.accepted);
        buffer.m_130070_(packet.message);
    }

    public static ClientboundPhoneContactResponsePacket decode(FriendlyByteBuf buffer) {
        // Arguments are evaluated left to right, so the boolean is read between the two strings,
        // just as encode wrote it.
        return new ClientboundPhoneContactResponsePacket(buffer.m_130277_(), buffer.readBoolean(), buffer.m_130277_());
    }

    public static void handle(ClientboundPhoneContactResponsePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
