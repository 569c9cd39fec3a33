/*
 * Drives whole calls between Alice, the TestHost's own client player, and remote players added to
 * the host, using clicks on the phone's screens, key presses, commands and packets. Each test
 * acts, then advances the host by ticks so packets and screen changes arrive. It then checks the
 * status packets the other player received, Alice's static call state and call history, and lines
 * captured from System.out, where voice routing and system messages appear. The static state and
 * the output stream are reset before each test, and the stream is restored after it.
 */
package com.bramebex.phone.voice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramebex.phone.client.gui.PhoneActiveCallScreen;
import com.bramebex.phone.client.gui.PhoneCallHistoryScreen;
import com.bramebex.phone.client.gui.PhoneCallHistoryStore;
import com.bramebex.phone.client.gui.PhoneCallHistoryStore.CallType;
import com.bramebex.phone.client.gui.PhoneCallUiState;
import com.bramebex.phone.client.gui.PhoneCallingScreen;
import com.bramebex.phone.client.gui.PhoneContactDetailScreen;
import com.bramebex.phone.client.gui.PhoneHomeScreen;
import com.bramebex.phone.client.gui.PhoneIncomingCallScreen;
import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ClientboundPhoneCallStatusPacket;
import com.bramebex.phone.network.packet.ClientboundPhoneIncomingCallPacket;
import com.bramebex.phone.network.packet.ClientboundPhoneVideoFramePacket;
import com.bramebex.phone.network.packet.ServerboundPhoneCallAnswerPacket;
import com.bramebex.phone.network.packet.ServerboundPhoneCallMutePacket;
import com.bramebex.phone.network.packet.ServerboundPhoneCallStartPacket;
import com.bramebex.phone.network.packet.ServerboundPhoneVideoFramePacket;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;
import standin.host.RemotePlayer;
import standin.host.TestHost;

/** Calls between players: the phone's screens on Alice's client, Bob as a second player. */
class PhoneCallsTest {
    // The phone (170x285) is centred on the 640x360 GUI.
    private static final int PX = 235;
    /**
     * Both offsets come from centring: (640 - 170) / 2 = 235 and (360 - 285) / 2 = 37 with integer
     * division, so the offsets passed to click are relative to the phone's top-left corner.
     */
    private static final int PY = 37;

    @TempDir
    Path dir;
    private final PrintStream out = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @BeforeEach
    void capture() {
        // Call state and history are static and outlive a test; without this reset, a call or
        // latest history entry left by an earlier test would decide the assertions here.
        PhoneCallUiState.endCall();
        PhoneCallHistoryStore.clear();
        // Autoflush makes each println reach the buffer at once, so printed() sees every line
        // written before it is called.
        System.setOut(new PrintStream(printed, true));
    }

    @AfterEach
    void restore() {
        System.setOut(out);
    }

    private String printed() {
        return printed.toString();
    }

    private static String last(RemotePlayer player) {
        // Needs at least one status packet: with none, list.get(-1) throws. The result reads as
        // seen by the receiver, so Bob's view of a call with Alice gives, for example,
        // "accepted/Alice".
        List<ClientboundPhoneCallStatusPacket> list = player.received(ClientboundPhoneCallStatusPacket.class);
        ClientboundPhoneCallStatusPacket packet = list.get(list.size() - 1);
        return packet.status + "/" + packet.otherPlayerName;
    }

    private static void click(TestHost host, int x, int y) {
        // Converts phone coordinates to GUI ones, so (110, 230) becomes "click 345 267"; the three
        // ticks let the click's packets and screen change land before the caller asserts.
        host.run("click " + (PX + x) + " " + (PY + y));
        host.tick(3);
    }

    @Test
    void answeredCallJoinsOneVoiceGroupAndHangingUpLogsTheOtherPlayer() {
        try (TestHost host = TestHost.start(dir, "Alice")) {
            Minecraft mc = host.client();
            RemotePlayer bob = host.addPlayer("Bob");
            host.run("give mikasrevs_phone:phone");
            // Bob rings before Alice uses the phone, which is why the use below lands on the
            // incoming-call screen.
            bob.send(new ServerboundPhoneCallStartPacket("Alice"));
            host.tick(3);
            host.run("use");
            host.tick(2);
            assertInstanceOf(PhoneIncomingCallScreen.class, mc.f_91080_);
            click(host, 110, 230); // answer
            assertEquals("accepted/Alice", last(bob));
            assertTrue(PhoneCallUiState.isCallWith("Bob"));
            assertNull(mc.f_91080_); // the compact overlay takes over

            host.run("mic");
            host.tick(1);
            assertTrue(printed().contains("[voice] Alice -> Bob"), printed());

            // X opens the full call screen; the player keeps walking on it; its red button hangs up.
            GLFW.setHeld(false, GLFW.GLFW_KEY_X, true);
            host.tick(1);
            GLFW.setHeld(false, GLFW.GLFW_KEY_X, false);
            assertInstanceOf(PhoneActiveCallScreen.class, mc.f_91080_);
            // W is held for one tick with the call screen open; the same value reads 1.0 here and
            // 0.0 after the hang-up click.
            GLFW.setHeld(false, GLFW.GLFW_KEY_W, true);
            host.tick(1);
            GLFW.setHeld(false, GLFW.GLFW_KEY_W, false);
            assertEquals(1.0F, mc.f_91074_.f_108618_.f_108567_);
            click(host, 85, 250);
            assertEquals(0.0F, mc.f_91074_.f_108618_.f_108567_);
            assertEquals("ended/Alice", last(bob));
            assertFalse(PhoneCallUiState.isActive());
            assertEquals("Bob", PhoneCallHistoryStore.getLatestCall().playerName());
            assertEquals(CallType.ENDED, PhoneCallHistoryStore.getLatestCall().type());
            host.run("mic");
            host.tick(1);
            assertTrue(printed().contains("Alice spoke outside any group"), printed());
        }
    }

    @Test
    void callFromAContactRingsTheOtherPlayerAndHangingUpWhileRingingCancelsIt() {
        try (TestHost host = TestHost.start(dir, "Alice")) {
            Minecraft mc = host.client();
            RemotePlayer bob = host.addPlayer("Bob");
            host.run("give mikasrevs_phone:phone");
            host.tick(2);
            mc.m_91152_(new PhoneContactDetailScreen("Bob", "", 0xFF22C55E, true, ""));
            click(host, 30, 190); // voice call
            assertInstanceOf(PhoneCallingScreen.class, mc.f_91080_);
            // Bob must have received a ring naming Alice as caller, and the system message below
            // shows he is also told in chat.
            ClientboundPhoneIncomingCallPacket ring = bob.received(ClientboundPhoneIncomingCallPacket.class).get(0);
            assertEquals("Alice", ring.callerName);
            assertTrue(printed().contains("system message to Bob: Alice is calling you"), printed());

            click(host, 85, 230); // hang up
            assertEquals("cancelled/Alice", last(bob));
            assertInstanceOf(PhoneHomeScreen.class, mc.f_91080_);
            assertEquals(CallType.CANCELLED, PhoneCallHistoryStore.getLatestCall().type());
            // Bob can no longer answer it.
            bob.send(new ServerboundPhoneCallAnswerPacket("Alice"));
            assertTrue(printed().contains("system message to Bob: Could not answer the call"), printed());
        }
    }

    @Test
    void rejectedCallTellsTheCallerAndFreesBothForTheNextCall() {
        try (TestHost host = TestHost.start(dir, "Alice")) {
            Minecraft mc = host.client();
            RemotePlayer bob = host.addPlayer("Bob");
            host.run("give mikasrevs_phone:phone");
            bob.send(new ServerboundPhoneCallStartPacket("Alice"));
            host.tick(3);
            host.run("use");
            host.tick(2);
            click(host, 40, 230); // reject
            assertEquals("rejected/Alice", last(bob));
            assertInstanceOf(PhoneHomeScreen.class, mc.f_91080_);
            assertFalse(PhoneCallUiState.hasIncomingCall());

            // A fresh call from Bob must ring again; it would not if the rejected call still held
            // either player.
            bob.send(new ServerboundPhoneCallStartPacket("Alice"));
            host.tick(3);
            assertTrue(PhoneCallUiState.isIncomingCallWith("Bob"));
        }
    }

    @Test
    void videoCallAnsweredOnAPhoneScreenCarriesFramesBothWays() {
        try (TestHost host = TestHost.start(dir, "Alice")) {
            Minecraft mc = host.client();
            RemotePlayer bob = host.addPlayer("Bob");
            host.run("give mikasrevs_phone:phone");
            // With the home screen open, the incoming call appears as a panel over it instead of a
            // separate screen, so the answer click below is at (130, 100).
            mc.m_91152_(new PhoneHomeScreen());
            // The extra true makes it a video call, which isVideoCall confirms after the answer.
            bob.send(new ServerboundPhoneCallStartPacket("Alice", true));
            host.tick(3);
            click(host, 130, 100); // "Yes" on the incoming-call panel over the home screen
            assertEquals("accepted/Alice", last(bob));
            assertTrue(PhoneCallUiState.isVideoCall());

            // Gives Alice's client time to send at least one frame, which Bob then holds as a
            // clientbound packet naming her as sender.
            host.run("sleep 300");
            ClientboundPhoneVideoFramePacket frame = bob.received(ClientboundPhoneVideoFramePacket.class).get(0);
            assertEquals("Alice", frame.senderName);
            // That is 27653 bytes: 128 by 72 pixels at three bytes each is 27648, plus five more.
            assertEquals(5 + 128 * 72 * 3, frame.imageBytes.length);

            // Bob's 2x2 red frame is drawn in Alice's in-game call box.
            byte[] red = {'V', 0, 2, 0, 2, -1, 0, 0, -1, 0, 0, -1, 0, 0, -1, 0, 0};
            bob.send(new ServerboundPhoneVideoFramePacket(red));
            host.tick(2);
            // The point is worked out in GUI units back from the bottom-right corner of the scaled
            // window, then multiplied by the scale because the image is read at full framebuffer
            // resolution.
            double scale = mc.m_91268_().m_85449_();
            int x = mc.m_91268_().m_85445_() - 96 - 8 + 40;
            int y = mc.m_91268_().m_85446_() - 78 - 8 + 30;
            assertEquals(0xFFFF0000, mc.m_91385_().image().getRGB((int) (x * scale), (int) (y * scale)));
        }
    }

    @Test
    void phonecallCommandGroupsBothMuteSilencesAndPhonehangupEnds() {
        try (TestHost host = TestHost.start(dir, "Alice")) {
            RemotePlayer bob = host.addPlayer("Bob");
            host.run("give mikasrevs_phone:phone");
            // The first command names Alice herself and is refused; only the second, to Bob,
            // starts a call, with no answer step before voice flows.
            host.run("command phonecall Alice");
            host.run("command phonecall Bob");
            host.tick(2);
            host.run("mic");
            PhoneNetwork.sendToServer(new ServerboundPhoneCallMutePacket(true));
            host.tick(2);
            host.run("mic");
            // Run twice: the first ends the call and sends Bob "ended", the second finds nothing
            // left and prints "You have no active call".
            host.run("command phonehangup");
            host.run("command phonehangup");
            host.tick(2);
            String log = printed();
            assertTrue(log.contains("You can't call yourself"), log);
            assertTrue(log.contains("system message to Bob: Alice started a call with you"), log);
            assertTrue(log.contains("[voice] Alice -> Bob"), log);
            assertTrue(log.contains("Alice's microphone packet was cancelled"), log);
            assertTrue(log.contains("You have no active call"), log);
            assertEquals("ended/Alice", last(bob));
            assertEquals("Bob", PhoneCallHistoryStore.getLatestCall().playerName());
        }
    }

    @Test
    void refusedCallsAndAnUnansweredCallLeaveAMissedCall() {
        try (TestHost host = TestHost.start(dir, "Alice")) {
            Minecraft mc = host.client();
            RemotePlayer bob = host.addPlayer("Bob");
            RemotePlayer carol = host.addPlayer("Carol");
            host.tick(2);
            // Without a phone Alice's client turns the call down.
            bob.send(new ServerboundPhoneCallStartPacket("Alice"));
            host.tick(3);
            assertEquals("rejected/Alice", last(bob));

            host.run("give mikasrevs_phone:phone");
            // All five starts go out before any tick: Alice calling herself and calling an offline
            // name fail with messages, Bob's call rings Alice, and Carol's two calls fail because
            // Alice and Bob are both taken by that call.
            PhoneNetwork.sendToServer(new ServerboundPhoneCallStartPacket("Alice"));
            PhoneNetwork.sendToServer(new ServerboundPhoneCallStartPacket("Nobody"));
            bob.send(new ServerboundPhoneCallStartPacket("Alice"));
            carol.send(new ServerboundPhoneCallStartPacket("Alice"));
            carol.send(new ServerboundPhoneCallStartPacket("Bob"));
            host.tick(3);
            assertTrue(printed().contains("system message to Alice: You can't call yourself"), printed());
            assertTrue(printed().contains("Player Nobody is offline"), printed());
            // Exactly two status packets, in this order, prove Carol got one failure per attempt
            // and nothing else.
            assertEquals(List.of("failed/Alice", "failed/Bob"),
                    carol.received(ClientboundPhoneCallStatusPacket.class).stream().map(p -> p.status + "/" + p.otherPlayerName).toList());
            // Carol's call never rang, so answering it fails, while Bob's call keeps ringing.
            PhoneNetwork.sendToServer(new ServerboundPhoneCallAnswerPacket("Carol"));
            host.tick(2);
            assertTrue(printed().contains("system message to Alice: Could not answer the call"), printed());
            assertTrue(PhoneCallUiState.isIncomingCallWith("Bob"));

            // Lets Bob's unanswered ring run out, after which he gets no_answer and Alice's
            // history records a missed call.
            host.run("sleep 15200");
            assertEquals("no_answer/Alice", last(bob));
            assertEquals(CallType.MISSED, PhoneCallHistoryStore.getLatestCall().type());
            mc.m_91152_(new PhoneCallHistoryScreen());
            host.tick(1);
            double scale = mc.m_91268_().m_85449_();
            // The summary's badge turns red (from green) when a call was missed.
            int badge = mc.m_91385_().image().getRGB((int) ((PX + 33) * scale), (int) ((PY + 103) * scale));
            // Compares red with green in the ARGB pixel: pure red 0xFFFF0000 passes with 255 > 0,
            // while 0xFF22C55E fails with 34 > 394.
            assertTrue((badge >> 16 & 255) > 2 * (badge >> 8 & 255), Integer.toHexString(badge));
        }
    }
}
