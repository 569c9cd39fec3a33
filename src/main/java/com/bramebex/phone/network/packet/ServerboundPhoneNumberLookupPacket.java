/*
 * Resolves a typed phone number to a player. The server ensures the caller has a number, asks
 * PhoneNumberServerStore.resolveByPhoneNumber, and syncs the store's data to the caller. It then
 * returns the LookupResult fields in a ClientboundPhoneNumberLookupPacket. That reply is sent on
 * success and failure alike, carrying the result's own message.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.server.contacts.PhoneNumberServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundPhoneNumberLookupPacket {

    private final String phoneNumber;

    public ServerboundPhoneNumberLookupPacket(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public static void encode(ServerboundPhoneNumberLookupPacket packet, FriendlyByteBuf buffer) {
        // Null is written as an empty string, so decode never has a null number to deal with.
        buffer.m_130070_(packet.phoneNumber == null ? "" : packet.phoneNumber);
    }

    public static ServerboundPhoneNumberLookupPacket decode(FriendlyByteBuf buffer) {
        return new ServerboundPhoneNumberLookupPacket(buffer.m_130277_());
    }

    public static void handle(ServerboundPhoneNumberLookupPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer caller = context.getSender();
            if (caller == null || caller.m_20194_() == null) {
                return;
            }
            // Ensuring first means a caller without a number gets one before both the lookup and
            // the sync below.
            PhoneNumberServerStore.ensureNumberFor(caller);
            PhoneNumberServerStore.LookupResult result = PhoneNumberServerStore.resolveByPhoneNumber(caller, packet.phoneNumber);
            // The sync is sent before the lookup reply, so the caller's data is updated by the
            // time the result packet follows.
            PhoneNumberServerStore.syncToPlayer(caller);
            PhoneNetwork.sendToPlayer(caller, new ClientboundPhoneNumberLookupPacket(
                result.phoneNumber(),
                result.playerName(),
                result.success(),
                result.message()
            ));
        });
        context.setPacketHandled(true);
    }
}
