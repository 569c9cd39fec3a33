/*
 * Tells the client who is calling and whether the call is a video call. encode writes the caller
 * name and then the flag, decode reads them in the same order, and handle queues the packet for
 * PhoneClientPacketDispatcher.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundPhoneIncomingCallPacket {
    public final String callerName;
    public final boolean videoCall;

    /**
     * Shortcut for a voice call: videoCall defaults to false.
     */
    public ClientboundPhoneIncomingCallPacket(String callerName) {
        this(callerName, false);
    }

    public ClientboundPhoneIncomingCallPacket(String callerName, boolean videoCall) {
        // A null caller becomes an empty string, so encode always has text to write.
        this.callerName = callerName == null ? "" : callerName;
        this.videoCall = videoCall;
    }

    public static void encode(ClientboundPhoneIncomingCallPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.callerName);
        buffer.writeBoolean(packet.videoCall);
    }

    public static ClientboundPhoneIncomingCallPacket decode(FriendlyByteBuf buffer) {
        return new ClientboundPhoneIncomingCallPacket(buffer.m_130277_(), buffer.readBoolean());
    }

    public static void handle(ClientboundPhoneIncomingCallPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
