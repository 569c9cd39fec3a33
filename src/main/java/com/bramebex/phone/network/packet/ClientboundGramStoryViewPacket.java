/*
 * Tells the client that a viewer has seen a story, naming the story, its owner and the viewer.
 * Three strings are written, and read back in the same order. handle queues the packet for
 * PhoneClientPacketDispatcher on the main thread.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundGramStoryViewPacket {
    public final String storyId;
    public final String ownerName;
    public final String viewerName;

    public ClientboundGramStoryViewPacket(String storyId, String ownerName, String viewerName) {
        this.storyId = storyId;
        this.ownerName = ownerName;
        this.viewerName = viewerName;
    }

    public static void encode(ClientboundGramStoryViewPacket packet, FriendlyByteBuf buffer) {
        // Each null field is written as an empty string, so decode always finds three strings to
        // read.
        buffer.m_130070_(packet.storyId == null ? "" : packet.storyId);
        buffer.m_130070_(packet.ownerName == null ? "" : packet.ownerName);
        buffer.m_130070_(packet.viewerName == null ? "" : packet.viewerName);
    }

    public static ClientboundGramStoryViewPacket decode(FriendlyByteBuf buffer) {
        // Left-to-right evaluation maps the reads to storyId, ownerName and viewerName in turn;
        // the three are all Strings, so a reorder would compile but mislabel the fields.
        return new ClientboundGramStoryViewPacket(buffer.m_130277_(), buffer.m_130277_(), buffer.m_130277_());
    }

    public static void handle(ClientboundGramStoryViewPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Handling is moved to the main thread through enqueueWork.
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
