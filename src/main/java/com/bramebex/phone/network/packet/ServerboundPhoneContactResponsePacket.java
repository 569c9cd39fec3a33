/*
 * Carries a player's accept or reject answer to an earlier contact request back to the server. The
 * sending player is the target of that request, and a phone number is always ensured for it. If
 * the named requester is online, the server also ensures the requester's number, syncs both
 * players through PhoneNumberServerStore, and tells the requester the outcome. An acceptance
 * additionally confirms "added to contacts" to the responder, whether or not the requester is
 * online.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.server.contacts.PhoneNumberServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundPhoneContactResponsePacket {

    private final String requesterName;
    private final boolean accepted;

    public ServerboundPhoneContactResponsePacket(String requesterName, boolean accepted) {
        this.requesterName = requesterName;
        this.accepted = accepted;
    }

    public static void encode(ServerboundPhoneContactResponsePacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.requesterName);
        buffer.writeBoolean(packet.accepted);
    }

    public static ServerboundPhoneContactResponsePacket decode(FriendlyByteBuf buffer) {
        // Java evaluates arguments left to right, so the name is read before the boolean, matching
        // encode.
        return new ServerboundPhoneContactResponsePacket(buffer.m_130277_(), buffer.readBoolean());
    }

    public static void handle(ServerboundPhoneContactResponsePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer target = context.getSender();
            if (target == null || target.m_20194_() == null) {
                return;
            }
            String requesterName = packet.requesterName == null ? "" : packet.requesterName.trim();
            // A missing or whitespace-only name ends handling silently, before any number is
            // ensured.
            if (requesterName.isEmpty()) {
                return;
            }

            PhoneNumberServerStore.ensureNumberFor(target);
            ServerPlayer requester = target.m_20194_().m_6846_().m_11255_(requesterName);
            // An offline requester is skipped without any notice, and no sync takes place for
            // them.
            if (requester != null) {
                PhoneNumberServerStore.ensureNumberFor(requester);
                PhoneNumberServerStore.syncToPlayers(target.m_20194_(), target, requester);
                // The requester's message and packet both use the responder's profile name, and
                // the packet's accepted flag mirrors the answer.
                String targetMessage = packet.accepted
                    ? target.m_36316_().getName() + " accepted your contact request."
                    : target.m_36316_().getName() + " rejected your contact request.";
                PhoneNetwork.sendToPlayer(requester, new ClientboundPhoneContactResponsePacket(
                    target.m_36316_().getName(),
                    packet.accepted,
                    targetMessage
                ));
            }

            // A rejection sends the responder nothing. An acceptance confirms using the trimmed
            // name from the packet, not a profile name.
            if (packet.accepted) {
                PhoneNetwork.sendToPlayer(target, new ClientboundPhoneContactResponsePacket(
                    requesterName,
                    true,
                    requesterName + " added to contacts."
                ));
            }
        });
        context.setPacketHandled(true);
    }
}
