/*
 * Shows a static explore page for the photo app inside a phone frame centred on screen: a status
 * bar, a top bar with a back arrow, a search field and a 3x3 grid of coloured placeholder tiles.
 * The phone rectangle (170x285) is recomputed the same way in setup, rendering and click handling,
 * so the three must stay in step if its size changes. The search box is a registered widget, but
 * its frame and text are painted by drawExplore. Clicking the back area returns to
 * PhoneInstagramScreen.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class PhoneInstagramExploreScreen extends PhoneScreenBase {
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    private EditBox searchInput;

    public PhoneInstagramExploreScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text("MattuGram Explore","MattuGram Keşfet","Обзор MattuGram","Explorar MattuGram")));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // Placed at phoneX+36, phoneY+65 so it sits over the text position drawExplore uses (x+22,
        // y+8), with a width of 108 matching the text width passed there; a new box is built on
        // each run, replacing the previous one.
        this.searchInput = new PhoneSilentEditBox(this.f_96547_, phoneX + 36, phoneY + 65, phoneWidth - 62, 14, Component.m_237113_(PhoneLanguageStore.text("Search","Ara")));
        this.searchInput.m_94199_(32);
        // The box paints no frame of its own; drawExplore fills the border and background behind
        // it.
        this.searchInput.m_94182_(false);
        this.searchInput.m_94202_(PhoneTheme.getReadableInputTextColor());
        this.searchInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        this.m_142416_(this.searchInput);
    }

    @Override
    public void m_86600_() {
        // Colours are re-applied on every call so a theme change in settings reaches the
        // already-built search box.
        super.m_86600_();
        if (this.searchInput != null) {
            this.searchInput.m_94202_(PhoneTheme.getReadableInputTextColor());
            this.searchInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Drawing order matters: frame, bars and grid first, then the brightness overlay, then the
        // home indicator and super's widgets, which therefore sit above the overlay.
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        this.drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        this.drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        this.drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth);
        this.drawExplore(guiGraphics, phoneX, phoneY, phoneWidth);
        this.drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        // Home indicator bar: 60 px wide (170 - 2*55) and 3 px tall, 9 to 12 px above the phone's
        // bottom edge.
        guiGraphics.m_280509_(phoneX + 55, phoneY + phoneHeight - 12, phoneX + phoneWidth - 55, phoneY + phoneHeight - 9, 0xFFFFFFFF);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        // Four nested fills build the bezel outward-in: a translucent shadow, a black rim, a grey
        // edge, then the themed screen; the last fill darkens everything below y+120.
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 0x66000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, 0xFF030303);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + phoneWidth + 3, phoneY + phoneHeight + 3, 0xFF1F2937);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, PhoneTheme.getBackgroundColor());
        guiGraphics.m_280509_(phoneX, phoneY + 120, phoneX + phoneWidth, phoneY + phoneHeight, 0xAA020617);
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, 0x99000000);
        // Clock text is read from the system time on every frame, in 24-hour HH:mm form.
        String time = LocalTime.now().format(this.timeFormatter);
        guiGraphics.m_280056_(this.f_96547_, time, phoneX + 8, phoneY + 7, 0xFFFFFFFF, false);
        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(this.f_96547_, networkText, phoneX + phoneWidth - 58, phoneY + 7, 0xFFFFFFFF, false);
    }

    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int y = phoneY + 22;
        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 24, 0x88000000);
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 10, y + 8, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("explore"), phoneX + 58, y + 8, 0xFFFFFFFF, false);
    }

    private void drawExplore(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int x = phoneX + 14;
        int y = phoneY + 58;
        guiGraphics.m_280509_(x, y, phoneX + phoneWidth - 14, y + 22, PhoneTheme.getReadableInputBorderColor());
        guiGraphics.m_280509_(x + 1, y + 1, phoneX + phoneWidth - 15, y + 21, PhoneTheme.getReadableInputColor());
        this.drawSearchIcon(guiGraphics, x + 8, y + 8, 0xFF64748B);
        // The search text and its placeholder are drawn here rather than by the widget, clipped to
        // the same 108 px width used when the box was built.
        PhoneEditBoxTextRenderer.draw(guiGraphics, this.f_96547_, this.searchInput, x + 22, y + 8, phoneWidth - 62, PhoneLanguageStore.text("Search Bramebex","Bramebex'te ara","Поиск в Bramebex","Buscar en Bramebex"));

        // Grid starts 34 px below the search bar; each tile is 42 px with 6 px gaps, so three
        // columns span 138 px, from phoneX+14 to phoneX+152, inside the 170 px phone.
        int startY = y + 34;
        int size = 42;
        int gap = 6;
        int[] colors = new int[] {0xFF334155, 0xFF4C1D95, 0xFF1D4ED8, 0xFFE11D48, 0xFFFACC15, 0xFF22C55E, 0xFF0F766E, 0xFFE84393, 0xFF2563EB};
        // Tile i goes to column i%3 and row i/3; for i=5 that is column 2, row 1, so cellX = x+96
        // and cellY = startY+48. The loop bound 9 must match the length of colors.
        for (int i = 0; i < 9; i++) {
            int col = i % 3;
            int row = i / 3;
            int cellX = x + col * (size + gap);
            int cellY = startY + row * (size + gap);
            guiGraphics.m_280509_(cellX, cellY, cellX + size, cellY + size, colors[i]);
            // Two faint bars per tile stand in for content: a light stripe near the top and a
            // shorter dark one lower down.
            guiGraphics.m_280509_(cellX + 6, cellY + 8, cellX + size - 6, cellY + 12, 0x33FFFFFF);
            guiGraphics.m_280509_(cellX + 6, cellY + 22, cellX + size - 16, cellY + 26, 0x22000000);
        }
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        // A fully transparent colour means no dimming, so the extra full-screen fill is skipped.
        if (overlayColor != 0x00000000) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;
        // Back hit box is 24x24 starting at phoneX+6, phoneY+22, covering the "<" drawn at
        // phoneX+10, phoneY+30 in the top bar.
        if (this.isInside(mouseX, mouseY, phoneX + 6, phoneY + 22, 24, 24)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen());
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    private void drawSearchIcon(GuiGraphics guiGraphics, int x, int y, int color) {
        // Magnifier drawn from five fills: four 1 px edges form a 6x6 ring and a 3x3 block at its
        // lower right is the handle.
        guiGraphics.m_280509_(x + 1, y, x + 5, y + 1, color);
        guiGraphics.m_280509_(x, y + 1, x + 1, y + 5, color);
        guiGraphics.m_280509_(x + 5, y + 1, x + 6, y + 5, color);
        guiGraphics.m_280509_(x + 1, y + 5, x + 5, y + 6, color);
        guiGraphics.m_280509_(x + 5, y + 5, x + 8, y + 8, color);
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Edges are inclusive on all sides, so a hit box of width 24 accepts 25 pixel positions.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
