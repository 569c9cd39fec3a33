/*
 * Carries one video frame from a player in a call. The server first returns the frame to the
 * sender as a ClientboundPhoneVideoFramePacket under the sender's own name. It then hands the
 * bytes to BramebexVoiceCallManager.forwardVideoFrame, which passes them to the call partner. The
 * packet holds only the byte array, and null or empty frames are dropped.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.voice.BramebexVoiceCallManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundPhoneVideoFramePacket {

    private final byte[] imageBytes;

    public ServerboundPhoneVideoFramePacket(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    public static void encode(ServerboundPhoneVideoFramePacket packet, FriendlyByteBuf buffer) {
        buffer.m_130087_(packet.imageBytes);
    }

    public static ServerboundPhoneVideoFramePacket decode(FriendlyByteBuf buffer) {
        // Decode passes 1024 * 1024, or 1,048,576, to m_130101_, while encode passes no such
        // number.
        return new ServerboundPhoneVideoFramePacket(buffer.m_130101_(1024 * 1024));
    }

    public static void handle(ServerboundPhoneVideoFramePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender == null) {
                return;
            }
            // This check comes before either send, so an empty frame is neither echoed nor
            // forwarded.
            if (packet.imageBytes == null || packet.imageBytes.length == 0) {
                return;
            }
            // Echo the frame back to the sender, then forward it to the call partner.
            PhoneNetwork.sendToPlayer(sender, new ClientboundPhoneVideoFramePacket(sender.m_36316_().getName(), packet.imageBytes));
            // The sender is passed so the manager can work out the call partner; this handler
            // names no recipient itself.
            BramebexVoiceCallManager.forwardVideoFrame(sender, packet.imageBytes);
        });
        context.setPacketHandled(true);
    }
}
