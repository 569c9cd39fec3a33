/*
 * Runs bank transfers against the kuronomy balance on one host started once for the whole class,
 * so both tests share the same players and set the balances they rely on at their start. The
 * remote player sends transfer packets, and the test reads the last action message and sync packet
 * he receives. The host player's view is read from PhoneBankStore after its client asks the server
 * for bank data. The second test checks that refused transfers leave the balance alone and that
 * the admin audit is refused without permission.
 */
package com.bramebex.phone.server.bank;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.bramebex.phone.client.gui.PhoneBankStore;
import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ClientboundBankActionPacket;
import com.bramebex.phone.network.packet.ClientboundBankAdminAuditPacket;
import com.bramebex.phone.network.packet.ClientboundBankSyncPacket;
import com.bramebex.phone.network.packet.ServerboundBankAdminAuditRequestPacket;
import com.bramebex.phone.network.packet.ServerboundBankRequestPacket;
import com.bramebex.phone.network.packet.ServerboundBankTransferPacket;

import java.nio.file.Path;
import java.util.List;

import kuronomy.network.KuronomyModVariables;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.RemotePlayer;
import standin.host.TestHost;

class KuroBankTransferTest {
    @TempDir
    static Path dir;
    static TestHost host;
    static RemotePlayer bob;

    @BeforeAll
    static void start() throws Exception {
        // Set before TestHost.start so the host starts with kuronomy loaded; a system property
        // stays set for the rest of the JVM.
        System.setProperty("standin.mods", "kuronomy");
        host = TestHost.start(dir, "Alice");
        bob = host.addPlayer("Bob");
        host.tick(2);
    }

    @AfterAll
    static void stop() throws Exception {
        host.close();
    }

    /**
     * Reads the kuronomy variables attached to a server player; orElse(null) gives null when they
     * are absent, and the field writes in the tests then throw NullPointerException.
     */
    static KuronomyModVariables.PlayerVariables kuro(ServerPlayer player) {
        return player.getCapability(KuronomyModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
    }

    /**
     * Newest element of a received-packet list; an empty list throws IndexOutOfBoundsException
     * because index -1 is asked for.
     */
    static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    @Test
    void transferMovesMoneyAndBothSeeIt() {
        // Both balances are set at the start because the host and its players are shared between
        // tests.
        kuro(bob.player()).bal = 1000;
        kuro(host.serverPlayer("Alice")).bal = 0;

        bob.send(new ServerboundBankTransferPacket("Alice", 300, "rent"));
        host.tick(2);
        assertEquals("Transfer complete.", last(bob.received(ClientboundBankActionPacket.class)).message);
        ClientboundBankSyncPacket bobSync = last(bob.received(ClientboundBankSyncPacket.class));
        // 1000 minus 300 leaves $700; the newest history row is at index 0, marked out and signed
        // -$300.
        assertEquals("$700", bobSync.balanceText);
        assertEquals("out", bobSync.history.get(0).direction());
        assertEquals("-$300", bobSync.history.get(0).amountText());

        // The host player's client has to ask for its bank data here; the three ticks pass before
        // its store is read.
        PhoneNetwork.sendToServer(new ServerboundBankRequestPacket());
        host.tick(3);
        assertEquals("$300", PhoneBankStore.getBalanceText());
        PhoneBankStore.HistoryItem in = PhoneBankStore.getHistory().get(0);
        assertEquals("in", in.direction());
        assertEquals("Bob", in.playerName());
        assertEquals("+$300", in.amountText());
        assertEquals("rent", in.note());
    }

    @Test
    void refusesOverdraftOfflineTargetAndAuditWithoutPermission() {
        // Only the sender's balance is set; the overdraft check below compares 500 against this
        // 100.
        kuro(bob.player()).bal = 100;

        bob.send(new ServerboundBankTransferPacket("Alice", 500, ""));
        host.tick(2);
        assertEquals("Insufficient bank balance.", last(bob.received(ClientboundBankActionPacket.class)).message);
        // The target is a name that never joined, so the transfer is refused as offline.
        bob.send(new ServerboundBankTransferPacket("Carol", 50, ""));
        host.tick(2);
        assertEquals("Target player must be online.", last(bob.received(ClientboundBankActionPacket.class)).message);
        // Both refusals leave the 100 untouched.
        assertEquals(100.0, kuro(bob.player()).bal);

        bob.send(new ServerboundBankAdminAuditRequestPacket());
        host.tick(2);
        ClientboundBankAdminAuditPacket audit = last(bob.received(ClientboundBankAdminAuditPacket.class));
        assertFalse(audit.allowed);
        assertEquals("Admin permission required.", audit.message);
    }
}
