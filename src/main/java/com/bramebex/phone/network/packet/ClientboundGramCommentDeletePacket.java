/*
 * Carries a post id and a comment id. encode writes them as two strings in that order, decode
 * reads them in the same order, and handle queues the packet for PhoneClientPacketDispatcher.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundGramCommentDeletePacket {
    public final String postId;
    public final String commentId;

    public ClientboundGramCommentDeletePacket(String postId, String commentId) {
        this.postId = postId;
        this.commentId = commentId;
    }

    public static void encode(ClientboundGramCommentDeletePacket packet, FriendlyByteBuf buffer) {
        // Neither id is given a null fallback here, unlike the names in the Gram block and admin
        // packets.
        buffer.m_130070_(packet.postId);
        buffer.m_130070_(packet.commentId);
    }

    public static ClientboundGramCommentDeletePacket decode(FriendlyByteBuf buffer) {
        // Left-to-right argument evaluation reads postId first, then commentId, which matches the
        // order encode writes them.
        return new ClientboundGramCommentDeletePacket(buffer.m_130277_(), buffer.m_130277_());
    }

    public static void handle(ClientboundGramCommentDeletePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
