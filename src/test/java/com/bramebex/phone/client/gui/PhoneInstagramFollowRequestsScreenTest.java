/*
 * Sets the local account private, lets a second player send a follow request, and accepts it from
 * the follow requests screen. The test then checks the decision packet the requester received,
 * that the pending list is empty, and that the requester is now a follower.
 */
package com.bramebex.phone.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramebex.phone.network.packet.ClientboundGramFollowDecisionPacket;
import com.bramebex.phone.network.packet.ServerboundGramFollowRequestPacket;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.gui.screens.Screen;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.host.RemotePlayer;
import standin.host.TestHost;

class PhoneInstagramFollowRequestsScreenTest {
    @Test
    void acceptingAFollowRequestOnTheScreenMakesTheRequesterAFollower(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            // The account is made private before the request arrives, and the request then waits
            // in getFollowRequestNames.
            PhoneInstagramStore.setOwnPrivate(true);
            bob.send(new ServerboundGramFollowRequestPacket("Alice"));
            host.tick(2);
            assertEquals(List.of("Bob"), PhoneInstagramStore.getFollowRequestNames());

            host.client().m_91152_(new PhoneInstagramFollowRequestsScreen());
            host.tick(1);
            Screen screen = host.client().f_91080_;
            int phoneX = (screen.f_96543_ - 170) / 2;
            // The accept button's offsets (20, 104) are measured from the corner of the centred
            // 170 by 285 phone.
            int phoneY = (screen.f_96544_ - 285) / 2;
            // The first row's accept button.
            host.run("click " + (phoneX + 20) + " " + (phoneY + 104));
            host.tick(2);

            List<ClientboundGramFollowDecisionPacket> decisions = bob.received(ClientboundGramFollowDecisionPacket.class);
            // Only the newest decision packet is checked, the one produced by this click.
            assertTrue(decisions.get(decisions.size() - 1).accepted);
            assertEquals(List.of(), PhoneInstagramStore.getFollowRequestNames());
            assertEquals(List.of("Bob"), PhoneInstagramStore.getFollowerNames("Alice"));
        }
    }
}
