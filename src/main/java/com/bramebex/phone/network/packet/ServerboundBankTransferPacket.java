/*
 * Carries a player's request to send money from client to server and runs it there. The
 * constructor trims and caps the text fields, and encode and decode move them in a fixed order.
 * handle picks the transfer path by currencyId: a blank id goes to PhoneBankServerStore.transfer,
 * any other id to PhoneBankCoinTransferService.transfer. Either way the result is sent back to the
 * sender, and the sender's bank state is synced afterwards.
 */
package com.bramebex.phone.network.packet;

import com.bramebex.phone.server.bank.PhoneBankCoinTransferService;
import com.bramebex.phone.server.bank.PhoneBankServerStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client -> Server request to send money to another player.
 */
public class ServerboundBankTransferPacket {

    /**
     * Trimmed recipient name, with null turned into an empty string; unlike note and currencyId,
     * the constructor does not cut it to a length.
     */
    private final String targetPlayerName;
    /**
     * Stored exactly as given; this class makes no range or sign check on it.
     */
    private final long amount;
    private final String note;
    /** Currency id for a coin transfer (empty = regular bank transfer). */
    private final String currencyId;

    /**
     * Fills note and currencyId with empty strings, so a transfer built this way takes the regular
     * bank path in handle.
     */
    public ServerboundBankTransferPacket(String targetPlayerName, long amount) {
        this(targetPlayerName, amount, "", "");
    }

    public ServerboundBankTransferPacket(String targetPlayerName, long amount, String note) {
        this(targetPlayerName, amount, note, "");
    }

    public ServerboundBankTransferPacket(String targetPlayerName, long amount, String note, String currencyId) {
        this.targetPlayerName = targetPlayerName == null ? "" : targetPlayerName.trim();
        this.amount = amount;
        String cleanNote = note == null ? "" : note.trim();
        // A trimmed note longer than 24 characters keeps only its first 24, so a 30-character note
        // loses its last 6; 24 is also the number passed when the note is written and read.
        this.note = cleanNote.length() <= 24 ? cleanNote : cleanNote.substring(0, 24);
        String cleanCurrencyId = currencyId == null ? "" : currencyId.trim();
        // Same rule with a cap of 128, the figure passed for currencyId in encode and decode.
        this.currencyId = cleanCurrencyId.length() <= 128 ? cleanCurrencyId : cleanCurrencyId.substring(0, 128);
    }

    public static void encode(ServerboundBankTransferPacket packet, FriendlyByteBuf buf) {
        buf.m_130072_(packet.targetPlayerName, 32);
        buf.m_130103_(packet.amount);
        buf.m_130072_(packet.note, 24);
        buf.m_130072_(packet.currencyId, 128);
    }

    public static ServerboundBankTransferPacket decode(FriendlyByteBuf buf) {
        // Reads in the order encode writes (name, amount, note, currencyId), and the values go
        // through the full constructor, so trimming and caps apply again on the receiving side.
        return new ServerboundBankTransferPacket(buf.m_130136_(32), buf.m_130258_(), buf.m_130136_(24), buf.m_130136_(128));
    }

    public static void handle(ServerboundBankTransferPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context ctx = contextSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            // With no sending player there is nobody to charge or answer, so the request is
            // dropped silently.
            if (sender == null) {
                return;
            }
            PhoneBankServerStore.ActionResult result;
            // A blank id selects the regular transfer; because the constructor trims, an id made
            // only of spaces arrives here already empty.
            if (packet.currencyId == null || packet.currencyId.isBlank()) {
                result = PhoneBankServerStore.transfer(sender, packet.targetPlayerName, packet.amount, packet.note);
            } else {
                result = PhoneBankCoinTransferService.transfer(
                        sender, packet.targetPlayerName, packet.amount, packet.note, packet.currencyId);
            }
            // The result is reported first, and the sync runs on success and failure alike, so the
            // sender gets current bank state whatever the outcome.
            PhoneBankServerStore.sendAction(sender, result);
            PhoneBankServerStore.syncToPlayer(sender);
        });
        ctx.setPacketHandled(true);
    }
}
