/*
 * Carries a marketplace listing id from client to server and, on the server thread, tries to buy
 * that listing for the sending player. The outcome goes back to the buyer as an action packet.
 * Marketplace state is then resynced to every player after a success, or only to the buyer after a
 * failure. encode and decode must write and read the single listing id the same way.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.server.marketplace.PhoneMarketplaceServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundMarketplaceBuyPacket {
    private final String listingId;

    public ServerboundMarketplaceBuyPacket(String listingId) {
        this.listingId = listingId;
    }

    public static void encode(ServerboundMarketplaceBuyPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.listingId);
    }

    public static ServerboundMarketplaceBuyPacket decode(FriendlyByteBuf buffer) {
        return new ServerboundMarketplaceBuyPacket(buffer.m_130277_());
    }

    public static void handle(ServerboundMarketplaceBuyPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Queued so the purchase runs on the server's main thread.
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            // Drops packets with no sending player, or whose f_8924_ is null, since f_8924_ is
            // passed to syncToAll below.
            if (sender == null || sender.f_8924_ == null) {
                return;
            }
            PhoneMarketplaceServerStore.ActionResult result = PhoneMarketplaceServerStore.buyListing(sender, packet.listingId);
            PhoneNetwork.sendToPlayer(sender, new ClientboundMarketplaceActionPacket(result.success(), result.message()));
            if (result.success()) {
                PhoneMarketplaceServerStore.syncToAll(sender.f_8924_);
            } else {
                PhoneMarketplaceServerStore.syncToPlayer(sender);
            }
        });
        // Marked handled at once, before the queued work has run.
        context.setPacketHandled(true);
    }
}
