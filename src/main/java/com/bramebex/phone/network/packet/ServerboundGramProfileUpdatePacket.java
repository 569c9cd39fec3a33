/*
 * Carries a Gram profile change (display name, bio, avatar bytes) from a client to the server,
 * which stores it and pushes it to every client. encode writes the two strings and then the avatar
 * bytes, and decode reads them in that order. handle runs on the server thread and does nothing if
 * there is no sending player or that player is blocked from the Gram app. The profile is keyed by
 * the sender's own profile name, never by a name taken from the packet.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.server.social.PhoneSocialServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundGramProfileUpdatePacket {
    private final String displayName;
    private final String bio;
    private final byte[] avatarBytes;

    public ServerboundGramProfileUpdatePacket(String displayName, String bio, byte[] avatarBytes) {
        this.displayName = displayName;
        this.bio = bio;
        this.avatarBytes = avatarBytes;
    }

    public static void encode(ServerboundGramProfileUpdatePacket packet, FriendlyByteBuf buf) {
        buf.m_130070_(packet.displayName);
        buf.m_130070_(packet.bio);
        // A null avatar is written as an empty array, so the wire format always holds a byte field
        // and decode never reads past the end.
        buf.m_130087_(packet.avatarBytes == null ? new byte[0] : packet.avatarBytes);
    }

    public static ServerboundGramProfileUpdatePacket decode(FriendlyByteBuf buf) {
        return new ServerboundGramProfileUpdatePacket(buf.m_130277_(), buf.m_130277_(), buf.m_130101_(1048576));
    }

    public static void handle(ServerboundGramProfileUpdatePacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }
            String currentPlayer = player.m_36316_().getName();
            if (PhoneSocialServerStore.isGramAppBlocked(currentPlayer)) {
                return;
            }
            // The same field values go to the store and into the broadcast, so clients see exactly
            // what the server kept for this player.
            PhoneSocialServerStore.rememberGramProfile(currentPlayer, packet.displayName, packet.bio, packet.avatarBytes);
            PhoneNetwork.sendToAll(new ClientboundGramProfileSyncPacket(currentPlayer, packet.displayName, packet.bio, packet.avatarBytes));
        });
        context.setPacketHandled(true);
    }
}
