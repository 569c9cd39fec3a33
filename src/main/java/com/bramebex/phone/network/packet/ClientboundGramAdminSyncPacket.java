/*
 * Carries a username and an admin flag. A null username is encoded as an empty string, so the
 * receiver never decodes null for it. handle sends the packet to PhoneClientPacketHandler rather
 * than PhoneClientPacketDispatcher, through the context's work queue.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.client.PhoneClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundGramAdminSyncPacket {
    public final String username;
    public final boolean admin;

    public ClientboundGramAdminSyncPacket(String username, boolean admin) {
        this.username = username;
        this.admin = admin;
    }

    public static void encode(ClientboundGramAdminSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.username == null ? "" : packet.username);
        buffer.writeBoolean(packet.admin);
    }

    public static ClientboundGramAdminSyncPacket decode(FriendlyByteBuf buffer) {
        // Reads the string before the boolean, which is the order encode writes them. A username
        // that was null on the sending side arrives as an empty string.
        return new ClientboundGramAdminSyncPacket(buffer.m_130277_(), buffer.readBoolean());
    }

    public static void handle(ClientboundGramAdminSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> PhoneClientPacketHandler.handle(packet));
        context.setPacketHandled(true);
    }
}
