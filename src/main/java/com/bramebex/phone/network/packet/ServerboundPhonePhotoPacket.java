/*
 * Relays a photo from one player to another. The client sends a target name and an image byte
 * array. The server forwards the bytes in a ClientboundPhonePhotoPacket labelled with the sender's
 * profile name. Empty images and blank names are dropped with no reply. A target found by neither
 * exact nor case-insensitive name gets the sender a system text packet instead.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundPhonePhotoPacket {

    private final String targetPlayerName;
    private final byte[] imageBytes;

    public ServerboundPhonePhotoPacket(String targetPlayerName, byte[] imageBytes) {
        this.targetPlayerName = targetPlayerName;
        this.imageBytes = imageBytes;
    }

    public static void encode(ServerboundPhonePhotoPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.targetPlayerName);
        buffer.m_130087_(packet.imageBytes);
    }

    public static ServerboundPhonePhotoPacket decode(FriendlyByteBuf buffer) {
        // The name is read before the bytes, matching encode. Decode passes 1024 * 1024, which is
        // 1,048,576, to m_130101_, while encode passes no such number.
        return new ServerboundPhonePhotoPacket(buffer.m_130277_(), buffer.m_130101_(1024 * 1024));
    }

    public static void handle(ServerboundPhonePhotoPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender == null || sender.m_20194_() == null) {
                return;
            }
            // This check runs before any name handling, so a zero-length array is dropped without
            // a lookup.
            if (packet.imageBytes == null || packet.imageBytes.length == 0) {
                return;
            }
            String targetName = packet.targetPlayerName.trim();
            if (targetName.isEmpty()) {
                return;
            }
            // The exact lookup runs first. Only when it returns null does the scan below walk the
            // online players. If several names differ only by case, findFirst takes the first in
            // list order.
            ServerPlayer target = sender.m_20194_().m_6846_().m_11255_(targetName);
            if (target == null) {
                // Fall back to a case-insensitive name match among online players.
                target = sender.m_20194_().m_6846_().m_11314_().stream()
                    .filter(player -> player.m_36316_().getName().equalsIgnoreCase(targetName))
                    .findFirst()
                    .orElse(null);
            }
            if (target == null) {
                PhoneNetwork.sendToPlayer(
                    sender,
                    new ClientboundPhoneTextPacket("Bramebex Sistem", targetName + " su an cevrimdisi. Fotograf gonderilemedi.")
                );
                return;
            }
            // The received byte array is handed to the outgoing packet as is.
            PhoneNetwork.sendToPlayer(target, new ClientboundPhonePhotoPacket(sender.m_36316_().getName(), packet.imageBytes));
        });
        context.setPacketHandled(true);
    }
}
