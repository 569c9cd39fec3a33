/*
 * Edits the local profile on the edit screen and checks the profile sync a second player receives.
 * It then shows a remote update arriving in the local store and a late joiner receiving every
 * known profile. It also checks admin flags: raising a remote player's permission level changes
 * nothing on the client at first, and later both the client and a sync request report operators,
 * one flag per online player in join order.
 */
package com.bramebex.phone.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramebex.phone.network.packet.ClientboundGramAdminSyncPacket;
import com.bramebex.phone.network.packet.ClientboundGramProfileSyncPacket;
import com.bramebex.phone.network.packet.ServerboundGramAdminSyncRequestPacket;
import com.bramebex.phone.network.packet.ServerboundGramProfileUpdatePacket;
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

class PhoneInstagramProfileTest {
    @Test
    void profileUpdatesAndAdminFlagsReachEveryPlayer(@TempDir Path runDir) throws Exception {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            Path avatar = runDir.resolve("avatar.png");
            ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", avatar.toFile());

            // The level is set before the edit screen opens, so the later admin check sees it
            // without further changes.
            bob.player().permissionLevel = 2;
            assertFalse(PhoneInstagramStore.isAdminUser("Bob"));

            // Edit profile: new avatar, bio typed on, Save.
            PhoneInstagramStore.setProfileBio("hello");
            PhoneInstagramEditProfileScreen edit = new PhoneInstagramEditProfileScreen();
            // The avatar is set on the screen object directly, before the screen is shown.
            edit.setSelectedAvatar(avatar);
            host.client().m_91152_(edit);
            host.tick(1);
            Screen screen = host.client().f_91080_;
            int phoneX = (screen.f_96543_ - 170) / 2;
            int phoneY = (screen.f_96544_ - 285) / 2;
            // (60, 160) focuses the bio field, which already holds hello, so typing appends to it
            // and gives hello-world.
            host.run("click " + (phoneX + 60) + " " + (phoneY + 160));
            host.run("type -world");
            // (140, 35) is the Save button.
            host.run("click " + (phoneX + 140) + " " + (phoneY + 35));
            host.tick(2);
            ClientboundGramProfileSyncPacket sent = bob.received(ClientboundGramProfileSyncPacket.class).get(0);
            assertEquals("Alice", sent.playerName);
            assertEquals("hello-world", sent.bio);
            // A non-empty avatar shows that the chosen file was encoded into the sync.
            assertTrue(sent.avatarBytes.length > 0);

            // Bob's update shows on Alice's client; a player joining later gets both profiles.
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
            // Going by the store lookups below, Bobby is the display name and bob bio is the bio.
            bob.send(new ServerboundGramProfileUpdatePacket("Bobby", "bob bio", png.toByteArray()));
            host.tick(2);
            assertEquals("bob bio", PhoneInstagramStore.getProfileBioForUser("Bob"));
            assertEquals("Bobby", PhoneInstagramStore.getProfileDisplayName("Bob"));
            assertNotNull(PhoneInstagramStore.getProfileAvatarTextureForUser("Bob"));
            RemotePlayer carol = host.addPlayer("Carol");
            // Carol gets one profile sync for each player already known, Alice's first and then
            // Bob's.
            assertEquals(List.of("Alice", "Bob"), carol.received(ClientboundGramProfileSyncPacket.class).stream().map(p -> p.playerName).toList());

            // Admin flags: opening the app (as Save did) asked the server which players are operators.
            assertTrue(PhoneInstagramStore.isAdminUser("Bob"));
            carol.send(new ServerboundGramAdminSyncRequestPacket());
            List<ClientboundGramAdminSyncPacket> flags = carol.received(ClientboundGramAdminSyncPacket.class);
            // There is one flag per online player in join order, and Alice, the host's player, is
            // reported admin as well.
            assertEquals(List.of("Alice", "Bob", "Carol"), flags.stream().map(p -> p.username).toList());
            assertEquals(List.of(true, true, false), flags.stream().map(p -> p.admin).toList());
        }
    }
}
