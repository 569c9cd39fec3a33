/*
 * Carries a player's choice to like or unlike a post from client to server. The handler records it
 * under the sender's profile name and announces it to all clients as a ClientboundGramLikePacket.
 * The post id comes from the client, but the acting player is always taken from the connection.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;
import net.minecraftforge.network.NetworkEvent;
import com.bramebex.phone.server.social.PhoneSocialServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class ServerboundGramLikePacket {
    private final String postId;
    private final boolean liked;

    public ServerboundGramLikePacket(String postId, boolean liked) {
        this.postId = postId;
        this.liked = liked;
    }

    /**
     * Writes the post id and then the flag. decode reads them back in this same order, so the two
     * methods must change together.
     */
    public static void encode(ServerboundGramLikePacket pkt, FriendlyByteBuf buf) {
        buf.writeUtf(pkt.postId);
        buf.writeBoolean(pkt.liked);
    }

    public static ServerboundGramLikePacket decode(FriendlyByteBuf buf) {
        return new ServerboundGramLikePacket(buf.readUtf(), buf.readBoolean());
    }

    public static void handle(ServerboundGramLikePacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // enqueueWork moves the body onto the server's main thread, so the store is not touched
        // from the network thread.
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            // With no sending player there is no one to credit the like to, so the packet is
            // ignored.
            if (sender == null) {
                return;
            }
            // Players blocked from the app are dropped silently: nothing is stored or broadcast.
            if (PhoneSocialServerStore.isGramAppBlocked(sender.getGameProfile().getName())) {
                return;
            }
            String actor = sender.getGameProfile().getName();
            // The server state is updated before the broadcast, so clients only hear about a like
            // that is already stored.
            PhoneSocialServerStore.rememberGramLike(actor, pkt.postId, pkt.liked);
            PhoneNetwork.sendToAll(new ClientboundGramLikePacket(actor, pkt.postId, pkt.liked));
        });
        context.setPacketHandled(true);
    }
}
