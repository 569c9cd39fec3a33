/*
 * Pushes a new tweet to the client as three strings: id, author name and text, written and read in
 * that order. Because all three are strings, reordering them on one side would still decode but
 * put values in the wrong fields. handle defers the packet to PhoneClientPacketDispatcher on the
 * context's work queue and marks it handled at once.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundTwitterPostPacket {
    public final String tweetId;
    public final String playerName;
    public final String text;

    public ClientboundTwitterPostPacket(String tweetId, String playerName, String text) {
        // Stored as given, with no null replacement.
        this.tweetId = tweetId;
        this.playerName = playerName;
        this.text = text;
    }

    public static void encode(ClientboundTwitterPostPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.tweetId);
        buffer.m_130070_(packet.playerName);
        buffer.m_130070_(packet.text);
    }

    public static ClientboundTwitterPostPacket decode(FriendlyByteBuf buffer) {
        return new ClientboundTwitterPostPacket(buffer.m_130277_(), buffer.m_130277_(), buffer.m_130277_());
    }

    public static void handle(ClientboundTwitterPostPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
