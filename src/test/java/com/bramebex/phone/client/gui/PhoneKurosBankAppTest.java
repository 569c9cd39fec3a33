/*
 * Drives the bank app end to end with the kuronomy economy active, on one TestHost shared by both
 * tests. The host is started once for the class, with Alice on the client and Bob as a remote
 * player. Balances are written straight into each player's Kuronomy capability through kuro. The
 * screens are then clicked at fixed GUI coordinates, so each transfer goes through the real
 * packets and ends up in the client-side PhoneBankStore. Because the host is shared, each test
 * sets the balances it depends on before acting.
 */
package com.bramebex.phone.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramebex.phone.network.packet.ServerboundBankTransferPacket;

import java.nio.file.Path;

import kuronomy.network.KuronomyModVariables;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.RemotePlayer;
import standin.host.TestHost;

/** Alice's bank app with Kuro's Economy, driven through its screens (GUI 640x360, phone at 235,37). */
class PhoneKurosBankAppTest {
    @TempDir
    static Path dir;
    static TestHost host;
    static RemotePlayer bob;

    @BeforeAll
    static void start() {
        // Set before TestHost.start so that the host starts with the kuronomy mod selected.
        System.setProperty("standin.mods", "kuronomy");
        host = TestHost.start(dir, "Alice");
        bob = host.addPlayer("Bob");
        host.tick(2);
    }

    @AfterAll
    static void stop() {
        host.close();
    }

    static KuronomyModVariables.PlayerVariables kuro(ServerPlayer player) {
        // The side argument is null, and a missing capability comes back as null; callers write to
        // the result directly, so both players must carry the capability.
        return player.getCapability(KuronomyModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
    }

    @Test
    void sendingFromTheSendPageMovesMoneyAndShowsTheReceipt() {
        kuro(host.serverPlayer("Alice")).bal = 1000;
        kuro(bob.player()).bal = 0;
        host.client().m_91152_(new PhoneBankScreen());
        host.tick(3);
        // PhoneBankScreen was handed to the client, yet after three ticks the current screen is
        // the Kuronomy-specific one, so the bank entry point picks its screen by the active
        // economy mod.
        assertInstanceOf(PhoneKurosBankScreen.class, host.client().f_91080_);
        // Login, the Send page (its boxes take clicks once a frame placed them), player, amount, note, Send, confirm.
        for (String line : new String[]{"click 320 257", "click 302 150", "tick 1", "click 300 228", "type Bob", "click 300 249",
                "type 250", "click 300 270", "type pizza", "click 300 290", "click 350 219"}) {
            // Each string is one host command, run in order; "tick 1" gives the Send page a frame
            // to place its boxes before they are clicked.
            host.run(line);
        }
        host.tick(4);

        // Tracing the numbers: Bob goes from 0 to 250, and Alice's 1000 minus 250 leaves 750,
        // which the store shows as "$750".
        assertEquals(250.0, kuro(bob.player()).bal);
        assertEquals("$750", PhoneBankStore.getBalanceText());
        // The recent row on the overview opens the receipt of that transfer.
        host.run("click 267 150");
        host.run("click 300 285");
        // History entry 0 is expected to be the transfer just made, with the direction seen from
        // Alice's side ("out") and a negative amount.
        PhoneBankStore.HistoryItem item = PhoneBankStore.getHistory().get(0);
        assertInstanceOf(PhoneBankTransactionDetailScreen.class, host.client().f_91080_);
        assertEquals("out Bob -$250 pizza", item.direction() + " " + item.playerName() + " " + item.amountText() + " " + item.note());
    }

    @Test
    void adminOpensTheAuditOfTransfers() {
        // Bob's 500 covers the 120 he sends, so the transfer below can go through.
        kuro(bob.player()).bal = 500;
        // Bob's transfer is sent as a raw packet with no UI, so the audit must list transfers that
        // Alice did not make.
        bob.send(new ServerboundBankTransferPacket("Alice", 120, "loan"));
        host.tick(2);
        host.client().m_91152_(new PhoneBankScreen());
        host.tick(3);
        // The host's player is an operator: the header's "A" opens the audit.
        host.run("click 357 75");
        host.tick(3);
        assertInstanceOf(PhoneBankAdminScreen.class, host.client().f_91080_);
        // The audit flag comes from the store, which is filled in from the server's answer to the
        // operator's request.
        assertTrue(PhoneBankStore.isAuditAllowed());
        assertTrue(PhoneBankStore.getAuditEntries().stream().anyMatch(e ->
                e.sender().equals("Bob") && e.target().equals("Alice") && e.amountText().equals("$120") && e.note().equals("loan")));
    }
}
