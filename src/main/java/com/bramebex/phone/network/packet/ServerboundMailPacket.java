/*
 * Sends a mail (target name, subject, body) from one player to another online player on the same
 * server, or tells the sender that delivery failed. The constructor turns any null field into an
 * empty string. encode and decode pass the same limits for each field (64, 96 and 2048), and each
 * pair must stay equal. handle runs on the server thread and looks the target up by name in the
 * sender's server player list. The server stores nothing: the mail exists only as the packet sent
 * to the recipient.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundMailPacket {
    public final String targetPlayerName;
    public final String subject;
    public final String body;

    public ServerboundMailPacket(String targetPlayerName, String subject, String body) {
        this.targetPlayerName = targetPlayerName == null ? "" : targetPlayerName;
        this.subject = subject == null ? "" : subject;
        this.body = body == null ? "" : body;
    }

    public static void encode(ServerboundMailPacket packet, FriendlyByteBuf buf) {
        buf.m_130072_(packet.targetPlayerName, 64);
        buf.m_130072_(packet.subject, 96);
        buf.m_130072_(packet.body, 2048);
    }

    public static ServerboundMailPacket decode(FriendlyByteBuf buf) {
        return new ServerboundMailPacket(
                buf.m_130136_(64), buf.m_130136_(96), buf.m_130136_(2048)
        );
    }

    public static void handle(ServerboundMailPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender == null || sender.m_20194_() == null) {
                return;
            }
            // Spaces around the name are trimmed, and a blank name drops the request with no
            // reply, so an input of "   " sends nothing.
            String target = packet.targetPlayerName.trim();
            if (target.isEmpty()) {
                return;
            }
            String senderName = sender.m_36316_().getName();
            // The time comes from the server's local clock, formatted as hours and minutes, so
            // 14:05 server time becomes "14:05". Recipients see server time, not their own.
            String timeStamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));

            ServerPlayer targetPlayer = sender.m_20194_().m_6846_().m_11255_(target);
            // When no online player matches, the sender alone gets a notice mail with the fixed
            // sender label shown and a subject like "Delivery failed: Alex", and the original mail
            // is never sent.
            if (targetPlayer == null) {
                PhoneNetwork.sendToPlayer(sender, new ClientboundMailPacket(
                        "MattuMail",
                        senderName,
                        "Delivery failed: " + target,
                        target + " is offline right now. Your mail was saved in Sent.",
                        timeStamp
                ));
                return;
            }

            // The recipient field uses the name from the found player's profile rather than the
            // trimmed text the sender typed.
            PhoneNetwork.sendToPlayer(targetPlayer, new ClientboundMailPacket(
                    senderName,
                    targetPlayer.m_36316_().getName(),
                    packet.subject,
                    packet.body,
                    timeStamp
            ));
        });
        context.setPacketHandled(true);
    }
}
