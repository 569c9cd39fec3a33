/*
 * Deletes a Gram post for the requesting player and tells every client when the store reports a
 * removal. removeGramPost receives the post id and the requester's name, taken from the
 * server-side player. Its boolean result decides whether the ClientboundGramPostDeletePacket
 * broadcast happens.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.server.social.PhoneSocialServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client -> Server request to delete a Gram post.
 */
public class ServerboundGramPostDeletePacket {

    public final String postId;

    public ServerboundGramPostDeletePacket(String postId) {
        // A null id becomes an empty string, so encode always has a string to write.
        this.postId = postId == null ? "" : postId;
    }

    public static void encode(ServerboundGramPostDeletePacket packet, FriendlyByteBuf buf) {
        buf.m_130070_(packet.postId);
    }

    public static ServerboundGramPostDeletePacket decode(FriendlyByteBuf buf) {
        return new ServerboundGramPostDeletePacket(buf.m_130277_());
    }

    public static void handle(ServerboundGramPostDeletePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context ctx = contextSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            if (sender == null) {
                return;
            }
            if (PhoneSocialServerStore.isGramAppBlocked(sender.m_36316_().getName())) {
                return;
            }
            String requesterName = sender.m_36316_().getName();
            // Only a true result from removeGramPost leads to the broadcast; on false, no client
            // is told and the sender gets no reply.
            if (PhoneSocialServerStore.removeGramPost(packet.postId, requesterName)) {
                // The broadcast carries the requester's name along with the post id.
                PhoneNetwork.sendToAll(new ClientboundGramPostDeletePacket(packet.postId, requesterName));
            }
        });
        ctx.setPacketHandled(true);
    }
}
