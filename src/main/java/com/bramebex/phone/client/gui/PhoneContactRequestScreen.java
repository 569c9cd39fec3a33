/*
 * Shows an incoming contact request from one player as a phone-styled screen: the shell and status
 * bar, then a card with a coloured initial avatar, the name, a phone id and Reject/Accept buttons,
 * then a brightness overlay. A press on either button sends the choice to the server through
 * PhoneNetwork and switches screens; Accept also creates a message thread first. The drawing code
 * and the press handler each compute the same button rectangles, so both must change together.
 */
package com.bramebex.phone.client.gui;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ServerboundPhoneContactResponsePacket;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneContactRequestScreen extends PhoneScreenBase {
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    private final String requesterName;

    public PhoneContactRequestScreen(String requesterName) {
        super(Component.m_237113_(PhoneLanguageStore.text("Contact Request", "Kisi Istegi")));
        // Null becomes an empty string and spaces are trimmed, so later code can call isEmpty and
        // substring without null checks; an empty name shows "?" as its initial and blocks the
        // network response.
        this.requesterName = requesterName == null ? "" : requesterName.trim();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;
        // Centres the fixed 170 by 285 phone; for a 400 by 300 screen, x = (400 - 170) / 2 = 115
        // and y = (300 - 285) / 2 = 7, using integer division.
        int x = (this.f_96543_ - phoneWidth) / 2;
        int y = (this.f_96544_ - phoneHeight) / 2;

        PhoneCaseStore.drawPhoneShell(guiGraphics, x, y, phoneWidth, phoneHeight, PhoneTheme.getAppBackgroundColor());
        drawStatusBar(guiGraphics, x, y, phoneWidth);

        drawRequestCard(guiGraphics, x, y, phoneWidth, mouseX, mouseY);

        // The overlay is drawn after the card so it dims all phone content, and the home bar comes
        // after it so that bar stays undimmed.
        drawBrightnessOverlay(guiGraphics, x, y, phoneWidth, phoneHeight);
        guiGraphics.m_280509_(x + 55, y + phoneHeight - 12, x + phoneWidth - 55, y + phoneHeight - 9, PhoneTheme.getHomeIndicatorColor());

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int x, int y, int phoneWidth) {
        guiGraphics.m_280509_(x, y, x + phoneWidth, y + 22, PhoneTheme.getCardColor());
        // The clock reads LocalTime.now on every draw, so it stays current without any stored
        // state.
        guiGraphics.m_280056_(this.f_96547_, LocalTime.now().format(this.timeFormatter), x + 8, y + 7, PhoneTheme.getTextColor(), false);

        int notchX = x + phoneWidth / 2 - 18;
        guiGraphics.m_280509_(notchX, y + 4, notchX + 36, y + 14,
                PhoneSettingsStore.isDarkModeEnabled() ? 0xFF000000 : 0x22000000);

        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(this.f_96547_, networkText, x + phoneWidth - 58, y + 7, PhoneTheme.getTextColor(), false);
    }

    private void drawRequestCard(GuiGraphics guiGraphics, int x, int y, int phoneWidth, int mouseX, int mouseY) {
        int cardX = x + 14;
        int cardY = y + 58;
        int cardWidth = phoneWidth - 28;
        int cardHeight = 138;

        guiGraphics.m_280509_(cardX, cardY, cardX + cardWidth, cardY + cardHeight, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(cardX, cardY + cardHeight - 1, cardX + cardWidth, cardY + cardHeight, PhoneTheme.getSeparatorColor());

        // Centres a 44-pixel square avatar in the card; its colour comes from the name's hash, so
        // one name always gets the same colour.
        int avatarX = cardX + cardWidth / 2 - 22;
        guiGraphics.m_280509_(avatarX, cardY + 18, avatarX + 44, cardY + 62, getPlayerColor(requesterName));
        String first = requesterName.isEmpty() ? "?" : requesterName.substring(0, 1).toUpperCase();
        guiGraphics.m_280056_(this.f_96547_, first, avatarX + 22 - this.f_96547_.m_92895_(first) / 2, cardY + 36, 0xFFFFFFFF, false);

        String title = PhoneLanguageStore.text("Add contact?", "Kisi eklensin mi?");
        guiGraphics.m_280056_(this.f_96547_, title, x + phoneWidth / 2 - this.f_96547_.m_92895_(title) / 2, cardY + 72, PhoneTheme.getTextColor(), false);

        // Names wider than 124 pixels (the 142 card width minus 18) are cut and end in "...".
        String name = trimText(requesterName, cardWidth - 18);
        guiGraphics.m_280056_(this.f_96547_, name, x + phoneWidth / 2 - this.f_96547_.m_92895_(name) / 2, cardY + 88, PhoneTheme.getAccentColor(), false);

        String number = formatPhoneNumber(PhoneMessagesStore.createPhoneIdForPlayer(requesterName));
        guiGraphics.m_280056_(this.f_96547_, number, x + phoneWidth / 2 - this.f_96547_.m_92895_(number) / 2, cardY + 101, PhoneTheme.getSubTextColor(), false);

        int rejectX = cardX + 8;
        // Both buttons are 50 by 18; with x = 115 the card starts at 129 and is 142 wide, so
        // Reject spans 137 to 187 and Accept 213 to 263 horizontally.
        int acceptX = cardX + cardWidth - 58;
        int buttonY = cardY + 116;
        boolean rejectHover = isInside(mouseX, mouseY, rejectX, buttonY, 50, 18);
        boolean acceptHover = isInside(mouseX, mouseY, acceptX, buttonY, 50, 18);

        guiGraphics.m_280509_(rejectX, buttonY, rejectX + 50, buttonY + 18, rejectHover ? 0xFFFFFFFF : 0xFFE11D48);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Reject", "Reddet"), rejectX + 7, buttonY + 6, rejectHover ? 0xFFE11D48 : 0xFFFFFFFF, false);
        guiGraphics.m_280509_(acceptX, buttonY, acceptX + 50, buttonY + 18, acceptHover ? 0xFFFFFFFF : 0xFF22C55E);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Accept", "Kabul"), acceptX + 8, buttonY + 6, acceptHover ? 0xFF22C55E : 0xFFFFFFFF, false);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // These values repeat the layout in drawRequestCard; if either copy changes alone, presses
        // stop matching the drawn buttons.
        int phoneWidth = 170;
        int phoneHeight = 285;
        int x = (this.f_96543_ - phoneWidth) / 2;
        int y = (this.f_96544_ - phoneHeight) / 2;
        int cardX = x + 14;
        int cardY = y + 58;
        int cardWidth = phoneWidth - 28;
        int buttonY = cardY + 116;

        if (isInside(mouseX, mouseY, cardX + 8, buttonY, 50, 18)) {
            sendResponse(false);
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }

        if (isInside(mouseX, mouseY, cardX + cardWidth - 58, buttonY, 50, 18)) {
            // The thread is created locally before the response is sent, then the contacts screen
            // opens; Reject only responds and returns to the home screen.
            PhoneMessagesStore.createPlayerThread(requesterName);
            sendResponse(true);
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneContactsScreen());
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    private void sendResponse(boolean accepted) {
        // Sends nothing when m_91403_ returns null or the name is empty, yet both callers still
        // play a sound and switch screens.
        if (Minecraft.m_91087_().m_91403_() != null && !requesterName.isEmpty()) {
            PhoneNetwork.sendToServer(new ServerboundPhoneContactResponsePacket(requesterName, accepted));
        }
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int x, int y, int phoneWidth, int phoneHeight) {
        int overlay = PhoneSettingsStore.getBrightnessOverlayColor();
        if (overlay != 0) guiGraphics.m_280509_(x, y, x + phoneWidth, y + phoneHeight, overlay);
    }

    private int getPlayerColor(String name) {
        if (name == null) return 0xFF8B5CF6;
        int[] colors = {0xFF007AFF, 0xFF34C759, 0xFFFF9500, 0xFFFF2D55, 0xFF5856D6, 0xFFAF52DE};
        // Math.abs of Integer.MIN_VALUE stays negative, so floorMod rather than % keeps the index
        // within 0 to 5 for every hash.
        return colors[Math.floorMod(Math.abs(name.hashCode()), colors.length)];
    }

    private String formatPhoneNumber(String phoneId) {
        if (phoneId == null) return "";
        return phoneId;
    }

    private String trimText(String text, int maxWidth) {
        String value = text == null ? "" : text;
        if (this.f_96547_.m_92895_(value) <= maxWidth) return value;
        while (value.length() > 3 && this.f_96547_.m_92895_(value + "...") > maxWidth) value = value.substring(0, value.length() - 1);
        return value + "...";
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int w, int h) {
        // Edges are inclusive, so a 50-wide button answers to 51 pixel columns.
        return mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
