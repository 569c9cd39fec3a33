/*
 * Carries no payload: encode writes nothing and decode builds an empty packet, so the packet's
 * arrival is itself the request. On the server, handle queues work that looks up the sender and
 * has the social store sync its admin data to that player.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.server.social.PhoneSocialServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundSocialAdminRequestPacket {

    public static void encode(ServerboundSocialAdminRequestPacket packet, FriendlyByteBuf buf) {
    }

    public static ServerboundSocialAdminRequestPacket decode(FriendlyByteBuf buf) {
        return new ServerboundSocialAdminRequestPacket();
    }

    public static void handle(ServerboundSocialAdminRequestPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context ctx = contextSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            // A context without a sender player gets no reply, but the packet is still marked
            // handled below.
            if (sender == null) return;
            PhoneSocialServerStore.syncSocialAdminToPlayer(sender);
        });
        ctx.setPacketHandled(true);
    }
}
