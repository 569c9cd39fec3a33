/*
 * Runs a direct-message exchange between the local player and a second player added to the host,
 * reading the packets that player receives and sending packets as that player. Text goes out from
 * the chat screen, replies and photos come back into the same thread, a photo goes out through the
 * store, and a followed player's post is shared from the share screen. The thread these steps
 * build holds five messages in order, and the final index checks rely on that order. A second test
 * checks the thread id made for one particular name.
 */
package com.bramebex.phone.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramebex.phone.network.packet.ClientboundGramDmMessagePacket;
import com.bramebex.phone.network.packet.ClientboundGramDmPhotoPacket;
import com.bramebex.phone.network.packet.ClientboundGramPostSharePacket;
import com.bramebex.phone.network.packet.ServerboundGramDmMessagePacket;
import com.bramebex.phone.network.packet.ServerboundGramDmPhotoPacket;
import com.bramebex.phone.network.packet.ServerboundGramFollowDecisionPacket;
import com.bramebex.phone.network.packet.ServerboundGramPostPacket;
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

class PhoneInstagramDmTest {
    @Test
    void textPhotoAndSharedPostTravelBetweenTheTwoPlayers(@TempDir Path runDir) throws Exception {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            String thread = PhoneInstagramDmStore.getOrCreateThreadForUser("Bob");

            // Text: chat screen, type, Enter.
            host.client().m_91152_(new PhoneInstagramDmChatScreen(thread));
            host.tick(1);
            Screen screen = host.client().f_91080_;
            // These are the offsets of a 170 by 285 box centred in the screen. With f_96543_ of
            // 400, phoneX is (400 - 170) / 2 = 115. Later screens reuse these offsets.
            int phoneX = (screen.f_96543_ - 170) / 2;
            int phoneY = (screen.f_96544_ - 285) / 2;
            // The click at phone offset (50, 248) focuses the message field before the text is
            // typed.
            host.run("click " + (phoneX + 50) + " " + (phoneY + 248));
            host.run("type hey bob");
            host.run("key ENTER");
            host.tick(2);
            ClientboundGramDmMessagePacket sent = bob.received(ClientboundGramDmMessagePacket.class).get(0);
            assertEquals("Alice", sent.senderName);
            assertEquals("Bob", sent.recipientName);
            assertEquals("hey bob", sent.text);

            // Bob's reply, text and photo, lands in the same thread; the echo of Alice's own message is not added twice.
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
            bob.send(new ServerboundGramDmMessagePacket("m_bob", "Alice", "hi alice"));
            bob.send(new ServerboundGramDmPhotoPacket("ph_bob", "Alice", png.toByteArray()));
            host.tick(2);
            List<PhoneInstagramDmStore.InstaMessage> messages = PhoneInstagramDmStore.getMessages(thread);
            assertEquals(List.of("hey bob", "hi alice"), messages.subList(0, 2).stream().map(PhoneInstagramDmStore.InstaMessage::text).toList());
            // Index 2 is Bob's photo, which arrives after his text reply.
            assertEquals("ph_bob", messages.get(2).sharedPhotoId());
            assertNotNull(PhoneInstagramDmStore.getPhotoTexture("ph_bob"));

            // Alice sends a photo back.
            PhoneInstagramDmStore.sendPhotoWithBytes(thread, png.toByteArray());
            host.tick(2);
            // The index is 1 because Bob already holds a photo packet at index 0, from the photo
            // he sent earlier.
            ClientboundGramDmPhotoPacket photo = bob.received(ClientboundGramDmPhotoPacket.class).get(1);
            assertEquals("Alice", photo.senderName);
            assertTrue(photo.imageBytes.length > 0);

            // Sharing Bob's post: Alice follows Bob (he accepts), then picks him on the share screen.
            bob.send(new ServerboundGramPostPacket("bob_post", "look", 1));
            PhoneInstagramStore.toggleFollow("Bob");
            host.tick(2);
            bob.send(new ServerboundGramFollowDecisionPacket("Alice", true));
            host.tick(2);
            host.client().m_91152_(new PhoneInstagramPostShareScreen(PhoneInstagramStore.findPostById("bob_post")));
            host.tick(1);
            // Phone offset (50, 130) is taken as Bob's row on the share screen.
            host.run("click " + (phoneX + 50) + " " + (phoneY + 130));
            host.tick(2);
            ClientboundGramPostSharePacket share = bob.received(ClientboundGramPostSharePacket.class).get(0);
            assertEquals("bob_post", share.postId);
            assertEquals("Alice", share.senderName);
            // Index 4 follows from the thread so far: hey bob, hi alice, Bob's photo, Alice's
            // photo, and then the shared post.
            assertEquals("bob_post", PhoneInstagramDmStore.getMessages(thread).get(4).sharedPostId());
        }
    }

    @Test
    void aNameWhoseHashIsTheLowestIntGetsAThread(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            // The expected id is the name with the player_ prefix in front and nothing else
            // changed.
            assertEquals("player_xexwt5eo8m0d", PhoneInstagramDmStore.getOrCreateThreadForUser("xexwt5eo8m0d"));
        }
    }
}
