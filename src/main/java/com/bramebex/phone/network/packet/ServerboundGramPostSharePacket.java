/*
 * Carries a request to share an existing Gram post with a named recipient, and hands it to the
 * server store for recording and delivery. encode writes three strings and decode reads them back
 * in the same order: shareId, recipientName, postId. On the server thread handle ignores the
 * request if there is no sender, the sender has no server, or the sender's name is blocked from
 * the Gram app. The store's remember step always runs before its deliver step.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.server.social.PhoneSocialServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundGramPostSharePacket {
    private final String shareId;
    private final String recipientName;
    private final String postId;

    public ServerboundGramPostSharePacket(String shareId, String recipientName, String postId) {
        this.shareId = shareId;
        this.recipientName = recipientName;
        this.postId = postId;
    }

    public static void encode(ServerboundGramPostSharePacket packet, FriendlyByteBuf buf) {
        buf.m_130070_(packet.shareId);
        buf.m_130070_(packet.recipientName);
        buf.m_130070_(packet.postId);
    }

    public static ServerboundGramPostSharePacket decode(FriendlyByteBuf buf) {
        return new ServerboundGramPostSharePacket(buf.m_130277_(), buf.m_130277_(), buf.m_130277_());
    }

    public static void handle(ServerboundGramPostSharePacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // The server object is checked here because it is passed to deliverGramPostShare
            // below; without this check that call could receive null.
            if (player == null || player.m_20194_() == null) {
                return;
            }
            if (PhoneSocialServerStore.isGramAppBlocked(player.m_36316_().getName())) {
                return;
            }
            String sender = player.m_36316_().getName();
            // Wall-clock milliseconds are used here, not the level time used for posts and
            // stories. The one value is passed to both store calls so the record and the delivered
            // share agree.
            long sentAt = System.currentTimeMillis();
            PhoneSocialServerStore.rememberGramPostShare(
                    packet.shareId,
                    sender,
                    packet.recipientName,
                    packet.postId,
                    sentAt
            );
            PhoneSocialServerStore.deliverGramPostShare(
                    player.m_20194_(),
                    packet.shareId,
                    sender,
                    packet.recipientName,
                    packet.postId,
                    sentAt
            );
        });
        context.setPacketHandled(true);
    }
}
