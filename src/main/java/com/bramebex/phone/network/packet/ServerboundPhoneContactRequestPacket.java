/*
 * Handles a request to add another player as a contact. The server checks the name, ensures both
 * players have numbers in PhoneNumberServerStore, syncs them to each other, and passes the request
 * on to the target. Every reply to the requester is a ClientboundPhoneContactResponsePacket whose
 * accepted flag is false, including the final "Request sent." The target receives a
 * ClientboundPhoneContactRequestPacket carrying the requester's profile name.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.server.contacts.PhoneNumberServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ServerboundPhoneContactRequestPacket {

    private final String targetPlayerName;

    public ServerboundPhoneContactRequestPacket(String targetPlayerName) {
        this.targetPlayerName = targetPlayerName;
    }

    public static void encode(ServerboundPhoneContactRequestPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.targetPlayerName);
    }

    public static ServerboundPhoneContactRequestPacket decode(FriendlyByteBuf buffer) {
        return new ServerboundPhoneContactRequestPacket(buffer.m_130277_());
    }

    public static void handle(ServerboundPhoneContactRequestPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer caller = context.getSender();
            if (caller == null || caller.m_20194_() == null) {
                return;
            }
            // A null name becomes an empty string, so it fails the check below instead of throwing
            // on trim.
            String name = packet.targetPlayerName == null ? "" : packet.targetPlayerName.trim();
            // The comparison ignores case, so requesting your own name in any casing is refused as
            // invalid.
            if (name.isEmpty() || name.equalsIgnoreCase(caller.m_36316_().getName())) {
                PhoneNetwork.sendToPlayer(caller, new ClientboundPhoneContactResponsePacket(name, false, "Invalid contact request."));
                return;
            }

            // The caller's number is ensured before the target lookup, so it happens even when the
            // request then fails as offline or too far.
            PhoneNumberServerStore.ensureNumberFor(caller);
            ServerPlayer target = caller.m_20194_().m_6846_().m_11255_(name);
            if (target == null) {
                PhoneNetwork.sendToPlayer(caller, new ClientboundPhoneContactResponsePacket(name, false, name + " is offline."));
                return;
            }
            // Only a value above 16.0F is refused. Exactly 16.0 still lets the request through,
            // while 16.1 is rejected.
            if (caller.m_20270_(target) > 16.0F) {
                PhoneNetwork.sendToPlayer(caller, new ClientboundPhoneContactResponsePacket(name, false, name + " is too far away."));
                return;
            }

            PhoneNumberServerStore.ensureNumberFor(target);
            PhoneNumberServerStore.syncToPlayers(caller.m_20194_(), caller, target);
            // The target gets the caller's profile name. The caller's reply below uses the
            // target's profile name rather than the typed one.
            PhoneNetwork.sendToPlayer(target, new ClientboundPhoneContactRequestPacket(caller.m_36316_().getName()));
            PhoneNetwork.sendToPlayer(caller, new ClientboundPhoneContactResponsePacket(target.m_36316_().getName(), false, "Request sent."));
        });
        context.setPacketHandled(true);
    }
}
