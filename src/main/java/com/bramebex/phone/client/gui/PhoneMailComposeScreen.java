/*
 * Lets the player write a mail with recipient, subject and body fields and send it through
 * PhoneMailStore. The init method rebuilds the three edit boxes, carrying over any text already
 * typed. The tick method reapplies theme colours and counts down the toast. Each frame draws the
 * phone shell, status bar, top bar, form, toast and brightness tint in that order, then the
 * superclass content and the home bar. Clicking the back arrow, or a successful send, replaces
 * this screen with a new PhoneMailScreen; a failed send leaves it open and shows a toast.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class PhoneMailComposeScreen extends PhoneScreenBase {
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * Starting values given at construction, used only the first time the boxes are built.
     */
    private final String initialTo;
    private final String initialSubject;
    private final String initialBody;

    private EditBox toInput;
    private EditBox subjectInput;
    private EditBox bodyInput;
    /**
     * Toast text is shown while non-empty; toastTicks counts the ticks left before the tick method
     * clears it.
     */
    private String toastMessage = "";
    private int toastTicks = 0;

    public PhoneMailComposeScreen() {
        this("", "", "");
    }

    /**
     * Null arguments become empty strings, so the boxes never receive null as starting text.
     */
    public PhoneMailComposeScreen(String initialTo, String initialSubject, String initialBody) {
        super(Component.m_237113_(PhoneLanguageStore.text("Compose Mail", "Mail Yaz")));
        this.initialTo = initialTo == null ? "" : initialTo;
        this.initialSubject = initialSubject == null ? "" : initialSubject;
        this.initialBody = initialBody == null ? "" : initialBody;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int phoneX = (f_96543_ - 170) / 2;
        int phoneY = (f_96544_ - 285) / 2;

        // Init can run again on the same screen. When boxes already exist, their text is read
        // before they are replaced, so typed input survives; only the first run uses the initial
        // values.
        String toValue = toInput == null ? initialTo : toInput.m_94155_();
        String subjectValue = subjectInput == null ? initialSubject : subjectInput.m_94155_();
        String bodyValue = bodyInput == null ? initialBody : bodyInput.m_94155_();
        toInput = new PhoneSilentEditBox(this.f_96547_, phoneX + 48, phoneY + 70, 104, 15, Component.m_237113_(PhoneLanguageStore.text("Player", "Oyuncu")));
        subjectInput = new PhoneSilentEditBox(this.f_96547_, phoneX + 48, phoneY + 96, 104, 15, Component.m_237113_(PhoneLanguageStore.text("Subject", "Konu")));
        bodyInput = new PhoneSilentEditBox(this.f_96547_, phoneX + 18, phoneY + 132, 134, 72, Component.m_237113_(PhoneLanguageStore.text("Body", "Mesaj")));
        // Caps are 32 characters for the recipient, 64 for the subject and 900 for the body.
        configure(toInput, 32, toValue);
        configure(subjectInput, 64, subjectValue);
        configure(bodyInput, 900, bodyValue);

        m_142416_(toInput);
        m_142416_(subjectInput);
        m_142416_(bodyInput);
        m_264313_(toInput);
    }

    /**
     * Applies the length cap, the false flag and the theme's readable colours, then the starting
     * text, with null turned into empty.
     */
    private void configure(EditBox input, int maxLength, String value) {
        input.m_94199_(maxLength);
        input.m_94182_(false);
        input.m_94202_(PhoneTheme.getReadableInputTextColor());
        input.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        input.m_94144_(value == null ? "" : value);
    }

    @Override
    public void m_86600_() {
        // Colours are reapplied every tick, so a theme change shows in the boxes without
        // rebuilding them.
        super.m_86600_();
        if (toInput != null) configureColors(toInput);
        if (subjectInput != null) configureColors(subjectInput);
        if (bodyInput != null) configureColors(bodyInput);
        // With 45 set by showToast, the count drops to 0 over 45 ticks and the message is emptied
        // on the 46th.
        if (toastTicks > 0) toastTicks--; else toastMessage = "";
    }

    private void configureColors(EditBox input) {
        input.m_94202_(PhoneTheme.getReadableInputTextColor());
        input.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        int phoneX = (f_96543_ - 170) / 2;
        int phoneY = (f_96544_ - 285) / 2;
        int phoneWidth = 170;
        int phoneHeight = 285;

        // The brightness tint is drawn after the form and toast so it covers them, and the home
        // bar after the superclass render so it sits on top.
        PhoneCaseStore.drawPhoneShell(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, PhoneTheme.getBackgroundColor());
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawForm(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawToast(guiGraphics, phoneX, phoneY);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.m_280509_(phoneX + 55, phoneY + phoneHeight - 12, phoneX + phoneWidth - 55, phoneY + phoneHeight - 9, PhoneTheme.getHomeIndicatorColor());
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, PhoneTheme.getStatusBarColor());
        guiGraphics.m_280056_(this.f_96547_, LocalTime.now().format(timeFormatter), phoneX + 8, phoneY + 7, PhoneTheme.getStatusTextColor(), false);
        String right = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(this.f_96547_, right, phoneX + phoneWidth - 58, phoneY + 7, PhoneTheme.getStatusTextColor(), false);
    }

    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int y = phoneY + 22;
        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 30, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 29, phoneX + phoneWidth, y + 30, PhoneTheme.getBorderColor());

        // The hover area begins 4 pixels into the bar, at phoneY + 26, which is where the click
        // handler tests the back arrow.
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 10, isInside(mouseX, mouseY, phoneX + 6, y + 4, 24, 22) ? 0xFF0A84FF : PhoneTheme.getTextColor(), false);
        String title = PhoneLanguageStore.text("Compose", "Mail Yaz");
        // Centres the title: a 40-pixel-wide title starts at phoneX + 85 - 20 = phoneX + 65.
        guiGraphics.m_280056_(this.f_96547_, title, phoneX + phoneWidth / 2 - this.f_96547_.m_92895_(title) / 2, y + 10, PhoneTheme.getTextColor(), false);
    }

    private void drawForm(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        // The card spans phoneY + 60 to phoneY + 214, so the send button at phoneY + 222 lies
        // below it.
        guiGraphics.m_280509_(phoneX + 10, phoneY + 60, phoneX + 160, phoneY + 214, PhoneTheme.getCardColor());

        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("To", "Kime"), phoneX + 18, phoneY + 73, PhoneTheme.getSubTextColor(), false);
        // Each frame is drawn a little outside its edit box: the recipient box sits at phoneX +
        // 48, phoneY + 70, while its frame starts at phoneX + 46, phoneY + 66.
        drawInput(guiGraphics, phoneX + 46, phoneY + 66, 108, 22, toInput, PhoneLanguageStore.text("Player name", "Oyuncu adi"));

        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Subject", "Konu"), phoneX + 18, phoneY + 99, PhoneTheme.getSubTextColor(), false);
        drawInput(guiGraphics, phoneX + 46, phoneY + 92, 108, 22, subjectInput, PhoneLanguageStore.text("Subject", "Konu"));

        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Message", "Mesaj"), phoneX + 18, phoneY + 119, PhoneTheme.getSubTextColor(), false);
        drawInput(guiGraphics, phoneX + 16, phoneY + 128, 138, 78, bodyInput, PhoneLanguageStore.text("Write your mail...", "Mailini yaz..."));

        drawButton(guiGraphics, phoneX + 36, phoneY + 222, 98, 24, PhoneLanguageStore.text("Send Mail", "Mail Gonder"), mouseX, mouseY);
    }

    private void drawInput(GuiGraphics guiGraphics, int x, int y, int width, int height, EditBox input, String placeholder) {
        guiGraphics.m_280509_(x, y, x + width, y + height, PhoneTheme.getReadableInputBorderColor());
        guiGraphics.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, PhoneTheme.getReadableInputColor());
        // Text and placeholder are painted by PhoneEditBoxTextRenderer inside a 5-pixel inset,
        // with a 7-pixel top offset.
        PhoneEditBoxTextRenderer.draw(guiGraphics, this.f_96547_, input, x + 5, y + 7, width - 10, placeholder);
    }

    private void drawButton(GuiGraphics guiGraphics, int x, int y, int width, int height, String label, int mouseX, int mouseY) {
        boolean hovered = isInside(mouseX, mouseY, x, y, width, height);
        // The button turns a darker blue while hovered; the label is centred by halving the width
        // left over beside it.
        guiGraphics.m_280509_(x, y, x + width, y + height, hovered ? 0xFF2563EB : 0xFF0A84FF);
        guiGraphics.m_280056_(this.f_96547_, label, x + (width - this.f_96547_.m_92895_(label)) / 2, y + 8, 0xFFFFFFFF, false);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneX = (f_96543_ - 170) / 2;
        int phoneY = (f_96544_ - 285) / 2;

        // The back arrow is tested before the send button and each branch returns, so a click
        // triggers at most one of them; other clicks go to the superclass.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 20)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneMailScreen());
            return true;
        }
        // Uses the same 98 by 24 area as drawButton, so the hover state and the click area agree.
        if (isInside(mouseX, mouseY, phoneX + 36, phoneY + 222, 98, 24)) {
            sendMail();
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Checks run in order: airplane mode first, then that all three trimmed fields are non-empty.
     * Either failure shows a toast, plays an error sound and keeps the screen open with the input
     * intact.
     */
    private void sendMail() {
        if (PhoneSettingsStore.isAirplaneModeEnabled()) {
            showToast(PhoneLanguageStore.text("Airplane mode is on", "Ucak modu acik"));
            PhoneSoundManager.playError();
            return;
        }
        // Whitespace-only fields count as empty after trimming, and a box that is still null is
        // treated as empty.
        String to = toInput == null ? "" : toInput.m_94155_().trim();
        String subject = subjectInput == null ? "" : subjectInput.m_94155_().trim();
        String body = bodyInput == null ? "" : bodyInput.m_94155_().trim();
        if (to.isEmpty() || subject.isEmpty() || body.isEmpty()) {
            showToast(PhoneLanguageStore.text("Fill all fields", "Tum alanlari doldur"));
            PhoneSoundManager.playError();
            return;
        }
        // The trimmed values are sent, not the raw box contents.
        PhoneMailStore.sendMail(to, subject, body);
        PhoneSoundManager.playClick();
        Minecraft.m_91087_().m_91152_(new PhoneMailScreen());
    }

    private void showToast(String message) {
        toastMessage = message == null ? "" : message;
        // Gives 45 ticks of display; a new toast replaces the text and restarts the count.
        toastTicks = 45;
    }

    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        if (toastMessage.isEmpty()) return;
        // The toast band (phoneY + 220 to phoneY + 248) covers the send button while shown, but
        // the click area is unchanged, so pressing there still tries to send.
        guiGraphics.m_280509_(phoneX + 12, phoneY + 220, phoneX + 158, phoneY + 248, 0xDD000000);
        guiGraphics.m_280056_(this.f_96547_, trimText(toastMessage, 130), phoneX + 20, phoneY + 231, 0xFFFFFFFF, false);
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int color = PhoneSettingsStore.getBrightnessOverlayColor();
        if (color != 0) guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, color);
    }

    /**
     * Returns the text unchanged if it fits. Otherwise it removes one character at a time until
     * the text plus an ellipsis fits or one character remains, then appends the ellipsis. Null
     * becomes an empty string.
     */
    private String trimText(String text, int maxWidth) {
        String value = text == null ? "" : text;
        if (this.f_96547_.m_92895_(value) <= maxWidth) return value;
        while (value.length() > 1 && this.f_96547_.m_92895_(value + "...") > maxWidth) {
            value = value.substring(0, value.length() - 1);
        }
        return value + "...";
    }

    /**
     * Edges are inclusive, so a box of width 98 accepts 99 pixel columns.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

}
