/*
 * Syncs whether one player's account is private to the client. The player name is written first
 * and the flag second, and decode reads them in that order. handle hands the packet to
 * PhoneClientPacketHandler on the main thread.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.client.PhoneClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundGramPrivacySyncPacket {
    public final String playerName;
    public final boolean privateAccount;

    public ClientboundGramPrivacySyncPacket(String playerName, boolean privateAccount) {
        this.playerName = playerName;
        this.privateAccount = privateAccount;
    }

    public static void encode(ClientboundGramPrivacySyncPacket packet, FriendlyByteBuf buffer) {
        // A null player name goes out as an empty string, so the string is always followed by the
        // boolean.
        buffer.m_130070_(packet.playerName == null ? "" : packet.playerName);
        buffer.writeBoolean(packet.privateAccount);
    }

    public static ClientboundGramPrivacySyncPacket decode(FriendlyByteBuf buffer) {
        // The string read comes before readBoolean, following encode's order.
        return new ClientboundGramPrivacySyncPacket(buffer.m_130277_(), buffer.readBoolean());
    }

    public static void handle(ClientboundGramPrivacySyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The work is queued on the main thread rather than run on the network thread.
        context.enqueueWork(() -> PhoneClientPacketHandler.handle(packet));
        context.setPacketHandled(true);
    }
}
