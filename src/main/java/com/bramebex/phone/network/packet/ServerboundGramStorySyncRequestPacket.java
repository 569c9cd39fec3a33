/*
 * Asks the server to resend story data and carries no payload: encode writes nothing and decode
 * returns a new instance. handle queues the work on the server's main thread, where
 * PhoneSocialServerStore syncs to the player who asked, and marks the packet handled right away.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.server.social.PhoneSocialServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundGramStorySyncRequestPacket {

    public static void encode(ServerboundGramStorySyncRequestPacket packet, FriendlyByteBuf buf) {
    }

    public static ServerboundGramStorySyncRequestPacket decode(FriendlyByteBuf buf) {
        return new ServerboundGramStorySyncRequestPacket();
    }

    public static void handle(ServerboundGramStorySyncRequestPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context ctx = contextSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            // With no sending player there is no one to answer, so the request is dropped.
            if (sender == null) return;
            PhoneSocialServerStore.syncToPlayer(sender);
        });
        ctx.setPacketHandled(true);
    }
}
