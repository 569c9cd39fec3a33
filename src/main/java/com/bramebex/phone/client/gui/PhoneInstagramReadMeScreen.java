/*
 * Draws a fixed help page inside a phone frame. It tells how long MattuGram stories and home posts
 * last, that profile posts stay, and what the PL and AD badges mean. Colours come from PhoneTheme
 * and PhoneSettingsStore, so the page follows dark mode and the brightness overlay. The layout
 * stacks a header, an intro card and five info rows, and each row returns the y where the next one
 * starts. The only click action is the back arrow, which returns to PhoneInstagramSettingsScreen.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneInstagramReadMeScreen extends PhoneScreenBase {
    /**
     * Frame size shared by rendering and click handling, so both work out the same centred
     * position.
     */
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    public PhoneInstagramReadMeScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text("MattuGram READ ME", "MattuGram BİLGİ")));
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        drawPhone(guiGraphics, phoneX, phoneY);
        drawHeader(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawContent(guiGraphics, phoneX, phoneY);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY);
        // The base class renders before the home indicator, so the indicator sits on top of
        // anything it draws; the brightness overlay was drawn earlier and does not cover the
        // indicator.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.m_280509_(phoneX + 55, phoneY + PHONE_HEIGHT - 12, phoneX + PHONE_WIDTH - 55, phoneY + PHONE_HEIGHT - 9, PhoneTheme.getHomeIndicatorColor());
    }

    private void drawPhone(GuiGraphics g, int x, int y) {
        g.m_280509_(x - 10, y - 8, x + PHONE_WIDTH + 10, y + PHONE_HEIGHT + 10, 0x55000000);
        // Bezel and rim colours switch with dark mode, while the screen fill comes from the app
        // theme.
        g.m_280509_(x - 6, y - 6, x + PHONE_WIDTH + 6, y + PHONE_HEIGHT + 6, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF030303 : 0xFF111827);
        g.m_280509_(x - 3, y - 3, x + PHONE_WIDTH + 3, y + PHONE_HEIGHT + 3, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF1F2937 : 0xFFE5E7EB);
        g.m_280509_(x, y, x + PHONE_WIDTH, y + PHONE_HEIGHT, PhoneTheme.getAppBackgroundColor());
        g.m_280056_(this.f_96547_, LocalTime.now().format(timeFormatter), x + 8, y + 7, PhoneTheme.getTextColor(), false);
        g.m_280056_(this.f_96547_, PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G", x + PHONE_WIDTH - 58, y + 7, PhoneTheme.getTextColor(), false);
    }

    private void drawHeader(GuiGraphics g, int phoneX, int phoneY, int mouseX, int mouseY) {
        int y = phoneY + 22;
        g.m_280509_(phoneX, y, phoneX + PHONE_WIDTH, y + 31, PhoneTheme.getCardColor());
        g.m_280509_(phoneX, y + 30, phoneX + PHONE_WIDTH, y + 31, PhoneTheme.getSeparatorColor());
        // The hover test uses the same 24-pixel square at phoneY + 25 as the click handler, so the
        // arrow turns the accent colour exactly where a click works.
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 3, 24, 24);
        g.m_280056_(this.f_96547_, "<", phoneX + 11, y + 11, backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);
        g.m_280056_(this.f_96547_, PhoneLanguageStore.text("READ ME", "BİLGİ"), phoneX + 58, y + 11, PhoneTheme.getTextColor(), false);
    }

    private void drawContent(GuiGraphics g, int phoneX, int phoneY) {
        int x = phoneX + 7;
        int y = phoneY + 60;
        int w = PHONE_WIDTH - 14;

        drawIntroCard(g, x, y, w);
        // Steps past the 36-pixel intro card plus a 6-pixel gap.
        y += 42;

        // Each row returns its bottom edge and the next call adds a 5-pixel gap, so the rows start
        // at phoneY + 102, 138, 174, 210 and 246; the last row's return value is not used.
        y = drawInfoRow(g, x, y, w, "ST", PhoneLanguageStore.text("Story: 2 MC days", "Story: 2 MC günü"), PhoneLanguageStore.text("~40 minutes", "~40 dakika"));
        y = drawInfoRow(g, x, y + 5, w, "HM", PhoneLanguageStore.text("Home: 3 MC days", "Ana sayfa: 3 MC günü"), PhoneLanguageStore.text("~60 min, then hidden", "~60 dk, sonra gizlenir"));
        y = drawInfoRow(g, x, y + 5, w, "PF", PhoneLanguageStore.text("Profile posts stay", "Profil postları kalır"), PhoneLanguageStore.text("Posts stay on profiles", "Postlar profilde kalır"));
        y = drawInfoRow(g, x, y + 5, w, "PL", PhoneLanguageStore.text("PL = Player", "PL = Oyuncu"), PhoneLanguageStore.text("Normal player badge", "Normal oyuncu rozeti"));
        drawInfoRow(g, x, y + 5, w, "AD", PhoneLanguageStore.text("AD = Admin/OP", "AD = Admin/OP"), PhoneLanguageStore.text("Admin or OP badge", "Admin veya OP rozeti"));
    }

    private void drawIntroCard(GuiGraphics g, int x, int y, int w) {
        g.m_280509_(x, y, x + w, y + 36, PhoneTheme.getCardColor());
        g.m_280509_(x + 7, y + 8, x + 27, y + 28, PhoneTheme.getAccentColor());
        // Centres the letter on x + 17, the midpoint of the 20-pixel accent square.
        g.m_280056_(this.f_96547_, "G", x + 17 - this.f_96547_.m_92895_("G") / 2, y + 15, 0xFFFFFFFF, false);
        g.m_280056_(this.f_96547_, "MattuGram", x + 35, y + 7, PhoneTheme.getTextColor(), false);
        g.m_280056_(this.f_96547_, PhoneLanguageStore.text("System info", "Sistem bilgisi"), x + 35, y + 20, PhoneTheme.getSubTextColor(), false);
    }

    /**
     * Draws a 31-pixel card with an icon badge and two text lines, both trimmed to w - 36 pixels:
     * the width to the right of the 30-pixel text inset, minus a 6-pixel margin. Returns y + 31 so
     * calls can be chained.
     */
    private int drawInfoRow(GuiGraphics g, int x, int y, int w, String icon, String title, String subtitle) {
        int h = 31;
        g.m_280509_(x, y, x + w, y + h, PhoneTheme.getCardColor());
        g.m_280509_(x + 5, y + 6, x + 24, y + 25, PhoneTheme.getSecondaryCardColor());
        // Centres the short icon text on x + 14, near the middle of the badge that runs from x + 5
        // to x + 24.
        g.m_280056_(this.f_96547_, icon, x + 14 - this.f_96547_.m_92895_(icon) / 2, y + 12, PhoneTheme.getAccentColor(), false);
        g.m_280056_(this.f_96547_, trimText(title, w - 36), x + 30, y + 5, PhoneTheme.getTextColor(), false);
        g.m_280056_(this.f_96547_, trimText(subtitle, w - 36), x + 30, y + 17, PhoneTheme.getSubTextColor(), false);
        return y + h;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 25, 24, 24)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramSettingsScreen());
            return true;
        }

        // Any other click goes to the base class.
        return super.m_6375_(mouseX, mouseY, button);
    }

    private void drawBrightnessOverlay(GuiGraphics g, int phoneX, int phoneY) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        if (overlayColor != 0) {
            g.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, overlayColor);
        }
    }

    /**
     * Trims the same way as the profile screen: cuts from the end until the text plus an ellipsis
     * fits, keeps at least three characters, and turns null into the empty string.
     */
    private String trimText(String text, int maxWidth) {
        String shown = text == null ? "" : text;
        if (this.f_96547_.m_92895_(shown) > maxWidth) {
            while (shown.length() > 3 && this.f_96547_.m_92895_(shown + "...") > maxWidth) {
                shown = shown.substring(0, shown.length() - 1);
            }
            shown = shown + "...";
        }
        return shown;
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Both edges count as inside, so the 24-pixel back square accepts 25 pixel columns and
        // rows.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
