/*
 * Sends the name of a caller the player declines to the server, where
 * BramebexVoiceCallManager.rejectCall drops that pending call for the sending player. The handler
 * reports back only when there was nothing to reject.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.voice.BramebexVoiceCallManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundPhoneCallRejectPacket {

    private final String callerName;

    public ServerboundPhoneCallRejectPacket(String callerName) {
        // Null becomes an empty string so encode has a value to write. If rejectCall then returns
        // false for that name, the sender gets the reject_missing message.
        this.callerName = callerName == null ? "" : callerName;
    }

    public static void encode(ServerboundPhoneCallRejectPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.callerName);
    }

    public static ServerboundPhoneCallRejectPacket decode(FriendlyByteBuf buffer) {
        return new ServerboundPhoneCallRejectPacket(buffer.m_130277_());
    }

    public static void handle(ServerboundPhoneCallRejectPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer target = context.getSender();
            if (target == null) {
                return;
            }

            // The sending player is the one rejecting, so it is passed as the target.
            boolean rejected = BramebexVoiceCallManager.rejectCall(target, packet.callerName);
            if (!rejected) {
                target.m_213846_(Component.m_237115_("message.bramebex_phone.call.reject_missing"));
            }
        });
        context.setPacketHandled(true);
    }
}
