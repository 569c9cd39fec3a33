/*
 * Lets a client ask to follow another Gram user: the server stores a follow request from the
 * sending player to targetName and passes it on for delivery. It matches the following=true path
 * of ServerboundGramFollowPacket, except that this handler does not call isBlockedEitherWay first.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.server.social.PhoneSocialServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundGramFollowRequestPacket {

    private final String targetName;

    public ServerboundGramFollowRequestPacket(String targetName) {
        this.targetName = targetName;
    }

    public static void encode(ServerboundGramFollowRequestPacket packet, FriendlyByteBuf buf) {
        // A null target is written as an empty string, so decode receives empty text rather than
        // failing.
        buf.m_130070_(packet.targetName == null ? "" : packet.targetName);
    }

    public static ServerboundGramFollowRequestPacket decode(FriendlyByteBuf buf) {
        return new ServerboundGramFollowRequestPacket(buf.m_130277_());
    }

    public static void handle(ServerboundGramFollowRequestPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context ctx = contextSupplier.get();
        ctx.enqueueWork(() -> {
            final ServerPlayer sender = ctx.getSender();
            if (sender == null || sender.m_20194_() == null) return;
            if (PhoneSocialServerStore.isGramAppBlocked(sender.m_36316_().getName())) return;

            String requester = sender.m_36316_().getName();
            // The request is stored before it is delivered, so the store already holds it when
            // delivery runs.
            PhoneSocialServerStore.rememberGramFollowRequest(requester, packet.targetName);
            PhoneSocialServerStore.deliverGramFollowRequest(sender.m_20194_(), requester, packet.targetName);
        });
        ctx.setPacketHandled(true);
    }
}
