/*
 * Tells the client to drop a story, sending only its id. encode writes the id, decode reads it
 * back, and handle queues the packet for PhoneClientPacketDispatcher on the main thread.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundGramStoryDeletePacket {
    public final String storyId;

    public ClientboundGramStoryDeletePacket(String storyId) {
        this.storyId = storyId;
    }

    public static void encode(ClientboundGramStoryDeletePacket packet, FriendlyByteBuf buffer) {
        // A null storyId is sent as an empty string, so exactly one string is always written.
        buffer.m_130070_(packet.storyId == null ? "" : packet.storyId);
    }

    public static ClientboundGramStoryDeletePacket decode(FriendlyByteBuf buffer) {
        return new ClientboundGramStoryDeletePacket(buffer.m_130277_());
    }

    public static void handle(ClientboundGramStoryDeletePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The dispatcher call is deferred to the main thread.
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
