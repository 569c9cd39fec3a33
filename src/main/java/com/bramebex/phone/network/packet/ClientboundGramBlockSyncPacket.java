/*
 * Carries a blocker name, a target name and a blocked flag. Null names are encoded as empty
 * strings. decode reads the fields back in the order blocker, target, flag. handle sends the
 * packet to PhoneClientPacketHandler through the context's work queue.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.client.PhoneClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundGramBlockSyncPacket {
    public final String blockerName;
    public final String targetName;
    public final boolean blocked;

    public ClientboundGramBlockSyncPacket(String blockerName, String targetName, boolean blocked) {
        this.blockerName = blockerName;
        this.targetName = targetName;
        this.blocked = blocked;
    }

    public static void encode(ClientboundGramBlockSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.blockerName == null ? "" : packet.blockerName);
        buffer.m_130070_(packet.targetName == null ? "" : packet.targetName);
        buffer.writeBoolean(packet.blocked);
    }

    public static ClientboundGramBlockSyncPacket decode(FriendlyByteBuf buffer) {
        // Arguments are evaluated left to right, so the first string read becomes blockerName and
        // the second becomes targetName. Swapping the two reads would swap the names.
        return new ClientboundGramBlockSyncPacket(buffer.m_130277_(), buffer.m_130277_(), buffer.readBoolean());
    }

    public static void handle(ClientboundGramBlockSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> PhoneClientPacketHandler.handle(packet));
        context.setPacketHandled(true);
    }
}
