/*
 * Plays a posting session between the local player and one remote player: a captioned photo post,
 * a text post coming back, likes and comments both ways, then deletion of a comment and of the
 * post itself. The helpers give the phone's corner, click and wait for packets, and open a fresh
 * detail screen for a post. Each outgoing action is checked through the packets the remote player
 * receives, and each incoming one through the client store.
 */
package com.bramebex.phone.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramebex.phone.network.packet.ClientboundGramCommentDeletePacket;
import com.bramebex.phone.network.packet.ClientboundGramCommentLikePacket;
import com.bramebex.phone.network.packet.ClientboundGramCommentPacket;
import com.bramebex.phone.network.packet.ClientboundGramLikePacket;
import com.bramebex.phone.network.packet.ClientboundGramPhotoPostPacket;
import com.bramebex.phone.network.packet.ClientboundGramPostDeletePacket;
import com.bramebex.phone.network.packet.ServerboundGramCommentPacket;
import com.bramebex.phone.network.packet.ServerboundGramLikePacket;
import com.bramebex.phone.network.packet.ServerboundGramPostPacket;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.List;
import javax.imageio.ImageIO;
import net.minecraft.client.gui.screens.Screen;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.host.RemotePlayer;
import standin.host.TestHost;

class PhoneInstagramPostsTest {
    /**
     * Returns the corner of a 170 by 285 box centred in the current screen as {x, y}. With
     * f_96544_ of 325, y is (325 - 285) / 2 = 20.
     */
    private static int[] phone(TestHost host) {
        Screen screen = host.client().f_91080_;
        return new int[]{(screen.f_96543_ - 170) / 2, (screen.f_96544_ - 285) / 2};
    }

    private static void click(TestHost host, int x, int y) {
        host.run("click " + x + " " + y);
        // Two ticks let the click's packet reach the other player, and any reply come back, before
        // the next assertion.
        host.tick(2);
    }

    private static void openDetail(TestHost host, String postId) {
        // The detail screen is built from the store's current copy of the post, with null as its
        // second argument.
        host.client().m_91152_(new PhoneInstagramPostDetailScreen(PhoneInstagramStore.findPostById(postId), null));
        host.tick(1);
    }

    @Test
    void postsLikesCommentsAndDeletionReachTheOtherPlayer(@TempDir Path runDir) throws Exception {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            Path photo = runDir.resolve("shot.png");
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo.toFile());

            // Photo post: caption screen, type, Enter.
            host.client().m_91152_(new PhoneInstagramCaptionScreen(photo, "Alice"));
            host.tick(1);
            host.run("type sunset");
            host.run("key ENTER");
            host.tick(2);
            ClientboundGramPhotoPostPacket photoPost = bob.received(ClientboundGramPhotoPostPacket.class).get(0);
            assertEquals("Alice", photoPost.username);
            assertEquals("sunset", photoPost.caption);
            assertTrue(photoPost.imageBytes.length > 0);
            // The id is read from Bob's packet and used to address the post for the rest of the
            // test.
            String alicePost = photoPost.postId;

            // Text post from Bob shows in Alice's feed.
            bob.send(new ServerboundGramPostPacket("bob_post", "hi there", 0xFF00FF00));
            host.tick(2);
            assertEquals("hi there", PhoneInstagramStore.findPostById("bob_post").caption());
            assertTrue(PhoneInstagramStore.getFeed().stream().anyMatch(p -> p.id().equals("bob_post")));

            // Bob likes and comments on Alice's post; her client counts both.
            bob.send(new ServerboundGramLikePacket(alicePost, true));
            // Leading, trailing and inner runs of whitespace, the newline included, are reduced to
            // a single space, so the stored text is nice shot.
            bob.send(new ServerboundGramCommentPacket(alicePost, "c_bob", "  nice \n  shot "));
            host.tick(2);
            assertEquals(1, PhoneInstagramStore.getLikeCount(PhoneInstagramStore.findPostById(alicePost)));
            assertEquals("nice shot", PhoneInstagramStore.getComments(alicePost).get(0).text());
            // An unlike from the same player takes the count from 1 back to 0.
            bob.send(new ServerboundGramLikePacket(alicePost, false));
            host.tick(2);
            assertEquals(0, PhoneInstagramStore.getLikeCount(PhoneInstagramStore.findPostById(alicePost)));

            // Alice on the detail screen: like the post, like Bob's comment, write a comment.
            openDetail(host, alicePost);
            // Phone offsets are taken once here and reused for the later detail screens.
            int[] p = phone(host);
            // (15, 135) is the post's like button, and the last like packet Bob received must be
            // Alice's.
            click(host, p[0] + 15, p[1] + 135);
            List<ClientboundGramLikePacket> likes = bob.received(ClientboundGramLikePacket.class);
            assertEquals("Alice", likes.get(likes.size() - 1).actorName);
            assertTrue(likes.get(likes.size() - 1).liked);
            // (155, 195) is the like button on the first comment row, which holds Bob's comment.
            click(host, p[0] + 155, p[1] + 195);
            ClientboundGramCommentLikePacket commentLike = bob.received(ClientboundGramCommentLikePacket.class).get(0);
            assertEquals("c_bob", commentLike.commentId);
            assertEquals("Alice", commentLike.actorName);
            // (50, 140) focuses the comment field before typing.
            click(host, p[0] + 50, p[1] + 140);
            host.run("type thanks");
            host.run("key ENTER");
            host.tick(2);
            List<ClientboundGramCommentPacket> comments = bob.received(ClientboundGramCommentPacket.class);
            assertEquals("thanks", comments.get(comments.size() - 1).text);
            assertEquals("Alice", comments.get(comments.size() - 1).username);

            // The post's owner deletes Bob's comment (the first row) after confirming.
            openDetail(host, alicePost);
            // The delete opens a confirmation first, and (110, 168) is its confirm button, the
            // same spot used for the post delete below.
            click(host, p[0] + 121, p[1] + 195);
            click(host, p[0] + 110, p[1] + 168);
            assertEquals("c_bob", bob.received(ClientboundGramCommentDeletePacket.class).get(0).commentId);

            // Alice deletes her post from the detail screen after confirming.
            openDetail(host, alicePost);
            // (150, 65) opens the post delete, which is confirmed again at (110, 168).
            click(host, p[0] + 150, p[1] + 65);
            click(host, p[0] + 110, p[1] + 168);
            assertEquals(alicePost, bob.received(ClientboundGramPostDeletePacket.class).get(0).postId);
            // Deleting removes the post from the local store as well as telling Bob.
            assertNull(PhoneInstagramStore.findPostById(alicePost));
        }
    }
}
