/*
 * Returns the result of a phone number lookup to the client: the number, the player it belongs to,
 * a success flag and a message. encode writes those four in that order and decode reads them back
 * the same way. handle then queues the packet for PhoneClientPacketDispatcher.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundPhoneNumberLookupPacket {
    public final String phoneNumber;
    public final String playerName;
    public final boolean success;
    public final String message;

    public ClientboundPhoneNumberLookupPacket(String phoneNumber, String playerName, boolean success, String message) {
        // The constructor keeps nulls; encode is where they turn into empty strings.
        this.phoneNumber = phoneNumber;
        this.playerName = playerName;
        this.success = success;
        this.message = message;
    }

    public static void encode(ClientboundPhoneNumberLookupPacket packet, FriendlyByteBuf buffer) {
        // Each null string is sent as empty, so a decoded packet never carries null even when the
        // sent one did. For example, a failed lookup with a null player name arrives with
        // playerName set to "".
        buffer.m_130070_(packet.phoneNumber == null ? "" : packet.phoneNumber);
        buffer.m_130070_(packet.playerName == null ? "" : packet.playerName);
        buffer.writeBoolean(packet.success);
        buffer.m_130070_(packet.message == null ? "" : packet.message);
    }

    public static ClientboundPhoneNumberLookupPacket decode(FriendlyByteBuf buffer) {
        return new ClientboundPhoneNumberLookupPacket(
                buffer.m_130277_(),
                buffer.m_130277_(),
                buffer.readBoolean(),
                buffer.m_130277_()
        );
    }

    public static void handle(ClientboundPhoneNumberLookupPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
