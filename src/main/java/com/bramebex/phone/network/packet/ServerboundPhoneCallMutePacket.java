/*
 * Sends the client's microphone mute choice to the server, which applies it to the sender through
 * the voice call manager on the server thread. The wire format is a single boolean, written by
 * encode and read back by decode in the same order.
 */
package com.bramebex.phone.network.packet;

import net.minecraftforge.network.NetworkEvent;
import com.bramebex.phone.voice.BramebexVoiceCallManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class ServerboundPhoneCallMutePacket {
    private final boolean muted;

    public ServerboundPhoneCallMutePacket(boolean muted) {
        this.muted = muted;
    }

    public static void encode(ServerboundPhoneCallMutePacket packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.muted);
    }

    public static ServerboundPhoneCallMutePacket decode(FriendlyByteBuf buffer) {
        return new ServerboundPhoneCallMutePacket(buffer.readBoolean());
    }

    public static void handle(ServerboundPhoneCallMutePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // With no sending player there is no one to mute, so the request is dropped.
            if (player == null) {
                return;
            }

            BramebexVoiceCallManager.setMicrophoneMuted(player, packet.muted);
        });
        // Marked handled straight after queuing, not after the mute is applied.
        context.setPacketHandled(true);
    }
}
