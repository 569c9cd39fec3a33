/*
 * Drives the social admin panel and the server-side permission rules. Tests open
 * PhoneSocialAdminScreen on the host client, whose player acts as op, click through it with tap,
 * and read the last ClientboundSocialAdminSyncPacket a remote player got along with the client
 * stores. Other tests send block and permission packets directly. A restart is checked with the
 * reloaded store class from GramPostRulesTest, including that a store file which fails to read is
 * left as it was.
 */
package com.bramebex.phone.server.social;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramebex.phone.client.gui.PhoneSocialAdminScreen;
import com.bramebex.phone.client.gui.PhoneSocialAdminStore;
import com.bramebex.phone.client.gui.PhoneTwitterStore;
import com.bramebex.phone.network.packet.ClientboundSocialAdminSyncPacket;
import com.bramebex.phone.network.packet.ServerboundSocialAdminBlockPacket;
import com.bramebex.phone.network.packet.ServerboundSocialAdminPermissionPacket;
import com.bramebex.phone.network.packet.ServerboundTwitterActionPacket;
import com.bramebex.phone.network.packet.ServerboundTwitterCommentPacket;
import com.bramebex.phone.network.packet.ServerboundTwitterPostPacket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.host.RemotePlayer;
import standin.host.TestHost;

class PhoneSocialAdminTest {
    /**
     * Each test gets its own directory, so blocks and grants saved by one test do not carry into
     * the next.
     */
    @TempDir
    Path dir;

    /** A click at (dx, dy) inside the 170x285 phone centred on the open screen. */
    private static void tap(TestHost host, int dx, int dy) {
        var screen = host.client().f_91080_;
        // With a 320-wide screen, (320 - 170) / 2 = 75, so tap(host, 30, 90) clicks at x 105.
        host.run("click " + ((screen.f_96543_ - 170) / 2 + dx) + " " + ((screen.f_96544_ - 285) / 2 + dy));
        host.tick(2);
    }

    /**
     * Newest admin sync the player received; it throws if none arrived.
     */
    private static ClientboundSocialAdminSyncPacket sync(RemotePlayer player) {
        List<ClientboundSocialAdminSyncPacket> all = player.received(ClientboundSocialAdminSyncPacket.class);
        return all.get(all.size() - 1);
    }

    @Test
    void anOpBlocksAPlayerFromTweetingThroughThePanel() {
        try (TestHost host = TestHost.start(dir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            host.client().m_91152_(new PhoneSocialAdminScreen());
            host.tick(2);
            tap(host, 30, 90);   // MattuTweet card
            tap(host, 120, 100); // Block on the first row, Bob
            // The blocked player learns of the block through his sync, and the host client's store
            // shows it too.
            assertTrue(sync(bob).twitterBlocked);
            assertTrue(PhoneSocialAdminStore.isBlocked("twitter", "Bob"));
            bob.send(new ServerboundTwitterPostPacket("spam", "buy now"));
            host.tick(2);
            // The blocked player's tweet is dropped, so the client never stores it.
            assertNull(PhoneTwitterStore.getTweetById("spam"));

            // A second tap on the same spot lifts the block, and the next tweet is stored.
            tap(host, 120, 100); // Unblock
            assertFalse(sync(bob).twitterBlocked);
            bob.send(new ServerboundTwitterPostPacket("ok", "sorry"));
            host.tick(2);
            assertNotNull(PhoneTwitterStore.getTweetById("ok"));
        }
    }

    @Test
    void onlyOpsGrantThePanelAndGrantedPlayersBlockNeitherOpsNorThemselves() {
        try (TestHost host = TestHost.start(dir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            RemotePlayer carol = host.addPlayer("Carol");
            host.client().m_91152_(new PhoneSocialAdminScreen());
            host.tick(2);
            tap(host, 30, 200);  // Give Permission card (ops only)
            tap(host, 120, 100); // Give to the first row, Bob
            // The grant makes him admin without making him op.
            assertTrue(sync(bob).admin);
            assertFalse(sync(bob).op);

            // A granted player can still block an ordinary player, and the result shows with no
            // tick in between.
            bob.send(new ServerboundSocialAdminBlockPacket("instagram", "Carol", true));
            assertTrue(sync(carol).instagramBlocked);

            // Refused: a granted player granting, blocking an op or himself; a player without rights blocking.
            bob.send(new ServerboundSocialAdminPermissionPacket("Carol", true));
            bob.send(new ServerboundSocialAdminBlockPacket("twitter", "Alice", true));
            // The lower-case name still refers to the sender himself, so these name checks ignore
            // case.
            bob.send(new ServerboundSocialAdminBlockPacket("twitter", "bob", true));
            carol.send(new ServerboundSocialAdminBlockPacket("twitter", "Bob", true));
            assertFalse(sync(carol).admin);
            assertFalse(sync(bob).twitterBlocked);
            // The host client's own twitter block stays off, so the block aimed at the op was
            // refused.
            assertFalse(PhoneSocialAdminStore.isTwitterBlocked());
        }
    }

    @Test
    void tweetsCommentsActionsBlocksAndGrantsSurviveARestart() throws Exception {
        try (TestHost host = TestHost.start(dir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            bob.send(new ServerboundTwitterPostPacket("t1", "Hello: a,b"));
            bob.send(new ServerboundTwitterCommentPacket("k1", "t1", "x:y,z"));
            bob.send(new ServerboundTwitterActionPacket("t1", "like", true));
            // The block and the grant are set straight on the server store, for names that never
            // joined.
            PhoneSocialServerStore.setSocialAppBlocked("twitter", "Dan", true);
            PhoneSocialServerStore.setSocialAdminPermission("Erin", true);

            Class<?> restarted = GramPostRulesTest.restartedStore();
            // The reloaded copy finds the block under the lower-case name, so saved names match
            // regardless of case.
            assertTrue((boolean) restarted.getMethod("isTwitterAppBlocked", String.class).invoke(null, "dan"));
            assertTrue((boolean) restarted.getMethod("hasSocialAdminPermission", String.class).invoke(null, "Erin"));
            // Tweet, comment and action texts hold colons and commas, and their string forms must
            // come back unchanged from the file.
            for (String name : List.of("TWITTER_POSTS", "TWITTER_COMMENTS", "TWITTER_ACTIONS")) {
                assertEquals(field(PhoneSocialServerStore.class, name), field(restarted, name), name);
            }
        }
    }

    @Test
    void aPlayerRowScrolledOutOfTheListTakesNoClick() {
        try (TestHost host = TestHost.start(dir, "Alice")) {
            // Six remote players are added so the panel lists that many rows.
            for (String name : List.of("Bob", "Carol", "Dave", "Erin", "Finn", "Gus")) host.addPlayer(name);
            host.client().m_91152_(new PhoneSocialAdminScreen());
            host.tick(2);
            tap(host, 30, 90);   // MattuTweet card
            host.run("scroll 320 187 -20");
            tap(host, 120, 78);  // above the list, over Carol's scrolled-away Block button
            // The tap lands where that row's Block button sat before the scroll, yet the player
            // stays unblocked.
            assertFalse(PhoneSocialAdminStore.isBlocked("twitter", "Carol"));
        }
    }

    @Test
    void aStoreFileThatFailsToReadIsNotSavedOver() throws Exception {
        try (TestHost host = TestHost.start(dir, "Alice")) {
            Path file = dir.resolve("bramebex_phone/server_social.properties");
            Files.createDirectories(file.getParent());
            Files.writeString(file, "bad=\\u00zz\n");
            // The fresh copy reads the bad file when it loads; the change made through it must not
            // rewrite that file.
            Class<?> restarted = GramPostRulesTest.restartedStore();
            restarted.getMethod("setSocialAppBlocked", String.class, String.class, boolean.class).invoke(null, "twitter", "Dan", true);
            assertEquals("bad=\\u00zz\n", Files.readString(file));
        }
    }

    /**
     * String form of a static field read by reflection, used to compare the live store with the
     * reloaded one.
     */
    private static String field(Class<?> store, String name) throws Exception {
        var field = store.getDeclaredField(name);
        field.setAccessible(true);
        return String.valueOf(field.get(null));
    }
}
