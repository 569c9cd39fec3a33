/*
 * Carries a sender name and three integer coordinates over the network, and hands each decoded
 * packet to the client-side phone dispatcher.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;
import net.minecraftforge.network.NetworkEvent;

import net.minecraft.network.FriendlyByteBuf;

public class ClientboundPhoneLocationPacket {
    public final String senderName;
    public final int x;
    public final int y;
    public final int z;

    public ClientboundPhoneLocationPacket(String senderName, int x, int y, int z) {
        this.senderName = senderName;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static void encode(ClientboundPhoneLocationPacket packet, FriendlyByteBuf buf) {
        buf.writeUtf(packet.senderName);
        buf.writeInt(packet.x);
        buf.writeInt(packet.y);
        buf.writeInt(packet.z);
    }

    public static ClientboundPhoneLocationPacket decode(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so the three reads fill x, y and z in the order
        // encode wrote them, after the name.
        return new ClientboundPhoneLocationPacket(buf.readUtf(), buf.readInt(), buf.readInt(), buf.readInt());
    }

    public static void handle(ClientboundPhoneLocationPacket packet, java.util.function.Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // enqueueWork runs the dispatcher on the game's main thread rather than on the network
        // thread that received the packet.
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
