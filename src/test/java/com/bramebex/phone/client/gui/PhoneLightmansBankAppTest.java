/*
 * Exercises the bank app with Lightman's Currency, each test on its own TestHost started with that
 * mod selected. Coins are deposited straight into a player's bank account through
 * PlayerBankReference. Transfers are then made through the phone's screens or as raw packets from
 * Bob. The tests check both sides of a transfer: Bob's view through the sync packets he receives,
 * and Alice's through PhoneBankStore and PhoneNotificationStore.
 */
package com.bramebex.phone.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramebex.phone.network.packet.ClientboundBankSyncPacket;
import com.bramebex.phone.network.packet.ServerboundBankTransferPacket;

import io.github.lightman314.lightmanscurrency.api.money.bank.reference.builtin.PlayerBankReference;
import io.github.lightman314.lightmanscurrency.api.money.value.builtin.CoinValue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.RemotePlayer;
import standin.host.TestHost;

/** Alice's bank app with Lightman's Currency (GUI 640x360, phone at 235,37). */
class PhoneLightmansBankAppTest {
    @Test
    void sendingCoinsThroughTheTransferTab(@TempDir Path dir) {
        // Set for each test before its host starts, because each test builds its own host.
        System.setProperty("standin.mods", "lightmanscurrency");
        // try-with-resources closes the host even when an assertion fails.
        try (TestHost host = TestHost.start(dir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            host.tick(2);
            // Alice starts with 1000 coins on the "main" chain, enough for the 300 sent below.
            PlayerBankReference.of(host.serverPlayer("Alice").m_20148_()).get().depositMoney(CoinValue.fromNumber("main", 1000));
            host.client().m_91152_(new PhoneBankScreen());
            host.tick(3);
            // With this mod selected, the bank entry point leads to the Lightman's screen.
            assertInstanceOf(PhoneLightmansBankScreen.class, host.client().f_91080_);
            // Transfer tab, recipient picker, its first row (Bob), amount 300, Continue, Send.
            for (String line : new String[]{"click 320 113", "click 320 148", "click 320 167", "click 260 267", "type 300",
                    "click 320 292", "click 355 264"}) {
                host.run(line);
            }
            host.tick(4);

            List<ClientboundBankSyncPacket> bobSyncs = bob.received(ClientboundBankSyncPacket.class);
            // The last sync Bob received carries his new balance, since earlier syncs may predate
            // the transfer.
            assertEquals(300L, bobSyncs.get(bobSyncs.size() - 1).coreBalance);
            // Worked through: 1000 deposited minus 300 sent leaves 700, formatted as "700 coins"
            // in the first balance row.
            assertEquals(700L, PhoneBankStore.getCoreBalance());
            assertEquals("700 coins", PhoneBankStore.getLightmanBalances().get(0).formatted());
        }
    }

    @Test
    void moneyReceivedRaisesANotificationOnlyWithAPhone(@TempDir Path dir) {
        System.setProperty("standin.mods", "lightmanscurrency");
        try (TestHost host = TestHost.start(dir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            host.tick(2);
            // Bob is funded with 1000, enough for both transfers below (100, then 300).
            PlayerBankReference.of(bob.player().m_20148_()).get().depositMoney(CoinValue.fromNumber("main", 1000));
            bob.send(new ServerboundBankTransferPacket("Alice", 100, ""));
            host.tick(3);
            // Alice has no phone item yet, so receiving 100 coins raises no notification.
            assertTrue(PhoneNotificationStore.getAllNotifications().stream().noneMatch(n -> n.title().equals("Money received")));

            // Once Alice holds the phone, the next transfer of 300 raises the notification, with
            // the sender and the formatted amount in its text.
            host.run("give mikasrevs_phone:phone");
            bob.send(new ServerboundBankTransferPacket("Alice", 300, ""));
            host.tick(3);
            assertTrue(PhoneNotificationStore.getAllNotifications().stream().anyMatch(n ->
                    n.title().equals("Money received") && n.text().equals("Bob sent you 300 coins")));
        }
    }
}
