/*
 * Shows an incoming voice or video call on a drawn phone and lets the player answer or reject it
 * with two buttons. The click handler recomputes the button boxes from the same constants the
 * drawing uses. The m_86600_ override watches shared state. If the phone leaves the inventory, it
 * rejects the call, clears PhoneCallUiState, stops the ringtone and passes null to m_91152_. If
 * PhoneCallUiState stops naming this caller, it opens PhoneHomeScreen. Answering and rejecting
 * both stop the ringtone, clear the incoming-call state, send a packet carrying callerName and
 * open PhoneHomeScreen.
 */
package com.bramebex.phone.client.gui;

import com.bramebex.phone.client.PhoneClientInventoryState;
import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ServerboundPhoneCallAnswerPacket;
import com.bramebex.phone.network.packet.ServerboundPhoneCallRejectPacket;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneIncomingCallScreen extends PhoneScreenBase {
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    private final String callerName;
    /**
     * Only changes the title and subtitle text; buttons, sounds and packets are the same for both
     * kinds of call.
     */
    private final boolean videoCall;

    /**
     * The one-argument form is a voice call.
     */
    public PhoneIncomingCallScreen(String callerName) {
        this(callerName, false);
    }

    public PhoneIncomingCallScreen(String callerName, boolean videoCall) {
        super(Component.m_237113_(PhoneLanguageStore.t("incoming_call")));
        // A null or blank name becomes the translated "unknown" label and any other name is
        // trimmed; this stored value is what both packets carry and what isIncomingCallFrom is
        // checked against.
        this.callerName = callerName == null || callerName.trim().isEmpty() ? PhoneLanguageStore.t("unknown") : callerName.trim();
        this.videoCall = videoCall;
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        if (!PhoneClientInventoryState.hasPhoneInInventory()) {
            // The reject packet is sent only when m_91403_ returns non-null; otherwise losing the
            // phone only clears local state.
            if (Minecraft.m_91087_().m_91403_() != null) {
                PhoneNetwork.sendToServer(new ServerboundPhoneCallRejectPacket(callerName));
            }
            // Local state is cleared whether or not a packet went out, and null rather than a
            // PhoneHomeScreen is passed to m_91152_, so the screen closes instead of returning to
            // the phone home.
            PhoneCallUiState.clearIncomingCall();
            PhoneSoundManager.stopIncomingCall();
            Minecraft.m_91087_().m_91152_(null);
            return;
        }

        // When PhoneCallUiState no longer reports a call from callerName, the screen moves to
        // PhoneHomeScreen without sending any packet, stopping the ringtone first.
        if (!PhoneCallUiState.isIncomingCallFrom(callerName)) {
            PhoneSoundManager.stopIncomingCall();
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        // Centres the 170x285 phone with integer division: in a 427x240 window, phoneX = (427 -
        // 170) / 2 = 128 and phoneY = (240 - 285) / 2 = -22. The same numbers are repeated in
        // m_6375_.
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (f_96543_ - phoneWidth) / 2;
        int phoneY = (f_96544_ - phoneHeight) / 2;

        // Later calls paint over earlier ones, so the brightness overlay dims everything drawn
        // before it, and super runs last on top.
        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawIncomingCall(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        // Layers from the outside in: translucent shadow, near-black bezel, slate rim, screen
        // background, a 110-pixel top band, two glow blocks, and a dark translucent panel from 128
        // down behind the text and buttons.
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 0x66000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, 0xFF030303);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + phoneWidth + 3, phoneY + phoneHeight + 3, 0xFF1F2937);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, PhoneTheme.getBackgroundColor());
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 110, PhoneTheme.getTopColor());
        guiGraphics.m_280509_(phoneX + 10, phoneY + 52, phoneX + 82, phoneY + 132, PhoneTheme.getGlowOneColor());
        guiGraphics.m_280509_(phoneX + 84, phoneY + 72, phoneX + 158, phoneY + 168, PhoneTheme.getGlowTwoColor());
        guiGraphics.m_280509_(phoneX, phoneY + 128, phoneX + phoneWidth, phoneY + phoneHeight, 0xAA020617);
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 24, 0x77000000);
        // The clock is read again on every frame, so it stays current while the call rings.
        String time = LocalTime.now().format(timeFormatter);
        guiGraphics.m_280056_(f_96547_, time, phoneX + 8, phoneY + 8, 0xFFFFFFFF, false);
        int notchX = phoneX + phoneWidth / 2 - 18;
        guiGraphics.m_280509_(notchX, phoneY + 4, notchX + 36, phoneY + 14, 0xCC000000);
        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(f_96547_, networkText, phoneX + phoneWidth - 58, phoneY + 8, 0xFFFFFFFF, false);
    }

    private void drawIncomingCall(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        String title = videoCall ? PhoneLanguageStore.t("video_call") : PhoneLanguageStore.t("incoming_call");
        String name = callerName;

        int avatarSize = 54;
        // Centres the 54-pixel avatar: phoneX + 85 - 27 = phoneX + 58.
        int avatarX = phoneX + phoneWidth / 2 - avatarSize / 2;
        int avatarY = phoneY + 64;
        guiGraphics.m_280509_(avatarX, avatarY, avatarX + avatarSize, avatarY + avatarSize, 0xFF22C55E);
        // Uses the upper-cased first character of the stored name, with the default locale, as the
        // avatar letter.
        String firstLetter = name.substring(0, 1).toUpperCase();
        int letterWidth = f_96547_.m_92895_(firstLetter);
        guiGraphics.m_280056_(f_96547_, firstLetter, avatarX + avatarSize / 2 - letterWidth / 2, avatarY + 22, 0xFFFFFFFF, false);

        int titleWidth = f_96547_.m_92895_(title);
        // Each text line is centred as phoneX + (170 - width) / 2; for example, a 60-pixel title
        // starts at phoneX + 55.
        guiGraphics.m_280056_(f_96547_, title, phoneX + (phoneWidth - titleWidth) / 2, phoneY + 130, 0xFFCBD5E1, false);
        int nameWidth = f_96547_.m_92895_(name);
        guiGraphics.m_280056_(f_96547_, name, phoneX + (phoneWidth - nameWidth) / 2, phoneY + 146, 0xFFFFFFFF, false);
        // Voice calls show the simple_voice_chat label here, while video calls repeat the
        // video_call label used in the title.
        String subtitle = videoCall ? PhoneLanguageStore.t("video_call") : PhoneLanguageStore.t("simple_voice_chat");
        int subtitleWidth = f_96547_.m_92895_(subtitle);
        guiGraphics.m_280056_(f_96547_, subtitle, phoneX + (phoneWidth - subtitleWidth) / 2, phoneY + 162, 0xFF94A3B8, false);

        // Both 48x28 buttons sit 68 pixels above the bottom edge. Reject starts 28 in from the
        // left, and answer starts at 170 - 76 = 94, ending 28 in from the right.
        int rejectX = phoneX + 28;
        int rejectY = phoneY + phoneHeight - 68;
        int answerX = phoneX + phoneWidth - 76;
        int answerY = phoneY + phoneHeight - 68;
        boolean rejectHovered = isInside(mouseX, mouseY, rejectX, rejectY, 48, 28);
        boolean answerHovered = isInside(mouseX, mouseY, answerX, answerY, 48, 28);

        guiGraphics.m_280509_(rejectX, rejectY, rejectX + 48, rejectY + 28, rejectHovered ? 0xFFDC2626 : 0xFF991B1B);
        guiGraphics.m_280056_(f_96547_, PhoneLanguageStore.t("reject"), rejectX + 7, rejectY + 10, 0xFFFFFFFF, false);

        guiGraphics.m_280509_(answerX, answerY, answerX + 48, answerY + 28, answerHovered ? 0xFF16A34A : 0xFF22C55E);
        guiGraphics.m_280056_(f_96547_, PhoneLanguageStore.t("answer"), answerX + 5, answerY + 10, 0xFFFFFFFF, false);

        // The home indicator is a 3-pixel bar, 60 pixels wide (170 - 2 * 55).
        guiGraphics.m_280509_(phoneX + 55, phoneY + phoneHeight - 12, phoneX + phoneWidth - 55, phoneY + phoneHeight - 9, 0xFFFFFFFF);
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        // An overlay colour of 0 means no dimming, so no rectangle is drawn.
        if (overlayColor != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // This must stay equal to the geometry in m_88315_; if only one changes, clicks stop
        // lining up with the drawn buttons.
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (f_96543_ - phoneWidth) / 2;
        int phoneY = (f_96544_ - phoneHeight) / 2;

        int rejectX = phoneX + 28;
        int rejectY = phoneY + phoneHeight - 68;
        if (isInside(mouseX, mouseY, rejectX, rejectY, 48, 28)) {
            // Rejecting stops the ringtone, plays the end sound, clears the shared call state,
            // tells the server, then leaves for PhoneHomeScreen.
            PhoneSoundManager.stopIncomingCall();
            PhoneSoundManager.playCallEnd();
            PhoneCallUiState.clearIncomingCall();
            PhoneNetwork.sendToServer(new ServerboundPhoneCallRejectPacket(callerName));
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }

        int answerX = phoneX + phoneWidth - 76;
        int answerY = phoneY + phoneHeight - 68;
        if (isInside(mouseX, mouseY, answerX, answerY, 48, 28)) {
            // Answering mirrors rejecting but plays the start sound and sends an answer packet; it
            // still opens PhoneHomeScreen.
            PhoneSoundManager.stopIncomingCall();
            PhoneSoundManager.playCallStart();
            PhoneCallUiState.clearIncomingCall();
            PhoneNetwork.sendToServer(new ServerboundPhoneCallAnswerPacket(callerName));
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }

        // Clicks outside both buttons fall through to the base screen.
        return super.m_6375_(mouseX, mouseY, button);
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Every edge is inclusive, so a 48-wide box accepts mouse x from x through x + 48.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
