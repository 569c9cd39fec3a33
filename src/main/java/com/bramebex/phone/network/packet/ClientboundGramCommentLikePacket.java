/*
 * Carries an actor name, a comment id and a liked flag. encode writes the two strings and then the
 * boolean, and decode reads them back in the same order. handle queues the packet for
 * PhoneClientPacketDispatcher before marking it handled.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundGramCommentLikePacket {
    public final String actorName;
    public final String commentId;
    public final boolean liked;

    public ClientboundGramCommentLikePacket(String actorName, String commentId, boolean liked) {
        this.actorName = actorName;
        this.commentId = commentId;
        this.liked = liked;
    }

    public static void encode(ClientboundGramCommentLikePacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.actorName);
        buffer.m_130070_(packet.commentId);
        buffer.writeBoolean(packet.liked);
    }

    public static ClientboundGramCommentLikePacket decode(FriendlyByteBuf buffer) {
        // Arguments are evaluated left to right, so actorName is read before commentId, matching
        // the order encode wrote them.
        return new ClientboundGramCommentLikePacket(buffer.m_130277_(), buffer.m_130277_(), buffer.readBoolean());
    }

    public static void handle(ClientboundGramCommentLikePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Marking the packet handled does not wait for the queued dispatcher call to run.
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
