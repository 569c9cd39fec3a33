/*
 * Sends a photo post to the client: its id, author, caption and raw image bytes, plus two
 * game-time stamps. encode writes three strings, the byte array and then two longs, and decode
 * reads them in exactly that sequence. handle forwards the result to PhoneClientPacketDispatcher
 * on the main thread.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundGramPhotoPostPacket {
    public final String postId;
    public final String username;
    public final String caption;
    public final byte[] imageBytes;
    public final long createdGameTime;
    public final long serverGameTime;

    /**
     * Shorter form that sets both createdGameTime and serverGameTime to 0L. The two longs are
     * still written, so the wire layout is the same whichever constructor built the packet.
     */
    public ClientboundGramPhotoPostPacket(String postId, String username, String caption, byte[] imageBytes) {
        this(postId, username, caption, imageBytes, 0L, 0L);
    }

    public ClientboundGramPhotoPostPacket(String postId, String username, String caption, byte[] imageBytes,
                                          long createdGameTime, long serverGameTime) {
        this.postId = postId;
        this.username = username;
        this.caption = caption;
        this.imageBytes = imageBytes;
        this.createdGameTime = createdGameTime;
        this.serverGameTime = serverGameTime;
    }

    public static void encode(ClientboundGramPhotoPostPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.postId);
        buffer.m_130070_(packet.username);
        buffer.m_130070_(packet.caption);
        // The image bytes sit between the caption and the two longs; decode must read them at the
        // same position.
        buffer.m_130087_(packet.imageBytes);
        buffer.writeLong(packet.createdGameTime);
        buffer.writeLong(packet.serverGameTime);
    }

    public static ClientboundGramPhotoPostPacket decode(FriendlyByteBuf buffer) {
        return new ClientboundGramPhotoPostPacket(
            buffer.m_130277_(),
            buffer.m_130277_(),
            buffer.m_130277_(),
            buffer.m_130101_(1024 * 1024),
            buffer.readLong(),
            buffer.readLong()
        );
    }

    public static void handle(ClientboundGramPhotoPostPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The dispatcher is queued for the main thread and does not run on the network thread.
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
