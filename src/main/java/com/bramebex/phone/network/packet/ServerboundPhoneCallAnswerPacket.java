/*
 * Carries the name of the caller a player is answering to the server, where
 * BramebexVoiceCallManager.answerCall connects that caller with the sending player. Encode and
 * decode move this single name, and handle runs its work through the network context's queue.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.voice.BramebexVoiceCallManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundPhoneCallAnswerPacket {

    private final String callerName;

    public ServerboundPhoneCallAnswerPacket(String callerName) {
        // Null is stored as an empty string so encode always has a value to write, and an empty
        // name reaches answerCall unchanged.
        this.callerName = callerName == null ? "" : callerName;
    }

    public static void encode(ServerboundPhoneCallAnswerPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.callerName);
    }

    public static ServerboundPhoneCallAnswerPacket decode(FriendlyByteBuf buffer) {
        return new ServerboundPhoneCallAnswerPacket(buffer.m_130277_());
    }

    public static void handle(ServerboundPhoneCallAnswerPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer target = context.getSender();
            if (target == null) {
                return;
            }

            // The sending player is the one answering, so it is passed as the target. Only a false
            // result produces a chat message; a successful answer sends nothing from this handler.
            boolean answered = BramebexVoiceCallManager.answerCall(target, packet.callerName);
            if (!answered) {
                target.m_213846_(Component.m_237115_("message.bramebex_phone.call.answer_failed"));
            }
        });
        context.setPacketHandled(true);
    }
}
