/*
 * Runs one bank transfer against Lightman's Currency. The sender's bank account gets 1000 through
 * the library's PlayerBankReference, he sends 300 to the host player, and the test checks his
 * action and sync packets. It then reads the host client's PhoneBankStore without any request from
 * that side. Balances are compared as raw numbers, history amounts as coin text.
 */
package com.bramebex.phone.server.bank;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bramebex.phone.client.gui.PhoneBankStore;
import com.bramebex.phone.network.packet.ClientboundBankActionPacket;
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

class LightmanBankTransferTest {
    @Test
    void transferMovesCoinsAndBothSeeIt(@TempDir Path dir) throws Exception {
        // Set before the host starts so it loads lightmanscurrency; the property outlives this
        // test in the same JVM.
        System.setProperty("standin.mods", "lightmanscurrency");
        try (TestHost host = TestHost.start(dir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            host.tick(2);
            // The 1000 goes straight into the library's bank account in the main chain, not
            // through the phone's own packets.
            PlayerBankReference.of(bob.player().m_20148_()).get().depositMoney(CoinValue.fromNumber("main", 1000));

            bob.send(new ServerboundBankTransferPacket("Alice", 300, "rent"));
            host.tick(3);

            List<ClientboundBankActionPacket> actions = bob.received(ClientboundBankActionPacket.class);
            // Counting matches, instead of taking the last action, checks that completion was
            // reported exactly once.
            assertEquals(1, actions.stream().filter(a -> a.message.equals("Transfer complete.")).count());
            List<ClientboundBankSyncPacket> syncs = bob.received(ClientboundBankSyncPacket.class);
            ClientboundBankSyncPacket bobSync = syncs.get(syncs.size() - 1);
            // 1000 - 300 = 700, kept as a number in coreBalance beside the signed history text.
            assertEquals(700L, bobSync.coreBalance);
            assertEquals("-300 coins", bobSync.history.get(0).amountText());
            // The bridge syncs the receiver itself: Alice's client has it without asking.
            assertEquals(300L, PhoneBankStore.getCoreBalance());
            assertEquals("in", PhoneBankStore.getHistory().get(0).direction());
            assertEquals("+300 coins", PhoneBankStore.getHistory().get(0).amountText());
        }
    }
}
