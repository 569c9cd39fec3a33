/*
 * Receives a player's interaction with a tweet and records it in the server-side social store
 * under the sender's profile name. The interaction is a tweet id, an action type string and an
 * on/off flag. It then broadcasts the interaction to clients as a clientbound action packet.
 * Encode writes the packet, decode rebuilds it, and handle applies it on the server thread.
 * Interactions from players blocked from the app are silently dropped.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;
import net.minecraftforge.network.NetworkEvent;
import com.bramebex.phone.server.social.PhoneSocialServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class ServerboundTwitterActionPacket {
    private final String tweetId;
    private final String actionType;
    private final boolean active;

    public ServerboundTwitterActionPacket(String tweetId, String actionType, boolean active) {
        this.tweetId = tweetId;
        this.actionType = actionType;
        this.active = active;
    }

    /**
     * The field order here must match the read order in decode, or values land in the wrong
     * fields.
     */
    public static void encode(ServerboundTwitterActionPacket msg, FriendlyByteBuf buf) {
        buf.writeUtf(msg.tweetId);
        buf.writeUtf(msg.actionType);
        buf.writeBoolean(msg.active);
    }

    public static ServerboundTwitterActionPacket decode(FriendlyByteBuf buf) {
        return new ServerboundTwitterActionPacket(buf.readUtf(), buf.readUtf(), buf.readBoolean());
    }

    public static void handle(ServerboundTwitterActionPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Storing and broadcasting run inside enqueued work, so they execute on the main server
        // thread rather than on the network thread.
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender == null) {
                return;
            }
            if (PhoneSocialServerStore.isTwitterAppBlocked(sender.getGameProfile().getName())) {
                return;
            }

            String playerName = sender.getGameProfile().getName();
            // The change is stored before it is broadcast, so a later read from the store includes
            // it.
            PhoneSocialServerStore.rememberTwitterAction(playerName, msg.tweetId, msg.actionType, msg.active);

            // Broadcast interaction changes
            PhoneNetwork.sendToAll(new ClientboundTwitterActionPacket(playerName, msg.tweetId, msg.actionType, msg.active));
        });
        context.setPacketHandled(true);
    }
}
