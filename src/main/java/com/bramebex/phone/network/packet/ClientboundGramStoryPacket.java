/*
 * Sends a story to the client: its id, owner, text, image bytes and two game-time stamps. The wire
 * layout is three strings, a byte array and two longs, used identically by encode and decode.
 * handle forwards the result to PhoneClientPacketDispatcher on the main thread.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundGramStoryPacket {
    public final String storyId;
    public final String ownerName;
    public final String text;
    public final byte[] imageBytes;
    public final long createdGameTime;
    public final long serverGameTime;

    /**
     * Five-argument form that takes createdGameTime from the caller but sets serverGameTime to 0L.
     * Unlike the post packets, the creation time is always supplied.
     */
    public ClientboundGramStoryPacket(String storyId, String ownerName, String text, byte[] imageBytes, long createdGameTime) {
        this(storyId, ownerName, text, imageBytes, createdGameTime, 0L);
    }

    public ClientboundGramStoryPacket(String storyId, String ownerName, String text, byte[] imageBytes, long createdGameTime, long serverGameTime) {
        this.storyId = storyId;
        this.ownerName = ownerName;
        this.text = text;
        this.imageBytes = imageBytes;
        this.createdGameTime = createdGameTime;
        this.serverGameTime = serverGameTime;
    }

    public static void encode(ClientboundGramStoryPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.storyId);
        buffer.m_130070_(packet.ownerName);
        buffer.m_130070_(packet.text);
        // The image bytes come after the text and before the two longs; decode reads them at the
        // same point.
        buffer.m_130087_(packet.imageBytes);
        buffer.writeLong(packet.createdGameTime);
        buffer.writeLong(packet.serverGameTime);
    }

    public static ClientboundGramStoryPacket decode(FriendlyByteBuf buffer) {
        return new ClientboundGramStoryPacket(
            buffer.m_130277_(),
            buffer.m_130277_(),
            buffer.m_130277_(),
            buffer.m_130101_(1024 * 1024),
            buffer.readLong(),
            buffer.readLong()
        );
    }

    public static void handle(ClientboundGramStoryPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Queued on the main thread, then marked handled.
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
