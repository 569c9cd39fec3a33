/*
 * Asks for the phone number directory and carries no payload: encode writes nothing and decode
 * returns a new instance. handle queues the work on the server's main thread, where
 * PhoneNumberServerStore syncs to the player who asked, and marks the packet handled right away.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.server.contacts.PhoneNumberServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundPhoneNumberRequestPacket {

    public static void encode(ServerboundPhoneNumberRequestPacket packet, FriendlyByteBuf buf) {
    }

    public static ServerboundPhoneNumberRequestPacket decode(FriendlyByteBuf buf) {
        return new ServerboundPhoneNumberRequestPacket();
    }

    public static void handle(ServerboundPhoneNumberRequestPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context ctx = contextSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            // With no sending player there is no one to answer, so the request is dropped.
            if (sender == null) return;
            PhoneNumberServerStore.syncToPlayer(sender);
        });
        ctx.setPacketHandled(true);
    }
}
