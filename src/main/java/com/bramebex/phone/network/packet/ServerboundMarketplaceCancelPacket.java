/*
 * Asks the server to cancel a marketplace listing by its id, then reports the outcome and
 * refreshes marketplace views. encode and decode carry only the listing id string. handle runs on
 * the server thread, and only when the sender and its server both exist. It passes the acting
 * player to PhoneMarketplaceServerStore.cancelListing, and that store method decides whether the
 * cancel is allowed.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.server.marketplace.PhoneMarketplaceServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundMarketplaceCancelPacket {
    private final String listingId;

    public ServerboundMarketplaceCancelPacket(String listingId) {
        this.listingId = listingId;
    }

    public static void encode(ServerboundMarketplaceCancelPacket packet, FriendlyByteBuf buf) {
        buf.m_130070_(packet.listingId);
    }

    public static ServerboundMarketplaceCancelPacket decode(FriendlyByteBuf buf) {
        return new ServerboundMarketplaceCancelPacket(buf.m_130277_());
    }

    public static void handle(ServerboundMarketplaceCancelPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null && player.m_20194_() != null) {
                PhoneMarketplaceServerStore.ActionResult result = PhoneMarketplaceServerStore.cancelListing(player, packet.listingId);
                PhoneNetwork.sendToPlayer(player, new ClientboundMarketplaceActionPacket(result.success(), result.message()));
                // The result message always goes to the requester first. A success then syncs
                // every player on the server, because the shared listing set changed. A failure
                // syncs only the requester, refreshing just their view.
                if (result.success()) {
                    PhoneMarketplaceServerStore.syncToAll(player.m_20194_());
                } else {
                    PhoneMarketplaceServerStore.syncToPlayer(player);
                }
            }
        });
        context.setPacketHandled(true);
    }
}
