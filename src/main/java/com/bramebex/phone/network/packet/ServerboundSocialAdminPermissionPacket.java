/*
 * Carries a server-bound request to grant or revoke another player's social admin permission.
 * Unlike the block packet, handle does not consult canUseSocialAdmin; the sender must pass
 * m_20310_(2) on a present server, so holding social admin alone is not enough to grant it.
 * Targets that match the sender's name ignoring case, or that are server ops, are ignored. An
 * accepted change is stored in PhoneSocialServerStore and then synced to all clients.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.server.social.PhoneSocialServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundSocialAdminPermissionPacket {
    private final String targetName;
    private final boolean permitted;

    /**
     * A null target name becomes an empty string so encode never writes null.
     */
    public ServerboundSocialAdminPermissionPacket(String targetName, boolean permitted) {
        this.targetName = targetName == null ? "" : targetName;
        this.permitted = permitted;
    }

    public static void encode(ServerboundSocialAdminPermissionPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.targetName);
        buffer.writeBoolean(packet.permitted);
    }

    public static ServerboundSocialAdminPermissionPacket decode(FriendlyByteBuf buffer) {
        // Reads the target name first and the flag second, matching the order encode writes them.
        return new ServerboundSocialAdminPermissionPacket(buffer.m_130277_(), buffer.readBoolean());
    }

    public static void handle(ServerboundSocialAdminPermissionPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender == null || sender.m_20194_() == null || !sender.m_20310_(2)) {
                return;
            }

            String adminName = sender.m_36316_().getName();
            // Stops self-grants and any change to a server op; the name comparison ignores case.
            if (packet.targetName.equalsIgnoreCase(adminName) || PhoneSocialServerStore.isServerOp(sender.m_20194_(), packet.targetName)) {
                return;
            }

            PhoneSocialServerStore.setSocialAdminPermission(packet.targetName, packet.permitted);
            PhoneSocialServerStore.syncSocialAdminToAll(sender.m_20194_());
        });
        // Marked handled immediately, independent of whether the queued work accepts the request.
        context.setPacketHandled(true);
    }
}
