/*
 * Draws an EditBox's value or placeholder and a blinking cursor at a given spot, clipped to a
 * pixel width, through one static draw method backed by two trimming helpers.
 */
package com.bramebex.phone.client.gui;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;

public final class PhoneEditBoxTextRenderer {
    private PhoneEditBoxTextRenderer() {
    }

    public static void draw(GuiGraphics guiGraphics, Font font, EditBox editBox, int textX, int textY, int maxWidth, String emptyText) {
        if (editBox == null) return;

        String value = editBox.m_94155_();
        boolean empty = value == null || value.isEmpty();

        if (empty) {
            // The placeholder shows only while the box is unfocused; a focused empty box shows
            // just the cursor at textX.
            if (!editBox.m_93696_()) {
                String safeEmpty = trimWithEllipsis(font, emptyText == null ? "" : emptyText, maxWidth);
                guiGraphics.m_280056_(font, safeEmpty, textX, textY, PhoneTheme.getReadableInputPlaceholderColor(), false);
            }

            // Dividing the clock by 450 and testing parity shows the cursor for 450 ms and hides
            // it for the next 450 ms.
            if (editBox.m_93696_() && ((System.currentTimeMillis() / 450L) % 2L == 0L)) {
                guiGraphics.m_280509_(textX, textY - 1, textX + 1, textY + 9, PhoneTheme.getReadableInputTextColor());
            }
            return;
        }

        // Long values lose leading characters so the end, where typing happens, stays visible.
        String drawn = trimFromStart(font, value, maxWidth);
        int color = PhoneTheme.getReadableInputTextColor();
        guiGraphics.m_280056_(font, drawn, textX, textY, color, false);

        if (editBox.m_93696_() && ((System.currentTimeMillis() / 450L) % 2L == 0L)) {
            // The cursor bar sits after the last drawn character, capped at maxWidth.
            int cursorX = textX + Math.min(maxWidth, font.m_92895_(drawn));
            guiGraphics.m_280509_(cursorX + 1, textY - 1, cursorX + 2, textY + 9, color);
        }
    }

    private static String trimFromStart(Font font, String value, int maxWidth) {
        if (value == null) return "";
        if (font.m_92895_(value) <= maxWidth) return value;
        String result = value;
        // Stops at one character, so a single glyph wider than maxWidth is still returned.
        while (result.length() > 1 && font.m_92895_(result) > maxWidth) {
            result = result.substring(1);
        }
        return result;
    }

    private static String trimWithEllipsis(Font font, String value, int maxWidth) {
        if (value == null) return "";
        if (font.m_92895_(value) <= maxWidth) return value;
        String ellipsis = "...";
        String result = value;
        while (result.length() > 1 && font.m_92895_(result + ellipsis) > maxWidth) {
            result = result.substring(0, result.length() - 1);
        }
        return result + ellipsis;
    }
}
