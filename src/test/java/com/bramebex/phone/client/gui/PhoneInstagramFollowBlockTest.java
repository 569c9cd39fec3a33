/*
 * Walks one player through the follow and block lifecycle against other players, checking both the
 * packets those players receive and the client and server stores. A follow request becomes a
 * follow only on an accepting decision, and the resulting follow sync reaches bystanders and, when
 * they join, late players. A declined request leaves nothing to accept later, and the follow
 * button toggles into unfollow. A block drops the blocked player's DMs and requests before they
 * reach the blocker. A second test checks that a row drawn outside the blocked list's visible area
 * takes no click.
 */
package com.bramebex.phone.client.gui;

import static com.bramebex.phone.client.gui.PhoneShellSteps.last;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramebex.phone.network.packet.ClientboundGramBlockSyncPacket;
import com.bramebex.phone.network.packet.ClientboundGramDmMessagePacket;
import com.bramebex.phone.network.packet.ClientboundGramFollowDecisionPacket;
import com.bramebex.phone.network.packet.ClientboundGramFollowRequestPacket;
import com.bramebex.phone.network.packet.ClientboundGramFollowSyncPacket;
import com.bramebex.phone.network.packet.ClientboundGramPrivacySyncPacket;
import com.bramebex.phone.network.packet.ServerboundGramBlockPacket;
import com.bramebex.phone.network.packet.ServerboundGramDmMessagePacket;
import com.bramebex.phone.network.packet.ServerboundGramFollowDecisionPacket;
import com.bramebex.phone.network.packet.ServerboundGramFollowRequestPacket;
import com.bramebex.phone.server.social.PhoneSocialServerStore;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.gui.screens.Screen;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.host.RemotePlayer;
import standin.host.TestHost;

class PhoneInstagramFollowBlockTest {
    @Test
    void followRequestsDecisionsUnfollowBlockUnblockAndPrivacy(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            RemotePlayer carol = host.addPlayer("Carol");

            // Follow from Bob's profile: a request goes to Bob; his acceptance makes Alice a follower everywhere.
            host.client().m_91152_(new PhoneInstagramScreen("Bob"));
            host.tick(1);
            Screen screen = host.client().f_91080_;
            // These are the offsets of the centred 170 by 285 phone, computed once and reused for
            // every screen opened below.
            int phoneX = (screen.f_96543_ - 170) / 2;
            int phoneY = (screen.f_96544_ - 285) / 2;
            // Phone offset (40, 160) is the follow button on the profile, and the same spot
            // unfollows later in the test.
            host.run("click " + (phoneX + 40) + " " + (phoneY + 160));
            host.tick(2);
            ClientboundGramFollowRequestPacket request = bob.received(ClientboundGramFollowRequestPacket.class).get(0);
            assertEquals("Alice", request.requesterName);
            assertEquals("Bob", request.targetName);
            assertTrue(PhoneInstagramStore.hasRequestedFollow("Bob"));
            bob.send(new ServerboundGramFollowDecisionPacket("Alice", true));
            host.tick(2);
            assertTrue(PhoneInstagramStore.isFollowing("Bob"));
            assertEquals(List.of("Alice"), PhoneInstagramStore.getFollowerNames("Bob"));
            // Carol is on neither side of this follow, yet she still receives its sync, so follows
            // are broadcast.
            ClientboundGramFollowSyncPacket sync = last(carol.received(ClientboundGramFollowSyncPacket.class));
            assertEquals("Alice", sync.followerName);
            assertTrue(sync.following);
            // Dave joins after the follow, and his first follow sync already carries it, so the
            // server replays existing follows to new players.
            sync = host.addPlayer("Dave").received(ClientboundGramFollowSyncPacket.class).get(0);
            assertEquals(List.of("Alice", "Bob", true), List.of(sync.followerName, sync.targetName, sync.following));

            // Declining Carol's request tells Carol and makes no follow.
            carol.send(new ServerboundGramFollowRequestPacket("Alice"));
            host.tick(2);
            // The two ticks above let Carol's request arrive first, so the decline finds it
            // pending.
            PhoneInstagramStore.declineFollowRequest("Carol");
            host.tick(2);
            assertFalse(last(carol.received(ClientboundGramFollowDecisionPacket.class)).accepted);
            assertEquals(List.of(), PhoneInstagramStore.getFollowerNames("Alice"));
            // Accepting it afterwards finds no pending request and makes no follow.
            PhoneInstagramStore.acceptFollowRequest("Carol");
            host.tick(2);
            assertEquals(List.of(), PhoneInstagramStore.getFollowerNames("Alice"));

            // Unfollow on the same button.
            host.run("click " + (phoneX + 40) + " " + (phoneY + 160));
            host.tick(2);
            sync = last(bob.received(ClientboundGramFollowSyncPacket.class));
            assertEquals("Alice", sync.followerName);
            assertFalse(sync.following);

            // Block from the profile: Bob is told, and his DMs and requests to Alice are dropped.
            host.run("click " + (phoneX + 120) + " " + (phoneY + 160));
            host.tick(2);
            ClientboundGramBlockSyncPacket block = last(bob.received(ClientboundGramBlockSyncPacket.class));
            assertEquals("Alice", block.blockerName);
            assertTrue(block.blocked);
            bob.send(new ServerboundGramDmMessagePacket("m1", "Alice", "let me in"));
            bob.send(new ServerboundGramFollowRequestPacket("Alice"));
            host.tick(2);
            // Bob has never received a DM packet, not even an echo of his own message, so the
            // server dropped it outright.
            assertTrue(bob.received(ClientboundGramDmMessagePacket.class).isEmpty());
            // The one request Bob holds is Alice's from the start of the test, and his own request
            // to her added none.
            assertEquals(1, bob.received(ClientboundGramFollowRequestPacket.class).size());
            assertEquals(List.of(), PhoneInstagramStore.getFollowRequestNames());

            // Unblock from the blocked-users list.
            host.client().m_91152_(new PhoneInstagramBlockedUsersScreen());
            host.tick(1);
            // Phone offset (130, 80) is the Unblock button on the first row of the blocked list.
            host.run("click " + (phoneX + 130) + " " + (phoneY + 80));
            host.tick(2);
            assertFalse(last(bob.received(ClientboundGramBlockSyncPacket.class)).blocked);
            // The server store agrees that neither player now blocks the other.
            assertFalse(PhoneSocialServerStore.isBlockedEitherWay("Alice", "Bob"));

            // Once Bob has blocked Alice, her Block button still blocks him, and then unblocks him.
            bob.send(new ServerboundGramBlockPacket("Alice", true));
            host.tick(2);
            host.client().m_91152_(new PhoneInstagramScreen("Bob"));
            host.tick(1);
            host.run("click " + (phoneX + 120) + " " + (phoneY + 160));
            host.tick(2);
            block = last(bob.received(ClientboundGramBlockSyncPacket.class));
            assertEquals(List.of("Alice", true), List.of(block.blockerName, block.blocked));
            host.run("click " + (phoneX + 120) + " " + (phoneY + 160));
            host.tick(2);
            assertFalse(last(bob.received(ClientboundGramBlockSyncPacket.class)).blocked);

            // Privacy goes to everyone and is kept on the server.
            PhoneInstagramStore.setOwnPrivate(true);
            host.tick(2);
            ClientboundGramPrivacySyncPacket privacy = last(carol.received(ClientboundGramPrivacySyncPacket.class));
            assertEquals("Alice", privacy.playerName);
            assertTrue(privacy.privateAccount);
            // The server store is queried with the lower-case name alice, although the player
            // joined as Alice.
            assertTrue(PhoneSocialServerStore.isPrivateAccount("alice"));
        }
    }

    @Test
    void aBlockedUserBelowTheListTakesNoClick(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            // Five names push the last one, Eve, past the list's visible rows.
            for (String name : List.of("Ann", "Ben", "Cat", "Dan", "Eve")) PhoneInstagramStore.blockUser(name);
            host.client().m_91152_(new PhoneInstagramBlockedUsersScreen());
            host.tick(1);
            PhoneShellSteps.tap(host, 130, 250);   // Eve's Unblock, under the list's clip
            // All five blocks remain, so the tap reached no row's button.
            assertEquals(5, PhoneInstagramStore.getBlockedUserNames().size());
        }
    }
}
