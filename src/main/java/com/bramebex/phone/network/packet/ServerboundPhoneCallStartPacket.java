/*
 * Starts an outgoing voice or video call. The client sends a target name and a video flag, and the
 * server validates them before handing both players to BramebexVoiceCallManager.requestCall.
 * Handle checks, in a fixed order, for an empty name, voice readiness, an online target and a
 * self-call. Each failed check sends the caller one translated message and stops. Encode writes
 * the name and then the flag, and decode must read them in that order.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.voice.BramebexVoiceCallManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundPhoneCallStartPacket {

    private final String targetPlayerName;
    private final boolean videoCall;

    /**
     * The single-argument form builds an audio call, with videoCall set to false.
     */
    public ServerboundPhoneCallStartPacket(String targetPlayerName) {
        this(targetPlayerName, false);
    }

    public ServerboundPhoneCallStartPacket(String targetPlayerName, boolean videoCall) {
        this.targetPlayerName = targetPlayerName == null ? "" : targetPlayerName;
        this.videoCall = videoCall;
    }

    public static void encode(ServerboundPhoneCallStartPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.targetPlayerName);
        buffer.writeBoolean(packet.videoCall);
    }

    public static ServerboundPhoneCallStartPacket decode(FriendlyByteBuf buffer) {
        // The name is read before the boolean, mirroring the order encode writes them.
        String targetPlayerName = buffer.m_130277_();
        boolean videoCall = buffer.readBoolean();
        return new ServerboundPhoneCallStartPacket(targetPlayerName, videoCall);
    }

    public static void handle(ServerboundPhoneCallStartPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer caller = context.getSender();
            if (caller == null) {
                return;
            }
            // Whitespace-only names count as empty here. The lookup below gets the name as sent,
            // without the trim.
            if (packet.targetPlayerName.trim().isEmpty()) {
                caller.m_213846_(Component.m_237115_("message.bramebex_phone.call.target_empty"));
                return;
            }
            if (!BramebexVoiceCallManager.isReady()) {
                caller.m_213846_(Component.m_237115_("message.bramebex_phone.call.voice_not_ready"));
                return;
            }

            // A name that matches no online player yields null, which the next check reports to
            // the caller as offline, echoing the typed name.
            ServerPlayer target = caller.m_20194_().m_6846_().m_11255_(packet.targetPlayerName);
            if (target == null) {
                caller.m_213846_(Component.m_237110_("message.bramebex_phone.call.player_offline", packet.targetPlayerName));
                return;
            }
            // The value from m_20148_ is compared for both players, so a player who names themself
            // is refused before any request reaches the manager.
            if (caller.m_20148_().equals(target.m_20148_())) {
                caller.m_213846_(Component.m_237115_("message.bramebex_phone.call.self_call"));
                return;
            }

            // A false result from requestCall gives the generic request_failed message. On success
            // this handler sends nothing, leaving any notice to the manager.
            boolean requested = BramebexVoiceCallManager.requestCall(caller, target, packet.videoCall);
            if (!requested) {
                caller.m_213846_(Component.m_237115_("message.bramebex_phone.call.request_failed"));
            }
        });
        context.setPacketHandled(true);
    }
}
