/*
 * Reports the outcome of a marketplace action to the client as a success flag and a message. The
 * boolean goes first on the wire and the string second, and decode reads them in that order.
 * handle queues the packet for PhoneClientPacketDispatcher on the main thread.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundMarketplaceActionPacket {
    public final boolean success;
    public final String message;

    public ClientboundMarketplaceActionPacket(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public static void encode(ClientboundMarketplaceActionPacket packet, FriendlyByteBuf buffer) {
        // The success flag is written before the message, the reverse of most packets here that
        // put the string first, so decode must read the boolean first.
        buffer.writeBoolean(packet.success);
        buffer.m_130070_(packet.message);
    }

    public static ClientboundMarketplaceActionPacket decode(FriendlyByteBuf buffer) {
        // readBoolean is evaluated before the string read because arguments run left to right,
        // matching encode.
        return new ClientboundMarketplaceActionPacket(buffer.readBoolean(), buffer.m_130277_());
    }

    public static void handle(ClientboundMarketplaceActionPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Dispatch is deferred to the main thread, and the packet is marked handled immediately.
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
