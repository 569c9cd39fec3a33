/*
 * Carries a story id from a client to the server, which deletes the story and tells every client.
 * The handler runs on the server thread, drops requests with no sender or from names the store
 * reports as blocked from the gram app, and broadcasts only after a successful removal.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;
import net.minecraftforge.network.NetworkEvent;
import com.bramebex.phone.server.social.PhoneSocialServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class ServerboundGramStoryDeletePacket {
    private final String storyId;

    public ServerboundGramStoryDeletePacket(String storyId) {
        this.storyId = storyId;
    }

    public static void encode(ServerboundGramStoryDeletePacket packet, FriendlyByteBuf buffer) {
        // A null id is written as an empty string, so decode always yields a non-null id.
        buffer.writeUtf(packet.storyId == null ? "" : packet.storyId);
    }

    public static ServerboundGramStoryDeletePacket decode(FriendlyByteBuf buffer) {
        return new ServerboundGramStoryDeletePacket(buffer.readUtf());
    }

    public static void handle(ServerboundGramStoryDeletePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender == null) {
                return;
            }
            if (PhoneSocialServerStore.isGramAppBlocked(sender.getGameProfile().getName())) {
                return;
            }
            // The sender's name goes to the store with the id, and a false result sends nothing to
            // clients.
            if (PhoneSocialServerStore.removeGramStory(packet.storyId, sender.getGameProfile().getName())) {
                PhoneNetwork.sendToAll(new ClientboundGramStoryDeletePacket(packet.storyId));
            }
        });
        // The packet is marked handled at once, before the queued work has run.
        context.setPacketHandled(true);
    }
}
