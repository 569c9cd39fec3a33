/*
 * Reports to the server that a player viewed a Gram story, so the store can record the view and
 * pass it on. encode writes the story id and the owner name, and decode reads them back in that
 * order. handle runs on the server thread and ignores the packet if there is no sending player or
 * the viewer is blocked from the Gram app.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.server.social.PhoneSocialServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundGramStoryViewPacket {
    private final String storyId;
    private final String ownerName;

    public ServerboundGramStoryViewPacket(String storyId, String ownerName) {
        this.storyId = storyId;
        this.ownerName = ownerName;
    }

    public static void encode(ServerboundGramStoryViewPacket packet, FriendlyByteBuf buf) {
        // Null ids are written as empty strings, so encode never hands null to the buffer and the
        // server always decodes two strings.
        buf.m_130070_(packet.storyId == null ? "" : packet.storyId);
        buf.m_130070_(packet.ownerName == null ? "" : packet.ownerName);
    }

    public static ServerboundGramStoryViewPacket decode(FriendlyByteBuf buf) {
        return new ServerboundGramStoryViewPacket(buf.m_130277_(), buf.m_130277_());
    }

    public static void handle(ServerboundGramStoryViewPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }
            if (PhoneSocialServerStore.isGramAppBlocked(player.m_36316_().getName())) {
                return;
            }
            // The viewer is the sender's own profile name. Only storyId and ownerName come from
            // client data.
            String viewer = player.m_36316_().getName();
            PhoneSocialServerStore.rememberGramStoryView(packet.storyId, packet.ownerName, viewer);
            PhoneSocialServerStore.deliverGramStoryView(player.m_20194_(), packet.storyId, packet.ownerName, viewer);
        });
        context.setPacketHandled(true);
    }
}
