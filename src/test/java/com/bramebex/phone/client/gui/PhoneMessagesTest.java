/*
 * Tests the Messages app between Alice on the client and Bob as a remote player, each test on its
 * own TestHost. Chats are opened through openChat, which returns the phone's corner. Every click
 * in a chat is offset from that corner: the input box, the camera and location buttons, and the
 * newest bubble. Alice's outgoing texts, photos and locations are checked in the packets Bob
 * receives. Bob's sends are raw packets, checked in PhoneMessagesStore, PhoneNotificationStore and
 * the screens opened by clicking a bubble. Other tests cover offline recipients, the service
 * thread's own replies, notification limits, and clicks under the thread list's top bar.
 */
package com.bramebex.phone.client.gui;

import static com.bramebex.phone.client.gui.PhoneShellSteps.last;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramebex.phone.network.packet.ClientboundPhoneLocationPacket;
import com.bramebex.phone.network.packet.ClientboundPhonePhotoPacket;
import com.bramebex.phone.network.packet.ClientboundPhoneTextPacket;
import com.bramebex.phone.network.packet.ServerboundPhoneLocationPacket;
import com.bramebex.phone.network.packet.ServerboundPhonePhotoPacket;
import com.bramebex.phone.network.packet.ServerboundPhoneTextPacket;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import javax.imageio.ImageIO;
import net.minecraft.client.gui.screens.Screen;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;
import standin.host.RemotePlayer;
import standin.host.TestHost;

class PhoneMessagesTest {
    @Test
    void textMessagesTravelBothWaysAndRaiseANotification(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            // createPlayerThread gives Bob's thread, whose id is "player_bob" in the later
            // lookups.
            int[] xy = openChat(host, PhoneMessagesStore.createPlayerThread("Bob").id());
            // The input box sits at x + 80, y + 245, and ENTER sends what was typed.
            host.run("click " + (xy[0] + 80) + " " + (xy[1] + 245));
            host.run("type hello bob");
            host.run("key ENTER");
            host.tick(2);
            ClientboundPhoneTextPacket sent = last(bob.received(ClientboundPhoneTextPacket.class));
            assertEquals("Alice", sent.senderName);
            assertEquals("hello bob", sent.message);

            host.client().m_91152_(null);
            bob.send(new ServerboundPhoneTextPacket("Alice", "hi alice"));
            host.tick(2);
            PhoneMessagesStore.PhoneMessage got = last(PhoneMessagesStore.getMessages("player_bob"));
            assertEquals("hi alice", got.text());
            assertTrue(!got.outgoing() && PhoneMessagesStore.getUnreadCount("player_bob") > 0);
            // Entry 0 is the newest notification, made from the incoming message under the
            // Messages app name.
            PhoneNotificationStore.PhoneNotification note = PhoneNotificationStore.getAllNotifications().get(0);
            assertEquals(List.of("Messages", "Bob", "hi alice"), List.of(note.appName(), note.title(), note.text()));
        }
    }

    @Test
    void photoTakenForAThreadReachesThePlayerAndAReceivedPhotoOpensInTheViewer(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            int[] xy = openChat(host, PhoneMessagesStore.createPlayerThread("Bob").id());
            // The camera button; the ten ticks let the camera come up before the shot.
            host.run("click " + (xy[0] + 15) + " " + (xy[1] + 245));
            host.tick(10);
            // Holding and then releasing the right mouse button takes the photo, which goes out to
            // Bob as one photo packet.
            GLFW.setHeld(true, GLFW.GLFW_MOUSE_BUTTON_RIGHT, true);
            host.tick(1);
            GLFW.setHeld(true, GLFW.GLFW_MOUSE_BUTTON_RIGHT, false);
            host.tick(5);
            List<ClientboundPhonePhotoPacket> photos = bob.received(ClientboundPhonePhotoPacket.class);
            assertEquals(1, photos.size());
            assertEquals("Alice", photos.get(0).senderName);
            assertEquals("photo", last(PhoneMessagesStore.getMessages("player_bob")).attachmentType());

            // Bob sends the same bytes back; the incoming photo is kept as a file, whose path the
            // assertion below checks.
            bob.send(new ServerboundPhonePhotoPacket("Alice", photos.get(0).imageBytes));
            host.tick(2);
            PhoneMessagesStore.PhoneMessage got = last(PhoneMessagesStore.getMessages("player_bob"));
            assertTrue(!got.outgoing() && Files.exists(got.attachmentPath()));
            // The newest bubble ends 6 px above the message area's bottom (y + 227).
            host.run("click " + (xy[0] + 40) + " " + (xy[1] + 180));
            assertInstanceOf(PhoneMessagePhotoViewerScreen.class, host.client().f_91080_);
            assertNotNull(PhoneMessagesStore.getTextureForMessage(got));
        }
    }

    @Test
    void galleryPhotoUsedInMessagesReachesThePlayerThreadOpenedNext(@TempDir Path runDir) throws Exception {
        Files.createDirectories(runDir.resolve("screenshots"));
        // The only screenshot, so it is the first photo in the gallery.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", runDir.resolve("screenshots/shot.png").toFile());
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            // Sent before the gallery is opened, so Bob's thread is the newest and fills the
            // picker's first row.
            bob.send(new ServerboundPhoneTextPacket("Alice", "send me that photo"));
            PhoneShellSteps.unlock(host);
            PhoneShellSteps.search(host, "gallery");
            PhoneShellSteps.tap(host, 33, 131);    // the first photo
            PhoneShellSteps.tap(host, 85, 255);    // Use in Messages
            PhoneShellSteps.tap(host, 85, 130);    // Bob just wrote, so his thread is the first row
            host.tick(2);
            assertEquals("Alice", last(bob.received(ClientboundPhonePhotoPacket.class)).senderName);
            assertEquals("photo", last(PhoneMessagesStore.getMessages("player_bob")).attachmentType());
            assertInstanceOf(PhoneMessageChatScreen.class, host.client().f_91080_);
        }
    }

    @Test
    void sharedLocationReachesThePlayerAndAReceivedOneOpensOnTheGps(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            // Server and client positions are set alike, so the shared location does not depend on
            // which side is read.
            host.serverPlayer("Alice").setPos(-3.5, 70, 12.5);
            host.client().f_91074_.setPos(-3.5, 70, 12.5);
            int[] xy = openChat(host, PhoneMessagesStore.createPlayerThread("Bob").id());
            host.run("click " + (xy[0] + 38) + " " + (xy[1] + 245));
            host.tick(2);
            ClientboundPhoneLocationPacket sent = last(bob.received(ClientboundPhoneLocationPacket.class));
            // Coordinates are rounded down to whole blocks: -3.5 becomes -4, 70 stays 70, and 12.5
            // becomes 12.
            assertEquals(List.of("Alice", -4, 70, 12), List.of(sent.senderName, sent.x, sent.y, sent.z));

            bob.send(new ServerboundPhoneLocationPacket("Alice", 100, 64, -250));
            host.tick(2);
            host.run("click " + (xy[0] + 40) + " " + (xy[1] + 180));
            assertInstanceOf(PhoneGpsScreen.class, host.client().f_91080_);
            assertEquals("Bob Location", PhoneGpsScreen.getTargetName());
            // The GPS target takes the name "<sender> Location" and the received coordinates as
            // doubles.
            assertEquals(List.of(100.0, 64.0, -250.0), List.of(PhoneGpsScreen.getTargetX(), PhoneGpsScreen.getTargetY(), PhoneGpsScreen.getTargetZ()));
        }
    }

    @Test
    void textPhotoAndLocationForAnOfflinePlayerComeBackAsASystemNotice(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            // Carol is not online, so all three sends come back to Bob as text notices in the
            // order they were sent.
            bob.send(new ServerboundPhoneTextPacket("Carol", "hi"));
            bob.send(new ServerboundPhonePhotoPacket("Carol", new byte[] {1, 2, 3}));
            bob.send(new ServerboundPhoneLocationPacket("Carol", 1, 2, 3));
            host.tick(2);
            List<String> notices = bob.received(ClientboundPhoneTextPacket.class).stream()
                    .map(p -> p.senderName + ": " + p.message).toList();
            assertEquals(List.of(
                    "Bramebex Sistem: Carol su an cevrimdisi.",
                    "Bramebex Sistem: Carol su an cevrimdisi. Fotograf gonderilemedi.",
                    "Bramebex Sistem: Carol su an cevrimdisi. Konum gonderilemedi."), notices);
            // No photo or location is passed on to anyone for an offline recipient.
            assertTrue(bob.received(ClientboundPhonePhotoPacket.class).isEmpty());
            assertTrue(bob.received(ClientboundPhoneLocationPacket.class).isEmpty());
        }
    }

    @Test
    void theServiceThreadAnswersOnItsOwnWithoutTheServer(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            // "phone_active" is the service thread, answered on the client without the server.
            int[] xy = openChat(host, "phone_active");
            host.run("click " + (xy[0] + 80) + " " + (xy[1] + 245));
            host.run("type how do I post a photo");
            host.run("key ENTER");
            // After 34 ticks the question is still the last message, and the reply appears on the
            // next tick.
            host.tick(34);
            assertEquals("how do I post a photo", last(PhoneMessagesStore.getMessages("phone_active")).text());
            host.tick(1);
            assertEquals("Share photos on Gram. Other players can see what you post.",
                    last(PhoneMessagesStore.getMessages("phone_active")).text());
            // Bob receives nothing, so the question never reached the server as a player text.
            assertTrue(bob.received(ClientboundPhoneTextPacket.class).isEmpty());
        }
    }

    @Test
    void messageNotificationsSkipRepeatsKeepTheNewestEightAndStopUnderDoNotDisturb(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            // Starts from an empty list, so the counts and order below come from this test alone.
            PhoneNotificationStore.clearAll();
            bob.send(new ServerboundPhoneTextPacket("Alice", "same"));
            // The second identical text adds no notification, so "same" appears once.
            bob.send(new ServerboundPhoneTextPacket("Alice", "same"));
            for (int i = 1; i <= 6; i++) {
                bob.send(new ServerboundPhoneTextPacket("Alice", "note " + i));
            }
            host.tick(2);
            // Newest first, with 7 entries: six numbered notes and one "same".
            assertEquals(List.of("note 6", "note 5", "note 4", "note 3", "note 2", "note 1", "same"), notificationTexts());
            bob.send(new ServerboundPhoneTextPacket("Alice", "note 7"));
            bob.send(new ServerboundPhoneTextPacket("Alice", "note 8"));
            host.tick(2);
            // Two more would make 9, so the oldest, "same", is dropped and the newest eight are
            // kept.
            assertEquals(List.of("note 8", "note 7", "note 6", "note 5", "note 4", "note 3", "note 2", "note 1"), notificationTexts());

            PhoneSettingsStore.toggleDoNotDisturb();
            bob.send(new ServerboundPhoneTextPacket("Alice", "quiet"));
            host.tick(2);
            PhoneSettingsStore.toggleDoNotDisturb();
            // With do-not-disturb on, "quiet" raised no notification, yet it is still stored in
            // Bob's thread.
            assertEquals("note 8", PhoneNotificationStore.getAllNotifications().get(0).text());
            assertEquals("quiet", last(PhoneMessagesStore.getMessages("player_bob")).text());
        }
    }

    private static List<String> notificationTexts() {
        return PhoneNotificationStore.getAllNotifications().stream().map(PhoneNotificationStore.PhoneNotification::text).toList();
    }

    /** Opens the chat of a thread; returns the phone's top-left corner. */
    private static int[] openChat(TestHost host, String threadId) {
        host.run("give mikasrevs_phone:phone");
        host.client().m_91152_(new PhoneMessageChatScreen(threadId));
        host.tick(1);
        Screen screen = host.client().f_91080_;
        // The phone is 170x285 and centred; on a 640x360 screen this gives (640 - 170) / 2 = 235
        // and (360 - 285) / 2 = 37.
        return new int[] {(screen.f_96543_ - 170) / 2, (screen.f_96544_ - 285) / 2};
    }

    @Test
    void aThreadScrolledUnderTheTopBarTakesNoClick(@TempDir Path runDir) {
        try (TestHost host = TestHost.start(runDir, "Alice")) {
            for (String name : List.of("Bob", "Carol", "Dave", "Erin", "Fay", "Gus")) {
                // Six threads with an incoming message each make the list long enough to scroll.
                PhoneMessagesStore.addIncomingMessage(PhoneMessagesStore.createPlayerThread(name).id(), "hi");
            }
            host.client().m_91152_(new PhoneMessagesScreen());
            host.tick(1);
            // Scrolling by ten moves a thread row under the top bar, where the click below lands.
            host.run("scroll 320 217 -10");
            host.run("click 295 103");   // the top bar
            // The list is still showing, so the row hidden under the bar did not open its chat.
            assertInstanceOf(PhoneMessagesScreen.class, host.client().f_91080_);
        }
    }
}
