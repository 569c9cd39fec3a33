/*
 * Handles a client's follow or unfollow of another Gram user. A follow is not applied at once: it
 * is stored as a follow request and delivered to the target, who answers with
 * ServerboundGramFollowDecisionPacket. An unfollow is applied straight away, stored with following
 * false and broadcast to all clients. Nothing happens when isGramAppBlocked is true for the sender
 * or when the two players are blocked either way.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.server.social.PhoneSocialServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client -> Server Gram follow or unfollow; a follow is sent as a follow request.
 */
public class ServerboundGramFollowPacket {

    private final String targetName;
    private final boolean following;

    public ServerboundGramFollowPacket(String targetName, boolean following) {
        this.targetName = targetName;
        this.following = following;
    }

    public static void encode(ServerboundGramFollowPacket packet, FriendlyByteBuf buf) {
        // The target is written without a null-to-empty fallback, unlike
        // ServerboundGramFollowRequestPacket.
        buf.m_130070_(packet.targetName);
        buf.writeBoolean(packet.following);
    }

    public static ServerboundGramFollowPacket decode(FriendlyByteBuf buf) {
        return new ServerboundGramFollowPacket(buf.m_130277_(), buf.readBoolean());
    }

    public static void handle(ServerboundGramFollowPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context ctx = contextSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            if (sender == null) {
                return;
            }
            if (PhoneSocialServerStore.isGramAppBlocked(sender.m_36316_().getName())) {
                return;
            }
            String follower = sender.m_36316_().getName();
            // This check runs before either branch, so a block in either direction stops both
            // follow requests and unfollows.
            if (PhoneSocialServerStore.isBlockedEitherWay(follower, packet.targetName)) {
                return;
            }
            // A follow only creates a request here; the follow relation itself is stored when the
            // target accepts.
            if (packet.following) {
                PhoneSocialServerStore.rememberGramFollowRequest(follower, packet.targetName);
                PhoneSocialServerStore.deliverGramFollowRequest(sender.m_20194_(), follower, packet.targetName);
            } else {
                // packet.following is always false in this branch, so both the store and the
                // broadcast record the follow as removed.
                PhoneSocialServerStore.rememberGramFollow(follower, packet.targetName, packet.following);
                PhoneNetwork.sendToAll(new ClientboundGramFollowSyncPacket(
                        follower,
                        packet.targetName,
                        packet.following));
            }
        });
        ctx.setPacketHandled(true);
    }
}
