/*
 * Draws a phone-shaped account settings page for the gram app and turns clicks on it into
 * navigation or setting changes. m_88315_ rebuilds the whole picture every frame by reading
 * PhoneSettingsStore, PhoneInstagramStore and PhoneTheme. The screen keeps no state of its own, so
 * a toggle made in m_6375_ shows up on the next frame. The row geometry in drawRows is repeated by
 * hand in m_6375_, so the two must be changed together or clicks will land on the wrong row.
 * Switching screens always passes a fresh screen instance to Minecraft.m_91087_().m_91152_.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneInstagramSettingsScreen extends PhoneScreenBase {
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;

    /**
     * Uses a 24-hour pattern, so a quarter past two in the afternoon shows as 14:15.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    public PhoneInstagramSettingsScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text("Account Settings", "Hesap Ayarları")));
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        // Integer centring: with f_96543_ at 400, phoneX = (400 - 170) / 2 = 115, and any odd half
        // pixel is dropped; m_6375_ repeats this formula because no origin is stored.
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        drawPhone(guiGraphics, phoneX, phoneY);
        drawHeader(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawRows(guiGraphics, phoneX, phoneY, mouseX, mouseY);

        // The overlay is painted after all phone content so it covers it, while the home indicator
        // bar painted afterwards sits above the overlay.
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // The bar runs from phoneX + 55 to phoneX + 115 (60 px wide) and is 3 px tall, 9 to 12 px
        // above the bottom of the screen.
        guiGraphics.m_280509_(phoneX + 55, phoneY + PHONE_HEIGHT - 12, phoneX + PHONE_WIDTH - 55, phoneY + PHONE_HEIGHT - 9, PhoneTheme.getHomeIndicatorColor());
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        // Painted from the outside in: each later call covers the middle of the one before it,
        // leaving a translucent shadow (8 px above, 10 px below), two 3 px bezel rings and finally
        // the screen, so changing the order would hide the rings.
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + PHONE_WIDTH + 10, phoneY + PHONE_HEIGHT + 10, 0x55000000);

        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + PHONE_WIDTH + 6, phoneY + PHONE_HEIGHT + 6, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF030303 : 0xFF111827);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + PHONE_WIDTH + 3, phoneY + PHONE_HEIGHT + 3, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF1F2937 : 0xFFE5E7EB);

        guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, PhoneTheme.getAppBackgroundColor());

        // Read on every frame, so the status bar follows the client's system clock.
        String time = LocalTime.now().format(this.timeFormatter);

        guiGraphics.m_280056_(this.f_96547_, time, phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);
        // The network label starts 58 px from the right edge, and the localized airplane text
        // replaces "5G" while airplane mode is on.
        guiGraphics.m_280056_(this.f_96547_, PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G", phoneX + PHONE_WIDTH - 58, phoneY + 7, PhoneTheme.getTextColor(), false);
    }

    private void drawHeader(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int y = phoneY + 22;

        // The header band covers phoneY + 22 to phoneY + 53, and its last pixel row is painted
        // again in the separator colour.
        guiGraphics.m_280509_(phoneX, y, phoneX + PHONE_WIDTH, y + 31, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 30, phoneX + PHONE_WIDTH, y + 31, PhoneTheme.getSeparatorColor());

        // The hover box starts at y + 3, which is phoneY + 25, the same box m_6375_ tests for the
        // back click; hovering only changes the arrow colour.
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 3, 24, 24);
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 11, backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);
        // Trimming to 116 px keeps the title inside the screen: 38 + 116 = 154, which is less than
        // the 170 px width.
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.text("Account Settings", "Hesap Ayarları"), 116), phoneX + 38, y + 11, PhoneTheme.getTextColor(), false);
    }

    /**
     * The info card is 36 px tall at phoneY + 62, then the first row starts at phoneY + 103 and
     * each next row sits 30 px lower (25 tall plus a 5 px gap), so the sixth row spans phoneY +
     * 253 to + 278; this order and spacing must match the checks in m_6375_.
     */
    private void drawRows(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int x = phoneX + 8;
        int y = phoneY + 62;
        int w = PHONE_WIDTH - 16;
        int rowH = 25;
        int gap = 5;

        drawInfoCard(guiGraphics, x, y, w);
        y += 41;

        drawRow(guiGraphics, x, y, w, rowH, "i", PhoneLanguageStore.text("READ ME", "OKU", "ПРОЧТИ", "LÉEME"), PhoneLanguageStore.text("MattuGram rules.", "MattuGram kuralları."), true, mouseX, mouseY);
        y += rowH + gap;
        // Because the subtitle is read from the store each frame, a click that toggles
        // notifications flips On/Off on the next frame.
        drawRow(guiGraphics, x, y, w, rowH, "N", PhoneLanguageStore.text("Phone Notifications", "Telefon Bildirimleri"), PhoneSettingsStore.isNotificationsEnabled() ? PhoneLanguageStore.text("On", "Açık") : PhoneLanguageStore.text("Off", "Kapalı"), true, mouseX, mouseY);
        y += rowH + gap;
        drawRow(guiGraphics, x, y, w, rowH, "G", PhoneLanguageStore.text("Gram sound", "Gram sesi"), PhoneInstagramStore.isInstagramNotificationSoundEnabled() ? PhoneLanguageStore.text("On", "Açık") : PhoneLanguageStore.text("Off", "Kapalı"), true, mouseX, mouseY);
        y += rowH + gap;
        // The pending count is joined with a space, so 3 requests show as "3 pending".
        drawRow(guiGraphics, x, y, w, rowH, "+", PhoneLanguageStore.text("Follow Requests", "Takip İstekleri"), PhoneInstagramStore.getFollowRequestCount() + " " + PhoneLanguageStore.text("pending", "bekleyen"), true, mouseX, mouseY);
        y += rowH + gap;
        drawRow(guiGraphics, x, y, w, rowH, "B", PhoneLanguageStore.text("Blocked Users", "Engellenenler", "Заблокированные", "Usuarios bloqueados"), PhoneLanguageStore.text("Manage blocked profiles.", "Engelli profilleri yönet."), true, mouseX, mouseY);
        y += rowH + gap;
        drawRow(guiGraphics, x, y, w, rowH, "C", PhoneLanguageStore.text("Clear notifications", "Bildirimleri temizle"), PhoneLanguageStore.text("Remove activity alerts.", "Aktivite uyarılarını sil."), true, mouseX, mouseY);
    }

    private void drawInfoCard(GuiGraphics guiGraphics, int x, int y, int w) {
        guiGraphics.m_280509_(x, y, x + w, y + 36, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x + 7, y + 8, x + 27, y + 28, 0xFFE11D48);
        // Centres "AD" on x + 17, the middle of the square from x + 7 to x + 27, by subtracting
        // half of the m_92895_ value for the text.
        guiGraphics.m_280056_(this.f_96547_, "AD", x + 17 - this.f_96547_.m_92895_("AD") / 2, y + 15, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(this.f_96547_, "MattuGram", x + 35, y + 7, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Account controls", "Hesap kontrolleri"), x + 35, y + 20, PhoneTheme.getSubTextColor(), false);
    }

    private void drawRow(
            GuiGraphics guiGraphics,
            int x,
            int y,
            int w,
            int h,
            String icon,
            String title,
            String subtitle,
            boolean clickable,
            int mouseX,
            int mouseY
    ) {
        // Only clickable rows react to hover; every current call passes true.
        boolean hovered = clickable && isInside(mouseX, mouseY, x, y, w, h);

        guiGraphics.m_280509_(x, y, x + w, y + h, hovered ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x + 6, y + 6, x + 24, y + 24, PhoneTheme.getAccentColor());
        // The icon is centred on x + 15, the middle of the 18 px accent square drawn above.
        guiGraphics.m_280056_(this.f_96547_, icon, x + 15 - this.f_96547_.m_92895_(icon) / 2, y + 10, 0xFFFFFFFF, false);

        // With w = 154 the ">" sits at x + 140, and the 88 and 93 px limits keep the title and
        // subtitle, which start at x + 31, to the left of it.
        guiGraphics.m_280056_(this.f_96547_, trimText(title, 88), x + 31, y + 4, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, trimText(subtitle, 93), x + 31, y + 16, PhoneTheme.getSubTextColor(), false);

        if (clickable) {
            guiGraphics.m_280056_(this.f_96547_, ">", x + w - 14, y + 9, hovered ? PhoneTheme.getAccentColor() : PhoneTheme.getMutedTextColor(), false);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        // Same box as the back arrow in drawHeader: phoneY + 22 + 3.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 25, 24, 24)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen());
            return true;
        }

        int x = phoneX + 8;
        // The + 41 skips the info card, so clicks on the card fall through to super.
        int y = phoneY + 62 + 41;
        int w = PHONE_WIDTH - 16;
        int rowH = 25;
        int gap = 5;

        if (isInside(mouseX, mouseY, x, y, w, rowH)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramReadMeScreen());
            return true;
        }

        // Each advance mirrors a step in drawRows.
        y += rowH + gap;

        if (isInside(mouseX, mouseY, x, y, w, rowH)) {
            // Toggles in place without leaving the screen.
            PhoneSettingsStore.toggleNotifications();
            PhoneSoundManager.playClick();
            return true;
        }

        y += rowH + gap;

        if (isInside(mouseX, mouseY, x, y, w, rowH)) {
            PhoneInstagramStore.toggleInstagramNotificationSound();
            PhoneSoundManager.playClick();
            return true;
        }

        y += rowH + gap;

        if (isInside(mouseX, mouseY, x, y, w, rowH)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramFollowRequestsScreen());
            return true;
        }

        y += rowH + gap;

        if (isInside(mouseX, mouseY, x, y, w, rowH)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramBlockedUsersScreen());
            return true;
        }

        y += rowH + gap;

        if (isInside(mouseX, mouseY, x, y, w, rowH)) {
            // Clears both the gram activity alerts and the shared notification store.
            PhoneInstagramStore.clearNotifications();
            PhoneNotificationStore.clearAll();
            PhoneSoundManager.playClick();
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        // A value of 0 means no dimming and skips the extra fill.
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();

        if (overlayColor != 0) {
            guiGraphics.m_280509_(
                    phoneX,
                    phoneY,
                    phoneX + PHONE_WIDTH,
                    phoneY + PHONE_HEIGHT,
                    overlayColor
            );
        }
    }

    /**
     * A null input becomes an empty string. If the text is too wide, one character is dropped from
     * the end until text plus "..." fits or only three characters are left, and then "..." is
     * appended. Text that already fits is returned unchanged.
     */
    private String trimText(String text, int maxWidth) {
        String shown = text == null ? "" : text;

        if (this.f_96547_.m_92895_(shown) > maxWidth) {
            while (shown.length() > 3 && this.f_96547_.m_92895_(shown + "...") > maxWidth) {
                shown = shown.substring(0, shown.length() - 1);
            }

            shown += "...";
        }

        return shown;
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Both edges are inclusive, so a 24 px box covers 25 pixel columns; the 5 px gaps between
        // rows keep neighbouring rows from ever matching the same point.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
