/*
 * Lets a player hang up. The packet has no fields, so encode writes nothing and decode only builds
 * an empty instance. Handle checks that voice is ready, asks BramebexVoiceCallManager.endCall to
 * end the sender's call, and replies with exactly one of three translated messages: not ready, no
 * active call, or ended.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.voice.BramebexVoiceCallManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundPhoneCallEndPacket {

    public static void encode(ServerboundPhoneCallEndPacket packet, FriendlyByteBuf buffer) {
    }

    public static ServerboundPhoneCallEndPacket decode(FriendlyByteBuf buffer) {
        return new ServerboundPhoneCallEndPacket();
    }

    public static void handle(ServerboundPhoneCallEndPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }

            // This runs before endCall, so when voice is unavailable the player sees the not-ready
            // message rather than a misleading no-active-call message.
            if (!BramebexVoiceCallManager.isReady()) {
                player.m_213846_(Component.m_237115_("message.bramebex_phone.call.voice_not_ready"));
                return;
            }

            // A false result means the manager found no call to end for this player.
            boolean ended = BramebexVoiceCallManager.endCall(player);
            if (!ended) {
                player.m_213846_(Component.m_237115_("message.bramebex_phone.call.no_active"));
                return;
            }
            player.m_213846_(Component.m_237115_("message.bramebex_phone.call.ended"));
        });
        context.setPacketHandled(true);
    }
}
