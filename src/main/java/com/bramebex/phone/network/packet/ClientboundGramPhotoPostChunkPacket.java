/*
 * Carries one chunk of a photo post from server to client: the transfer and post ids, author and
 * caption, the chunk's position in the sequence, and a slice of the image bytes. encode and decode
 * must keep the same field order. handle queues the packet through the context and passes it to
 * the client dispatcher only when running on the client.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.compat.PhoneCommonCompat;
import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundGramPhotoPostChunkPacket {
    public final String transferId;
    public final String postId;
    public final String username;
    public final String caption;
    public final int chunkIndex;
    public final int chunkCount;
    public final byte[] chunkBytes;

    public ClientboundGramPhotoPostChunkPacket(
        String transferId,
        String postId,
        String username,
        String caption,
        int chunkIndex,
        int chunkCount,
        byte[] chunkBytes
    ) {
        this.transferId = transferId;
        this.postId = postId;
        this.username = username;
        this.caption = caption;
        this.chunkIndex = chunkIndex;
        this.chunkCount = chunkCount;
        this.chunkBytes = chunkBytes;
    }

    public static void encode(ClientboundGramPhotoPostChunkPacket packet, FriendlyByteBuf buffer) {
        buffer.writeUtf(packet.transferId);
        buffer.writeUtf(packet.postId);
        buffer.writeUtf(packet.username);
        buffer.writeUtf(packet.caption);
        buffer.writeInt(packet.chunkIndex);
        buffer.writeInt(packet.chunkCount);
        buffer.writeByteArray(packet.chunkBytes);
    }

    /**
     * Reads the fields in the order encode wrote them. The byte array read fails for any array
     * longer than 16384 bytes, so each slice must fit within that size.
     */
    public static ClientboundGramPhotoPostChunkPacket decode(FriendlyByteBuf buffer) {
        return new ClientboundGramPhotoPostChunkPacket(
            buffer.readUtf(),
            buffer.readUtf(),
            buffer.readUtf(),
            buffer.readUtf(),
            buffer.readInt(),
            buffer.readInt(),
            buffer.readByteArray(16384)
        );
    }

    public static void handle(ClientboundGramPhotoPostChunkPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The context may run this work later on a game executor, or at once on the calling thread
        // when it finds none.
        context.enqueueWork(() -> {
            if (PhoneCommonCompat.isClientDist()) {
                PhoneClientPacketDispatcher.handle(packet);
            }
        });
        // The packet is marked handled right away, whether or not the queued work has run yet.
        context.setPacketHandled(true);
    }
}
