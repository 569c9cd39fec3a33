/*
 * Carries the number directory from server to client. encode writes a count and then, for each
 * entry, the name, number and self flag; decode reads them back in that same order. handle queues
 * the work on the receiving side's main thread and passes the packet to
 * PhoneClientPacketDispatcher.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Phone numbers of the online players; self marks the receiving player's own entry.
 */
public class ClientboundPhoneNumberDirectoryPacket {
    public final List<Entry> entries;

    public record Entry(String playerName, String phoneNumber, boolean self) {
    }

    public ClientboundPhoneNumberDirectoryPacket(List<Entry> entries) {
        // Stores an unmodifiable copy, so later changes to the caller's list do not reach the
        // packet; null becomes an empty list.
        this.entries = entries == null ? List.of() : List.copyOf(entries);
    }

    public static void encode(ClientboundPhoneNumberDirectoryPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.entries.size());
        for (Entry entry : packet.entries) {
            // The caps of 32 and 16 characters must match the caps decode reads with.
            buffer.m_130072_(entry.playerName(), 32);
            buffer.m_130072_(entry.phoneNumber(), 16);
            buffer.writeBoolean(entry.self());
        }
    }

    public static ClientboundPhoneNumberDirectoryPacket decode(FriendlyByteBuf buffer) {
        int size = buffer.m_130242_();
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Java evaluates arguments left to right, so the three reads follow the order encode
            // wrote them in.
            entries.add(new Entry(buffer.m_130136_(32), buffer.m_130136_(16), buffer.readBoolean()));
        }
        return new ClientboundPhoneNumberDirectoryPacket(entries);
    }

    public static void handle(ClientboundPhoneNumberDirectoryPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
