/*
 * Lets a player update their own Twitter app profile: bio text plus avatar and banner images as
 * raw byte arrays. handle acts only for a real sender whose name is not blocked from the Twitter
 * app. It stores the update in PhoneSocialServerStore under the sender's profile name and
 * rebroadcasts it to every client as a ClientboundTwitterProfileSyncPacket. The profile changed is
 * always the sender's own, since no target name is carried.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.server.social.PhoneSocialServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundTwitterProfileUpdatePacket {
    private final String bio;
    private final byte[] avatarBytes;
    private final byte[] bannerBytes;

    /**
     * Image arrays are normalised to empty instead of null, but bio is kept as given, so it may be
     * null here and becomes an empty string only when encoded.
     */
    public ServerboundTwitterProfileUpdatePacket(String bio, byte[] avatarBytes, byte[] bannerBytes) {
        this.bio = bio;
        this.avatarBytes = avatarBytes == null ? new byte[0] : avatarBytes;
        this.bannerBytes = bannerBytes == null ? new byte[0] : bannerBytes;
    }

    public static void encode(ServerboundTwitterProfileUpdatePacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.bio == null ? "" : packet.bio);
        buffer.m_130087_(packet.avatarBytes == null ? new byte[0] : packet.avatarBytes);
        buffer.m_130087_(packet.bannerBytes == null ? new byte[0] : packet.bannerBytes);
    }

    public static ServerboundTwitterProfileUpdatePacket decode(FriendlyByteBuf buffer) {
        // Reads bio, then avatar, then banner, the same order encode writes them; each array read
        // is given m_130101_(1_048_576).
        return new ServerboundTwitterProfileUpdatePacket(buffer.m_130277_(), buffer.m_130101_(1_048_576), buffer.m_130101_(1_048_576));
    }

    public static void handle(ServerboundTwitterProfileUpdatePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender == null) {
                return;
            }
            // The block check uses the sender's profile name before anything is stored, so a
            // blocked player's update is dropped with no reply and no broadcast.
            if (PhoneSocialServerStore.isTwitterAppBlocked(sender.m_36316_().getName())) {
                return;
            }
            String playerName = sender.m_36316_().getName();
            PhoneSocialServerStore.rememberTwitterProfile(playerName, packet.bio, packet.avatarBytes, packet.bannerBytes);
            // Broadcasts the same bio and arrays that were just passed to the store, so clients
            // receive what the server remembered.
            PhoneNetwork.sendToAll(new ClientboundTwitterProfileSyncPacket(playerName, packet.bio, packet.avatarBytes, packet.bannerBytes));
        });
        context.setPacketHandled(true);
    }
}
