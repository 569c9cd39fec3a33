/*
 * Carries one player's name, bio and two byte arrays (avatar and banner) from server to client,
 * then hands the decoded packet to PhoneClientPacketDispatcher on the context's work queue. encode
 * writes the four fields in a fixed order and decode reads them back in that same order, so a new
 * field must go at the same position in both.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sends a player's Twitter profile (bio, avatar and banner) to the client.
 */
public class ClientboundTwitterProfileSyncPacket {

    public final String playerName;
    public final String bio;
    public final byte[] avatarBytes;
    public final byte[] bannerBytes;

    public ClientboundTwitterProfileSyncPacket(String playerName, String bio, byte[] avatarBytes, byte[] bannerBytes) {
        this.playerName = playerName;
        this.bio = bio;
        // A null avatar or banner is stored as a zero-length array, so code reading these public
        // fields gets an empty array rather than null.
        this.avatarBytes = avatarBytes == null ? new byte[0] : avatarBytes;
        this.bannerBytes = bannerBytes == null ? new byte[0] : bannerBytes;
    }

    public static void encode(ClientboundTwitterProfileSyncPacket packet, FriendlyByteBuf buf) {
        // A null name or bio is written as an empty string, so the client decodes empty text
        // instead of failing on null.
        buf.m_130070_(packet.playerName == null ? "" : packet.playerName);
        buf.m_130070_(packet.bio == null ? "" : packet.bio);
        buf.m_130087_(packet.avatarBytes == null ? new byte[0] : packet.avatarBytes);
        buf.m_130087_(packet.bannerBytes == null ? new byte[0] : packet.bannerBytes);
    }

    public static ClientboundTwitterProfileSyncPacket decode(FriendlyByteBuf buf) {
        return new ClientboundTwitterProfileSyncPacket(
                buf.m_130277_(),
                buf.m_130277_(),
                buf.m_130101_(1_048_576),
                buf.m_130101_(1_048_576));
    }

    public static void handle(ClientboundTwitterProfileSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context ctx = contextSupplier.get();
        // The dispatcher call is queued through enqueueWork rather than run here, and
        // setPacketHandled(true) follows right after queuing, before the queued work runs.
        ctx.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        ctx.setPacketHandled(true);
    }
}
