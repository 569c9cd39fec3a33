/*
 * Carries a new Gram post from a client to the server, which checks it, records it and broadcasts
 * it to every client. encode writes two strings and then an int, and decode must read them back in
 * that same order. handle runs on the server thread via enqueueWork. It drops the packet if there
 * is no sending player, if that player's name is blocked from the Gram app, or if the store
 * refuses another post from that owner.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.server.social.PhoneSocialServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundGramPostPacket {
    private final String postId;
    private final String caption;
    private final int imageColor;

    public ServerboundGramPostPacket(String postId, String caption, int imageColor) {
        this.postId = postId;
        this.caption = caption;
        this.imageColor = imageColor;
    }

    public static void encode(ServerboundGramPostPacket packet, FriendlyByteBuf buf) {
        buf.m_130070_(packet.postId);
        buf.m_130070_(packet.caption);
        buf.writeInt(packet.imageColor);
    }

    public static ServerboundGramPostPacket decode(FriendlyByteBuf buf) {
        return new ServerboundGramPostPacket(buf.m_130277_(), buf.m_130277_(), buf.readInt());
    }

    public static void handle(ServerboundGramPostPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }
            if (PhoneSocialServerStore.isGramAppBlocked(player.m_36316_().getName())) {
                return;
            }
            // The owner is taken from the sender's server-side profile, not from the packet, so a
            // post is always filed under the player who sent it.
            String owner = player.m_36316_().getName();
            if (!PhoneSocialServerStore.canAcceptGramPost(owner)) {
                return;
            }
            // This one time value is stored and also passed twice into the broadcast, so the
            // stored record and every client copy carry the same time.
            long gameTime = player.m_9236_().m_46468_();
            PhoneSocialServerStore.rememberGramPost(packet.postId, owner, packet.caption, packet.imageColor, gameTime);
            PhoneNetwork.sendToAll(new ClientboundGramPostPacket(packet.postId, owner, packet.caption, packet.imageColor, gameTime, gameTime));
        });
        context.setPacketHandled(true);
    }
}
