/*
 * Covers looking a player up by phone number: through the new-message screen, through lookup
 * packets that must be refused, and after the same world is started again. Each test learns the
 * remote player's number from the first directory packet he received on join. It then either
 * drives the host client's UI or sends ServerboundPhoneNumberLookupPacket. Results are checked
 * through the chat screen that opens, the thread subtitle in PhoneMessagesStore, or the refusal
 * text of each reply.
 */
package com.bramebex.phone.server.contacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.bramebex.phone.client.gui.PhoneMessageChatScreen;
import com.bramebex.phone.client.gui.PhoneMessagesStore;
import com.bramebex.phone.client.gui.PhoneNewMessageScreen;
import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ClientboundPhoneNumberDirectoryPacket;
import com.bramebex.phone.network.packet.ClientboundPhoneNumberLookupPacket;
import com.bramebex.phone.network.packet.ServerboundPhoneNumberLookupPacket;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.gui.screens.Screen;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.host.RemotePlayer;
import standin.host.TestHost;

class PhoneNumberLookupTest {
    @Test
    void typingAPlayersNumberOnTheNewMessageScreenOpensTheirChat(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            host.tick(1);
            host.client().m_91152_(new PhoneNewMessageScreen());
            host.tick(1);
            Screen screen = host.client().f_91080_;
            // Centres the 170x285 phone on the screen: with a 320-wide screen, x = (320 - 170) / 2
            // = 75, and the clicks below are offsets from that corner.
            int x = (screen.f_96543_ - 170) / 2;
            int y = (screen.f_96544_ - 285) / 2;
            // The number is typed between two clicks at fixed offsets inside the phone; the two
            // ticks let the lookup answer open the chat.
            host.run("click " + (x + 60) + " " + (y + 138));
            host.run("type " + ownNumber(bob));
            host.run("click " + (x + 125) + " " + (y + 138));
            host.tick(2);
            assertInstanceOf(PhoneMessageChatScreen.class, host.client().f_91080_);
            // The thread is keyed player_bob, and its subtitle carries the looked-up number after
            // "ID: ".
            assertEquals("ID: " + ownNumber(bob), PhoneMessagesStore.getThread("player_bob").subtitle());
        }
    }

    @Test
    void shortOwnAndUnknownNumbersAreRefused(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            host.tick(1);
            // Picks 100000, or 100001 when that is the player's own number, so the third lookup
            // can never hit the self case.
            String unused = "100000".equals(ownNumber(bob)) ? "100001" : "100000";
            // The replies come back in send order: "12-34" is reduced to 1234 and refused as too
            // short, the own number is refused, and the "#" is dropped before the not-found
            // answer.
            bob.send(new ServerboundPhoneNumberLookupPacket("12-34"));
            bob.send(new ServerboundPhoneNumberLookupPacket(ownNumber(bob)));
            bob.send(new ServerboundPhoneNumberLookupPacket("#" + unused));
            host.tick(1);
            List<String> answers = bob.received(ClientboundPhoneNumberLookupPacket.class).stream()
                    .map(p -> p.success + " " + p.phoneNumber + " " + p.message).toList();
            assertEquals(List.of("false 1234 Enter a 6 digit number.", "false " + ownNumber(bob) + " You cannot add yourself.",
                    "false " + unused + " Number not found."), answers);
        }
    }

    @Test
    void numbersKeptInTheWorldFolderStillResolveAfterARestart(@TempDir Path runDir, @TempDir Path otherRunDir) {
        // Captured in the first world so the third start can look it up after the store has
        // reloaded from disk.
        String bobNumber;
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            bobNumber = ownNumber(host.addPlayer("Bob"));
        }
        // Another world in between, so the store drops what it holds in memory.
        try (TestHost other = TestHost.start(otherRunDir, "Alice")) {
            other.tick(1);
        }
        // Same run directory as the first host, so the world folder holding the saved numbers is
        // reused.
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            host.tick(1);
            // The host client sends the lookup itself with no screen open and still ends on the
            // chat screen.
            PhoneNetwork.sendToServer(new ServerboundPhoneNumberLookupPacket(bobNumber));
            host.tick(2);
            assertInstanceOf(PhoneMessageChatScreen.class, host.client().f_91080_);
            assertEquals("ID: " + bobNumber, PhoneMessagesStore.getThread("player_bob").subtitle());
        }
    }

    /**
     * Returns the number marked self in the first directory packet the player received; it throws
     * if none arrived or none is marked self.
     */
    private static String ownNumber(RemotePlayer player) {
        return player.received(ClientboundPhoneNumberDirectoryPacket.class).get(0).entries.stream()
                .filter(ClientboundPhoneNumberDirectoryPacket.Entry::self).findFirst().orElseThrow().phoneNumber();
    }
}
