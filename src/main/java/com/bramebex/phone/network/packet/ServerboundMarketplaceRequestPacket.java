/*
 * A marketplace request with no payload: encode writes nothing and decode returns a new instance.
 * handle queues the work on the server's main thread, where PhoneMarketplaceServerStore syncs the
 * listings to the player who asked; the packet is marked handled at once, before that work runs.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.server.marketplace.PhoneMarketplaceServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundMarketplaceRequestPacket {

    public static void encode(ServerboundMarketplaceRequestPacket packet, FriendlyByteBuf buf) {
    }

    public static ServerboundMarketplaceRequestPacket decode(FriendlyByteBuf buf) {
        return new ServerboundMarketplaceRequestPacket();
    }

    public static void handle(ServerboundMarketplaceRequestPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context ctx = contextSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer requester = ctx.getSender();
            // Without a sending player there is no one to sync to, so the request is dropped.
            if (requester == null) return;
            PhoneMarketplaceServerStore.syncToPlayer(requester);
        });
        ctx.setPacketHandled(true);
    }
}
