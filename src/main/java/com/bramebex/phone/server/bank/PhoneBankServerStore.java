/*
 * Transfers are forwarded to BankProviderRouter, and the package-level recordTransfer overloads
 * insert history rows at the front of the shared list. syncToPlayer combines the router's
 * snapshot, the other online players and the caller's own rows into one sync packet, then sends a
 * second UI sync. sendAudit sends every row, but only to players who pass the m_20310_(2) check.
 */
package com.bramebex.phone.server.bank;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ClientboundBankActionPacket;
import com.bramebex.phone.network.packet.ClientboundBankAdminAuditPacket;
import com.bramebex.phone.network.packet.ClientboundBankSyncPacket;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

/**
 * Server side of the bank app. Balances live in the loaded economy mod (BankProviderRouter); this
 * store keeps the transfer rows, in memory and newest first, for the history and the admin audit.
 */
public final class PhoneBankServerStore {
    /**
     * Shared by all synchronized methods here; recordTransfer inserts at index 0, so iteration
     * order is newest first.
     */
    private static final List<TransferRow> TRANSFERS = new ArrayList<>();

    public record BankSnapshot(boolean available, String balanceText, long coreBalance, String message) {
    }

    public record ActionResult(boolean success, String message) {
    }

    /**
     * amountText is formatted by the caller before storage, and createdAt holds
     * System.currentTimeMillis at record time.
     */
    private record TransferRow(String id, UUID senderId, String senderName, UUID targetId, String targetName,
                               String amountText, String note, long createdAt) {
    }

    private PhoneBankServerStore() {
    }

    /**
     * This method only forwards to the router and takes no lock; the caller sends the result to
     * the client with sendAction.
     */
    public static ActionResult transfer(ServerPlayer sender, String targetName, long amount, String note) {
        return BankProviderRouter.transfer(sender, targetName, amount, note);
    }

    public static void sendAction(ServerPlayer player, ActionResult result) {
        PhoneNetwork.sendToPlayer(player, new ClientboundBankActionPacket(result.success(), result.message()));
    }

    public static synchronized void syncToPlayer(ServerPlayer player) {
        if (player == null || player.m_20194_() == null) {
            return;
        }
        BankSnapshot snapshot = BankProviderRouter.getSnapshot(player);
        UUID self = player.m_20148_();
        List<ClientboundBankSyncPacket.HistoryEntry> history = new ArrayList<>();
        List<String> online = new ArrayList<>();
        List<ClientboundBankSyncPacket.AccountEntry> accounts = new ArrayList<>();
        // Every online player except the caller is listed twice: once as a plain name and once as
        // an online account.
        for (ServerPlayer other : player.m_20194_().m_6846_().m_11314_()) {
            if (!other.m_20148_().equals(self)) {
                online.add(other.m_36316_().getName());
                accounts.add(new ClientboundBankSyncPacket.AccountEntry(other.m_36316_().getName(), true));
            }
        }
        // Rows the player took part in; the other side's name also lists as an (offline) account.
        for (TransferRow row : TRANSFERS) {
            boolean out = row.senderId().equals(self);
            if (!out && !row.targetId().equals(self)) {
                continue;
            }
            String peer = out ? row.targetName() : row.senderName();
            history.add(new ClientboundBankSyncPacket.HistoryEntry(row.id(), out ? "out" : "in", peer,
                    (out ? "-" : "+") + row.amountText(), row.note(), row.createdAt()));
            // The same peer can appear in several rows but is added only once, and a peer who is
            // already listed as online keeps that entry. For example, three transfers with one
            // offline player produce a single offline account.
            if (accounts.stream().noneMatch(account -> account.playerName().equals(peer))) {
                accounts.add(new ClientboundBankSyncPacket.AccountEntry(peer, false));
            }
        }
        // The last argument passes the m_20310_(2) result, which is the same check sendAudit
        // treats as admin permission.
        PhoneNetwork.sendToPlayer(player, new ClientboundBankSyncPacket(snapshot.available(), snapshot.balanceText(),
                snapshot.coreBalance(), snapshot.message(), history, online, accounts, player.m_20310_(2)));
        PhoneBankLightmanUiSync.send(player);
    }

    public static synchronized void sendAudit(ServerPlayer player) {
        if (!player.m_20310_(2)) {
            PhoneNetwork.sendToPlayer(player, new ClientboundBankAdminAuditPacket(false, "Admin permission required.", List.of()));
            return;
        }
        List<ClientboundBankAdminAuditPacket.AuditEntry> entries = new ArrayList<>();
        // A new formatter is built on each call and uses the JVM's default time zone; the pattern
        // has no year, so rows from different years can show the same text.
        SimpleDateFormat time = new SimpleDateFormat("MM-dd HH:mm");
        for (TransferRow row : TRANSFERS) {
            entries.add(new ClientboundBankAdminAuditPacket.AuditEntry(time.format(new Date(row.createdAt())),
                    row.senderName(), row.targetName(), row.amountText(), row.note()));
        }
        PhoneNetwork.sendToPlayer(player, new ClientboundBankAdminAuditPacket(true, "", entries));
    }

    // Kuro's form: the amount is shown in dollars, as the Kuro bridge shows the balance.
    static void recordTransfer(ServerPlayer sender, ServerPlayer target, long amount, String currencyName, String note) {
        // With %,d the amount gets grouping separators, so 1234567 becomes "$1,234,567" in an
        // English locale. currencyName is passed through unchanged.
        recordTransfer(sender, target.m_20148_(), target.m_36316_().getName(), amount, currencyName, note,
                "$" + String.format("%,d", amount));
    }

    static synchronized void recordTransfer(ServerPlayer sender, UUID targetId, String targetName, long amount,
                                            String currencyName, String note, String amountText) {
        // A null note is stored as an empty string, and each row gets a random UUID string as its
        // id.
        TRANSFERS.add(0, new TransferRow(UUID.randomUUID().toString(), sender.m_20148_(), sender.m_36316_().getName(),
                targetId, targetName, amountText, note == null ? "" : note, System.currentTimeMillis()));
    }
}
