/*
 * Checks the server rules for posts and comments in the gram app, and that its saved state
 * survives a restart. Remote players send packets and the test reads what the others receive.
 * Several checks run with no tick in between, so those packets are handled and broadcast at once.
 * A restart is simulated by loading PhoneSocialServerStore again in a separate class loader, which
 * reads the saved file anew, and then comparing its static fields with the live class.
 */
package com.bramebex.phone.server.social;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramebex.phone.network.packet.ClientboundGramCommentDeletePacket;
import com.bramebex.phone.network.packet.ClientboundGramCommentPacket;
import com.bramebex.phone.network.packet.ClientboundGramPostDeletePacket;
import com.bramebex.phone.network.packet.ClientboundGramPostPacket;
import com.bramebex.phone.client.gui.PhoneInstagramStore;
import com.bramebex.phone.network.packet.ServerboundGramCommentDeletePacket;
import com.bramebex.phone.network.packet.ServerboundGramCommentLikePacket;
import com.bramebex.phone.network.packet.ServerboundGramFollowRequestPacket;
import com.bramebex.phone.network.packet.ServerboundGramLikePacket;
import com.bramebex.phone.network.packet.ServerboundGramPrivacyPacket;
import com.bramebex.phone.network.packet.ServerboundGramCommentPacket;
import com.bramebex.phone.network.packet.ServerboundGramPostDeletePacket;
import com.bramebex.phone.network.packet.ServerboundGramPostPacket;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.host.RemotePlayer;
import standin.host.TestHost;

class GramPostRulesTest {
    /** The store as a restarted server sees it: a fresh copy of the class that reads the saved file again. */
    static Class<?> restartedStore() throws Exception {
        // The new loader sees only the mod's and the server's code locations, with the platform
        // loader as parent, so the class is defined again with fresh static fields instead of
        // being shared with the loaded one.
        URL mod = PhoneSocialServerStore.class.getProtectionDomain().getCodeSource().getLocation();
        URL host = MinecraftServer.class.getProtectionDomain().getCodeSource().getLocation();
        return new URLClassLoader(new URL[]{mod, host}, ClassLoader.getPlatformClassLoader())
                .loadClass(PhoneSocialServerStore.class.getName());
    }

    @Test
    void cooldownOwnershipCommentCleaningAppBlockAndRestart(@TempDir Path runDir) throws Exception {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            RemotePlayer carol = host.addPlayer("Carol");

            // A second post within 30 s is dropped.
            bob.send(new ServerboundGramPostPacket("p1", "first", 1));
            bob.send(new ServerboundGramPostPacket("p2", "second", 2));
            host.tick(2);
            // Only p1 reaches the third player; p2, sent right after it, falls inside the
            // cooldown.
            assertEquals(List.of("p1"), carol.received(ClientboundGramPostPacket.class).stream().map(p -> p.postId).toList());

            // Comments are cleaned and cut at 56; a blank one is dropped.
            carol.send(new ServerboundGramCommentPacket("p1", "c1", "   "));
            // Seventy characters go in and 56 come out; the blank c1 yields no packet, so only one
            // arrives.
            carol.send(new ServerboundGramCommentPacket("p1", "c2", "x".repeat(70)));
            List<ClientboundGramCommentPacket> comments = bob.received(ClientboundGramCommentPacket.class);
            assertEquals(1, comments.size());
            assertEquals(56, comments.get(0).text.length());

            // Only the post's owner deletes comments on it or the post itself.
            carol.send(new ServerboundGramCommentDeletePacket("p1", "c2"));
            carol.send(new ServerboundGramPostDeletePacket("p1"));
            // Neither delete from a player who does not own the post reaches the post's owner.
            assertTrue(bob.received(ClientboundGramCommentDeletePacket.class).isEmpty());
            assertTrue(bob.received(ClientboundGramPostDeletePacket.class).isEmpty());

            // A player blocked from the app is ignored.
            PhoneSocialServerStore.setSocialAppBlocked("gram", "Carol", true);
            carol.send(new ServerboundGramPostPacket("p3", "blocked", 3));
            // Still one post: p3 from the blocked player is dropped.
            assertEquals(1, bob.received(ClientboundGramPostPacket.class).size());

            // After a restart the post is still Bob's, and comments, likes, follows and privacy are back.
            bob.send(new ServerboundGramLikePacket("p1", true));
            bob.send(new ServerboundGramCommentLikePacket("c2", true));
            bob.send(new ServerboundGramFollowRequestPacket("Alice"));
            bob.send(new ServerboundGramPrivacyPacket(true));
            // Accepting on the host client turns the follow request into a follow, so a follow
            // exists to be saved.
            PhoneInstagramStore.acceptFollowRequest("Bob");
            host.tick(2);
            // Loaded after two ticks, so the likes, the follow and the privacy change are in the
            // file before the fresh copy reads it.
            Class<?> restarted = restartedStore();
            assertEquals(true, restarted.getMethod("isGramPostOwner", String.class, String.class).invoke(null, "p1", "Bob"));
            // Each field is compared by its string form between the live and the reloaded class; a
            // length over 2 rules out an empty collection printing as {} or [].
            for (String name : List.of("GRAM_COMMENTS", "GRAM_LIKES", "GRAM_COMMENT_LIKES", "GRAM_FOLLOWS", "GRAM_PRIVACY")) {
                Field saved = PhoneSocialServerStore.class.getDeclaredField(name);
                Field loaded = restarted.getDeclaredField(name);
                saved.setAccessible(true);
                loaded.setAccessible(true);
                assertEquals(String.valueOf(saved.get(null)), String.valueOf(loaded.get(null)), name);
                assertTrue(String.valueOf(saved.get(null)).length() > 2, name);
            }
        }
    }
}
