/*
 * Tests the mail app between Alice on the client and Bob as a remote player. Mail is written
 * through the compose screen, with taps relative to the phone, and is checked from the packets Bob
 * receives. Bob's replies are sent as raw packets and then checked in PhoneMailStore and the
 * detail screen. The tests also cover mail to an offline name, which comes back as a bounce, and a
 * form missing its body, which is never sent. The temp directory is an instance field, so each
 * test gets its own directory and host.
 */
package com.bramebex.phone.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramebex.phone.network.packet.ClientboundMailPacket;
import com.bramebex.phone.network.packet.ServerboundMailPacket;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.host.RemotePlayer;
import standin.host.TestHost;

class PhoneMailTest {
    @TempDir
    Path dir;

    @Test
    void mailWrittenOnThePhoneReachesBobAndHisReplyIsReadInTheInbox() {
        try (TestHost host = TestHost.start(dir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            host.client().m_91152_(new PhoneMailScreen());
            PhoneShellSteps.tap(host, 130, 250); // Write
            // The recipient is typed in lower case; the packet Bob receives names him "Bob", while
            // the sent list keeps the text as typed.
            host.run("type bob");
            PhoneShellSteps.tap(host, 60, 100);
            host.run("type Hello");
            PhoneShellSteps.tap(host, 60, 150);
            host.run("type See you at spawn");
            PhoneShellSteps.tap(host, 80, 230); // Send Mail
            host.tick(2);
            ClientboundMailPacket got = bob.received(ClientboundMailPacket.class).get(0);
            assertEquals("Alice>Bob Hello: See you at spawn", got.senderName + ">" + got.recipientName + " " + got.subject + ": " + got.body);
            assertEquals("bob", PhoneMailStore.getSent().get(0).recipient());

            // Bob addresses Alice in lower case as well, and the mail still lands in her inbox as
            // unread.
            bob.send(new ServerboundMailPacket("alice", "Re: Hello", "ok"));
            host.tick(2);
            assertEquals(1, PhoneMailStore.getUnreadCount());
            PhoneMailStore.MailItem mail = PhoneMailStore.getInbox().get(0);
            assertEquals("Bob Re: Hello ok", mail.sender() + " " + mail.subject() + " " + mail.body());
            PhoneShellSteps.tap(host, 50, 110); // the mail's card
            assertTrue(host.client().f_91080_ instanceof PhoneMailDetailScreen);
            // Opening the mail's detail screen marks it read, bringing the unread count back to 0.
            assertEquals(0, PhoneMailStore.getUnreadCount());
        }
    }

    @Test
    void mailToAnOfflinePlayerBouncesAndAnIncompleteFormIsNotSent() {
        try (TestHost host = TestHost.start(dir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            // Zed is not on the server, so Bob gets a bounce from the MattuMail sender naming the
            // missing recipient.
            bob.send(new ServerboundMailPacket("Zed", "Hi", "there"));
            host.tick(2);
            ClientboundMailPacket bounce = bob.received(ClientboundMailPacket.class).get(0);
            assertEquals("MattuMail Delivery failed: Zed", bounce.senderName + " " + bounce.subject);

            // The form is built with an empty body and then sent.
            host.client().m_91152_(new PhoneMailComposeScreen("Bob", "No body", ""));
            PhoneShellSteps.tap(host, 80, 230);
            host.tick(2);
            // Bob's mail is still only the earlier bounce, and the compose screen stays open, so
            // an incomplete form sends nothing.
            assertEquals(List.of(bounce), bob.received(ClientboundMailPacket.class));
            assertTrue(host.client().f_91080_ instanceof PhoneMailComposeScreen);
        }
    }
}
