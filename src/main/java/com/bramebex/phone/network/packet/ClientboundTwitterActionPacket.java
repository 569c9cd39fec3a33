/*
 * Tells the client that a player performed an action on a tweet, given by tweet id and an action
 * type string, and whether that action is now active. The wire order is actor, tweet id, action
 * type, then the flag. decode reads in the same order, and handle queues the packet for
 * PhoneClientPacketDispatcher.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundTwitterActionPacket {
    public final String actorName;
    public final String tweetId;
    public final String actionType;
    public final boolean active;

    public ClientboundTwitterActionPacket(String actorName, String tweetId, String actionType, boolean active) {
        this.actorName = actorName;
        this.tweetId = tweetId;
        // actionType is free text; nothing here limits it to known values.
        this.actionType = actionType;
        this.active = active;
    }

    public static void encode(ClientboundTwitterActionPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.actorName);
        buffer.m_130070_(packet.tweetId);
        buffer.m_130070_(packet.actionType);
        // The flag goes last, after the three strings, and decode relies on that order.
        buffer.writeBoolean(packet.active);
    }

    public static ClientboundTwitterActionPacket decode(FriendlyByteBuf buffer) {
        return new ClientboundTwitterActionPacket(buffer.m_130277_(), buffer.m_130277_(), buffer.m_130277_(), buffer.readBoolean());
    }

    public static void handle(ClientboundTwitterActionPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
