/*
 * Shows one location message from a chat thread on a drawn phone frame: a map mock-up with a
 * centred marker, the sender, the message's X/Y/Z values, and a button that passes those
 * coordinates to the GPS screen. The render override works out a single phone origin from the
 * screen size and hands it to each draw helper. The click override computes that origin again, so
 * its hit boxes line up with what was drawn. Going back opens the chat screen for the same
 * threadId. A toast text and its countdown are kept as instance state, and the m_86600_ override
 * clears them when the countdown ends.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneMessageLocationViewerScreen
        extends PhoneScreenBase {
    /**
     * The "HH:mm" pattern gives a 24-hour clock, e.g. 09:05, and this one formatter is reused on
     * every frame.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * Used to look up the thread title for incoming messages and to rebuild the chat screen when
     * going back.
     */
    private final String threadId;
    private final PhoneMessagesStore.PhoneMessage message;
    /**
     * An empty string means no toast; drawToast checks isEmpty, so this must stay non-null.
     */
    private String toastMessage = "";
    /**
     * Holds the number of m_86600_ calls left before the toast clears; showToast sets it to 60.
     */
    private int toastTicks = 0;

    public PhoneMessageLocationViewerScreen(String threadId, PhoneMessagesStore.PhoneMessage message) {
        super(Component.m_237113_(PhoneLanguageStore.text("Message Location", "Mesaj Konumu", "\u041b\u043e\u043a\u0430\u0446\u0438\u044f \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u044f", "Ubicaci\u00f3n del mensaje")));
        this.threadId = threadId;
        this.message = message;
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // The count goes down first, and the text is cleared only once the count is already zero.
        // After it is set to 60, sixty calls reach 0 and the 61st empties toastMessage.
        if (this.toastTicks > 0) {
            --this.toastTicks;
        } else {
            this.toastMessage = "";
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        int phoneWidth = 170;
        int phoneHeight = 285;
        // Centres the 170x285 phone. On a 480x270 screen phoneX is 155, and phoneY is (270-285)/2
        // = -7 because integer division truncates toward zero. m_6375_ repeats these constants, so
        // a size change must be made in both places.
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;
        this.drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        this.drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        this.drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth);
        this.drawMapPreview(guiGraphics, phoneX, phoneY, phoneWidth);
        this.drawLocationInfo(guiGraphics, phoneX, phoneY, phoneWidth);
        this.drawActions(guiGraphics, phoneX, phoneY, phoneWidth);
        // Drawn after the info panel and button so it lies over them, and before the brightness
        // overlay so the overlay dims it too.
        this.drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        this.drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        // Comes after the brightness overlay, so this bar from phoneX+55 to phoneX+115 is never
        // dimmed.
        guiGraphics.m_280509_(phoneX + 55, phoneY + phoneHeight - 12, phoneX + phoneWidth - 55, phoneY + phoneHeight - 9, -1);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        // Layers go from widest to narrowest, so each later one covers the middle of the one
        // before: the outer layer, bezels inset by 6 and 3, then the screen at the exact phone
        // bounds.
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 0x66000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, -16579837);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + phoneWidth + 3, phoneY + phoneHeight + 3, -14735049);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, PhoneTheme.getBackgroundColor());
        // The top, glow and lower layers take their colours from PhoneTheme, so the theme can
        // change them without touching this layout.
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 92, PhoneTheme.getTopColor());
        guiGraphics.m_280509_(phoneX + 10, phoneY + 52, phoneX + 82, phoneY + 132, PhoneTheme.getGlowOneColor());
        guiGraphics.m_280509_(phoneX + 84, phoneY + 72, phoneX + 158, phoneY + 168, PhoneTheme.getGlowTwoColor());
        guiGraphics.m_280509_(phoneX, phoneY + 150, phoneX + phoneWidth, phoneY + phoneHeight, -1442707945);
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 24, 0x77000000);
        String time = LocalTime.now().format(this.timeFormatter);
        guiGraphics.m_280056_(this.f_96547_, time, phoneX + 8, phoneY + 8, -1, false);
        // Centres a 36-wide notch: phoneWidth/2 - 18 places it from phoneX+67 to phoneX+103 on the
        // 170-wide phone.
        int notchX = phoneX + phoneWidth / 2 - 18;
        guiGraphics.m_280509_(notchX, phoneY + 4, notchX + 36, phoneY + 14, -872415232);
        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(this.f_96547_, networkText, phoneX + phoneWidth - 58, phoneY + 8, -1, false);
    }

    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY + 24, phoneX + phoneWidth, phoneY + 68, -1728053248);
        // The "<" lies inside the back hit box that m_6375_ tests, phoneX+6..+30 by
        // phoneY+30..+68.
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 10, phoneY + 43, -1, false);
        guiGraphics.m_280509_(phoneX + 36, phoneY + 35, phoneX + 60, phoneY + 59, -14856488);
        guiGraphics.m_280056_(this.f_96547_, "K", phoneX + 45, phoneY + 43, -1, false);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Location", "Konum", "\u041b\u043e\u043a\u0430\u0446\u0438\u044f", "Ubicaci\u00f3n"), phoneX + 68, phoneY + 38, -1, false);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Shared point", "Payla\u015f\u0131lan nokta", "\u041e\u0431\u0449\u0430\u044f \u0442\u043e\u0447\u043a\u0430", "Punto compartido"), phoneX + 68, phoneY + 51, -3418655, false);
    }

    private void drawMapPreview(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int x = phoneX + 14;
        int y = phoneY + 82;
        // For the 170-wide phone the width is 142. The horizontal bands then run from x+8 to
        // x+134, and the three vertical bands at x+24, x+66 and x+108 all fit inside.
        int width = phoneWidth - 28;
        int height = 92;
        guiGraphics.m_280509_(x, y, x + width, y + height, -15788246);
        guiGraphics.m_280509_(x + 8, y + 8, x + width - 8, y + 18, -14800581);
        guiGraphics.m_280509_(x + 8, y + 28, x + width - 8, y + 38, -14800581);
        guiGraphics.m_280509_(x + 8, y + 48, x + width - 8, y + 58, -14800581);
        guiGraphics.m_280509_(x + 8, y + 68, x + width - 8, y + 78, -14800581);
        guiGraphics.m_280509_(x + 24, y + 8, x + 34, y + height - 8, -13418155);
        guiGraphics.m_280509_(x + 66, y + 8, x + 76, y + height - 8, -13418155);
        guiGraphics.m_280509_(x + 108, y + 8, x + 118, y + height - 8, -13418155);
        // The centre works out to x+71, y+46, and both marker shapes below are placed around it.
        int markerX = x + width / 2;
        int markerY = y + height / 2;
        guiGraphics.m_280509_(markerX - 5, markerY - 5, markerX + 5, markerY + 5, -2024120);
        guiGraphics.m_280509_(markerX - 2, markerY - 10, markerX + 2, markerY + 8, -2024120);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Bramebex Map", "Bramebex Harita", "\u041a\u0430\u0440\u0442\u0430 Bramebex", "Mapa Bramebex"), x + 8, y + height - 14, -1, false);
    }

    private void drawLocationInfo(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int x = phoneX + 14;
        int y = phoneY + 184;
        int width = phoneWidth - 28;
        int height = 42;
        guiGraphics.m_280509_(x, y, x + width, y + height, -1442840576);
        // An outgoing message shows a fixed localized label; otherwise the sender is the thread
        // title, looked up again on every frame.
        String sender = this.message.outgoing() ? PhoneLanguageStore.text("Your location", "Senin konumun", "\u0412\u0430\u0448\u0430 \u043b\u043e\u043a\u0430\u0446\u0438\u044f", "Tu ubicaci\u00f3n") : PhoneMessagesStore.getThread(this.threadId).title();
        guiGraphics.m_280056_(this.f_96547_, sender, x + 8, y + 6, -1, false);
        // Each value is joined to its label as the accessor returns it. The x offsets 8, 55 and 96
        // are fixed and do not depend on how wide each value is.
        guiGraphics.m_280056_(this.f_96547_, "X: " + this.message.locationX(), x + 8, y + 20, -3418655, false);
        guiGraphics.m_280056_(this.f_96547_, "Y: " + this.message.locationY(), x + 55, y + 20, -3418655, false);
        guiGraphics.m_280056_(this.f_96547_, "Z: " + this.message.locationZ(), x + 96, y + 20, -3418655, false);
    }

    private void drawActions(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int x = phoneX + 22;
        int y = phoneY + 238;
        int width = phoneWidth - 44;
        int height = 24;
        guiGraphics.m_280509_(x, y, x + width, y + height, -14856488);
        String text = PhoneLanguageStore.text("Open in GPS", "GPS'e Git", "\u041e\u0442\u043a\u0440\u044b\u0442\u044c \u0432 GPS", "Abrir en GPS");
        // Centres the label in the 126-wide button. For example, if the measured textWidth is 60,
        // the text starts at x+33.
        int textWidth = this.f_96547_.m_92895_(text);
        guiGraphics.m_280056_(this.f_96547_, text, x + (width - textWidth) / 2, y + 9, -1, false);
    }

    private void transferToGps() {
        // Because + binds before ?:, the " Location" suffix is added only to the thread title;
        // outgoing messages get the plain shared-location label. The target is handed over through
        // a static call before the new screen is built, not through its constructor.
        PhoneGpsScreen.setTarget(this.message.outgoing() ? PhoneLanguageStore.text("Shared Location", "Payla\u015f\u0131lan Konum", "\u041e\u0431\u0449\u0430\u044f \u043b\u043e\u043a\u0430\u0446\u0438\u044f", "Ubicaci\u00f3n compartida") : PhoneMessagesStore.getThread(this.threadId).title() + PhoneLanguageStore.text(" Location", " Konumu", " \u041b\u043e\u043a\u0430\u0446\u0438\u044f", " Ubicaci\u00f3n"), this.message.locationX(), this.message.locationY(), this.message.locationZ());
        PhoneSoundManager.playToast();
        Minecraft.m_91087_().m_91152_(new PhoneGpsScreen());
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;
        // This box matches the "<" drawn in drawTopBar. It is checked before the GPS button,
        // although the two do not overlap.
        if (this.isInside(mouseX, mouseY, phoneX + 6, phoneY + 30, 24, 38)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneMessageChatScreen(this.threadId));
            return true;
        }
        // Uses the same rectangle as drawActions: phoneX+22 to +148, phoneY+238 to +262.
        if (this.isInside(mouseX, mouseY, phoneX + 22, phoneY + 238, phoneWidth - 44, 24)) {
            this.transferToGps();
            return true;
        }
        // A click outside both boxes goes to the base class, which decides the return value.
        return super.m_6375_(mouseX, mouseY, button);
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        // A colour of 0 is treated as no overlay, and nothing is drawn.
        if (overlayColor != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
        }
    }

    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        if (!this.toastMessage.isEmpty()) {
            int boxWidth = phoneWidth - 24;
            int boxHeight = 26;
            int boxX = phoneX + 12;
            // Puts the box at phoneY+209 to +235 for the 285-high phone, over the info panel and
            // just above the GPS button at +238.
            int boxY = phoneY + phoneHeight - 76;
            guiGraphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + boxHeight, -587202560);
            int textWidth = this.f_96547_.m_92895_(this.toastMessage);
            // The text is centred by measuring it, so a toast wider than 146 starts to the left of
            // the box.
            guiGraphics.m_280056_(this.f_96547_, this.toastMessage, boxX + (boxWidth - textWidth) / 2, boxY + 9, -1, false);
        }
    }

    private void showToast(String message) {
        PhoneSoundManager.playToast();
        this.toastMessage = message;
        this.toastTicks = 60;
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Both edges are inclusive, so a box 24 wide accepts 25 whole-pixel columns; the double
        // mouse values are compared without rounding.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
