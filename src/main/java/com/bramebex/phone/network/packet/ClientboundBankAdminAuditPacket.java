/*
 * Carries an allowed flag, a message and up to 24 audit rows of five strings each. The constructor
 * turns a null message into an empty string and a null list into an empty one. encode writes a
 * clamped count followed by each row with a numeric limit per field. decode reads the same fields
 * with the same numbers in the same order, so the two sides must change together. handle queues
 * the packet for PhoneClientPacketDispatcher.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundBankAdminAuditPacket {
    public final boolean allowed;
    public final String message;
    public final List<AuditEntry> entries;

    public record AuditEntry(
            String createdAt,
            String sender,
            String target,
            String amountText,
            String note
    ) {
    }

    public ClientboundBankAdminAuditPacket(boolean allowed, String message, List<AuditEntry> entries) {
        this.allowed = allowed;
        this.message = message == null ? "" : message;
        // List.copyOf gives an unmodifiable list and throws if any entry is null.
        this.entries = entries == null ? List.of() : List.copyOf(entries);
    }

    public static void encode(ClientboundBankAdminAuditPacket packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.allowed);
        buffer.m_130072_(packet.message, 64);
        // The count written is clamped to 24 to match the loop below. For example, 30 entries send
        // a count of 24 and only the first 24 rows.
        buffer.m_130130_(Math.min(packet.entries.size(), 24));
        for (int i = 0; i < packet.entries.size() && i < 24; i++) {
            AuditEntry entry = packet.entries.get(i);
            // The limits 32, 32, 32, 48 and 64 for the five row fields must equal those passed in
            // decode.
            buffer.m_130072_(entry.createdAt(), 32);
            buffer.m_130072_(entry.sender(), 32);
            buffer.m_130072_(entry.target(), 32);
            buffer.m_130072_(entry.amountText(), 48);
            buffer.m_130072_(entry.note(), 64);
        }
    }

    public static ClientboundBankAdminAuditPacket decode(FriendlyByteBuf buffer) {
        boolean allowed = buffer.readBoolean();
        String message = buffer.m_130136_(64);
        // Clamping again on read means a count above 24 still builds at most 24 rows.
        int size = Math.min(buffer.m_130242_(), 24);
        List<AuditEntry> entries = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            entries.add(new AuditEntry(
                    buffer.m_130136_(32),
                    buffer.m_130136_(32),
                    buffer.m_130136_(32),
                    buffer.m_130136_(48),
                    buffer.m_130136_(64)
            ));
        }
        return new ClientboundBankAdminAuditPacket(allowed, message, entries);
    }

    public static void handle(ClientboundBankAdminAuditPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
