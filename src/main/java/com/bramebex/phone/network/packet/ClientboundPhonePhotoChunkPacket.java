/*
 * Carries one chunk of a photo sent to a client from a named sender: the transfer id, the chunk's
 * index and total count, and its bytes. Serialization writes and reads the fields in one fixed
 * order. handle queues dispatch through the context.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.compat.PhoneCommonCompat;
import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundPhonePhotoChunkPacket {
    public final String transferId;
    public final String senderName;
    public final int chunkIndex;
    public final int chunkCount;
    public final byte[] chunkBytes;

    public ClientboundPhonePhotoChunkPacket(
        String transferId,
        String senderName,
        int chunkIndex,
        int chunkCount,
        byte[] chunkBytes
    ) {
        this.transferId = transferId;
        this.senderName = senderName;
        this.chunkIndex = chunkIndex;
        this.chunkCount = chunkCount;
        this.chunkBytes = chunkBytes;
    }

    public static void encode(ClientboundPhonePhotoChunkPacket packet, FriendlyByteBuf buffer) {
        buffer.writeUtf(packet.transferId);
        buffer.writeUtf(packet.senderName);
        buffer.writeInt(packet.chunkIndex);
        buffer.writeInt(packet.chunkCount);
        buffer.writeByteArray(packet.chunkBytes);
    }

    /**
     * Fields are read in encode's order. A slice over 16384 bytes fails to decode.
     */
    public static ClientboundPhonePhotoChunkPacket decode(FriendlyByteBuf buffer) {
        return new ClientboundPhonePhotoChunkPacket(
            buffer.readUtf(),
            buffer.readUtf(),
            buffer.readInt(),
            buffer.readInt(),
            buffer.readByteArray(16384)
        );
    }

    public static void handle(ClientboundPhonePhotoChunkPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            // The distribution check stops the client dispatcher from being called when this runs
            // on a dedicated server.
            if (PhoneCommonCompat.isClientDist()) {
                PhoneClientPacketDispatcher.handle(packet);
            }
        });
        context.setPacketHandled(true);
    }
}
