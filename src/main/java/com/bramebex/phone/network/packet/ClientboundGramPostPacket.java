/*
 * Sends a post whose picture is a single int colour rather than image bytes, together with its id,
 * author, caption and two game-time stamps. The layout is three strings, an int and two longs,
 * written by encode and read back by decode in that order. handle passes the packet to
 * PhoneClientPacketDispatcher on the main thread.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundGramPostPacket {
    public final String postId;
    public final String username;
    public final String caption;
    public final int imageColor;
    public final long createdGameTime;
    public final long serverGameTime;

    public ClientboundGramPostPacket(String postId, String username, String caption, int imageColor) {
        // Convenience form that leaves createdGameTime and serverGameTime at 0L; both longs are
        // still sent.
        this(postId, username, caption, imageColor, 0L, 0L);
    }

    public ClientboundGramPostPacket(String postId, String username, String caption, int imageColor,
                                     long createdGameTime, long serverGameTime) {
        this.postId = postId;
        this.username = username;
        this.caption = caption;
        this.imageColor = imageColor;
        this.createdGameTime = createdGameTime;
        this.serverGameTime = serverGameTime;
    }

    public static void encode(ClientboundGramPostPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.postId);
        buffer.m_130070_(packet.username);
        buffer.m_130070_(packet.caption);
        // imageColor takes a fixed four bytes from writeInt, between the caption and the
        // timestamps.
        buffer.writeInt(packet.imageColor);
        buffer.writeLong(packet.createdGameTime);
        buffer.writeLong(packet.serverGameTime);
    }

    public static ClientboundGramPostPacket decode(FriendlyByteBuf buffer) {
        // Arguments are evaluated left to right, so the read order here (three strings, readInt,
        // then two readLong calls) must stay the same as the write order in encode.
        return new ClientboundGramPostPacket(
            buffer.m_130277_(),
            buffer.m_130277_(),
            buffer.m_130277_(),
            buffer.readInt(),
            buffer.readLong(),
            buffer.readLong()
        );
    }

    public static void handle(ClientboundGramPostPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Queued for the main thread, after which the packet is marked handled.
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
