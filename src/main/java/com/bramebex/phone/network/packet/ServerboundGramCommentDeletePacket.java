/*
 * Carries a client's request to delete one comment from a Gram post and applies it on the server.
 * The handler ignores the request if there is no sender, if the sender is blocked from the Gram
 * app, or if the sender does not own the post. Otherwise it removes the comment from
 * PhoneSocialServerStore and broadcasts a clientbound delete with the same ids.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;
import net.minecraftforge.network.NetworkEvent;
import com.bramebex.phone.server.social.PhoneSocialServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class ServerboundGramCommentDeletePacket {
    private final String postId;
    private final String commentId;

    public ServerboundGramCommentDeletePacket(String postId, String commentId) {
        this.postId = postId;
        this.commentId = commentId;
    }

    /**
     * Writes the post id and then the comment id. decode reads them back in that order, so both
     * methods must change together.
     */
    public static void encode(ServerboundGramCommentDeletePacket packet, FriendlyByteBuf buffer) {
        buffer.writeUtf(packet.postId);
        buffer.writeUtf(packet.commentId);
    }

    public static ServerboundGramCommentDeletePacket decode(FriendlyByteBuf buffer) {
        return new ServerboundGramCommentDeletePacket(buffer.readUtf(), buffer.readUtf());
    }

    public static void handle(ServerboundGramCommentDeletePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The checks and the store update run as queued work on the server thread, not on the
        // network thread.
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender == null) {
                return;
            }
            if (PhoneSocialServerStore.isGramAppBlocked(sender.getGameProfile().getName())) {
                return;
            }
            String playerName = sender.getGameProfile().getName();
            // Only the owner of the post may delete its comments. A request for another player's
            // post is dropped without a reply.
            if (!PhoneSocialServerStore.isGramPostOwner(packet.postId, playerName)) {
                return;
            }
            PhoneSocialServerStore.removeGramComment(packet.postId, packet.commentId);
            PhoneNetwork.sendToAll(new ClientboundGramCommentDeletePacket(packet.postId, packet.commentId));
        });
        // The packet is marked handled right away, before the queued work runs, whatever the
        // checks later decide.
        context.setPacketHandled(true);
    }
}
