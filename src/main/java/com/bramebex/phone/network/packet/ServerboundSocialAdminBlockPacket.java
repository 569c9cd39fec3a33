/*
 * Carries a server-bound request to set or clear a player's block on a named social app. encode
 * and decode handle the fields in the same order. handle defers its work through enqueueWork. It
 * drops the request unless the sender exists, has a server and passes
 * PhoneSocialServerStore.canUseSocialAdmin, and it refuses targets that are the sender or a server
 * op. Otherwise it records the block in PhoneSocialServerStore and then pushes the social admin
 * state to every client.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.server.social.PhoneSocialServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundSocialAdminBlockPacket {
    private final String app;
    private final String targetName;
    private final boolean blocked;

    /**
     * A null app or target name is stored as an empty string, so encode always has a non-null
     * value to write.
     */
    public ServerboundSocialAdminBlockPacket(String app, String targetName, boolean blocked) {
        this.app = app == null ? "" : app;
        this.targetName = targetName == null ? "" : targetName;
        this.blocked = blocked;
    }

    public static void encode(ServerboundSocialAdminBlockPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.app);
        buffer.m_130070_(packet.targetName);
        buffer.writeBoolean(packet.blocked);
    }

    /**
     * Java evaluates the arguments left to right, so this reads app, then target name, then the
     * flag, exactly the order encode writes them; reordering them would swap app and target.
     */
    public static ServerboundSocialAdminBlockPacket decode(FriendlyByteBuf buffer) {
        return new ServerboundSocialAdminBlockPacket(buffer.m_130277_(), buffer.m_130277_(), buffer.readBoolean());
    }

    public static void handle(ServerboundSocialAdminBlockPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender == null || sender.m_20194_() == null || !PhoneSocialServerStore.canUseSocialAdmin(sender)) {
                return;
            }

            String adminName = sender.m_36316_().getName();
            // The self check ignores case, so an admin cannot block themselves under a different
            // capitalisation of their name, and server ops are never blockable through this
            // packet.
            if (packet.targetName.equalsIgnoreCase(adminName) || PhoneSocialServerStore.isServerOp(sender.m_20194_(), packet.targetName)) {
                return;
            }

            PhoneSocialServerStore.setSocialAppBlocked(packet.app, packet.targetName, packet.blocked);
            // Runs only after the store has changed, so every client receives the updated block
            // list.
            PhoneSocialServerStore.syncSocialAdminToAll(sender.m_20194_());
        });
        // The packet is marked handled at once, even when the queued work later returns early
        // without doing anything.
        context.setPacketHandled(true);
    }
}
