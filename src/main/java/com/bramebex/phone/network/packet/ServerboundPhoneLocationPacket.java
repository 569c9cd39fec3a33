/*
 * Shares a block position with another player. The client sends a target name and three ints, and
 * the server forwards them as a ClientboundPhoneLocationPacket labelled with the sender's profile
 * name. If the target is not online, the sender gets a text packet from a fixed system sender name
 * instead. A missing server or blank name drops the packet with no reply. Encode and decode must
 * keep the order name, x, y, z.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundPhoneLocationPacket {

    private final String targetPlayerName;
    private final int x;
    private final int y;
    private final int z;

    public ServerboundPhoneLocationPacket(String targetPlayerName, int x, int y, int z) {
        this.targetPlayerName = targetPlayerName;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static void encode(ServerboundPhoneLocationPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.targetPlayerName);
        buffer.writeInt(packet.x);
        buffer.writeInt(packet.y);
        buffer.writeInt(packet.z);
    }

    public static ServerboundPhoneLocationPacket decode(FriendlyByteBuf buffer) {
        // The three readInt calls run left to right, filling x, y and z in the order encode wrote
        // them.
        return new ServerboundPhoneLocationPacket(buffer.m_130277_(), buffer.readInt(), buffer.readInt(), buffer.readInt());
    }

    public static void handle(ServerboundPhoneLocationPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender == null) {
                return;
            }

            if (sender.m_20194_() == null) {
                return;
            }

            // The name is trimmed before the lookup, so surrounding spaces, as in " Alex ", do not
            // prevent a match on "Alex".
            String targetName = packet.targetPlayerName.trim();
            if (targetName.isEmpty()) {
                return;
            }

            ServerPlayer target = sender.m_20194_().m_6846_().m_11255_(targetName);
            if (target == null) {
                PhoneNetwork.sendToPlayer(
                    sender,
                    new ClientboundPhoneTextPacket("Bramebex Sistem", targetName + " su an cevrimdisi. Konum gonderilemedi.")
                );
                return;
            }

            // The coordinates are forwarded exactly as received; the handler never compares them
            // with the sender's actual position.
            PhoneNetwork.sendToPlayer(
                target,
                new ClientboundPhoneLocationPacket(sender.m_36316_().getName(), packet.x, packet.y, packet.z)
            );
        });
        context.setPacketHandled(true);
    }
}
