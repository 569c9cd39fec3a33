/*
 * Shows a phone-styled list of the players who viewed one story, read from PhoneInstagramStore by
 * the story id given at construction. Each frame, the render method works out the phone's top-left
 * corner from the screen size. It then paints the frame and status bar, the header with a back
 * arrow, the clipped viewer rows and the brightness tint, in that order. The only changing state
 * is scrollOffset: the scroll handler changes and clamps it, and drawViewers shifts every row up
 * by it. Clicking the back arrow plays a sound and replaces this screen with a new
 * PhoneInstagramScreen.
 */
package com.bramebex.phone.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PhoneInstagramStoryViewersScreen extends PhoneScreenBase {
    /**
     * Phone body size in pixels. The render, click and scroll code all derive positions from
     * these, so changing them moves the hit areas and the scroll limit too.
     */
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;

    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    private final String storyId;
    /**
     * Pixels the viewer list is shifted upward, kept between 0 and the limit computed in the
     * scroll handler.
     */
    private int scrollOffset = 0;

    public PhoneInstagramStoryViewersScreen(String storyId) {
        super(Component.m_237113_(PhoneLanguageStore.text("Story views", "Hikaye görenler")));
        // A null id becomes an empty string, so every store lookup below gets a non-null key.
        this.storyId = storyId == null ? "" : storyId;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        // Centres the phone: with f_96543_ = 480, phoneX = (480 - 170) / 2 = 155.
        int phoneX = (f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (f_96544_ - PHONE_HEIGHT) / 2;
        drawPhone(guiGraphics, phoneX, phoneY);
        drawHeader(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawViewers(guiGraphics, phoneX, phoneY);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        // Drawn after the brightness tint and the superclass render, so the home bar sits above
        // both.
        guiGraphics.m_280509_(phoneX + 55, phoneY + PHONE_HEIGHT - 12, phoneX + PHONE_WIDTH - 55, phoneY + PHONE_HEIGHT - 9, PhoneTheme.getHomeIndicatorColor());
    }

    private void drawPhone(GuiGraphics guiGraphics, int x, int y) {
        // The shell is four nested rectangles, drawn outermost first so each later fill covers the
        // middle of the one before.
        guiGraphics.m_280509_(x - 10, y - 8, x + PHONE_WIDTH + 10, y + PHONE_HEIGHT + 10, 0x55000000);
        guiGraphics.m_280509_(x - 6, y - 6, x + PHONE_WIDTH + 6, y + PHONE_HEIGHT + 6, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF030303 : 0xFF111827);
        guiGraphics.m_280509_(x - 3, y - 3, x + PHONE_WIDTH + 3, y + PHONE_HEIGHT + 3, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF1F2937 : 0xFFE5E7EB);
        guiGraphics.m_280509_(x, y, x + PHONE_WIDTH, y + PHONE_HEIGHT, PhoneTheme.getAppBackgroundColor());

        guiGraphics.m_280056_(f_96547_, LocalTime.now().format(timeFormatter), x + 8, y + 7, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(f_96547_, PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G", x + PHONE_WIDTH - 58, y + 7, PhoneTheme.getTextColor(), false);
    }

    private void drawHeader(GuiGraphics guiGraphics, int x, int y, int mouseX, int mouseY) {
        int top = y + 22;
        guiGraphics.m_280509_(x, top, x + PHONE_WIDTH, top + 31, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, top + 30, x + PHONE_WIDTH, top + 31, PhoneTheme.getSeparatorColor());
        // The hover box starts at y + 25, the same spot the click handler tests, so the highlight
        // matches the clickable area.
        boolean hoverBack = isInside(mouseX, mouseY, x + 6, top + 3, 24, 24);
        guiGraphics.m_280056_(f_96547_, "<", x + 11, top + 11, hoverBack ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(f_96547_, PhoneLanguageStore.text("Viewed by", "Görenler"), x + 43, top + 11, PhoneTheme.getTextColor(), false);
    }

    private void drawViewers(GuiGraphics guiGraphics, int x, int y) {
        List<String> viewers = PhoneInstagramStore.getStoryViewers(storyId);
        int listX = x + 8;
        int listY = y + 60;
        int listWidth = PHONE_WIDTH - 16;
        // The list area is 154 by 179 pixels, starting 60 below the phone top; rows outside it are
        // cut off by the region opened next.
        int listHeight = PHONE_HEIGHT - 106;
        guiGraphics.m_280588_(listX, listY, listX + listWidth, listY + listHeight);

        // An empty list shows a placeholder card instead of rows, and m_280618_ must still run
        // before the early return to match the call above.
        if (viewers.isEmpty()) {
            guiGraphics.m_280509_(listX + 4, listY + 34, listX + listWidth - 4, listY + 96, PhoneTheme.getCardColor());
            guiGraphics.m_280056_(f_96547_, trimText(PhoneLanguageStore.text("No views yet", "Henüz gören yok"), listWidth - 24), listX + 12, listY + 52, PhoneTheme.getTextColor(), false);
            guiGraphics.m_280056_(f_96547_, trimText(PhoneLanguageStore.text("Views will appear here.", "Görenler burada görünecek."), listWidth - 24), listX + 12, listY + 68, PhoneTheme.getSubTextColor(), false);
            guiGraphics.m_280618_();
            return;
        }

        // Rows start 4 pixels into the list and move up by scrollOffset. Each row is 38 tall with
        // a 4-pixel gap, which gives the 42-pixel step that the scroll limit also uses.
        int rowY = listY + 4 - scrollOffset;
        for (String viewer : viewers) {
            guiGraphics.m_280509_(listX, rowY, listX + listWidth, rowY + 38, PhoneTheme.getCardColor());
            drawPlayerHead(guiGraphics, viewer, listX + 5, rowY + 5, 28);
            guiGraphics.m_280056_(f_96547_, trimText(viewer, 100), listX + 42, rowY + 8, PhoneTheme.getTextColor(), false);
            guiGraphics.m_280056_(f_96547_, PhoneLanguageStore.text("Viewed your story", "Hikayeni gördü"), listX + 42, rowY + 21, PhoneTheme.getSubTextColor(), false);
            rowY += 42;
        }
        guiGraphics.m_280618_();
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int x = (f_96543_ - PHONE_WIDTH) / 2;
        int y = (f_96544_ - PHONE_HEIGHT) / 2;
        if (isInside(mouseX, mouseY, x + 6, y + 25, 24, 24)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen());
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollAmount) {
        // One scroll unit moves the list 22 pixels; a positive amount lowers the offset, moving
        // back toward the top.
        scrollOffset -= (int) (scrollAmount * 22.0D);
        // Counting at least one row keeps the limit formula usable for an empty list, where it
        // comes out as 0.
        int count = Math.max(1, PhoneInstagramStore.getStoryViewers(storyId).size());
        // The limit is the total row height minus 174: six viewers give 6 * 42 - 174 = 78, while
        // four give a negative value that is raised to 0.
        int max = Math.max(0, count * 42 - (PHONE_HEIGHT - 111));
        if (scrollOffset < 0) scrollOffset = 0;
        if (scrollOffset > max) scrollOffset = max;
        return true;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Any Throwable from the skin lookup or the texture draws is caught. A coloured square with
     * the name's upper-cased first letter is drawn instead, and the method returns whether the
     * skin path succeeded.
     */
    private boolean drawPlayerHead(GuiGraphics guiGraphics, String playerName, int x, int y, int size) {
        try {
            ResourceLocation skin = getSkinLocation(playerName);
            RenderSystem.enableBlend();
            // Face layer, then the hat overlay from the 64x64 skin texture
            guiGraphics.m_280411_(skin, x, y, size, size, 8.0F, 8.0F, 8, 8, 64, 64);
            guiGraphics.m_280411_(skin, x, y, size, size, 40.0F, 8.0F, 8, 8, 64, 64);
            RenderSystem.disableBlend();
            return true;
        } catch (Throwable ignored) {
            guiGraphics.m_280509_(x, y, x + size, y + size, PhoneTheme.getAccentColor());
            String initial = playerName == null || playerName.isEmpty() ? "?" : playerName.substring(0, 1).toUpperCase(Locale.ROOT);
            // Centres the letter: with size 28 it goes about 14 pixels in, shifted left by half
            // its text width and up by 4.
            guiGraphics.m_280056_(f_96547_, initial, x + size / 2 - f_96547_.m_92895_(initial) / 2, y + size / 2 - 4, 0xFFFFFFFF, false);
            return false;
        }
    }

    private ResourceLocation getSkinLocation(String playerName) {
        return PhoneSkinCompat.skinForName(playerName);
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int color = PhoneSettingsStore.getBrightnessOverlayColor();
        if (color != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, color);
        }
    }

    /**
     * Drops trailing characters while the width exceeds maxWidth, never going below three
     * characters, then adds an ellipsis only if something was cut. Null gives an empty string with
     * no ellipsis.
     */
    private String trimText(String text, int maxWidth) {
        String value = text == null ? "" : text;
        while (value.length() > 3 && f_96547_.m_92895_(value) > maxWidth) {
            value = value.substring(0, value.length() - 1);
        }
        if (text != null && !value.equals(text)) value += "...";
        return value;
    }

    /**
     * Edges are inclusive, so a box of width 24 accepts 25 pixel columns.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

}
