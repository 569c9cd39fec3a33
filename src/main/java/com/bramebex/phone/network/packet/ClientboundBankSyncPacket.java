/*
 * Carries a bank snapshot: availability, balance as text and as a long, a message, up to 12
 * history rows, up to 16 online names, up to 24 account rows and an admin flag. The three shorter
 * constructors delegate to the full one, filling absent lists with empty ones and admin with
 * false. The full constructor copies any list it is given and replaces null lists with empty ones.
 * encode writes each list as a clamped count followed by its rows, and decode mirrors that exact
 * order, so any new field must sit at the same position on both sides.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.network.PhoneClientPacketDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundBankSyncPacket {
    public final boolean available;
    public final String balanceText;
    public final long coreBalance;
    public final String message;
    public final List<HistoryEntry> history;
    public final List<String> onlinePlayers;
    public final List<AccountEntry> accounts;
    public final boolean admin;

    /**
     * Holds one history row, sent as five strings with numeric limits followed by createdAt as a
     * long.
     */
    public record HistoryEntry(
            String id,
            String direction,
            String playerName,
            String amountText,
            String note,
            long createdAt
    ) {
    }

    /**
     * Holds one account row, sent as the name followed by the online flag.
     */
    public record AccountEntry(
            String playerName,
            boolean online
    ) {
    }

    /**
     * Builds a snapshot with no history, players or accounts, and with admin false.
     */
    public ClientboundBankSyncPacket(boolean available, String balanceText, long coreBalance, String message) {
        this(available, balanceText, coreBalance, message, List.of(), List.of(), List.of(), false);
    }

    public ClientboundBankSyncPacket(boolean available, String balanceText, long coreBalance, String message, List<HistoryEntry> history) {
        this(available, balanceText, coreBalance, message, history, List.of(), List.of(), false);
    }

    public ClientboundBankSyncPacket(boolean available, String balanceText, long coreBalance, String message, List<HistoryEntry> history, List<String> onlinePlayers) {
        this(available, balanceText, coreBalance, message, history, onlinePlayers, List.of(), false);
    }

    public ClientboundBankSyncPacket(boolean available, String balanceText, long coreBalance, String message, List<HistoryEntry> history, List<String> onlinePlayers, List<AccountEntry> accounts, boolean admin) {
        this.available = available;
        this.balanceText = balanceText;
        this.coreBalance = coreBalance;
        // Unlike the three lists, balanceText and message are stored as given, with no fallback
        // for null.
        this.message = message;
        this.history = history == null ? List.of() : List.copyOf(history);
        this.onlinePlayers = onlinePlayers == null ? List.of() : List.copyOf(onlinePlayers);
        this.accounts = accounts == null ? List.of() : List.copyOf(accounts);
        this.admin = admin;
    }

    public static void encode(ClientboundBankSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.available);
        buffer.m_130070_(packet.balanceText);
        buffer.m_130103_(packet.coreBalance);
        buffer.m_130070_(packet.message);
        // History is clamped to 12 entries. With 20 entries, the count sent is 12 and only indices
        // 0 to 11 are written.
        buffer.m_130130_(Math.min(packet.history.size(), 12));
        for (int i = 0; i < packet.history.size() && i < 12; i++) {
            HistoryEntry entry = packet.history.get(i);
            // The limits 40, 12, 32, 48 and 24 for the history fields must match those in decode,
            // field for field.
            buffer.m_130072_(entry.id(), 40);
            buffer.m_130072_(entry.direction(), 12);
            buffer.m_130072_(entry.playerName(), 32);
            buffer.m_130072_(entry.amountText(), 48);
            buffer.m_130072_(entry.note(), 24);
            buffer.m_130103_(entry.createdAt());
        }
        // Online names are clamped separately to 16, each with limit 32.
        buffer.m_130130_(Math.min(packet.onlinePlayers.size(), 16));
        for (int i = 0; i < packet.onlinePlayers.size() && i < 16; i++) {
            buffer.m_130072_(packet.onlinePlayers.get(i), 32);
        }
        buffer.m_130130_(Math.min(packet.accounts.size(), 24));
        for (int i = 0; i < packet.accounts.size() && i < 24; i++) {
            AccountEntry entry = packet.accounts.get(i);
            buffer.m_130072_(entry.playerName(), 32);
            buffer.writeBoolean(entry.online());
        }
        // The admin flag goes after all three lists, so decode can only reach it once the account
        // rows are read.
        buffer.writeBoolean(packet.admin);
    }

    public static ClientboundBankSyncPacket decode(FriendlyByteBuf buffer) {
        boolean available = buffer.readBoolean();
        String balanceText = buffer.m_130277_();
        long coreBalance = buffer.m_130258_();
        String message = buffer.m_130277_();

        // Each count is clamped again on read, so an incoming count above 12 still builds at most
        // 12 history rows.
        int historySize = Math.min(buffer.m_130242_(), 12);
        List<HistoryEntry> history = new ArrayList<>();
        for (int i = 0; i < historySize; i++) {
            // Constructor arguments are evaluated left to right, so the five strings are read
            // before the createdAt long, in the order encode wrote them.
            history.add(new HistoryEntry(
                    buffer.m_130136_(40),
                    buffer.m_130136_(12),
                    buffer.m_130136_(32),
                    buffer.m_130136_(48),
                    buffer.m_130136_(24),
                    buffer.m_130258_()
            ));
        }

        int onlinePlayerSize = Math.min(buffer.m_130242_(), 16);
        List<String> onlinePlayers = new ArrayList<>();
        for (int i = 0; i < onlinePlayerSize; i++) {
            onlinePlayers.add(buffer.m_130136_(32));
        }

        int accountSize = Math.min(buffer.m_130242_(), 24);
        List<AccountEntry> accounts = new ArrayList<>();
        for (int i = 0; i < accountSize; i++) {
            // Left-to-right evaluation reads the name before the online flag, which is the order
            // encode writes them.
            accounts.add(new AccountEntry(
                    buffer.m_130136_(32),
                    buffer.readBoolean()
            ));
        }

        // The final readBoolean runs after every list has been read, so it picks up admin from its
        // last position.
        return new ClientboundBankSyncPacket(available, balanceText, coreBalance, message, history, onlinePlayers, accounts, buffer.readBoolean());
    }

    public static void handle(ClientboundBankSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> PhoneClientPacketDispatcher.handle(packet));
        context.setPacketHandled(true);
    }
}
