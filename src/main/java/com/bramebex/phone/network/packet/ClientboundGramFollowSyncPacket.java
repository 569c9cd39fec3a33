/*
 * Syncs one follow relationship to the client: who follows whom, and whether that follow now
 * holds. The packet is written as two strings followed by a boolean and decoded in the same order.
 * handle queues it for PhoneClientPacketDispatcher, not the PhoneClientPacketHandler that the
 * request and decision packets use.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundGramFollowSyncPacket {
    public final String followerName;
    public final String targetName;
    public final boolean following;

    public ClientboundGramFollowSyncPacket(String followerName, String targetName, boolean following) {
        this.followerName = followerName;
        this.targetName = targetName;
        this.following = following;
    }

    public static void encode(ClientboundGramFollowSyncPacket packet, FriendlyByteBuf buffer) {
        // Both names are written exactly as stored, with no empty-string substitution,
        // followerName first.
        buffer.m_130070_(packet.followerName);
        buffer.m_130070_(packet.targetName);
        buffer.writeBoolean(packet.following);
    }

    public static ClientboundGramFollowSyncPacket decode(FriendlyByteBuf buffer) {
        // Left-to-right argument evaluation keeps the reads aligned with encode: follower, then
        // target, then the following flag.
        return new ClientboundGramFollowSyncPacket(buffer.m_130277_(), buffer.m_130277_(), buffer.readBoolean());
    }

    public static void handle(ClientboundGramFollowSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The dispatcher runs later on the main thread, so its effect comes after this method
        // returns.
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
