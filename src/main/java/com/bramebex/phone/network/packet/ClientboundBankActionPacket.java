/*
 * Carries a success flag and a message string. encode writes them as a boolean then a string, and
 * decode must read them in that same order. handle queues PhoneClientPacketDispatcher.handle on
 * the network context and then marks the packet handled.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundBankActionPacket {
    public final boolean success;
    public final String message;

    public ClientboundBankActionPacket(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public static void encode(ClientboundBankActionPacket packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.success);
        buffer.m_130070_(packet.message);
    }

    public static ClientboundBankActionPacket decode(FriendlyByteBuf buffer) {
        return new ClientboundBankActionPacket(buffer.readBoolean(), buffer.m_130277_());
    }

    public static void handle(ClientboundBankActionPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // enqueueWork defers the dispatcher call to the context's work queue instead of running it
        // inside the network callback.
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
