/*
 * Shows an outgoing voice or video call to a named target and records it in PhoneCallHistoryStore
 * as OUTGOING when constructed. m_86600_ advances dotsTick, which the render pass uses to animate
 * dots after the calling label. Each frame draws the phone body, status bar, avatar, labels and
 * hang-up button, then a brightness overlay over all of them. Clicking hang-up plays a sound,
 * sends ServerboundPhoneCallEndPacket to the server and opens PhoneHomeScreen.
 */
package com.bramebex.phone.client.gui;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ServerboundPhoneCallEndPacket;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneCallingScreen extends PhoneScreenBase {
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    private final String targetName;
    private final boolean videoCall;
    private int dotsTick = 0;

    public PhoneCallingScreen(String targetName) {
        // The one-argument form is a voice call.
        this(targetName, false);
    }

    public PhoneCallingScreen(String targetName, boolean videoCall) {
        super(Component.m_237113_(PhoneLanguageStore.t("calling")));
        // The name is trimmed, and a null or blank name becomes the "unknown" text, so display and
        // history never carry surrounding whitespace.
        this.targetName = targetName == null || targetName.trim().isEmpty() ? PhoneLanguageStore.t("unknown") : targetName.trim();
        this.videoCall = videoCall;
        // A history entry is added each time an instance is constructed, whether or not the call
        // connects.
        com.bramebex.phone.client.gui.PhoneCallHistoryStore.addCall(this.targetName, com.bramebex.phone.client.gui.PhoneCallHistoryStore.CallType.OUTGOING);
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        dotsTick++;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        int width = 170;
        int height = 285;
        int x = (f_96543_ - width) / 2;
        int y = (f_96544_ - height) / 2;
        drawPhone(guiGraphics, x, y, width, height);
        drawStatusBar(guiGraphics, x, y, width);
        drawCalling(guiGraphics, x, y, width, height, mouseX, mouseY);
        drawBrightnessOverlay(guiGraphics, x, y, width, height);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void drawPhone(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        guiGraphics.m_280509_(x - 10, y - 8, x + width + 10, y + height + 10, 0x66000000);
        guiGraphics.m_280509_(x - 6, y - 6, x + width + 6, y + height + 6, 0xFF030303);
        guiGraphics.m_280509_(x - 3, y - 3, x + width + 3, y + height + 3, 0xFF1F2937);
        // Unlike PhoneCallScreen, the background, top and glow colours come from PhoneTheme.
        guiGraphics.m_280509_(x, y, x + width, y + height, PhoneTheme.getBackgroundColor());
        guiGraphics.m_280509_(x, y, x + width, y + 112, PhoneTheme.getTopColor());
        guiGraphics.m_280509_(x + 10, y + 52, x + 82, y + 132, PhoneTheme.getGlowOneColor());
        guiGraphics.m_280509_(x + 84, y + 72, x + 158, y + 168, PhoneTheme.getGlowTwoColor());
        guiGraphics.m_280509_(x, y + 128, x + width, y + height, 0xAA020617);
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int x, int y, int width) {
        guiGraphics.m_280509_(x, y, x + width, y + 24, 0x77000000);
        String time = LocalTime.now().format(timeFormatter);
        guiGraphics.m_280056_(f_96547_, time, x + 8, y + 8, 0xFFFFFFFF, false);
        int notchX = x + width / 2 - 18;
        guiGraphics.m_280509_(notchX, y + 4, notchX + 36, y + 14, 0xCC000000);
        String network = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(f_96547_, network, x + width - 58, y + 8, 0xFFFFFFFF, false);
    }

    private void drawCalling(GuiGraphics guiGraphics, int x, int y, int width, int height, int mouseX, int mouseY) {
        int avatarSize = 58;
        // Centres the 58 px avatar: 170 / 2 - 58 / 2 = 56, spanning offsets 56 to 114.
        int avatarX = x + width / 2 - avatarSize / 2;
        int avatarY = y + 58;
        guiGraphics.m_280509_(avatarX, avatarY, avatarX + avatarSize, avatarY + avatarSize, 0xFF22C55E);
        String letter = targetName.substring(0, 1).toUpperCase();
        int letterWidth = f_96547_.m_92895_(letter);
        guiGraphics.m_280056_(f_96547_, letter, avatarX + avatarSize / 2 - letterWidth / 2, avatarY + 24, 0xFFFFFFFF, false);

        int nameWidth = f_96547_.m_92895_(targetName);
        guiGraphics.m_280056_(f_96547_, targetName, x + (width - nameWidth) / 2, y + 132, 0xFFFFFFFF, false);

        String dots;
        // A new dot every 20 ticks on an 80-tick cycle, e.g. dotsTick 45 gives (45 / 20) % 4 = 2,
        // so two dots.
        switch ((dotsTick / 20) % 4) {
            case 1 -> dots = ".";
            case 2 -> dots = "..";
            case 3 -> dots = "...";
            default -> dots = "";
        }
        String calling = (videoCall ? PhoneLanguageStore.t("video_calling") : PhoneLanguageStore.t("calling")) + dots;
        int callingWidth = f_96547_.m_92895_(calling);
        guiGraphics.m_280056_(f_96547_, calling, x + (width - callingWidth) / 2, y + 150, 0xFFCBD5E1, false);
        // The subtitle switches between a video-call and a voice-chat label by the same flag as
        // the calling text.
        String kind = videoCall ? PhoneLanguageStore.t("video_call") : PhoneLanguageStore.t("simple_voice_chat");
        int kindWidth = f_96547_.m_92895_(kind);
        guiGraphics.m_280056_(f_96547_, kind, x + (width - kindWidth) / 2, y + 167, 0xFF94A3B8, false);

        int endWidth = 68;
        int endHeight = 30;
        int endX = x + width / 2 - endWidth / 2;
        int endY = y + height - 70;
        // Uses the same geometry as m_6375_, so the highlight appears exactly where a click would
        // hang up.
        boolean hovered = isInside(mouseX, mouseY, endX, endY, endWidth, endHeight);
        guiGraphics.m_280509_(endX, endY, endX + endWidth, endY + endHeight, hovered ? 0xFFDC2626 : 0xFF991B1B);
        String end = PhoneLanguageStore.t("hang_up");
        int endTextWidth = f_96547_.m_92895_(end);
        guiGraphics.m_280056_(f_96547_, end, endX + endWidth / 2 - endTextWidth / 2, endY + 11, 0xFFFFFFFF, false);
        // Bottom indicator bar, matching the one in PhoneCallScreen.
        guiGraphics.m_280509_(x + 55, y + height - 12, x + width - 55, y + height - 9, 0xFFFFFFFF);
    }

    /**
     * Called last in m_88315_, so the overlay tints the call content and button too. A colour of 0
     * skips it.
     */
    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        int color = PhoneSettingsStore.getBrightnessOverlayColor();
        if (color != 0) {
            guiGraphics.m_280509_(x, y, x + width, y + height, color);
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int width = 170;
        int height = 285;
        int x = (f_96543_ - width) / 2;
        int y = (f_96544_ - height) / 2;
        // Must match endWidth, endHeight and the position used in drawCalling.
        int endWidth = 68;
        int endHeight = 30;
        int endX = x + width / 2 - endWidth / 2;
        int endY = y + height - 70;
        if (isInside(mouseX, mouseY, endX, endY, endWidth, endHeight)) {
            // In order: play the end sound, tell the server the call ended, then leave for the
            // home screen.
            PhoneSoundManager.playCallEnd();
            PhoneNetwork.sendToServer(new ServerboundPhoneCallEndPacket());
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }
}
