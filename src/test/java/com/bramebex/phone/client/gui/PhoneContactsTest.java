/*
 * Tests contact requests between the host's player and remote players added by the test. nearby
 * places a player two blocks away on both the server and the client, and corner checks the current
 * screen's class and returns the top-left corner of a centred 170 by 285 panel, from which every
 * click is offset. The tests accept an incoming request, send one from the new-message screen and
 * get it accepted, and collect the refusal replies for a bad name, an offline player, too much
 * distance and an explicit rejection.
 */
package com.bramebex.phone.client.gui;

import static com.bramebex.phone.client.gui.PhoneShellSteps.last;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramebex.phone.network.packet.ClientboundPhoneContactRequestPacket;
import com.bramebex.phone.network.packet.ClientboundPhoneContactResponsePacket;
import com.bramebex.phone.network.packet.ServerboundPhoneContactRequestPacket;
import com.bramebex.phone.network.packet.ServerboundPhoneContactResponsePacket;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.AbstractClientPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.host.RemotePlayer;
import standin.host.TestHost;

class PhoneContactsTest {
    @Test
    void requestAcceptedOnTheRequestScreenAddsTheContactOnBothSides(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            RemotePlayer bob = nearby(host, "Bob");
            bob.send(new ServerboundPhoneContactRequestPacket("Alice"));
            host.tick(2);
            int[] xy = corner(host, PhoneContactRequestScreen.class);
            // This offset on the request screen is the accept button; the reply below confirms
            // acceptance.
            host.run("click " + (xy[0] + 110) + " " + (xy[1] + 180));
            host.tick(2);
            ClientboundPhoneContactResponsePacket answer = last(bob.received(ClientboundPhoneContactResponsePacket.class));
            // Putting the mixed field types in one list compares the name, the flag and the
            // message in a single assertion.
            assertEquals(List.of("Alice", true, "Alice accepted your contact request."), List.of(answer.otherPlayerName, answer.accepted, answer.message));

            // The contacts list now holds Bob; its message button opens his chat.
            xy = corner(host, PhoneContactsScreen.class);
            host.run("click " + (xy[0] + 120) + " " + (xy[1] + 175));
            assertInstanceOf(PhoneMessageChatScreen.class, host.client().f_91080_);
            assertTrue(PhoneMessagesStore.getPlayerThreads().stream().anyMatch(t -> t.title().equals("Bob")));
        }
    }

    @Test
    void requestSentFromTheNearbyListIsAnsweredWithTheNewContact(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            // Dave: a player no other test of this client adds.
            RemotePlayer dave = nearby(host, "Dave");
            host.client().m_91152_(new PhoneNewMessageScreen());
            host.tick(1);
            int[] xy = corner(host, PhoneNewMessageScreen.class);
            // This click sends the request to the nearby player, which the next assertion reads
            // from that player's received packets.
            host.run("click " + (xy[0] + 125) + " " + (xy[1] + 208));
            host.tick(2);
            assertEquals("Alice", last(dave.received(ClientboundPhoneContactRequestPacket.class)).requesterName);

            dave.send(new ServerboundPhoneContactResponsePacket("Alice", true));
            host.tick(2);
            // The accepted reply brings the client to the contacts screen and creates a message
            // thread for the new contact.
            assertInstanceOf(PhoneContactsScreen.class, host.client().f_91080_);
            assertTrue(PhoneMessagesStore.getPlayerThreads().stream().anyMatch(t -> t.title().equals("Dave")));
        }
    }

    @Test
    void requestsToSelfOfflineOrFarPlayersAreRefusedAndARejectionIsReported(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            // At 40 blocks along x the requester counts as too far away; it is moved within range
            // before the fourth request.
            bob.player().setPos(40.5, 64, 0.5);
            host.run("give mikasrevs_phone:phone");
            // The requester names itself in lowercase, and this is answered as an invalid request.
            bob.send(new ServerboundPhoneContactRequestPacket("bob"));
            // Carol never logs in, so the reply reports her as offline.
            bob.send(new ServerboundPhoneContactRequestPacket("Carol"));
            bob.send(new ServerboundPhoneContactRequestPacket("Alice"));
            bob.player().setPos(10.5, 64, 0.5);
            // From 10 blocks away the request goes through; the requester gets the "Request sent."
            // reply with a false flag, and the host sees the request screen.
            bob.send(new ServerboundPhoneContactRequestPacket("Alice"));
            host.tick(2);
            int[] xy = corner(host, PhoneContactRequestScreen.class);
            // This left-hand offset rejects the request, which adds the fifth, rejection reply.
            host.run("click " + (xy[0] + 30) + " " + (xy[1] + 180));
            host.tick(2);
            List<String> answers = bob.received(ClientboundPhoneContactResponsePacket.class).stream()
                    .map(p -> p.accepted + " " + p.message).toList();
            // Replies arrive in the order the requests were sent, so the list must match that
            // order exactly.
            assertEquals(List.of("false Invalid contact request.", "false Carol is offline.", "false Alice is too far away.",
                    "false Request sent.", "false Alice rejected your contact request."), answers);
            assertInstanceOf(PhoneHomeScreen.class, host.client().f_91080_);
        }
    }

    /** A player logged in two blocks from Alice, on the server and in Alice's level; Alice holds a phone. */
    private static RemotePlayer nearby(TestHost host, String name) {
        RemotePlayer other = host.addPlayer(name);
        other.player().setPos(2.5, 64, 0.5);
        host.run("give mikasrevs_phone:phone");
        // The tick lets the client's level hold the new player before the loop looks for it there.
        host.tick(1);
        for (AbstractClientPlayer player : host.client().f_91073_.m_6907_()) {
            if (player.m_36316_().getName().equals(name)) {
                // Only the entry with the matching name is moved; other client players keep their
                // positions.
                player.setPos(2.5, 64, 0.5);
            }
        }
        return other;
    }

    private static int[] corner(TestHost host, Class<? extends Screen> expected) {
        Screen screen = host.client().f_91080_;
        assertInstanceOf(expected, screen);
        // Integer division centres the panel. Example: a 480 by 270 screen gives (155, −7), since
        // −15 / 2 truncates to −7.
        return new int[] {(screen.f_96543_ - 170) / 2, (screen.f_96544_ - 285) / 2};
    }
}
