/*
 * Draws a placeholder tasks app inside a phone frame centered on the screen, and returns to
 * PhoneHomeScreen when the back arrow is clicked. Rendering stacks layers from back to front:
 * frame, status bar, top bar, the "soon" card, then an optional brightness overlay. After that the
 * base screen draws its own content, and the home indicator is painted last so it stays above the
 * overlay. Colors are read from PhoneTheme and PhoneSettingsStore on every frame, so theme or
 * dark-mode changes appear without rebuilding the screen. The click handler recomputes the same
 * 170 by 285 layout as rendering, so the two sets of constants must change together.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneTasksScreen extends PhoneScreenBase {
    /**
     * Reused on every frame to format the wall-clock time as 24-hour hours and minutes, such as
     * 09:05.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    public PhoneTasksScreen() {
        super(Component.m_237113_(PhoneLanguageStore.t("tasks")));
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;

        // Integer centering: on a 480-wide screen, phoneX is (480 - 170) / 2 = 155, and for an odd
        // leftover the spare pixel falls on the right.
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawSoon(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        // The overlay is drawn before super, so whatever the base screen draws is not dimmed by
        // it.
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // The home indicator runs from phoneX+55 to phoneX+115 and sits 9 to 12 pixels above the
        // phone's bottom edge. It is drawn after everything else, so the overlay never covers it.
        guiGraphics.m_280509_(
                phoneX + 55,
                phoneY + phoneHeight - 12,
                phoneX + phoneWidth - 55,
                phoneY + phoneHeight - 9,
                PhoneTheme.getHomeIndicatorColor()
        );
    }

    /**
     * Four nested fills, each painted over the one before: a translucent shadow reaching 8 pixels
     * above and 10 pixels on the other sides, two border rings at 6 and 3 pixels, then the screen
     * area that exactly matches the phone bounds.
     */
    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        guiGraphics.m_280509_(
                phoneX - 10,
                phoneY - 8,
                phoneX + phoneWidth + 10,
                phoneY + phoneHeight + 10,
                0x66000000
        );

        guiGraphics.m_280509_(
                phoneX - 6,
                phoneY - 6,
                phoneX + phoneWidth + 6,
                phoneY + phoneHeight + 6,
                0xFF030303
        );

        guiGraphics.m_280509_(
                phoneX - 3,
                phoneY - 3,
                phoneX + phoneWidth + 3,
                phoneY + phoneHeight + 3,
                0xFF1F2937
        );

        guiGraphics.m_280509_(
                phoneX,
                phoneY,
                phoneX + phoneWidth,
                phoneY + phoneHeight,
                PhoneTheme.getAppBackgroundColor()
        );
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(
                phoneX,
                phoneY,
                phoneX + phoneWidth,
                phoneY + 22,
                PhoneTheme.getCardColor()
        );

        // The time is read again on every frame, so the clock stays current without any timer.
        String time = LocalTime.now().format(timeFormatter);

        guiGraphics.m_280056_(
                this.f_96547_,
                time,
                phoneX + 8,
                phoneY + 7,
                PhoneTheme.getTextColor(),
                false
        );

        // Centers a 36-wide notch: with a width of 170 it starts at phoneX+67 and ends at
        // phoneX+103.
        int notchX = phoneX + phoneWidth / 2 - 18;

        guiGraphics.m_280509_(
                notchX,
                phoneY + 4,
                notchX + 36,
                phoneY + 14,
                PhoneSettingsStore.isDarkModeEnabled() ? 0xFF000000 : 0x22000000
        );

        // The label's x position of phoneX+112 is fixed, so a longer translated airplane label
        // extends further right and is not realigned.
        String networkText = PhoneSettingsStore.isAirplaneModeEnabled()
                ? PhoneLanguageStore.t("airplane")
                : "5G";

        guiGraphics.m_280056_(
                this.f_96547_,
                networkText,
                phoneX + phoneWidth - 58,
                phoneY + 7,
                PhoneTheme.getTextColor(),
                false
        );
    }

    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int y = phoneY + 22;

        guiGraphics.m_280509_(
                phoneX,
                y,
                phoneX + phoneWidth,
                y + 50,
                PhoneTheme.getCardColor()
        );

        // A one-pixel separator on the last row of the 50-tall top bar.
        guiGraphics.m_280509_(
                phoneX,
                y + 49,
                phoneX + phoneWidth,
                y + 50,
                PhoneTheme.getBorderColor()
        );

        // The hover box is the 22 by 20 area at phoneX+6, phoneY+26. The click box in m_6375_
        // starts at the same point but is 24 by 24.
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 4, 22, 20);

        guiGraphics.m_280056_(
                this.f_96547_,
                "<",
                phoneX + 11,
                y + 11,
                backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(),
                false
        );

        guiGraphics.m_280509_(
                phoneX + 36,
                y + 8,
                phoneX + 60,
                y + 32,
                0xFFF97316
        );

        guiGraphics.m_280056_(
                this.f_96547_,
                "T",
                phoneX + 45,
                y + 16,
                0xFFFFFFFF,
                false
        );

        guiGraphics.m_280056_(
                this.f_96547_,
                PhoneLanguageStore.t("tasks"),
                phoneX + 68,
                y + 8,
                PhoneTheme.getTextColor(),
                false
        );

        guiGraphics.m_280056_(
                this.f_96547_,
                PhoneLanguageStore.text(
                        "SOON",
                        "YAKINDA"
                ),
                phoneX + 68,
                y + 21,
                PhoneTheme.getSubTextColor(),
                false
        );
    }

    /**
     * The card is inset 18 pixels on each side and spans phoneY+94 to phoneY+241, since its height
     * is 285 - 138 = 147. The text is centered on the phone's full width, with its top 4 pixels
     * above the card's midpoint, at phoneY+94+73-4 = phoneY+163.
     */
    private void drawSoon(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int x = phoneX + 18;
        int y = phoneY + 94;
        int width = phoneWidth - 36;
        int height = phoneHeight - 138;

        guiGraphics.m_280509_(
                x,
                y,
                x + width,
                y + height,
                PhoneTheme.getCardColor()
        );

        String text = PhoneLanguageStore.text(
                "SOON",
                "YAKINDA"
        );

        int textWidth = this.f_96547_.m_92895_(text);

        guiGraphics.m_280056_(
                this.f_96547_,
                text,
                phoneX + (phoneWidth - textWidth) / 2,
                y + height / 2 - 4,
                PhoneTheme.getTextColor(),
                false
        );
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();

        // A value of 0 means no dimming, so the fill is skipped.
        if (overlayColor == 0) {
            return;
        }

        guiGraphics.m_280509_(
                phoneX,
                phoneY,
                phoneX + phoneWidth,
                phoneY + phoneHeight,
                overlayColor
        );
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;

        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // Consumes the click after playing the back sound and switching to PhoneHomeScreen; any
        // other click goes to the base handler.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 24)) {
            PhoneSoundManager.playBack();
            net.minecraft.client.Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Both edges are inclusive, so a 24-wide box accepts 25 pixel columns, from x to x+24.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width
                && mouseY >= y && mouseY <= y + height;
    }

    // Ekran açıkken oyun duraklatılmaz.
    @Override
    public boolean m_7043_() {
        return false;
    }
}
