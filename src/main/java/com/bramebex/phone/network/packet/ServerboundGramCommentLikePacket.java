/*
 * Tells the server that a player liked or unliked a comment, then records the change and
 * broadcasts it. The handler takes the actor's name from the sender's game profile, not from the
 * packet, so a client can only act as itself. Requests with no sender, or from a sender blocked
 * from the Gram app, are ignored.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;
import net.minecraftforge.network.NetworkEvent;
import com.bramebex.phone.server.social.PhoneSocialServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class ServerboundGramCommentLikePacket {
    private final String commentId;
    private final boolean liked;

    public ServerboundGramCommentLikePacket(String commentId, boolean liked) {
        this.commentId = commentId;
        this.liked = liked;
    }

    public static void encode(ServerboundGramCommentLikePacket packet, FriendlyByteBuf buffer) {
        buffer.writeUtf(packet.commentId);
        // The flag is written after the id, and decode must read it back in that same order.
        buffer.writeBoolean(packet.liked);
    }

    public static ServerboundGramCommentLikePacket decode(FriendlyByteBuf buffer) {
        return new ServerboundGramCommentLikePacket(buffer.readUtf(), buffer.readBoolean());
    }

    public static void handle(ServerboundGramCommentLikePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender == null) {
                return;
            }
            if (PhoneSocialServerStore.isGramAppBlocked(sender.getGameProfile().getName())) {
                return;
            }
            String actorName = sender.getGameProfile().getName();
            // The store is updated before the broadcast, and both receive the same name, id and
            // flag.
            PhoneSocialServerStore.rememberGramCommentLike(actorName, packet.commentId, packet.liked);
            PhoneNetwork.sendToAll(new ClientboundGramCommentLikePacket(actorName, packet.commentId, packet.liked));
        });
        // The packet is marked handled at once, even when the queued work later returns early.
        context.setPacketHandled(true);
    }
}
