/*
 * Shows one mail message inside a phone-shaped frame and handles clicks on its back arrow and
 * three action buttons. The constructor turns a null id into an empty one and marks the mail read
 * once. Each frame looks the mail up again by id in PhoneMailStore, so the screen always reflects
 * the store's current state. The render method paints the shell, status bar, top bar, body and
 * brightness overlay in that order, then the superclass, then the home indicator. The click
 * handler recomputes the same origin from the fixed 170×285 size, so its hit boxes must match the
 * drawing offsets.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneMailDetailScreen extends PhoneScreenBase {
    /**
     * Used only for the status-bar clock, which shows 24-hour time.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    private final String mailId;

    public PhoneMailDetailScreen(String mailId) {
        super(Component.m_237113_(PhoneLanguageStore.text("Mail", "Mail", "Почта", "Correo")));
        // Normalizing here means every later store call receives a non-null id.
        this.mailId = mailId == null ? "" : mailId;
        // Runs once per opening of the screen, not once per frame.
        PhoneMailStore.markRead(this.mailId);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;
        // Centers the phone on screen; for example, a width of 400 gives phoneX = (400 - 170) / 2
        // = 115.
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        PhoneCaseStore.drawPhoneShell(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, PhoneTheme.getBackgroundColor());
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawMailBody(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        // The overlay covers everything painted so far, while the superclass call and the home
        // indicator come after it and are not dimmed.
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // The indicator is 170 - 110 = 60 pixels wide and 3 pixels tall, sitting 9 to 12 pixels
        // above the bottom edge.
        guiGraphics.m_280509_(phoneX + 55, phoneY + phoneHeight - 12, phoneX + phoneWidth - 55, phoneY + phoneHeight - 9, PhoneTheme.getHomeIndicatorColor());
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, PhoneTheme.getStatusBarColor());
        guiGraphics.m_280056_(this.f_96547_, LocalTime.now().format(timeFormatter), phoneX + 8, phoneY + 7, PhoneTheme.getStatusTextColor(), false);

        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(this.f_96547_, networkText, phoneX + phoneWidth - 58, phoneY + 7, PhoneTheme.getStatusTextColor(), false);
    }

    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int y = phoneY + 22;
        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 30, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 29, phoneX + phoneWidth, y + 30, PhoneTheme.getBorderColor());

        // The arrow turns blue while the cursor is in the box starting at phoneX + 6, phoneY + 26,
        // the same corner the click handler tests.
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 10, isInside(mouseX, mouseY, phoneX + 6, y + 4, 24, 22) ? 0xFF0A84FF : PhoneTheme.getTextColor(), false);
        String title = PhoneLanguageStore.text("Mail", "Mail", "Почта", "Correo");
        // Centers the title by subtracting half of its measured width from the phone's midpoint.
        guiGraphics.m_280056_(this.f_96547_, title, phoneX + phoneWidth / 2 - this.f_96547_.m_92895_(title) / 2, y + 10, PhoneTheme.getTextColor(), false);
    }

    private void drawMailBody(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        PhoneMailStore.MailItem mail = PhoneMailStore.getMail(mailId);
        int x = phoneX + 10;
        int y = phoneY + 60;
        int width = phoneWidth - 20;

        // With no mail, the buttons are not drawn, yet the click handler still tests the delete
        // and write regions.
        if (mail == null) {
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Mail not found", "Mail bulunamadı"), x + 8, y + 30, PhoneTheme.getSubTextColor(), false);
            return;
        }

        guiGraphics.m_280509_(x, y, x + width, y + 176, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, y + 175, x + width, y + 176, PhoneTheme.getSeparatorColor());

        guiGraphics.m_280056_(this.f_96547_, trimText(mail.subject(), width - 16), x + 8, y + 8, PhoneTheme.getTextColor(), false);

        // Sent mail lists the recipient first; received mail lists the sender first.
        String meta1 = mail.sent() ? "To: " + mail.recipient() : "From: " + mail.sender();
        String meta2 = mail.sent() ? "From: " + mail.sender() : "To: " + mail.recipient();
        guiGraphics.m_280056_(this.f_96547_, trimText(meta1, width - 16), x + 8, y + 23, PhoneTheme.getSubTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, trimText(meta2, width - 16), x + 8, y + 34, PhoneTheme.getMutedTextColor(), false);
        // Right-aligns the time, 8 pixels in from the card's right edge.
        guiGraphics.m_280056_(this.f_96547_, mail.time(), x + width - this.f_96547_.m_92895_(mail.time()) - 8, y + 23, PhoneTheme.getMutedTextColor(), false);

        guiGraphics.m_280509_(x + 8, y + 49, x + width - 8, y + 50, PhoneTheme.getSeparatorColor());

        // At most 9 lines are drawn at 12-pixel spacing, so the last one starts at y + 154, inside
        // the card that ends at y + 176. Extra lines are dropped.
        List<String> lines = wrapText(mail.body(), width - 18);
        int textY = y + 58;
        for (int i = 0; i < lines.size() && i < 9; i++) {
            guiGraphics.m_280056_(this.f_96547_, lines.get(i), x + 8, textY + i * 12, PhoneTheme.getTextColor(), false);
        }

        // With the fixed height of 285 this is phoneY + 237, the constant the click handler uses.
        int buttonY = phoneY + phoneHeight - 48;
        drawButton(guiGraphics, phoneX + 10, buttonY, 45, 22, PhoneLanguageStore.text("Delete", "Sil"), 0xFFE11D48, mouseX, mouseY);
        drawButton(guiGraphics, phoneX + 62, buttonY, 45, 22, PhoneLanguageStore.text("Reply", "Cevap"), 0xFF0A84FF, mouseX, mouseY);
        drawButton(guiGraphics, phoneX + 114, buttonY, 45, 22, PhoneLanguageStore.text("Write", "Yaz"), 0xFF22C55E, mouseX, mouseY);
    }

    private void drawButton(GuiGraphics guiGraphics, int x, int y, int width, int height, String label, int color, int mouseX, int mouseY) {
        boolean hovered = isInside(mouseX, mouseY, x, y, width, height);
        // Hovering lifts each color channel by 18.
        guiGraphics.m_280509_(x, y, x + width, y + height, hovered ? brighten(color, 18) : color);
        guiGraphics.m_280056_(this.f_96547_, trimText(label, width - 8), x + 4, y + 8, 0xFFFFFFFF, false);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneX = (this.f_96543_ - 170) / 2;
        int phoneY = (this.f_96544_ - 285) / 2;

        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 20)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneMailScreen());
            return true;
        }

        int buttonY = phoneY + 237;
        // The lookup comes after the back check because the back action does not need the mail.
        PhoneMailStore.MailItem mail = PhoneMailStore.getMail(mailId);

        if (isInside(mouseX, mouseY, phoneX + 10, buttonY, 45, 22)) {
            // Delete is attempted even when the lookup returned null.
            PhoneMailStore.deleteMail(mailId);
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneMailScreen());
            return true;
        }

        if (mail != null && isInside(mouseX, mouseY, phoneX + 62, buttonY, 45, 22)) {
            PhoneSoundManager.playClick();
            // A reply goes to the other party. Its subject always gets a "Re: " prefix, so "Re: x"
            // becomes "Re: Re: x". The body starts empty.
            String to = mail.sent() ? mail.recipient() : mail.sender();
            Minecraft.m_91087_().m_91152_(new PhoneMailComposeScreen(to, "Re: " + mail.subject(), ""));
            return true;
        }

        if (isInside(mouseX, mouseY, phoneX + 114, buttonY, 45, 22)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneMailComposeScreen());
            return true;
        }

        // Clicks outside every region fall through to the superclass.
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Wraps words greedily, splitting on single spaces. A word wider than maxWidth gets a line of
     * its own and overflows it. Null or blank text yields a list holding one empty string.
     */
    private List<String> wrapText(String text, int maxWidth) {
        List<String> result = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) {
            result.add("");
            return result;
        }

        String[] words = text.trim().split(" ");
        StringBuilder line = new StringBuilder();
        for (String word : words) {
            String candidate = line.isEmpty() ? word : line + " " + word;
            if (this.f_96547_.m_92895_(candidate) <= maxWidth) {
                line = new StringBuilder(candidate);
            } else {
                // Skips adding an empty line when the first word alone is already too wide.
                if (!line.isEmpty()) {
                    result.add(line.toString());
                }
                line = new StringBuilder(word);
            }
        }

        if (!line.isEmpty()) {
            result.add(line.toString());
        }

        return result;
    }

    private int brighten(int color, int amount) {
        // Keeps alpha and caps each channel at 255; for example, 0xFFE11D48 with 18 added becomes
        // 0xFFF32F5A.
        int a = (color >>> 24) & 0xFF;
        int r = Math.min(255, ((color >>> 16) & 0xFF) + amount);
        int g = Math.min(255, ((color >>> 8) & 0xFF) + amount);
        int b = Math.min(255, (color & 0xFF) + amount);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        // Zero means no overlay is drawn.
        if (overlayColor != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
        }
    }

    /**
     * Removes one character at a time until the text plus "..." fits. It stops at one character,
     * so the result can still be wider than maxWidth. Null text is treated as empty.
     */
    private String trimText(String text, int maxWidth) {
        String value = text == null ? "" : text;
        if (this.f_96547_.m_92895_(value) <= maxWidth) {
            return value;
        }
        while (value.length() > 1 && this.f_96547_.m_92895_(value + "...") > maxWidth) {
            value = value.substring(0, value.length() - 1);
        }
        return value + "...";
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Both edges are inclusive, so a box covers width + 1 by height + 1 pixels.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }
}
