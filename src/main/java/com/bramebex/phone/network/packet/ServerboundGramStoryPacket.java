/*
 * Carries a new Gram story (id, text, image bytes) from a client to the server, which records it
 * and asks the store to deliver it. encode and decode keep the order: story id, text, then image
 * bytes. A null image is written as an empty array. handle runs on the server thread and stops
 * early if there is no sending player or if that player is blocked from the Gram app. The owner
 * name comes from the sender's profile.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.server.social.PhoneSocialServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundGramStoryPacket {
    private final String storyId;
    private final String text;
    private final byte[] imageBytes;

    public ServerboundGramStoryPacket(String storyId, String text, byte[] imageBytes) {
        this.storyId = storyId;
        this.text = text;
        this.imageBytes = imageBytes;
    }

    public static void encode(ServerboundGramStoryPacket packet, FriendlyByteBuf buf) {
        buf.m_130070_(packet.storyId);
        buf.m_130070_(packet.text);
        buf.m_130087_(packet.imageBytes == null ? new byte[0] : packet.imageBytes);
    }

    public static ServerboundGramStoryPacket decode(FriendlyByteBuf buf) {
        return new ServerboundGramStoryPacket(buf.m_130277_(), buf.m_130277_(), buf.m_130101_(1048576));
    }

    public static void handle(ServerboundGramStoryPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }
            if (PhoneSocialServerStore.isGramAppBlocked(player.m_36316_().getName())) {
                return;
            }
            String owner = player.m_36316_().getName();
            // One time value is used for both the stored story and its delivery, so every copy
            // carries the same time.
            long gameTime = player.m_9236_().m_46468_();
            PhoneSocialServerStore.rememberGramStory(packet.storyId, owner, packet.text, packet.imageBytes, gameTime);
            PhoneSocialServerStore.deliverGramStory(player.m_20194_(), packet.storyId, owner, packet.text,
                    packet.imageBytes, gameTime);
        });
        context.setPacketHandled(true);
    }
}
