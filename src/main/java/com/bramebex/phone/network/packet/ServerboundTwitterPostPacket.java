/*
 * Receives a new tweet from a player, adjusts its leading admin marker according to the sender's
 * permission level, stores it in the server-side social store and broadcasts it to clients. Handle
 * runs on the server thread. It ignores packets that have no sending player or that come from a
 * player blocked from the app. The marker step runs before storing, so the stored text and the
 * broadcast text are identical.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;
import net.minecraftforge.network.NetworkEvent;
import com.bramebex.phone.server.social.PhoneSocialServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class ServerboundTwitterPostPacket {
    private final String tweetId;
    private final String text;

    public ServerboundTwitterPostPacket(String tweetId, String text) {
        this.tweetId = tweetId;
        this.text = text;
    }

    public static void encode(ServerboundTwitterPostPacket msg, FriendlyByteBuf buf) {
        buf.writeUtf(msg.tweetId);
        buf.writeUtf(msg.text);
    }

    public static ServerboundTwitterPostPacket decode(FriendlyByteBuf buf) {
        return new ServerboundTwitterPostPacket(buf.readUtf(), buf.readUtf());
    }

    public static void handle(ServerboundTwitterPostPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender == null) {
                return;
            }
            if (PhoneSocialServerStore.isTwitterAppBlocked(sender.getGameProfile().getName())) {
                return;
            }

            String playerName = sender.getGameProfile().getName();
            // Senders with permission level 2 or higher get one marker prefixed if it is absent.
            // All other senders have every leading copy stripped, so the marker cannot be supplied
            // by the client text itself. For example, a non-admin sending
            // "[[MATTU_ADMIN]][[MATTU_ADMIN]]hi" ends with "hi", while an admin sending "hi" ends
            // with "[[MATTU_ADMIN]]hi".
            String tweetText = msg.text;

            // Auto mark Game Master admin tweets automatically!
            if (sender.hasPermissions(2)) {
                if (!tweetText.startsWith("[[MATTU_ADMIN]]")) {
                    tweetText = "[[MATTU_ADMIN]]" + tweetText;
                }
            } else {
                // A loop rather than a single check, because a text can start with the marker
                // repeated several times.
                while (tweetText.startsWith("[[MATTU_ADMIN]]")) {
                    tweetText = tweetText.substring("[[MATTU_ADMIN]]".length());
                }
            }

            // Store to global server memory!
            PhoneSocialServerStore.rememberTwitterPost(msg.tweetId, playerName, tweetText);

            // Broadcast to all players online
            PhoneNetwork.sendToAll(new ClientboundTwitterPostPacket(msg.tweetId, playerName, tweetText));
        });
        context.setPacketHandled(true);
    }
}
