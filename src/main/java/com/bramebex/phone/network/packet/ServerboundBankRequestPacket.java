/*
 * A bank request with no payload: encode writes nothing and decode returns a new instance. handle
 * queues the work on the server's main thread, where PhoneBankServerStore syncs the bank data to
 * the sending player; the packet is marked handled at once.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.server.bank.PhoneBankServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundBankRequestPacket {

    public static void encode(ServerboundBankRequestPacket packet, FriendlyByteBuf buf) {
    }

    public static ServerboundBankRequestPacket decode(FriendlyByteBuf buf) {
        return new ServerboundBankRequestPacket();
    }

    public static void handle(ServerboundBankRequestPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context ctx = contextSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            // A packet without a sending player has no one to sync to, so nothing is sent.
            if (sender == null) return;
            PhoneBankServerStore.syncToPlayer(sender);
        });
        ctx.setPacketHandled(true);
    }
}
