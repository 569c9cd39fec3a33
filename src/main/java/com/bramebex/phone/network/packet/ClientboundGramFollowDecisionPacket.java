/*
 * Carries a follow-request decision from the server to the client: the requester's name, the
 * target's name and whether the request was accepted. encode writes the two names and then the
 * flag, and decode reads them back in that order. handle hands the rebuilt packet to
 * PhoneClientPacketHandler.handle on the main thread.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.client.PhoneClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundGramFollowDecisionPacket {
    public final String requesterName;
    public final String targetName;
    public final boolean accepted;

    public ClientboundGramFollowDecisionPacket(String requesterName, String targetName, boolean accepted) {
        this.requesterName = requesterName;
        this.targetName = targetName;
        this.accepted = accepted;
    }

    public static void encode(ClientboundGramFollowDecisionPacket packet, FriendlyByteBuf buffer) {
        // A null name goes out as an empty string, so the receiver sees "" in its place.
        buffer.m_130070_(packet.requesterName == null ? "" : packet.requesterName);
        buffer.m_130070_(packet.targetName == null ? "" : packet.targetName);
        buffer.writeBoolean(packet.accepted);
    }

    public static ClientboundGramFollowDecisionPacket decode(FriendlyByteBuf buffer) {
        // Java evaluates arguments left to right, so the first read fills requesterName, the
        // second fills targetName and the boolean comes last; swapping the two reads would swap
        // the names.
        return new ClientboundGramFollowDecisionPacket(buffer.m_130277_(), buffer.m_130277_(), buffer.readBoolean());
    }

    public static void handle(ClientboundGramFollowDecisionPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // enqueueWork moves the client-side work off the network thread onto the main thread, and
        // setPacketHandled(true) tells Forge the message was consumed.
        context.enqueueWork(() -> PhoneClientPacketHandler.handle(packet));
        context.setPacketHandled(true);
    }
}
