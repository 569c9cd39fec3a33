/*
 * Carries one video frame's image bytes and the sender's name to the client. It uses the same
 * layout as the photo packet: name, then bytes, with decode passing 1048576 to the byte read.
 * handle queues each frame for PhoneClientPacketDispatcher.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundPhoneVideoFramePacket {
    public final String senderName;
    public final byte[] imageBytes;

    public ClientboundPhoneVideoFramePacket(String senderName, byte[] imageBytes) {
        // Only the sender name gets a null guard; the frame bytes are stored as given.
        this.senderName = senderName == null ? "" : senderName;
        this.imageBytes = imageBytes;
    }

    public static void encode(ClientboundPhoneVideoFramePacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.senderName);
        buffer.m_130087_(packet.imageBytes);
    }

    public static ClientboundPhoneVideoFramePacket decode(FriendlyByteBuf buffer) {
        return new ClientboundPhoneVideoFramePacket(buffer.m_130277_(), buffer.m_130101_(1048576));
    }

    public static void handle(ClientboundPhoneVideoFramePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
