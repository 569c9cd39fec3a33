/*
 * Syncs a player's profile to the client: name, display name, bio and avatar image bytes. encode
 * writes three strings and then the avatar bytes; decode reads them in the same order. handle
 * sends the packet to PhoneClientPacketDispatcher on the main thread.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundGramProfileSyncPacket {
    public final String playerName;
    public final String displayName;
    public final String bio;
    public final byte[] avatarBytes;

    public ClientboundGramProfileSyncPacket(String playerName, String displayName, String bio, byte[] avatarBytes) {
        this.playerName = playerName;
        this.displayName = displayName;
        this.bio = bio;
        this.avatarBytes = avatarBytes;
    }

    public static void encode(ClientboundGramProfileSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.playerName);
        buffer.m_130070_(packet.displayName);
        buffer.m_130070_(packet.bio);
        // A null avatar is written as a zero-length array, so a profile with no avatar still sends
        // a byte-array field, and decode produces an empty array, not null.
        buffer.m_130087_(packet.avatarBytes == null ? new byte[0] : packet.avatarBytes);
    }

    public static ClientboundGramProfileSyncPacket decode(FriendlyByteBuf buffer) {
        // Reads playerName, displayName and bio left to right, then the avatar bytes.
        return new ClientboundGramProfileSyncPacket(
            buffer.m_130277_(),
            buffer.m_130277_(),
            buffer.m_130277_(),
            buffer.m_130101_(1024 * 1024)
        );
    }

    public static void handle(ClientboundGramProfileSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Dispatch runs later on the main thread.
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
