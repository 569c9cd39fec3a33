/*
 * Applies the target player's answer to a pending Gram follow request. The sender of this packet
 * is the player being followed, and requesterName names the player who asked. Nothing happens
 * unless resolveGramFollowRequest returns true. Then the decision is delivered, and an acceptance
 * is also stored as a follow and broadcast to all clients with ClientboundGramFollowSyncPacket.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.server.social.PhoneSocialServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundGramFollowDecisionPacket {

    private final String requesterName;
    private final boolean accepted;

    public ServerboundGramFollowDecisionPacket(String requesterName, boolean accepted) {
        this.requesterName = requesterName;
        this.accepted = accepted;
    }

    public static void encode(ServerboundGramFollowDecisionPacket packet, FriendlyByteBuf buf) {
        // A null requester is written as an empty string, so decode on the server receives empty
        // text.
        buf.m_130070_(packet.requesterName == null ? "" : packet.requesterName);
        buf.writeBoolean(packet.accepted);
    }

    public static ServerboundGramFollowDecisionPacket decode(FriendlyByteBuf buf) {
        return new ServerboundGramFollowDecisionPacket(buf.m_130277_(), buf.readBoolean());
    }

    public static void handle(ServerboundGramFollowDecisionPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context ctx = contextSupplier.get();
        ctx.enqueueWork(() -> {
            // The sender is the player being followed, so every relation below runs from requester
            // to this player.
            final ServerPlayer target = ctx.getSender();
            if (target == null || target.m_20194_() == null) return;
            if (PhoneSocialServerStore.isGramAppBlocked(target.m_36316_().getName())) return;

            String targetName = target.m_36316_().getName();
            // A false result stops the handler before any delivery, storage or broadcast, so a
            // decision the store does not resolve has no effect.
            if (!PhoneSocialServerStore.resolveGramFollowRequest(packet.requesterName, targetName, packet.accepted)) return;
            PhoneSocialServerStore.deliverGramFollowDecision(target.m_20194_(), packet.requesterName, targetName, packet.accepted);
            // Rejections are only delivered, while acceptances also change the stored follow and
            // reach every client. Example: when B accepts A, the follow A to B is stored and (A,
            // B, true) is broadcast.
            if (packet.accepted) {
                PhoneSocialServerStore.rememberGramFollow(packet.requesterName, targetName, true);
                PhoneNetwork.sendToAll(new ClientboundGramFollowSyncPacket(packet.requesterName, targetName, true));
            }
        });
        ctx.setPacketHandled(true);
    }
}
