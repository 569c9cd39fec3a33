/*
 * Sends a player's private or public account setting from client to server. The handler stores the
 * setting under the sender's profile name and broadcasts it to all clients as a
 * ClientboundGramPrivacySyncPacket. Only the flag travels on the wire, so a client can change only
 * its own account.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;
import net.minecraftforge.network.NetworkEvent;
import com.bramebex.phone.server.social.PhoneSocialServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class ServerboundGramPrivacyPacket {
    private final boolean privateAccount;

    public ServerboundGramPrivacyPacket(boolean privateAccount) {
        this.privateAccount = privateAccount;
    }

    /**
     * A single boolean is the whole payload, and decode reads exactly that one value back.
     */
    public static void encode(ServerboundGramPrivacyPacket pkt, FriendlyByteBuf buf) {
        buf.writeBoolean(pkt.privateAccount);
    }

    public static ServerboundGramPrivacyPacket decode(FriendlyByteBuf buf) {
        return new ServerboundGramPrivacyPacket(buf.readBoolean());
    }

    public static void handle(ServerboundGramPrivacyPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            // A packet with no sending player has no account to change and is ignored.
            if (sender == null) {
                return;
            }
            // Blocked players cannot change their privacy. Their request is dropped, and clients
            // keep the previous setting.
            if (PhoneSocialServerStore.isGramAppBlocked(sender.getGameProfile().getName())) {
                return;
            }
            String player = sender.getGameProfile().getName();
            // The store is updated first so that the broadcast matches what the server holds.
            PhoneSocialServerStore.rememberGramPrivacy(player, pkt.privateAccount);
            PhoneNetwork.sendToAll(new ClientboundGramPrivacySyncPacket(player, pkt.privateAccount));
        });
        context.setPacketHandled(true);
    }
}
