/*
 * Draws a small status pill near the top of the phone screen for the highest-priority live
 * activity: an active call first, then a music session, then a GPS target, then pending
 * notifications. getState picks that activity and builds its text, icon and colors; draw lays it
 * out and paints it; isInsideIsland repeats the same size and position math for hit testing;
 * getClickTarget reports which activity a click should open, using the same priority order.
 * Nothing is cached, so each call reads the current state again.
 */
package com.bramebex.phone.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public final class PhoneDynamicIslandHelper {

    private PhoneDynamicIslandHelper() {
    }

    public static void draw(GuiGraphics guiGraphics, Font font, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        IslandState state = getState();
        if (state == null) {
            return;
        }

        // Width grows with the text and is clamped to 56..104 px. For example, a 30 px title and a
        // 40 px subtitle give 36 + 30 + 20 = 86.
        int width = Math.max(56, Math.min(104, 36 + font.width(state.primary) + (font.width(state.secondary) / 2)));
        int height = 18;
        int x = phoneX + phoneWidth / 2 - width / 2;
        int y = phoneY + 18;
        boolean hovered = isInside(mouseX, mouseY, x, y, width, height);

        // A one-pixel shadow border sits outside the pill and turns darker while the mouse hovers
        // over it.
        guiGraphics.fill(x - 1, y - 1, x + width + 1, y + height + 1, hovered ? 0x88000000 : 0x77000000);
        guiGraphics.fill(x, y, x + width, y + height, 0xFF09090B);
        guiGraphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, hovered ? 0xFF141418 : 0xFF101014);

        drawIcon(guiGraphics, x + 7, y + 4, state.iconType, state.accentColor);
        // Text starts 18 px in, after the icon, and is trimmed to width - 34 so it stays clear of
        // both rounded-looking edges.
        guiGraphics.drawString(font, trim(font, state.primary, width - 34), x + 18, y + 4, 0xFFFFFFFF, false);

        // A blank subtitle is not drawn, but it still counted toward the width above.
        if (!state.secondary.isBlank()) {
            String secondary = trim(font, state.secondary, width - 34);
            guiGraphics.drawString(font, secondary, x + 18, y + 11, state.secondaryColor, false);
        }
    }

    /**
     * Must check sources in the same order as getState, or a click would open a different activity
     * than the one the pill shows.
     */
    public static IslandClickTarget getClickTarget() {
        if (PhoneCallUiState.isActive()) {
            return IslandClickTarget.CALL;
        }
        if (PhoneMusicManager.hasPlaybackSession()) {
            return IslandClickTarget.MUSIC;
        }
        if (PhoneGpsScreen.hasTarget()) {
            return IslandClickTarget.GPS;
        }
        if (PhoneNotificationStore.getTotalNotificationCount() > 0) {
            return IslandClickTarget.NOTIFICATIONS;
        }
        return IslandClickTarget.NONE;
    }

    /**
     * Uses the same width and position math as draw, with the client font, so the clickable area
     * matches the painted pill; returns false when nothing is shown.
     */
    public static boolean isInsideIsland(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth) {
        IslandState state = getState();
        if (state == null) {
            return false;
        }
        Font font = Minecraft.getInstance().font;
        int width = Math.max(56, Math.min(104, 36 + font.width(state.primary) + (font.width(state.secondary) / 2)));
        int height = 18;
        int x = phoneX + phoneWidth / 2 - width / 2;
        int y = phoneY + 18;
        return isInside(mouseX, mouseY, x, y, width, height);
    }

    /**
     * Returns null when no source is active, and callers then draw nothing.
     */
    private static IslandState getState() {
        if (PhoneCallUiState.isActive()) {
            String title = PhoneCallUiState.isVideoCall()
                    ? text("Video Call", "Video")
                    : text("Call", "Arama");
            // A null caller name becomes an empty string through trimSimple.
            String subtitle = trimSimple(PhoneCallUiState.getOtherPlayerName(), 12) + " \u00b7 " + PhoneCallUiState.getFormattedDuration();
            return new IslandState(title, subtitle, IconType.CALL, 0xFF34C759, 0xFFCFF7D7);
        }

        if (PhoneMusicManager.hasPlaybackSession()) {
            String title = trimSimple(PhoneMusicManager.getCurrentTrack().title(), 12);
            String subtitle = PhoneMusicManager.isPlaying()
                    ? text("Now Playing", "\u00c7al\u0131yor")
                    : text("Paused", "Duraklat\u0131ld\u0131");
            return new IslandState(title, subtitle, IconType.MUSIC, 0xFFFF9F0A, 0xFFFFE7B0);
        }

        if (PhoneGpsScreen.hasTarget()) {
            return new IslandState("GPS", trimSimple(PhoneGpsScreen.getTargetName(), 14), IconType.GPS, 0xFF0A84FF, 0xFFCFE8FF);
        }

        int count = PhoneNotificationStore.getTotalNotificationCount();
        if (count > 0) {
            String subtitle = count == 1
                    ? text("1 notification", "1 bildirim")
                    : count + " " + text("notifications", "bildirim");
            return new IslandState(text("Alerts", "Bildirim"), subtitle, IconType.BELL, 0xFFFF375F, 0xFFFFD6DF);
        }

        return null;
    }

    private static String text(String english, String turkish) {
        return PhoneLanguageStore.text(english, turkish);
    }

    /**
     * Removes one character at a time until the text plus "..." fits. It stops at a single
     * character even if that still overflows.
     */
    private static String trim(Font font, String text, int maxWidth) {
        if (font.width(text) <= maxWidth) {
            return text;
        }
        String value = text;
        while (value.length() > 1 && font.width(value + "...") > maxWidth) {
            value = value.substring(0, value.length() - 1);
        }
        return value + "...";
    }

    /**
     * Cuts by character count. For example, a 17-character name with max 12 keeps 9 characters
     * plus "...", giving 12. The Math.max keeps at least one character when max is below 4.
     */
    private static String trimSimple(String text, int maxChars) {
        if (text == null) {
            return "";
        }
        return text.length() <= maxChars ? text : text.substring(0, Math.max(1, maxChars - 3)) + "...";
    }

    /**
     * Each icon is built from filled rectangles in roughly an 11x12 box. There is no default
     * branch, so an unhandled IconType draws nothing.
     */
    private static void drawIcon(GuiGraphics guiGraphics, int x, int y, IconType iconType, int color) {
        switch (iconType) {
            case MUSIC -> {
                guiGraphics.fill(x + 4, y, x + 6, y + 8, color);
                guiGraphics.fill(x + 6, y, x + 11, y + 2, color);
                guiGraphics.fill(x + 2, y + 7, x + 6, y + 11, color);
                guiGraphics.fill(x + 7, y + 8, x + 11, y + 12, color);
            }
            case CALL -> {
                guiGraphics.fill(x + 2, y + 4, x + 4, y + 8, color);
                guiGraphics.fill(x + 4, y + 2, x + 9, y + 4, color);
                guiGraphics.fill(x + 9, y + 4, x + 11, y + 8, color);
                guiGraphics.fill(x + 3, y + 8, x + 10, y + 10, color);
            }
            case GPS -> {
                guiGraphics.fill(x + 5, y, x + 7, y + 8, color);
                guiGraphics.fill(x + 3, y + 2, x + 9, y + 4, color);
                guiGraphics.fill(x + 2, y + 8, x + 10, y + 10, color);
            }
            case BELL -> {
                guiGraphics.fill(x + 3, y + 2, x + 9, y + 8, color);
                guiGraphics.fill(x + 2, y + 8, x + 10, y + 9, color);
                guiGraphics.fill(x + 5, y + 9, x + 7, y + 11, color);
            }
        }
    }

    /**
     * Edges are inclusive, so the hit area reaches one pixel past the filled right and bottom
     * edges.
     */
    private static boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    public enum IslandClickTarget {
        NONE,
        MUSIC,
        CALL,
        GPS,
        NOTIFICATIONS
    }

    private enum IconType {
        MUSIC,
        CALL,
        GPS,
        BELL
    }

    /**
     * secondaryColor tints the subtitle, while accentColor tints only the icon.
     */
    private record IslandState(String primary, String secondary, IconType iconType, int accentColor, int secondaryColor) {
    }
}
