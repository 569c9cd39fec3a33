/*
 * Shows a scrollable activity list of Instagram-style notifications inside a phone frame centered
 * in the window, and marks them read when m_7856_ runs. m_88315_ draws the frame and status bar,
 * then a header with back and Clear buttons, then the list, then a brightness overlay, with a home
 * indicator drawn last. Each notification's text is sorted by keyword into a type, and that type
 * picks the icon color, the icon label and the localized title. m_6375_ repeats the header's hit
 * boxes to go back to PhoneInstagramScreen or clear the stores. m_6050_ keeps scrollOffset within
 * the list height, which drawNotifications lays out at 52 pixels per row.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneInstagramNotificationsScreen extends PhoneScreenBase {
    /**
     * Phone body size in GUI units; every layout offset and hit box below is measured from the
     * top-left corner computed from these.
     */
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;

    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * Pixels the list is scrolled down, kept between 0 and rows*52-175 by m_6050_ and subtracted
     * from each row's y in drawNotifications.
     */
    private int scrollOffset = 0;

    public PhoneInstagramNotificationsScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text("Notifications", "Bildirimler")));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Runs on every m_7856_ call, so opening this screen marks all stored notifications read
        // with no further condition.
        PhoneInstagramStore.markNotificationsRead();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        // Integer halving centers the phone; for a window width of 427 the left edge is
        // (427-170)/2 = 128.
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        drawPhone(guiGraphics, phoneX, phoneY);
        drawHeader(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawNotifications(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        // The overlay is drawn after the content so it dims the whole phone body; the home
        // indicator is drawn after super, so it sits on top of everything.
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        guiGraphics.m_280509_(phoneX + 55, phoneY + PHONE_HEIGHT - 12, phoneX + PHONE_WIDTH - 55, phoneY + PHONE_HEIGHT - 9, PhoneTheme.getHomeIndicatorColor());
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + PHONE_WIDTH + 10, phoneY + PHONE_HEIGHT + 10, 0x55000000);
        // Bezel colors read the dark mode setting directly, while the screen background comes from
        // PhoneTheme.
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + PHONE_WIDTH + 6, phoneY + PHONE_HEIGHT + 6, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF030303 : 0xFF111827);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + PHONE_WIDTH + 3, phoneY + PHONE_HEIGHT + 3, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF1F2937 : 0xFFE5E7EB);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, PhoneTheme.getAppBackgroundColor());

        guiGraphics.m_280056_(this.f_96547_, LocalTime.now().format(timeFormatter), phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);
        // Shows the localized airplane label in airplane mode and otherwise the fixed 5G text.
        guiGraphics.m_280056_(this.f_96547_, PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G", phoneX + PHONE_WIDTH - 58, phoneY + 7, PhoneTheme.getTextColor(), false);
    }

    private void drawHeader(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int y = phoneY + 22;
        guiGraphics.m_280509_(phoneX, y, phoneX + PHONE_WIDTH, y + 31, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 30, phoneX + PHONE_WIDTH, y + 31, PhoneTheme.getSeparatorColor());

        // These boxes must match those in m_6375_: the header starts at phoneY+22, so the back box
        // starts at phoneY+25 and the Clear box at phoneY+28.
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 3, 24, 24);
        boolean clearHovered = isInside(mouseX, mouseY, phoneX + PHONE_WIDTH - 46, y + 6, 38, 18);

        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 11, backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Activity", "Aktivite"), phoneX + 38, y + 11, PhoneTheme.getTextColor(), false);

        // The Clear button is drawn only when there is something to clear, and m_6375_ makes the
        // same check before acting.
        if (!PhoneInstagramStore.getNotifications().isEmpty()) {
            guiGraphics.m_280509_(phoneX + PHONE_WIDTH - 46, y + 6, phoneX + PHONE_WIDTH - 8, y + 24, clearHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getSecondaryCardColor());
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Clear", "Sil"), phoneX + PHONE_WIDTH - 38, y + 12, clearHovered ? 0xFFFFFFFF : PhoneTheme.getTextColor(), false);
        }
    }

    private void drawNotifications(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        List<PhoneInstagramStore.GramNotification> notifications = PhoneInstagramStore.getNotifications();
        int areaX = phoneX + 8;
        int areaY = phoneY + 60;
        int areaW = PHONE_WIDTH - 16;
        // 179 tall, while m_6050_ uses 175 as the visible height, so at full scroll the last row
        // ends at areaY+175, 4 pixels above the area's bottom.
        int areaH = 179;

        // m_280588_ here and m_280618_ at both exits bracket the list drawing to this rectangle;
        // the empty branch calls m_280618_ before its early return so the pair stays matched.
        guiGraphics.m_280588_(areaX, areaY, areaX + areaW, areaY + areaH);

        if (notifications.isEmpty()) {
            String title = PhoneLanguageStore.text("No notifications", "Bildirim yok");
            String desc = PhoneLanguageStore.text("Likes, comments, requests and story views appear here.", "Beğeni, yorum, istek ve story görüntülemeleri burada görünür.");

            guiGraphics.m_280509_(areaX + 4, areaY + 34, areaX + areaW - 4, areaY + 104, PhoneTheme.getCardColor());
            drawIconBubble(guiGraphics, areaX + areaW / 2 - 10, areaY + 45, "!", 0xFF64748B);
            guiGraphics.m_280056_(this.f_96547_, trimText(title, areaW - 24), areaX + 12, areaY + 70, PhoneTheme.getTextColor(), false);
            guiGraphics.m_280056_(this.f_96547_, trimText(desc, areaW - 24), areaX + 12, areaY + 86, PhoneTheme.getSubTextColor(), false);
            guiGraphics.m_280618_();
            return;
        }

        // The first row starts 4 pixels below the area top and moves up by the scroll offset;
        // every row is laid out on each frame, whatever the scroll position.
        int y = areaY + 4 - scrollOffset;

        for (PhoneInstagramStore.GramNotification notification : notifications) {
            String text = notification.text();
            String type = getNotificationType(text);
            int iconColor = getIconColor(type);
            String icon = getIconLabel(type);
            // Hover is tested against the scrolled y, so the highlight follows the content as it
            // moves.
            boolean hovered = isInside(mouseX, mouseY, areaX, y, areaW, 48);

            guiGraphics.m_280509_(areaX, y, areaX + areaW, y + 48, hovered ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getCardColor());
            drawIconBubble(guiGraphics, areaX + 7, y + 11, icon, iconColor);
            guiGraphics.m_280056_(this.f_96547_, trimText(getNotificationTitle(type), areaW - 48), areaX + 34, y + 7, PhoneTheme.getTextColor(), false);
            guiGraphics.m_280056_(this.f_96547_, trimText(text, areaW - 48), areaX + 34, y + 20, PhoneTheme.getSubTextColor(), false);
            guiGraphics.m_280056_(this.f_96547_, formatTime(notification.timeMillis()), areaX + 34, y + 34, PhoneTheme.getMutedTextColor(), false);
            // A 48-pixel card plus a 4-pixel gap; m_6050_ relies on this same 52-pixel step to
            // compute its limit.
            y += 52;
        }

        guiGraphics.m_280618_();
    }

    private void drawIconBubble(GuiGraphics guiGraphics, int x, int y, String label, int color) {
        guiGraphics.m_280509_(x, y, x + 20, y + 20, color);
        guiGraphics.m_280509_(x + 2, y + 2, x + 18, y + 18, color);
        // The label is centered by subtracting half its measured width from the bubble's middle at
        // x+10.
        guiGraphics.m_280056_(this.f_96547_, label, x + 10 - this.f_96547_.m_92895_(label) / 2, y + 7, 0xFFFFFFFF, false);
    }

    // Classifies by English and Turkish keywords; the first matching group wins.
    private String getNotificationType(String text) {
        // Lower-casing with Locale.ROOT keeps matching independent of the default locale; null
        // text ends up as the generic notification type.
        String lower = text == null ? "" : text.toLowerCase(Locale.ROOT);
        if (lower.contains("yorum") || lower.contains("comment")) return "comment";
        // Request is tested before follow because "follow request" also contains "follow"; "takip
        // iste" is tested before "takip" for the same reason.
        if (lower.contains("takip iste") || lower.contains("follow request") || lower.contains("request")) return "request";
        if (lower.contains("takip") || lower.contains("follow")) return "follow";
        // Order decides mixed text: "someone liked your story" becomes story rather than like, and
        // any text containing "comment" becomes comment.
        if (lower.contains("story") || lower.contains("hikaye") || lower.contains("görd") || lower.contains("view")) return "story";
        if (lower.contains("dm") || lower.contains("mesaj")) return "dm";
        if (lower.contains("beğen") || lower.contains("begen") || lower.contains("liked") || lower.contains("like")) return "like";
        return "notification";
    }

    /**
     * Any unmatched type, including "notification", falls to the default branch here and in the
     * next two switches.
     */
    private int getIconColor(String type) {
        return switch (type) {
            case "comment" -> 0xFF0EA5E9;
            case "request" -> 0xFF8B5CF6;
            case "follow" -> 0xFF22C55E;
            case "story" -> 0xFFF97316;
            case "dm" -> 0xFF2563EB;
            case "like" -> 0xFFE11D48;
            default -> 0xFF64748B;
        };
    }

    private String getIconLabel(String type) {
        return switch (type) {
            case "comment" -> "C";
            case "request" -> "+";
            case "follow" -> "F";
            case "story" -> "S";
            case "dm" -> "D";
            case "like" -> "♥";
            default -> "!";
        };
    }

    private String getNotificationTitle(String type) {
        return switch (type) {
            case "comment" -> PhoneLanguageStore.text("Comment", "Yorum");
            case "request" -> PhoneLanguageStore.text("Follow request", "Takip isteği");
            case "follow" -> PhoneLanguageStore.text("Follow", "Takip");
            case "story" -> PhoneLanguageStore.text("Story", "Hikaye");
            case "dm" -> PhoneLanguageStore.text("Message", "Mesaj");
            case "like" -> PhoneLanguageStore.text("Like", "Beğeni");
            default -> PhoneLanguageStore.text("Notification", "Bildirim");
        };
    }

    private String formatTime(long timeMillis) {
        // A timestamp in the future gives a negative difference, which is clamped to 0 and shown
        // as now.
        long diff = Math.max(0L, System.currentTimeMillis() - timeMillis);
        long minutes = diff / 60000L;
        if (minutes < 1L) return PhoneLanguageStore.text("now", "şimdi");
        if (minutes < 60L) return minutes + "m";
        // Integer division with no day unit: 59 seconds is 0 minutes and shows now, 150 minutes
        // shows 2h, and 3000 minutes shows 50h.
        return (minutes / 60L) + "h";
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        // Same box as the drawn back arrow, which sits at the header y (phoneY+22) plus 3.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 25, 24, 24)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen());
            return true;
        }

        if (!PhoneInstagramStore.getNotifications().isEmpty() && isInside(mouseX, mouseY, phoneX + PHONE_WIDTH - 46, phoneY + 28, 38, 18)) {
            // Clears the Instagram list and also calls PhoneNotificationStore.clearAll, so one
            // click empties both stores.
            PhoneInstagramStore.clearNotifications();
            PhoneNotificationStore.clearAll();
            PhoneSoundManager.playClick();
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        // One notch (scrollY 1.0) moves 22 pixels and positive scrollY lowers the offset toward
        // the top; the int cast truncates, so 0.5 moves 11. Example: 5 rows give max 5*52-175 =
        // 85, while 3 rows give max(0, -19) = 0, so short lists never scroll.
        scrollOffset -= (int) (scrollY * 22);
        int max = Math.max(0, PhoneInstagramStore.getNotifications().size() * 52 - 175);
        if (scrollOffset < 0) scrollOffset = 0;
        if (scrollOffset > max) scrollOffset = max;
        // Reports the scroll as handled even when the offset is clamped and does not change.
        return true;
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        // A color of 0 means no dimming, and the fill is skipped.
        if (overlayColor != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, overlayColor);
        }
    }

    private String trimText(String text, int maxWidth) {
        // Null becomes an empty string, and text that already fits is returned unchanged.
        String shown = text == null ? "" : text;
        if (this.f_96547_.m_92895_(shown) > maxWidth) {
            // Drops one trailing character at a time until the text plus "..." fits, but stops at
            // three characters, so a very small maxWidth can still be exceeded.
            while (shown.length() > 3 && this.f_96547_.m_92895_(shown + "...") > maxWidth) {
                shown = shown.substring(0, shown.length() - 1);
            }
            shown = shown + "...";
        }
        return shown;
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Edges are inclusive on both sides, so a box 24 wide accepts 25 pixel columns.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
