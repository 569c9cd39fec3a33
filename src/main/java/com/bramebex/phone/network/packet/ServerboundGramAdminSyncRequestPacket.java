/*
 * Answers a field-less request from a client by sending that requester one
 * ClientboundGramAdminSyncPacket for each ServerPlayer in m_6846_().m_11314_(), each carrying that
 * player's name and the value of m_20310_(2). Because the packet has no fields, encode writes
 * nothing and decode only builds a new instance.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundGramAdminSyncRequestPacket {

    public static void encode(ServerboundGramAdminSyncRequestPacket packet, FriendlyByteBuf buf) {
    }

    public static ServerboundGramAdminSyncRequestPacket decode(FriendlyByteBuf buf) {
        return new ServerboundGramAdminSyncRequestPacket();
    }

    public static void handle(ServerboundGramAdminSyncRequestPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context ctx = contextSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer requester = ctx.getSender();
            // Stops when there is no sending player or m_20194_ gives null, since the loop below
            // starts from that value.
            if (requester == null || requester.m_20194_() == null) return;

            for (ServerPlayer player : requester.m_20194_().m_6846_().m_11314_()) {
                // Every packet goes only to the requester, never to all clients; with three
                // players listed, the requester receives three packets.
                PhoneNetwork.sendToPlayer(requester,
                        new ClientboundGramAdminSyncPacket(player.m_36316_().getName(), player.m_20310_(2)));
            }
        });
        ctx.setPacketHandled(true);
    }
}
