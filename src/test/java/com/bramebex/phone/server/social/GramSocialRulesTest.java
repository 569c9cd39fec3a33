/*
 * Checks delivery rules of the gram app across players. A DM and a share sent to an offline name
 * wait until that player joins and reach no one else. A block removes the blocker's stories from
 * the blocked player and keeps new ones from him. Stories expire after game time passes. Packets
 * are read right after sending without ticks, and expiry is driven by moving the day time forward
 * by 72,000.
 */
package com.bramebex.phone.server.social;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramebex.phone.network.packet.ClientboundGramDmMessagePacket;
import com.bramebex.phone.network.packet.ClientboundGramPostSharePacket;
import com.bramebex.phone.network.packet.ClientboundGramStoryDeletePacket;
import com.bramebex.phone.network.packet.ClientboundGramStoryPacket;
import com.bramebex.phone.network.packet.ServerboundGramBlockPacket;
import com.bramebex.phone.network.packet.ServerboundGramDmMessagePacket;
import com.bramebex.phone.network.packet.ServerboundGramPostSharePacket;
import com.bramebex.phone.network.packet.ServerboundGramStoryPacket;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.host.RemotePlayer;
import standin.host.TestHost;

class GramSocialRulesTest {
    @Test
    void offlineDeliveryBlockedStoriesAndStoryLifetime(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            host.tick(5);

            // A DM and a share to a player who is offline reach only the two of them, when he joins.
            bob.send(new ServerboundGramDmMessagePacket("m1", "Dave", "see you"));
            bob.send(new ServerboundGramPostSharePacket("sh1", "Dave", "post1"));
            // The recipient joins only after both packets were sent, so whatever he holds was kept
            // for him while he was offline.
            RemotePlayer dave = host.addPlayer("Dave");
            RemotePlayer erin = host.addPlayer("Erin");
            assertEquals("see you", dave.received(ClientboundGramDmMessagePacket.class).get(0).text);
            assertEquals("post1", dave.received(ClientboundGramPostSharePacket.class).get(0).postId);
            // The other newcomer received no DM, so the kept message went only to its addressee.
            assertTrue(erin.received(ClientboundGramDmMessagePacket.class).isEmpty());

            // Blocking hides the blocker's stories from the blocked player, old and new.
            bob.send(new ServerboundGramStoryPacket("s1", "one", new byte[]{1}));
            // The block sends a delete for s1, which the blocked player had already received.
            bob.send(new ServerboundGramBlockPacket("Dave", true));
            assertEquals(List.of("s1"), dave.received(ClientboundGramStoryDeletePacket.class).stream().map(p -> p.storyId).toList());
            bob.send(new ServerboundGramStoryPacket("s2", "two", new byte[]{1}));
            // s2 never reaches the blocked player, while the unblocked player got both stories.
            assertEquals(List.of("s1"), dave.received(ClientboundGramStoryPacket.class).stream().map(p -> p.storyId).toList());
            assertEquals(2, erin.received(ClientboundGramStoryPacket.class).size());

            // An hour of game time later a story is gone: a player joining now gets none, those online get the delete.
            host.server().m_129783_().setDayTime(host.server().m_129783_().m_46468_() + 72_000);
            // A player joining after the jump receives no stories, and the one already online gets
            // deletes for s1 and s2 in that order.
            RemotePlayer fay = host.addPlayer("Fay");
            assertTrue(fay.received(ClientboundGramStoryPacket.class).isEmpty());
            assertEquals(List.of("s1", "s2"), erin.received(ClientboundGramStoryDeletePacket.class).stream().map(p -> p.storyId).toList());
        }
    }
}
