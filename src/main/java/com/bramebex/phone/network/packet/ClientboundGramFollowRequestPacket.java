/*
 * Tells the client that one player has asked to follow another, sending only the requester's and
 * target's names. encode and decode keep the same field order, and handle passes the result to
 * PhoneClientPacketHandler on the main thread.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.client.PhoneClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundGramFollowRequestPacket {
    public final String requesterName;
    public final String targetName;

    public ClientboundGramFollowRequestPacket(String requesterName, String targetName) {
        this.requesterName = requesterName;
        this.targetName = targetName;
    }

    public static void encode(ClientboundGramFollowRequestPacket packet, FriendlyByteBuf buffer) {
        // Null names are written as empty strings, so the two reads in decode line up with two
        // written strings.
        buffer.m_130070_(packet.requesterName == null ? "" : packet.requesterName);
        buffer.m_130070_(packet.targetName == null ? "" : packet.targetName);
    }

    public static ClientboundGramFollowRequestPacket decode(FriendlyByteBuf buffer) {
        // The first read becomes requesterName and the second becomes targetName, because Java
        // evaluates arguments left to right.
        return new ClientboundGramFollowRequestPacket(buffer.m_130277_(), buffer.m_130277_());
    }

    public static void handle(ClientboundGramFollowRequestPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The handler call is queued to run on the main thread instead of the network thread.
        context.enqueueWork(() -> PhoneClientPacketHandler.handle(packet));
        context.setPacketHandled(true);
    }
}
