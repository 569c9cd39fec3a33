/*
 * Receives a new comment on a tweet from a player and stores it in the server-side social store,
 * with the sender's profile name as author. It then broadcasts the same comment to clients. Encode
 * and decode use a fixed order of three strings. Handle does the work on the server thread and
 * drops the comment when there is no sending player or the sender is blocked from the app.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;
import net.minecraftforge.network.NetworkEvent;
import com.bramebex.phone.server.social.PhoneSocialServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class ServerboundTwitterCommentPacket {
    private final String commentId;
    private final String tweetId;
    private final String text;

    public ServerboundTwitterCommentPacket(String commentId, String tweetId, String text) {
        this.commentId = commentId;
        this.tweetId = tweetId;
        this.text = text;
    }

    public static void encode(ServerboundTwitterCommentPacket msg, FriendlyByteBuf buf) {
        buf.writeUtf(msg.commentId);
        buf.writeUtf(msg.tweetId);
        buf.writeUtf(msg.text);
    }

    public static ServerboundTwitterCommentPacket decode(FriendlyByteBuf buf) {
        // Arguments are evaluated left to right, so the reads follow the comment id, tweet id,
        // text order written by encode.
        return new ServerboundTwitterCommentPacket(buf.readUtf(), buf.readUtf(), buf.readUtf());
    }

    public static void handle(ServerboundTwitterCommentPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender == null) {
                return;
            }
            if (PhoneSocialServerStore.isTwitterAppBlocked(sender.getGameProfile().getName())) {
                return;
            }

            // The author is taken from the sending connection's profile, because the packet
            // carries no author field of its own.
            String playerName = sender.getGameProfile().getName();
            
            // Store to global server memory!
            PhoneSocialServerStore.rememberTwitterComment(msg.commentId, msg.tweetId, playerName, msg.text);
            
            // Broadcast to all players online
            PhoneNetwork.sendToAll(new ClientboundTwitterCommentPacket(msg.commentId, msg.tweetId, playerName, msg.text));
        });
        context.setPacketHandled(true);
    }
}
