/*
 * Tells the client that a post is being removed, giving the post id and the owner's name. The
 * constructor replaces null with an empty string, so encode can write the fields unchecked. decode
 * rebuilds the packet through that same constructor, and handle queues it for
 * PhoneClientPacketDispatcher.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundGramPostDeletePacket {
    public final String postId;
    public final String ownerName;

    public ClientboundGramPostDeletePacket(String postId, String ownerName) {
        // Null handling lives in the constructor here rather than in encode, so every instance,
        // whether built by the sender or by decode, holds non-null strings.
        this.postId = postId == null ? "" : postId;
        this.ownerName = ownerName == null ? "" : ownerName;
    }

    public static void encode(ClientboundGramPostDeletePacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.postId);
        buffer.m_130070_(packet.ownerName);
    }

    public static ClientboundGramPostDeletePacket decode(FriendlyByteBuf buffer) {
        // The first read fills postId and the second fills ownerName, by left-to-right evaluation.
        return new ClientboundGramPostDeletePacket(buffer.m_130277_(), buffer.m_130277_());
    }

    public static void handle(ClientboundGramPostDeletePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
