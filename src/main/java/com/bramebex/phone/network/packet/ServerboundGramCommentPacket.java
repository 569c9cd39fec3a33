/*
 * Posts a new comment on a Gram post. The client sends the post id, a comment id and the raw text.
 * The server cleans the text, stores the comment under the sender's name and broadcasts it. If the
 * text is empty after cleaning, nothing is stored or sent. Requests with no sender, or from a
 * sender blocked from the Gram app, are dropped.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;
import net.minecraftforge.network.NetworkEvent;
import com.bramebex.phone.server.social.PhoneSocialServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class ServerboundGramCommentPacket {
    private final String postId;
    private final String commentId;
    private final String text;

    public ServerboundGramCommentPacket(String postId, String commentId, String text) {
        this.postId = postId;
        this.commentId = commentId;
        this.text = text;
    }

    public static void encode(ServerboundGramCommentPacket packet, FriendlyByteBuf buffer) {
        buffer.writeUtf(packet.postId);
        buffer.writeUtf(packet.commentId);
        buffer.writeUtf(packet.text);
    }

    public static ServerboundGramCommentPacket decode(FriendlyByteBuf buffer) {
        return new ServerboundGramCommentPacket(buffer.readUtf(), buffer.readUtf(), buffer.readUtf());
    }

    /**
     * Trims the text, collapses each run of whitespace to one space, and caps the result at 56
     * characters. For example, "  hi   there " becomes "hi there". A 60-character text is cut to
     * 56 characters and trimmed again, because the cut can leave a trailing space. A null comment
     * becomes "".
     */
    private static String sanitizeComment(String comment) {
        String clean = comment == null ? "" : comment.trim().replaceAll("\\s+", " ");
        if (clean.length() > 56) {
            clean = clean.substring(0, 56).trim();
        }
        return clean;
    }

    public static void handle(ServerboundGramCommentPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender == null) {
                return;
            }
            if (PhoneSocialServerStore.isGramAppBlocked(sender.getGameProfile().getName())) {
                return;
            }
            // The author comes from the server-side profile rather than the packet, so a client
            // cannot post under another name.
            String username = sender.getGameProfile().getName();
            String cleanText = sanitizeComment(packet.text);
            // The empty check runs after cleaning, so text made only of whitespace is also
            // rejected.
            if (cleanText.isEmpty()) {
                return;
            }
            PhoneSocialServerStore.rememberGramComment(packet.postId, packet.commentId, username, cleanText);
            // The broadcast carries the cleaned text, which matches what was stored.
            PhoneNetwork.sendToAll(new ClientboundGramCommentPacket(packet.postId, packet.commentId, username, cleanText));
        });
        context.setPacketHandled(true);
    }
}
