/*
 * Records a player's request to block or unblock another Gram user and passes it on for delivery.
 * The packet carries only the target name and the blocked flag. The blocker's name comes from the
 * sending player, so a client acts only on its own behalf.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.server.social.PhoneSocialServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundGramBlockPacket {

    private final String targetName;
    private final boolean blocked;

    public ServerboundGramBlockPacket(String targetName, boolean blocked) {
        this.targetName = targetName;
        this.blocked = blocked;
    }

    public static void encode(ServerboundGramBlockPacket packet, FriendlyByteBuf buf) {
        // A null target is written as an empty string, so decode on the server receives empty text
        // rather than failing.
        buf.m_130070_(packet.targetName == null ? "" : packet.targetName);
        buf.writeBoolean(packet.blocked);
    }

    public static ServerboundGramBlockPacket decode(FriendlyByteBuf buf) {
        return new ServerboundGramBlockPacket(buf.m_130277_(), buf.readBoolean());
    }

    public static void handle(ServerboundGramBlockPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context ctx = contextSupplier.get();
        ctx.enqueueWork(() -> {
            final ServerPlayer sender = ctx.getSender();
            if (sender == null || sender.m_20194_() == null) return;
            // A player for whom isGramAppBlocked is true is ignored, so nothing is stored or
            // delivered.
            if (PhoneSocialServerStore.isGramAppBlocked(sender.m_36316_().getName())) return;

            String blocker = sender.m_36316_().getName();
            // Storing comes before delivery, so the stored state already holds the change when it
            // is delivered; blocked false goes the same way and records an unblock.
            PhoneSocialServerStore.rememberGramBlock(blocker, packet.targetName, packet.blocked);
            PhoneSocialServerStore.deliverGramBlock(sender.m_20194_(), blocker, packet.targetName, packet.blocked);
        });
        ctx.setPacketHandled(true);
    }
}
