/*
 * Runs stories between the local player and remote players: sharing one from the editor, recording
 * views in both directions, replaying stories to a late joiner and on request, and deleting them.
 * Outgoing actions are checked through the packets the remote player receives, and incoming ones
 * through the client store. A story's delete is accepted only from its owner, and another player's
 * delete packet leaves it in place.
 */
package com.bramebex.phone.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramebex.phone.network.packet.ClientboundGramStoryDeletePacket;
import com.bramebex.phone.network.packet.ClientboundGramStoryPacket;
import com.bramebex.phone.network.packet.ClientboundGramStoryViewPacket;
import com.bramebex.phone.network.packet.ServerboundGramStoryDeletePacket;
import com.bramebex.phone.network.packet.ServerboundGramStoryPacket;
import com.bramebex.phone.network.packet.ServerboundGramStorySyncRequestPacket;
import com.bramebex.phone.network.packet.ServerboundGramStoryViewPacket;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.file.Path;
import java.util.List;
import javax.imageio.ImageIO;
import net.minecraft.client.gui.screens.Screen;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.host.RemotePlayer;
import standin.host.TestHost;

class PhoneInstagramStoriesTest {
    @Test
    void storiesAreSharedViewedSyncedAndDeleted(@TempDir Path runDir) throws Exception {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            host.tick(5);
            Path photo = runDir.resolve("story.png");
            ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", photo.toFile());
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // There are two images: a file for the local editor, and in-memory PNG bytes for Bob's
            // story packet.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);

            // Alice shares a story from the story editor; it reaches Bob, and his view shows in her viewers.
            host.client().m_91152_(new PhoneInstagramStoryEditScreen(photo));
            host.tick(1);
            Screen screen = host.client().f_91080_;
            int phoneX = (screen.f_96543_ - 170) / 2;
            int phoneY = (screen.f_96544_ - 285) / 2;
            // (140, 35) shares the story, and since nothing is typed, the text sent is New story.
            host.run("click " + (phoneX + 140) + " " + (phoneY + 35));
            host.tick(2);
            ClientboundGramStoryPacket aliceStory = bob.received(ClientboundGramStoryPacket.class).get(0);
            assertEquals("Alice", aliceStory.ownerName);
            assertEquals("New story", aliceStory.text);
            // The packet's id matches the first entry of Alice's own stories, so both sides refer
            // to the same story.
            assertEquals(PhoneInstagramStore.getOwnStoryIdAt(0), aliceStory.storyId);
            bob.send(new ServerboundGramStoryViewPacket(aliceStory.storyId, "Alice"));
            host.tick(2);
            // Bob's view arrives addressed to the owner and is listed once under her story.
            assertEquals(List.of("Bob"), PhoneInstagramStore.getStoryViewers(aliceStory.storyId));

            // Bob's story reaches Alice; opening it reports her view to Bob.
            bob.send(new ServerboundGramStoryPacket("s_bob", "yo", png.toByteArray()));
            host.tick(2);
            assertTrue(PhoneInstagramStore.hasStoryForUser("Bob"));
            assertNotNull(PhoneInstagramStore.getStoryTextureForUser("Bob", 0));
            host.client().m_91152_(new PhoneInstagramStoryScreen("Bob", 0xFF3B82F6));
            // Two ticks after opening are enough for the screen to report the view, and no click
            // is needed.
            host.tick(2);
            // The index is 1 because Bob already holds an earlier view packet.
            ClientboundGramStoryViewPacket view = bob.received(ClientboundGramStoryViewPacket.class).get(1);
            assertEquals("s_bob", view.storyId);
            assertEquals("Alice", view.viewerName);

            // A player who joins later gets both stories; a sync request sends them again.
            RemotePlayer carol = host.addPlayer("Carol");
            // Carol gets two stories on joining, Alice's and Bob's.
            assertEquals(2, carol.received(ClientboundGramStoryPacket.class).size());
            carol.send(new ServerboundGramStorySyncRequestPacket());
            // The request sends both stories again, and they are added to Carol's list, so it
            // grows from 2 to 4.
            assertEquals(4, carol.received(ClientboundGramStoryPacket.class).size());

            // Alice deletes hers on her story screen.
            host.client().m_91152_(new PhoneInstagramStoryScreen("Alice", 0xFF3B82F6, photo, "New story"));
            host.tick(1);
            host.run("click " + (phoneX + 135) + " " + (phoneY + 255));
            host.tick(2);
            assertEquals(aliceStory.storyId, bob.received(ClientboundGramStoryDeletePacket.class).get(0).storyId);
            // The delete also empties Alice's own story list, taking it from 1 to 0.
            assertEquals(0, PhoneInstagramStore.getOwnStoryCount());

            // Carol can't delete Bob's story; Bob deletes his, and Alice's client drops it.
            carol.send(new ServerboundGramStoryDeletePacket("s_bob"));
            host.tick(2);
            assertTrue(PhoneInstagramStore.hasStoryForUser("Bob"));
            bob.send(new ServerboundGramStoryDeletePacket("s_bob"));
            host.tick(2);
            assertFalse(PhoneInstagramStore.hasStoryForUser("Bob"));
        }
    }
}
