/*
 * A bank audit request with no payload: encode writes nothing and decode returns a new instance.
 * handle queues the work on the server's main thread, where PhoneBankServerStore sends the audit
 * to the player who asked, and marks the packet handled right away.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.server.bank.PhoneBankServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundBankAdminAuditRequestPacket {

    public static void encode(ServerboundBankAdminAuditRequestPacket packet, FriendlyByteBuf buf) {
    }

    public static ServerboundBankAdminAuditRequestPacket decode(FriendlyByteBuf buf) {
        return new ServerboundBankAdminAuditRequestPacket();
    }

    public static void handle(ServerboundBankAdminAuditRequestPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context ctx = contextSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            // With no sending player there is no one to answer, so the request is dropped.
            if (sender == null) return;
            PhoneBankServerStore.sendAudit(sender);
        });
        ctx.setPacketHandled(true);
    }
}
