/*
 * Draws the mail app inside a fixed 170 by 285 phone frame centred on the screen, and turns clicks
 * and scrolls on it into actions. m_88315_ draws its layers in a set order: shell, status bar, top
 * bar, tabs, mail list, compose button and brightness overlay. It then calls the base class and
 * adds the home indicator last. Mail data is read from PhoneMailStore on every frame and every
 * input event, so nothing is cached here. The click handler repeats the drawing coordinates as
 * literal numbers, so a layout change in a draw method must also be made in m_6375_.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneMailScreen extends PhoneScreenBase {
    /**
     * Static, so the chosen tab (0 inbox, 1 sent) survives leaving and reopening the screen, while
     * scrollOffset starts at 0 on each new instance.
     */
    private static int currentTab = 0;

    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * Pixels the list is shifted up; m_6050_ keeps it between 0 and a maximum, and a tab switch
     * resets it to 0.
     */
    private int scrollOffset = 0;

    public PhoneMailScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text("Mail", "Mail", "Почта", "Correo")));
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;
        // Halves the spare width and height to centre the frame; m_6050_ and m_6375_ work out the
        // same origin from the literals 170 and 285.
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        PhoneCaseStore.drawPhoneShell(
                guiGraphics,
                phoneX,
                phoneY,
                phoneWidth,
                phoneHeight,
                PhoneTheme.getBackgroundColor()
        );

        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawTabs(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawMailList(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        drawComposeFab(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        // The overlay comes after all app content but before the base-class call, so whatever the
        // base class draws is not covered by it.
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // Home indicator bar, drawn last so it sits above everything else: 3 px tall and inset 55
        // px from each side, which makes it 60 px wide.
        guiGraphics.m_280509_(
                phoneX + 55,
                phoneY + phoneHeight - 12,
                phoneX + phoneWidth - 55,
                phoneY + phoneHeight - 9,
                PhoneTheme.getHomeIndicatorColor()
        );
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(
                phoneX,
                phoneY,
                phoneX + phoneWidth,
                phoneY + 22,
                PhoneTheme.getStatusBarColor()
        );

        String time = LocalTime.now().format(timeFormatter);
        guiGraphics.m_280056_(f_96547_, time, phoneX + 8, phoneY + 7, PhoneTheme.getStatusTextColor(), false);

        String networkText = PhoneSettingsStore.isAirplaneModeEnabled()
                ? PhoneLanguageStore.t("airplane")
                : "5G";

        guiGraphics.m_280056_(
                f_96547_,
                networkText,
                phoneX + phoneWidth - 58,
                phoneY + 7,
                PhoneTheme.getStatusTextColor(),
                false
        );
    }

    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int y = phoneY + 22;
        // These hover boxes only roughly match the click boxes in m_6375_: the back hover box is
        // 22 px tall while the click box at phoneY+26 (y+4) is 20 px.
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 4, 24, 22);
        boolean readHovered = isInside(mouseX, mouseY, phoneX + phoneWidth - 65, y + 6, 57, 18);

        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 30, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 29, phoneX + phoneWidth, y + 30, PhoneTheme.getBorderColor());

        guiGraphics.m_280056_(
                f_96547_,
                "<",
                phoneX + 11,
                y + 10,
                backHovered ? 0xFF0A85FF : PhoneTheme.getTextColor(),
                false
        );

        String title = PhoneLanguageStore.text("Mail", "Mail", "Почта", "Correo");
        guiGraphics.m_280056_(
                f_96547_,
                title,
                phoneX + phoneWidth / 2 - f_96547_.m_92895_(title) / 2,
                y + 10,
                PhoneTheme.getTextColor(),
                false
        );

        // The label is trimmed to 49 px so it fits the 57 px button after a 4 px left pad.
        String readAll = PhoneLanguageStore.text("Read all", "Okundu", "Все", "Todo");
        guiGraphics.m_280509_(
                phoneX + phoneWidth - 65,
                y + 6,
                phoneX + phoneWidth - 8,
                y + 24,
                readHovered ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getAppBackgroundColor()
        );
        guiGraphics.m_280056_(
                f_96547_,
                trimText(readAll, 49),
                phoneX + phoneWidth - 61,
                y + 11,
                PhoneTheme.getAccentColor(),
                false
        );
    }

    private void drawTabs(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int y = phoneY + 56;
        int x = phoneX + 12;
        // With the 170 px phone each tab is (170-24)/2 = 73 px wide, so inbox spans phoneX+12 to
        // +85 and sent spans +85 to +158.
        int w = (phoneWidth - 24) / 2;

        drawTab(guiGraphics, x, y, w, PhoneLanguageStore.text("Inbox", "Gelen"), currentTab == 0, mouseX, mouseY);
        drawTab(guiGraphics, x + w, y, w, PhoneLanguageStore.text("Sent", "Giden"), currentTab == 1, mouseX, mouseY);

        // The count covers inbox mail only and is shown only on the inbox tab, for example 3 gives
        // "3 unread".
        int unread = PhoneMailStore.getUnreadCount();
        String desc = currentTab == 0
                ? unread + " " + PhoneLanguageStore.text("unread", "okunmamış", "непрочитано", "sin leer")
                : PhoneLanguageStore.text("Sent mails", "Gonderilen mailler", "Отправлено", "Enviados");

        guiGraphics.m_280056_(
                f_96547_,
                desc,
                phoneX + 14,
                y + 25,
                PhoneTheme.getSubTextColor(),
                false
        );
    }

    private void drawTab(
            GuiGraphics guiGraphics,
            int x,
            int y,
            int width,
            String label,
            boolean selected,
            int mouseX,
            int mouseY
    ) {
        boolean hovered = isInside(mouseX, mouseY, x, y, width, 20);
        // Selected wins over hovered, so the active tab keeps the accent colour under the cursor.
        guiGraphics.m_280509_(
                x,
                y,
                x + width,
                y + 20,
                selected
                        ? PhoneTheme.getAccentColor()
                        : hovered
                        ? PhoneTheme.getSecondaryCardColor()
                        : PhoneTheme.getCardColor()
        );

        int color = selected ? 0xFFFFFFFF : PhoneTheme.getTextColor();
        guiGraphics.m_280056_(f_96547_, trimText(label, width - 8), x + 4, y + 7, color, false);
    }

    private void drawMailList(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        int listX = phoneX;
        // The visible list runs from phoneY+92 to phoneY+235 (143 px), which leaves the bottom 50
        // px for the compose button and home indicator.
        int listY = phoneY + 92;
        int listBottom = phoneY + phoneHeight - 50;

        List<PhoneMailStore.MailItem> mails = currentTab == 0
                ? PhoneMailStore.getInbox()
                : PhoneMailStore.getSent();

        // The empty-state card is drawn and the method returns before the m_280588_ and m_280618_
        // calls, so those two calls are never left unmatched.
        if (mails.isEmpty()) {
            guiGraphics.m_280509_(phoneX + 12, listY + 20, phoneX + phoneWidth - 12, listY + 74, PhoneTheme.getCardColor());
            String title = currentTab == 0
                    ? PhoneLanguageStore.text("Inbox is empty", "Gelen kutusu bos")
                    : PhoneLanguageStore.text("No sent mail", "Giden mail yok");
            String desc = PhoneLanguageStore.text("Tap Compose to send mail to a player.", "Oyuncuya mail atmak icin Compose'a bas.");
            guiGraphics.m_280056_(f_96547_, title, phoneX + 22, listY + 32, PhoneTheme.getTextColor(), false);
            guiGraphics.m_280056_(f_96547_, trimText(desc, phoneWidth - 44), phoneX + 22, listY + 46, PhoneTheme.getSubTextColor(), false);
            return;
        }

        guiGraphics.m_280588_(listX, listY, listX + phoneWidth, listBottom);
        // Cards start 4 px below the list top and step 50 px (a 44 px card plus a 6 px gap);
        // m_6375_ uses the same 4 and 50, and both places must change together. Example: with
        // scrollOffset 60 the third card is at listY+4-60+100 = listY+44.
        int y = listY + 4 - scrollOffset;
        for (PhoneMailStore.MailItem mail : mails) {
            drawMailCard(guiGraphics, phoneX + 10, y, phoneWidth - 20, mail, mouseX, mouseY);
            y += 50;
        }
        guiGraphics.m_280618_();
    }

    private void drawMailCard(GuiGraphics guiGraphics, int x, int y, int width, PhoneMailStore.MailItem mail, int mouseX, int mouseY) {
        boolean hovered = isInside(mouseX, mouseY, x, y, width, 44);
        guiGraphics.m_280509_(
                x,
                y,
                x + width,
                y + 44,
                hovered ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getCardColor()
        );
        guiGraphics.m_280509_(x, y + 43, x + width, y + 44, PhoneTheme.getSeparatorColor());

        // Sent mail is always slate grey; inbox mail is blue while unread and muted once read.
        int iconColor = mail.sent() ? 0xFF64748B : mail.unread() ? 0xFF0A85FF : PhoneTheme.getMutedTextColor();
        drawMailIcon(guiGraphics, x + 7, y + 11, iconColor);

        // Width minus 66 leaves room for the time, which is right-aligned at the card's top edge.
        String person = mail.sent() ? "To: " + mail.recipient() : mail.sender();
        guiGraphics.m_280056_(
                f_96547_,
                trimText(person, width - 66),
                x + 30,
                y + 5,
                mail.unread() ? PhoneTheme.getTextColor() : PhoneTheme.getSubTextColor(),
                false
        );
        // Right-aligned by subtracting the measured text width, with a 7 px margin.
        guiGraphics.m_280056_(f_96547_, mail.time(), x + width - f_96547_.m_92895_(mail.time()) - 7, y + 5, PhoneTheme.getMutedTextColor(), false);
        guiGraphics.m_280056_(f_96547_, trimText(mail.subject(), width - 38), x + 30, y + 17, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(f_96547_, trimText(mail.body(), width - 38), x + 30, y + 29, PhoneTheme.getSubTextColor(), false);
    }

    private void drawComposeFab(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        int x = phoneX + phoneWidth - 54;
        int y = phoneY + phoneHeight - 44;
        boolean hovered = isInside(mouseX, mouseY, x, y, 42, 24);
        guiGraphics.m_280509_(x, y, x + 42, y + 24, hovered ? 0xFF2563EB : 0xFF0A85FF);
        guiGraphics.m_280056_(f_96547_, PhoneLanguageStore.text("Write", "Yaz"), x + 7, y + 8, 0xFFFFFFFF, false);
    }

    private void drawMailIcon(GuiGraphics guiGraphics, int x, int y, int color) {
        // A 16x11 block with a white 12x7 inset, then two coloured 5x4 blocks side by side inside
        // the inset.
        guiGraphics.m_280509_(x, y, x + 16, y + 11, color);
        guiGraphics.m_280509_(x + 2, y + 2, x + 14, y + 9, 0xFFFFFFFF);
        guiGraphics.m_280509_(x + 3, y + 3, x + 8, y + 7, color);
        guiGraphics.m_280509_(x + 8, y + 3, x + 13, y + 7, color);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        int phoneX = (this.f_96543_ - 170) / 2;
        int phoneY = (this.f_96544_ - 285) / 2;

        // Scrolls outside the phone frame are passed on to the base class unchanged.
        if (!isInside(mouseX, mouseY, phoneX, phoneY, 170, 285)) {
            return super.m_6050_(mouseX, mouseY, scrollY);
        }

        // Each scroll step moves 22 px; a positive scrollY lowers the offset, which moves the list
        // back toward the top.
        scrollOffset -= (int) (scrollY * 22.0D);

        int size = (currentTab == 0 ? PhoneMailStore.getInbox().size() : PhoneMailStore.getSent().size());
        // Example: 5 mails make 250 px of cards, so max = 250-145 = 105. With 2 mails, 100-145 is
        // negative, max is 0 and the list cannot move.
        int max = Math.max(0, size * 50 - 145);
        scrollOffset = Math.max(0, Math.min(max, scrollOffset));
        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneX = (this.f_96543_ - 170) / 2;
        int phoneY = (this.f_96544_ - 285) / 2;

        // Regions are tested in order and the first hit returns, so where areas overlap the
        // earlier test wins.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 20)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }

        // phoneX+105 and phoneY+28 are 170-65 and 22+6, the Read all button position used in
        // drawTopBar.
        if (isInside(mouseX, mouseY, phoneX + 105, phoneY + 28, 57, 18)) {
            PhoneMailStore.markAllRead();
            PhoneSoundManager.playClick();
            return true;
        }

        int segmentX = phoneX + 12;
        int segmentY = phoneY + 56;
        int segmentW = (170 - 24) / 2;

        // isInside includes both edges, so the shared edge at phoneX+85 lies inside both tab
        // boxes; the inbox test runs first and takes it.
        if (isInside(mouseX, mouseY, segmentX, segmentY, segmentW, 20)) {
            currentTab = 0;
            scrollOffset = 0;
            PhoneSoundManager.playClick();
            return true;
        }

        if (isInside(mouseX, mouseY, segmentX + segmentW, segmentY, segmentW, 20)) {
            currentTab = 1;
            scrollOffset = 0;
            PhoneSoundManager.playClick();
            return true;
        }

        // phoneX+116 and phoneY+241 are 170-54 and 285-44, the compose button position used in
        // drawComposeFab.
        if (isInside(mouseX, mouseY, phoneX + 116, phoneY + 241, 42, 24)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneMailComposeScreen());
            return true;
        }

        int listY = phoneY + 92;
        int y = listY + 4 - scrollOffset;
        List<PhoneMailStore.MailItem> mails = currentTab == 0
                ? PhoneMailStore.getInbox()
                : PhoneMailStore.getSent();

        for (PhoneMailStore.MailItem mail : mails) {
            // 150 = 170-20, the card width. The test checks card bounds within the visible list
            // area (phoneY+92 to phoneY+235), so the first card under the cursor wins.
            if (mouseY >= listY && mouseY < phoneY + 285 - 50 && isInside(mouseX, mouseY, phoneX + 10, y, 150, 44)) {
                // The mail is marked read in the store before its detail screen opens, so the
                // unread count has already dropped when the user comes back.
                PhoneMailStore.markRead(mail.id());
                PhoneSoundManager.playClick();
                Minecraft.m_91087_().m_91152_(new PhoneMailDetailScreen(mail.id()));
                return true;
            }
            y += 50;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        // A colour of 0 means no overlay, and the draw is skipped.
        if (overlayColor == 0) return;

        guiGraphics.m_280509_(
                phoneX,
                phoneY,
                phoneX + phoneWidth,
                phoneY + phoneHeight,
                overlayColor
        );
    }

    private String trimText(String text, int maxWidth) {
        // Null becomes empty. Text that is too wide loses one character at a time until the text
        // plus "..." fits. The loop stops at one character, so a very small maxWidth can still
        // return text wider than maxWidth.
        String value = text == null ? "" : text;
        if (f_96547_.m_92895_(value) <= maxWidth) return value;
        while (value.length() > 1 && f_96547_.m_92895_(value + "...") > maxWidth) {
            value = value.substring(0, value.length() - 1);
        }
        return value + "...";
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Both edges are inclusive, so a box of width 24 accepts 25 pixel columns.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }
}
