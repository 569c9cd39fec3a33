/*
 * Publishes a new Gram photo post from a client. The server checks the sender, the image and
 * canAcceptGramPost, then stores the post with the sender's name and the value named gameTime. It
 * then broadcasts a ClientboundGramPhotoPostPacket to every client. The author name comes from the
 * sending player rather than the packet, while postId and caption are used as sent.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.server.social.PhoneSocialServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client -> Server request to publish a new Gram photo post.
 */
public class ServerboundGramPhotoPostPacket {

    private final String postId;
    private final String caption;
    private final byte[] imageBytes;

    public ServerboundGramPhotoPostPacket(String postId, String caption, byte[] imageBytes) {
        this.postId = postId;
        this.caption = caption;
        this.imageBytes = imageBytes;
    }

    public static void encode(ServerboundGramPhotoPostPacket packet, FriendlyByteBuf buf) {
        buf.m_130070_(packet.postId);
        buf.m_130070_(packet.caption);
        // The image is written without a null-to-empty fallback, unlike
        // ServerboundGramDmPhotoPacket.
        buf.m_130087_(packet.imageBytes);
    }

    public static ServerboundGramPhotoPostPacket decode(FriendlyByteBuf buf) {
        // The image bytes are read with the argument 1024 * 1024, which is 1_048_576.
        return new ServerboundGramPhotoPostPacket(buf.m_130277_(), buf.m_130277_(), buf.m_130101_(1024 * 1024));
    }

    public static void handle(ServerboundGramPhotoPostPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context ctx = contextSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            if (sender == null) {
                return;
            }
            if (PhoneSocialServerStore.isGramAppBlocked(sender.m_36316_().getName())) {
                return;
            }
            // A post with a null or zero-length image is dropped before canAcceptGramPost is
            // asked, so it is never stored or broadcast.
            if (packet.imageBytes == null || packet.imageBytes.length == 0) {
                return;
            }
            String authorName = sender.m_36316_().getName();
            // When canAcceptGramPost returns false for this author, the post is dropped and this
            // handler sends no reply.
            if (!PhoneSocialServerStore.canAcceptGramPost(authorName)) {
                return;
            }
            // The value is read once and used for storage and for both time arguments of the
            // broadcast, so every copy carries the same number.
            long gameTime = sender.m_9236_().m_46468_();
            PhoneSocialServerStore.rememberGramPhotoPost(
                    packet.postId,
                    authorName,
                    packet.caption,
                    packet.imageBytes,
                    gameTime);
            // The broadcast goes out only after the post is stored, and it goes to every client,
            // the author included.
            PhoneNetwork.sendToAll(new ClientboundGramPhotoPostPacket(
                    packet.postId,
                    authorName,
                    packet.caption,
                    packet.imageBytes,
                    gameTime,
                    gameTime));
        });
        ctx.setPacketHandled(true);
    }
}
