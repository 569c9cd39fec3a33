/*
 * Lists the names returned by PhoneInstagramStore.getBlockedUserNames() as scrollable cards, each
 * with a skin head and an Unblock button, under a header whose "<" opens PhoneInstagramScreen.
 * Drawing, clicking and scrolling all re-read the blocked list on each call instead of keeping a
 * copy, so an unblock shows on the next frame. Drawing and clicking rebuild the same layout from
 * PHONE_WIDTH, PHONE_HEIGHT and the shared scrollOffset. m_6050_ alone moves scrollOffset and
 * clamps it against the list length.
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

public class PhoneInstagramBlockedUsersScreen extends PhoneScreenBase {
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;

    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * Pixels the list is shifted upward. It is kept in [0, max] only when m_6050_ runs, and
     * unblocking does not reclamp it.
     */
    private int scrollOffset = 0;

    public PhoneInstagramBlockedUsersScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text("Blocked users", "Engellenenler")));
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        int phoneX = (f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (f_96544_ - PHONE_HEIGHT) / 2;
        drawPhone(guiGraphics, phoneX, phoneY);
        drawHeader(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawList(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        // Drawn after the brightness overlay and super, so the home indicator bar is not dimmed.
        guiGraphics.m_280509_(phoneX + 55, phoneY + PHONE_HEIGHT - 12, phoneX + PHONE_WIDTH - 55, phoneY + PHONE_HEIGHT - 9, PhoneTheme.getHomeIndicatorColor());
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + PHONE_WIDTH + 10, phoneY + PHONE_HEIGHT + 10, 0x55000000);
        // Bezel and rim colours follow the dark-mode setting; the screen fill comes from
        // PhoneTheme.
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + PHONE_WIDTH + 6, phoneY + PHONE_HEIGHT + 6, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF030303 : 0xFF111827);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + PHONE_WIDTH + 3, phoneY + PHONE_HEIGHT + 3, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF1F2937 : 0xFFE5E7EB);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, PhoneTheme.getAppBackgroundColor());
        guiGraphics.m_280056_(f_96547_, LocalTime.now().format(timeFormatter), phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(f_96547_, PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G", phoneX + PHONE_WIDTH - 58, phoneY + 7, PhoneTheme.getTextColor(), false);
    }

    private void drawHeader(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        // The header band is 31 pixels tall from phoneY + 22, and its last row is the separator.
        // The back box at y + 3 equals phoneY + 25, the value m_6375_ hard-codes.
        int y = phoneY + 22;
        guiGraphics.m_280509_(phoneX, y, phoneX + PHONE_WIDTH, y + 31, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 30, phoneX + PHONE_WIDTH, y + 31, PhoneTheme.getSeparatorColor());

        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 3, 24, 24);
        guiGraphics.m_280056_(f_96547_, "<", phoneX + 11, y + 11, backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(f_96547_, trimText(PhoneLanguageStore.text("Blocked users", "Engellenenler"), 116), phoneX + 38, y + 11, PhoneTheme.getTextColor(), false);
    }

    private void drawList(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        List<String> users = PhoneInstagramStore.getBlockedUserNames();
        int areaX = phoneX + 8;
        int areaY = phoneY + 60;
        int areaW = PHONE_WIDTH - 16;
        // The list area spans 154 x 179 pixels from (phoneX + 8, phoneY + 60). m_280588_ is given
        // its corners, and m_280618_ is called on both exits, including the early return for an
        // empty list.
        int areaH = PHONE_HEIGHT - 106;

        guiGraphics.m_280588_(areaX, areaY, areaX + areaW, areaY + areaH);
        // An empty list draws a single message card and no rows.
        if (users.isEmpty()) {
            guiGraphics.m_280509_(areaX + 4, areaY + 34, areaX + areaW - 4, areaY + 96, PhoneTheme.getCardColor());
            guiGraphics.m_280056_(f_96547_, trimText(PhoneLanguageStore.text("No blocked users", "Engellenen yok"), areaW - 24), areaX + 12, areaY + 52, PhoneTheme.getTextColor(), false);
            guiGraphics.m_280056_(f_96547_, trimText(PhoneLanguageStore.text("Blocked profiles will appear here.", "Engellenen profiller burada görünür."), areaW - 24), areaX + 12, areaY + 68, PhoneTheme.getSubTextColor(), false);
            guiGraphics.m_280618_();
            return;
        }

        // Rows use a 43-pixel stride (a 39-pixel card plus a 4-pixel gap) starting at areaY + 4 -
        // scrollOffset. With scrollOffset 22, the third row's top is areaY + 4 - 22 + 86 = areaY +
        // 68.
        int y = areaY + 4 - scrollOffset;
        for (String user : users) {
            guiGraphics.m_280509_(areaX, y, areaX + areaW, y + 39, PhoneTheme.getCardColor());
            drawPlayerHead(guiGraphics, user, areaX + 5, y + 6, 27);
            guiGraphics.m_280056_(f_96547_, trimText(user, 74), areaX + 39, y + 8, PhoneTheme.getTextColor(), false);
            guiGraphics.m_280056_(f_96547_, PhoneLanguageStore.text("Blocked", "Engellendi"), areaX + 39, y + 21, PhoneTheme.getSubTextColor(), false);

            // The 46x19 button starts at areaX + 102 and ends 6 pixels inside the area's right
            // edge.
            int btnX = areaX + areaW - 52;
            boolean hovered = isInside(mouseX, mouseY, btnX, y + 10, 46, 19);
            guiGraphics.m_280509_(btnX, y + 10, btnX + 46, y + 29, hovered ? PhoneTheme.getAccentColor() : PhoneTheme.getSecondaryCardColor());
            String label = PhoneLanguageStore.text("Unblock", "Kaldır");
            // The label is trimmed to 38 pixels and centred on the button's midpoint, btnX + 23.
            guiGraphics.m_280056_(f_96547_, trimText(label, 38), btnX + 23 - f_96547_.m_92895_(trimText(label, 38)) / 2, y + 16, hovered ? 0xFFFFFFFF : PhoneTheme.getTextColor(), false);
            y += 43;
        }
        guiGraphics.m_280618_();
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneX = (f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (f_96544_ - PHONE_HEIGHT) / 2;
        // Matches the back box drawn by drawHeader: (phoneY + 22) + 3.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 25, 24, 24)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen());
            return true;
        }

        List<String> users = PhoneInstagramStore.getBlockedUserNames();
        int areaX = phoneX + 8;
        int areaY = phoneY + 60;
        int areaW = PHONE_WIDTH - 16;
        int y = areaY + 4 - scrollOffset;
        // Walks the rows with the same stride as drawList. The extra mouseY test keeps clicks
        // inside the 179-pixel visible area, so a button scrolled out of view cannot be hit.
        for (String user : users) {
            int btnX = areaX + areaW - 52;
            if (isInside(mouseX, mouseY, btnX, y + 10, 46, 19) && mouseY >= areaY && mouseY < areaY + PHONE_HEIGHT - 106) {
                // Returns right after unblocking, so one click removes at most one user and the
                // loop never continues over a list the unblock may have changed.
                PhoneInstagramStore.unblockUser(user);
                PhoneSoundManager.playClick();
                return true;
            }
            y += 43;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        // One scroll unit moves 22 pixels, and positive scrollY lowers the offset. The cast
        // truncates, so scrollY 0.5 moves 11 pixels.
        scrollOffset -= (int) (scrollY * 22.0);
        // Limit is rows * 43 - 174. For example, six users give 258 - 174 = 84, while four or
        // fewer give 0, so the list cannot scroll.
        int max = Math.max(0, PhoneInstagramStore.getBlockedUserNames().size() * 43 - 174);
        if (scrollOffset < 0) {
            scrollOffset = 0;
        }
        if (scrollOffset > max) {
            scrollOffset = max;
        }
        return true;
    }

    /**
     * Draws the 8x8 regions at (8, 8) and (40, 8) of a 64x64 texture, scaled to size, with the
     * second layered over the first while blending is on. Any Throwable instead draws an accent
     * square with the name's initial and returns false.
     */
    private boolean drawPlayerHead(GuiGraphics guiGraphics, String playerName, int x, int y, int size) {
        try {
            ResourceLocation skin = getSkinLocation(playerName);
            RenderSystem.enableBlend();
            guiGraphics.m_280411_(skin, x, y, size, size, 8.0F, 8.0F, 8, 8, 64, 64);
            guiGraphics.m_280411_(skin, x, y, size, size, 40.0F, 8.0F, 8, 8, 64, 64);
            RenderSystem.disableBlend();
            return true;
        } catch (Throwable ignored) {
            guiGraphics.m_280509_(x, y, x + size, y + size, PhoneTheme.getAccentColor());
            // A null or empty name shows "?"; Locale.ROOT keeps the upper-casing independent of
            // the default locale.
            String first = (playerName == null || playerName.isEmpty()) ? "?" : playerName.substring(0, 1).toUpperCase(Locale.ROOT);
            guiGraphics.m_280056_(f_96547_, first, x + size / 2 - f_96547_.m_92895_(first) / 2, y + size / 2 - 4, 0xFFFFFFFF, false);
            return false;
        }
    }

    private ResourceLocation getSkinLocation(String playerName) {
        return PhoneSkinCompat.skinForName(playerName);
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        if (overlayColor != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, overlayColor);
        }
    }

    /**
     * Removes the last character while the text is wider than maxWidth and longer than 3
     * characters, then appends "..." if anything was removed. The ellipsis width is not counted,
     * so the result can exceed maxWidth by that much. Null gives "".
     */
    private String trimText(String text, int maxWidth) {
        String shown = text == null ? "" : text;
        while (shown.length() > 3 && f_96547_.m_92895_(shown) > maxWidth) {
            shown = shown.substring(0, shown.length() - 1);
        }
        if (text != null && !shown.equals(text)) {
            shown += "...";
        }
        return shown;
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // All edges are inclusive, as in the other phone screens.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
