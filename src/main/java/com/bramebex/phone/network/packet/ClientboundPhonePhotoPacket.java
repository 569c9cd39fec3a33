/*
 * Delivers a photo and its sender's name to the client. encode writes the name and then the image
 * bytes. decode reads them in the same order, passing 1048576 (1024 * 1024) to the byte read call,
 * and handle queues the packet for PhoneClientPacketDispatcher.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundPhonePhotoPacket {
    public final String senderName;
    public final byte[] imageBytes;

    public ClientboundPhonePhotoPacket(String senderName, byte[] imageBytes) {
        this.senderName = senderName;
        // The array is kept by reference, unlike the marketplace photo bytes, which are copied and
        // capped.
        this.imageBytes = imageBytes;
    }

    public static void encode(ClientboundPhonePhotoPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.senderName);
        buffer.m_130087_(packet.imageBytes);
    }

    public static ClientboundPhonePhotoPacket decode(FriendlyByteBuf buffer) {
        return new ClientboundPhonePhotoPacket(buffer.m_130277_(), buffer.m_130101_(1048576));
    }

    public static void handle(ClientboundPhonePhotoPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
