/*
 * Relays a text message to another player. The server looks up the named target among online
 * players and forwards the message in a ClientboundPhoneTextPacket whose sender field is the
 * sending player's profile name. If the target is offline, the sender instead gets a text from a
 * fixed system sender name. A missing server or blank target name drops the packet without any
 * reply.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundPhoneTextPacket {

    private final String targetPlayerName;
    private final String message;

    public ServerboundPhoneTextPacket(String targetPlayerName, String message) {
        this.targetPlayerName = targetPlayerName;
        this.message = message;
    }

    public static void encode(ServerboundPhoneTextPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.targetPlayerName);
        buffer.m_130070_(packet.message);
    }

    public static ServerboundPhoneTextPacket decode(FriendlyByteBuf buffer) {
        // Both strings are read in argument order, name first and then message, matching encode.
        return new ServerboundPhoneTextPacket(buffer.m_130277_(), buffer.m_130277_());
    }

    public static void handle(ServerboundPhoneTextPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender == null) {
                return;
            }

            if (sender.m_20194_() == null) {
                return;
            }

            // Only the name is trimmed. The message is forwarded exactly as received, even if it
            // is empty.
            String targetName = packet.targetPlayerName.trim();
            if (targetName.isEmpty()) {
                return;
            }

            // The exact name lookup is the only match tried here. Unlike the photo handler, there
            // is no case-insensitive fallback.
            ServerPlayer target = sender.m_20194_().m_6846_().m_11255_(targetName);
            if (target == null) {
                PhoneNetwork.sendToPlayer(
                    sender,
                    new ClientboundPhoneTextPacket("Bramebex Sistem", targetName + " su an cevrimdisi.")
                );
                return;
            }

            PhoneNetwork.sendToPlayer(
                target,
                new ClientboundPhoneTextPacket(sender.m_36316_().getName(), packet.message)
            );
        });
        context.setPacketHandled(true);
    }
}
