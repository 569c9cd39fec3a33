/*
 * Runs the social feed app between the host player Alice and a RemotePlayer, Bob. Alice acts
 * through screens driven by tap, which places clicks inside the centred phone, and Bob's copy of
 * each result is read from the client-bound packets he received. Bob acts by sending server-bound
 * packets, and their effect is checked in PhoneTwitterStore on Alice's side. Two ticks after each
 * step let the packets arrive, and the dir field is a fresh temporary directory for each test.
 */
package com.bramebex.phone.client.gui;

import static com.bramebex.phone.client.gui.PhoneShellSteps.last;
import static com.bramebex.phone.client.gui.PhoneShellSteps.tap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ClientboundTwitterActionPacket;
import com.bramebex.phone.network.packet.ClientboundTwitterCommentPacket;
import com.bramebex.phone.network.packet.ClientboundTwitterPostPacket;
import com.bramebex.phone.network.packet.ClientboundTwitterProfileSyncPacket;
import com.bramebex.phone.network.packet.ServerboundGramStorySyncRequestPacket;
import com.bramebex.phone.network.packet.ServerboundTwitterActionPacket;
import com.bramebex.phone.network.packet.ServerboundTwitterCommentPacket;
import com.bramebex.phone.network.packet.ServerboundTwitterPostPacket;
import com.bramebex.phone.network.packet.ServerboundTwitterProfileUpdatePacket;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.host.RemotePlayer;
import standin.host.TestHost;

class PhoneTwitterTest {
    @TempDir
    Path dir;

    @Test
    void tweetsAndPollsGoBothWaysAndOnlyAnOpsTweetIsMarkedAdmin() {
        try (TestHost host = TestHost.start(dir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            // The app is opened by passing a new PhoneTwitterScreen to m_91152_, so these tests
            // never unlock the phone.
            host.client().m_91152_(new PhoneTwitterScreen());
            host.tick(2);
            tap(host, 50, 80);   // composer
            host.run("type Hello city");
            tap(host, 145, 85);  // Post
            host.tick(2);
            // Alice hosts the world as an operator, so her tweet carries the admin mark.
            ClientboundTwitterPostPacket got = last(bob.received(ClientboundTwitterPostPacket.class));
            assertEquals("Alice", got.playerName);
            // The admin mark is a prefix on the tweet text and is sent to Bob as part of that
            // text.
            assertEquals("[[MATTU_ADMIN]]Hello city", got.text);
            // isAdminTweet looks the tweet up by id, so the mark is also recorded in Alice's
            // store.
            assertTrue(PhoneTwitterStore.isAdminTweet(got.tweetId));

            // A poll from the poll editor (question, A, B) goes out encoded and shows as a poll.
            tap(host, 120, 85);  // poll button
            host.tick(1);
            host.run("type Lunch?");
            tap(host, 40, 128);
            host.run("type Pizza");
            tap(host, 40, 154);
            host.run("type Soup");
            tap(host, 120, 236);
            host.tick(2);
            got = last(bob.received(ClientboundTwitterPostPacket.class));
            // Poll text is the poll marker, then the question and both options joined by "||",
            // then "||||"; the admin prefix still comes first because Alice is an operator.
            assertEquals("[[MATTU_ADMIN]][[MATTU_POLL]]Lunch?||Pizza||Soup||||", got.text);
            assertEquals("Soup", PhoneTwitterStore.getPoll(got.tweetId).optionB());

            // Bob's forged mark is stripped; his mention reaches Alice's notifications.
            bob.send(new ServerboundTwitterPostPacket("b1", "[[MATTU_ADMIN]]Hi @alice"));
            host.tick(2);
            // Index 0 of the feed holds Bob's tweet, the newest one.
            PhoneTwitterStore.Tweet tweet = PhoneTwitterStore.getFeed().get(0);
            assertEquals("b1", tweet.id());
            // Bob's username is stored as "@bob", lower-case with an @ in front.
            assertEquals("@bob", tweet.username());
            assertEquals("Hi @alice", tweet.text());
            assertFalse(PhoneTwitterStore.isAdminTweet("b1"));
            // The mention of @alice in Bob's text creates a notification for Alice, worded with
            // Bob's name and the mention.
            assertEquals("Bob @alice mentioned you.", PhoneTwitterStore.getNotifications().get(0).body());
        }
    }

    @Test
    void commentsLikesRetweetsVotesFollowsAndDeletesReachTheOtherSide() {
        try (TestHost host = TestHost.start(dir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            bob.send(new ServerboundTwitterPostPacket("c1", "Bob here"));
            host.tick(2);

            // Alice retweets, likes and comments on Bob's tweet from its detail screen.
            host.client().m_91152_(new PhoneTwitterPostDetailScreen(PhoneTwitterStore.getTweetById("c1")));
            host.tick(2);
            tap(host, 14, 141);  // retweet
            tap(host, 60, 141);  // like
            tap(host, 50, 245);  // comment box
            host.run("type nice one");
            host.run("key ENTER");
            host.tick(2);
            // Bob receives the actions in the order they were tapped, retweet then like, and the
            // comment adds no action packet.
            assertEquals(List.of("retweet", "like"), bob.received(ClientboundTwitterActionPacket.class).stream().map(p -> p.actionType).toList());
            ClientboundTwitterCommentPacket comment = last(bob.received(ClientboundTwitterCommentPacket.class));
            assertEquals("c1 Alice nice one", comment.tweetId + " " + comment.playerName + " " + comment.text);

            // Bob's like, reply, poll vote, follow and delete land in Alice's store.
            String poll = PhoneTwitterStore.addPlayerTweet("Alice", PhoneTwitterStore.encodePoll("Lunch?", "Pizza", "Soup"));
            bob.send(new ServerboundTwitterActionPacket(poll, "like", true));
            // Votes are numbered from 0, so poll_vote_1 counts for option B, as votesB shows
            // below.
            bob.send(new ServerboundTwitterActionPacket(poll, "poll_vote_1", true));
            bob.send(new ServerboundTwitterCommentPacket("r1", poll, "soup!"));
            // For a follow, the first packet field is the followed player's name, not a tweet id.
            bob.send(new ServerboundTwitterActionPacket("Alice", "follow", true));
            bob.send(new ServerboundTwitterActionPacket("c1", "delete", true));
            host.tick(2);
            assertEquals(1, PhoneTwitterStore.getLikeCount(PhoneTwitterStore.getTweetById(poll)));
            assertEquals(1, PhoneTwitterStore.getPoll(poll).votesB());
            // The reply is stored under Bob's plain name, while followers are listed in the @bob
            // form.
            assertEquals("Bob", PhoneTwitterStore.getComments(poll).get(0).username());
            assertEquals(List.of("@bob"), PhoneTwitterStore.getFollowerNames("Alice"));
            assertTrue(PhoneTwitterStore.isDeleted("c1"));
            assertTrue(PhoneTwitterStore.getNotifications().stream().anyMatch(n -> n.body().equals("Bob liked your tweet.")));
        }
    }

    @Test
    void aTweetAndReplySentAgainByASyncRaiseNoSecondNotification() {
        try (TestHost host = TestHost.start(dir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            bob.send(new ServerboundTwitterPostPacket("b1", "Hi @alice"));
            bob.send(new ServerboundTwitterCommentPacket("k1", "b1", "@alice look"));
            host.tick(2);
            // The count is taken after the first delivery, so any notification raised by the sync
            // would show up as a difference.
            int notifications = PhoneTwitterStore.getNotifications().size();
            PhoneNetwork.sendToServer(new ServerboundGramStorySyncRequestPacket());   // as opening the app does
            host.tick(2);
            assertEquals(notifications, PhoneTwitterStore.getNotifications().size());
        }
    }

    @Test
    void bioAndAvatarEditsReachTheOtherPlayer() throws Exception {
        // The PNG is written under screenshots before the host starts, so the photo picker has an
        // image to offer; a fresh 40 by 40 TYPE_INT_RGB image is all black.
        Path shot = dir.resolve("screenshots/a.png");
        Files.createDirectories(shot.getParent());
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", shot.toFile());
        try (TestHost host = TestHost.start(dir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            host.client().m_91152_(new PhoneTwitterScreen());
            host.tick(2);
            tap(host, 20, 250); // profile tab
            tap(host, 40, 216); // Edit
            host.tick(1);
            // Twenty backspaces clear the bio field before typing, which covers a starting bio of
            // up to twenty characters.
            for (int i = 0; i < 20; i++) {
                host.run("key BACKSPACE");
            }
            host.run("type Mayor of spawn");
            host.run("key ENTER");
            host.tick(2);
            assertEquals("Mayor of spawn", last(bob.received(ClientboundTwitterProfileSyncPacket.class)).bio);

            // The picker is opened directly, and the tap at 20,70 picks the screenshot written
            // above.
            host.client().m_91152_(new PhoneTwitterProfilePhotoPickerScreen(false));
            tap(host, 20, 70);
            host.tick(2);
            // The avatar bytes are only checked to be non-empty, not compared with the PNG file.
            assertTrue(last(bob.received(ClientboundTwitterProfileSyncPacket.class)).avatarBytes.length > 0);

            // Bob's update carries a bio, the PNG file's bytes as the avatar, and an empty third
            // byte array.
            bob.send(new ServerboundTwitterProfileUpdatePacket("Bob bio", Files.readAllBytes(shot), new byte[0]));
            host.tick(2);
            // The bio is looked up by the @bob username, while the avatar texture is looked up by
            // the plain name Bob.
            assertEquals("Bob bio", PhoneTwitterStore.getProfileBioForUser("@bob"));
            assertNotNull(PhoneTwitterStore.getProfileAvatarTextureForUser("Bob"));
        }
    }
}
