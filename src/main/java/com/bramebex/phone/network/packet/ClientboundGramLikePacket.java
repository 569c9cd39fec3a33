/*
 * Tells the client that a player liked or unliked a post, identified by postId. The wire layout is
 * actor name, post id and then the liked flag. handle queues the packet for
 * PhoneClientPacketDispatcher on the main thread.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundGramLikePacket {
    public final String actorName;
    public final String postId;
    public final boolean liked;

    public ClientboundGramLikePacket(String actorName, String postId, boolean liked) {
        this.actorName = actorName;
        this.postId = postId;
        this.liked = liked;
    }

    public static void encode(ClientboundGramLikePacket packet, FriendlyByteBuf buffer) {
        // The field order here must match the argument order in decode, because both fields are
        // plain strings and a mismatch would not show as a type error.
        buffer.m_130070_(packet.actorName);
        buffer.m_130070_(packet.postId);
        buffer.writeBoolean(packet.liked);
    }

    public static ClientboundGramLikePacket decode(FriendlyByteBuf buffer) {
        // The reads run left to right: actorName, postId, then liked.
        return new ClientboundGramLikePacket(buffer.m_130277_(), buffer.m_130277_(), buffer.readBoolean());
    }

    public static void handle(ClientboundGramLikePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Dispatch is deferred to the main thread, and the packet is marked handled at once.
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
