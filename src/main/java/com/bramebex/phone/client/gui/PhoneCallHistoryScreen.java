/*
 * Draws a fixed-size phone screen listing call history and handles its input. Each render pass
 * derives the same phone rectangle (170 by 285, centred). It then paints, in order, the frame,
 * status bar, header, missed-call summary, a scrollable list built fresh from getHistoryEntries, a
 * scroll bar, a toast and a brightness overlay. The click, drag, release and wheel handlers each
 * recompute that rectangle themselves, so the layout constants must stay in step across them.
 * scrollOffset is shared between drawing and input, and clampScroll pulls it back into range after
 * every change and on each timer call.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneCallHistoryScreen extends PhoneScreenBase {
    /**
     * 24-hour hours and minutes, used for the status-bar clock.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    /**
     * Text of the transient message box; while empty, drawToast draws nothing.
     */
    private String toastMessage = "";
    /**
     * Countdown for the toast, decremented in m_86600_ and set to 55 by showToast.
     */
    private int toastTicks = 0;

    /**
     * Pixels the list content is shifted up; clampScroll keeps it within 0..getMaxScroll().
     */
    private int scrollOffset = 0;
    /**
     * True from a press on the thumb until the next button release; while set, drag events drive
     * scrollOffset.
     */
    private boolean draggingScrollThumb = false;
    /**
     * Mouse Y and offset captured when the drag began; the drag handler measures against these
     * instead of summing per-event deltas, so rounding does not accumulate.
     */
    private int dragStartMouseY = 0;
    private int dragStartScrollOffset = 0;

    public PhoneCallHistoryScreen() {
        super(Component.m_237113_(PhoneLanguageStore.t("call_history")));
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        if (toastTicks > 0) {
            toastTicks--;
        } else {
            toastMessage = "";
        }

        clampScroll();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;
        // Integer centring: with f_96543_ at 400, phoneX is (400 - 170) / 2 = 115. The click and
        // wheel handlers repeat this formula.
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // Order matters: each later layer paints over the earlier ones, so the toast sits above
        // the list and the brightness overlay tints everything drawn before it.
        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawSummary(guiGraphics, phoneX, phoneY, phoneWidth);
        drawHistory(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        drawScrollBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // Home indicator, drawn after the superclass pass, inset 55 px from each side and 3 px
        // tall.
        guiGraphics.m_280509_(
                phoneX + 55,
                phoneY + phoneHeight - 12,
                phoneX + phoneWidth - 55,
                phoneY + phoneHeight - 9,
                PhoneTheme.getHomeIndicatorColor()
        );
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        // Nested rectangles from the outside in: a translucent shadow (8 px above, 10 px below), a
        // black bezel, a dark rim, then the themed screen surface.
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 0x66000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, 0xFF030303);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + phoneWidth + 3, phoneY + phoneHeight + 3, 0xFF1F2937);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, PhoneTheme.getAppBackgroundColor());
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, PhoneTheme.getCardColor());

        // Reads the local system clock on every render.
        String time = LocalTime.now().format(timeFormatter);
        guiGraphics.m_280056_(this.f_96547_, time, phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);

        int notchX = phoneX + phoneWidth / 2 - 18;
        // A 36 px notch centred at the top, opaque black in dark mode and faintly translucent
        // otherwise.
        guiGraphics.m_280509_(notchX, phoneY + 4, notchX + 36, phoneY + 14, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF000000 : 0x22000000);

        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(this.f_96547_, networkText, phoneX + phoneWidth - 58, phoneY + 7, PhoneTheme.getTextColor(), false);
    }

    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int y = phoneY + 22;
        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 50, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 49, phoneX + phoneWidth, y + 50, PhoneTheme.getBorderColor());

        // Hover area for the back arrow; the click handler tests a slightly larger 24 by 24 box at
        // the same corner (phoneY + 26).
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 4, 22, 20);
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 11, backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);

        guiGraphics.m_280509_(phoneX + 34, y + 8, phoneX + 58, y + 32, 0xFF22C55E);
        guiGraphics.m_280056_(this.f_96547_, "☎", phoneX + 42, y + 16, 0xFFFFFFFF, false);

        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("call_history"), phoneX + 66, y + 8, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("recent_calls"), phoneX + 66, y + 21, PhoneTheme.getSubTextColor(), false);
    }

    private void drawSummary(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        // The missed count picks the badge colour (red or green), its glyph and the headline text.
        int missed = PhoneCallHistoryStore.getMissedCallCount();
        int y = phoneY + 82;

        // This 12-inset, 52-high card is also the click target in m_6375_.
        guiGraphics.m_280509_(phoneX + 12, y, phoneX + phoneWidth - 12, y + 52, PhoneTheme.getCardColor());

        guiGraphics.m_280509_(phoneX + 22, y + 10, phoneX + 44, y + 32, missed > 0 ? 0xFFE11D48 : 0xFF22C55E);
        guiGraphics.m_280056_(this.f_96547_, missed > 0 ? "!" : "✓", phoneX + 30, y + 18, 0xFFFFFFFF, false);

        guiGraphics.m_280056_(
                this.f_96547_,
                missed > 0 ? PhoneLanguageStore.t("missed_call_exists") : PhoneLanguageStore.t("call_box_clean"),
                phoneX + 54,
                y + 9,
                PhoneTheme.getTextColor(),
                false
        );

        guiGraphics.m_280056_(
                this.f_96547_,
                PhoneLanguageStore.t("missed_prefix") + missed,
                phoneX + 54,
                y + 22,
                PhoneTheme.getSubTextColor(),
                false
        );

        guiGraphics.m_280056_(
                this.f_96547_,
                PhoneLanguageStore.t("npc_calls_off"),
                phoneX + 54,
                y + 35,
                PhoneTheme.getMutedTextColor(),
                false
        );
    }

    private void drawHistory(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        List<HistoryEntry> entries = getHistoryEntries();
        // The list band runs from phoneY + 144 to 24 px above the bottom, 117 px for a 285-high
        // phone.
        int areaY = phoneY + 144;
        int areaBottom = phoneY + phoneHeight - 24;

        // Limits drawing to the list band so scrolled rows do not paint over the summary; each
        // exit path below ends it with m_280618_.
        guiGraphics.m_280588_(phoneX, areaY, phoneX + phoneWidth, areaBottom);

        // Rows start at the band top, shifted up by the scroll offset.
        int y = areaY - scrollOffset;

        if (entries.isEmpty()) {
            guiGraphics.m_280509_(phoneX + 14, y + 8, phoneX + phoneWidth - 14, y + 62, PhoneTheme.getCardColor());
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("call_history_empty"), phoneX + 35, y + 26, PhoneTheme.getSubTextColor(), false);
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("player_calls_hint"), phoneX + 20, y + 40, PhoneTheme.getMutedTextColor(), false);
            guiGraphics.m_280618_();
            return;
        }

        for (int i = 0; i < entries.size(); i++) {
            // Fixed 44 px pitch per row; getMaxScroll assumes the same height.
            drawHistoryRow(guiGraphics, phoneX, y + i * 44, phoneWidth, entries.get(i), mouseX, mouseY);
        }

        guiGraphics.m_280618_();
    }

    private void drawHistoryRow(GuiGraphics guiGraphics, int phoneX, int y, int phoneWidth, HistoryEntry entry, int mouseX, int mouseY) {
        int height = 44;
        boolean hovered = isInside(mouseX, mouseY, phoneX, y, phoneWidth, height);

        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + height, hovered ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getCardColor());
        // The separator runs under the text column only, from x + 56 to 8 px short of the right
        // edge.
        guiGraphics.m_280509_(phoneX + 56, y + height - 1, phoneX + phoneWidth - 8, y + height, PhoneTheme.getSeparatorColor());

        int avatarX = phoneX + 14;
        int avatarY = y + 6;
        int avatarSize = 32;

        guiGraphics.m_280509_(avatarX, avatarY, avatarX + avatarSize, avatarY + avatarSize, entry.color());

        // An empty name shows "?"; otherwise the first character is shown upper-cased.
        String firstLetter = entry.name().isEmpty() ? "?" : entry.name().substring(0, 1).toUpperCase();
        int firstWidth = this.f_96547_.m_92895_(firstLetter);
        // Centres the letter using integer halves: a 6 px glyph lands at avatarX + 16 - 3.
        guiGraphics.m_280056_(this.f_96547_, firstLetter, avatarX + avatarSize / 2 - firstWidth / 2, avatarY + 12, 0xFFFFFFFF, false);

        // Names are cut to 78 px so they stop short of the time column at phoneWidth - 34.
        guiGraphics.m_280056_(this.f_96547_, trimText(entry.name(), 78), phoneX + 56, y + 7, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, entry.status(), phoneX + 56, y + 20, PhoneTheme.getSubTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, entry.time(), phoneX + phoneWidth - 34, y + 7, PhoneTheme.getMutedTextColor(), false);

        // The call badge appears only for entries flagged as player.
        if (entry.player()) {
            guiGraphics.m_280509_(phoneX + phoneWidth - 34, y + 22, phoneX + phoneWidth - 9, y + 37, 0xFFDCFCE7);
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("call"), phoneX + phoneWidth - 29, y + 26, 0xFF16A34A, false);
        }
    }

    /**
     * Rebuilt on every call from the current missed-call count and the translations, giving three
     * entries when calls were missed and two otherwise. The order of additions is the display
     * order.
     */
    private List<HistoryEntry> getHistoryEntries() {
        List<HistoryEntry> entries = new ArrayList<>();

        int missed = PhoneCallHistoryStore.getMissedCallCount();
        if (missed > 0) {
            entries.add(new HistoryEntry(
                    PhoneLanguageStore.t("missed_call"),
                    missed + PhoneLanguageStore.t("missed_suffix"),
                    PhoneLanguageStore.t("now"),
                    0xFFE11D48,
                    false
            ));
        }

        entries.add(new HistoryEntry(
                PhoneLanguageStore.t("player_calls"),
                PhoneLanguageStore.t("can_call_from_contacts"),
                PhoneLanguageStore.t("today"),
                0xFF8B5CF6,
                false
        ));

        entries.add(new HistoryEntry(
                PhoneLanguageStore.t("npc_calls"),
                PhoneLanguageStore.t("npc_services_cannot_call"),
                PhoneLanguageStore.t("system"),
                0xFF64748B,
                false
        ));

        return entries;
    }

    private void drawScrollBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        // No bar unless the content overflows. With 2 entries, 88 - 116 clamps to 0; with 3
        // entries, the maximum is 132 - 116 = 16.
        int maxScroll = getMaxScroll();
        if (maxScroll <= 0) {
            return;
        }

        int barX = phoneX + phoneWidth - 5;
        int barY = phoneY + 148;
        int barHeight = 104;

        guiGraphics.m_280509_(barX, barY, barX + 2, barY + barHeight, 0x22000000);

        // The thumb is a third of the 104 px track, 34 px, which exceeds the 18 px floor.
        int thumbHeight = Math.max(18, barHeight / 3);
        // Maps scrollOffset onto the 70 px of travel: at offset 8 of 16 the thumb sits 35 px down.
        // maxScroll is above zero here, so the division is defined.
        int thumbY = barY + (int) ((barHeight - thumbHeight) * ((float) scrollOffset / (float) maxScroll));

        // The hit box pads the thumb by 4 px on each side. handleScrollThumbClick uses the same
        // box, so the two must change together.
        boolean hovered = isInside(mouseX, mouseY, barX - 4, thumbY - 4, 10, thumbHeight + 8);
        int color = draggingScrollThumb ? PhoneTheme.getAccentColor() : (hovered ? PhoneTheme.getAccentColor() : 0x66111827);

        guiGraphics.m_280509_(barX - 1, thumbY, barX + 3, thumbY + thumbHeight, color);
    }

    private boolean handleScrollThumbClick(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth) {
        int maxScroll = getMaxScroll();
        if (maxScroll <= 0) {
            return false;
        }

        int barX = phoneX + phoneWidth - 5;
        int barY = phoneY + 148;
        int barHeight = 104;
        int thumbHeight = Math.max(18, barHeight / 3);
        int thumbY = barY + (int) ((barHeight - thumbHeight) * ((float) scrollOffset / (float) maxScroll));

        // Same geometry as drawScrollBar; a hit records the drag start state and consumes the
        // click.
        if (isInside(mouseX, mouseY, barX - 4, thumbY - 4, 10, thumbHeight + 8)) {
            draggingScrollThumb = true;
            dragStartMouseY = (int) mouseY;
            dragStartScrollOffset = scrollOffset;
            PhoneSoundManager.playClick();
            return true;
        }

        return false;
    }

    private int getMaxScroll() {
        // Compares the 44 px row pitch against a fixed 116 px visible height.
        int totalHeight = getHistoryEntries().size() * 44;
        int visibleHeight = 116;
        return Math.max(0, totalHeight - visibleHeight);
    }

    private void clampScroll() {
        int maxScroll = getMaxScroll();

        // Lower bound first, then upper; when maxScroll is 0, both checks leave the offset at 0.
        if (scrollOffset < 0) {
            scrollOffset = 0;
        }

        if (scrollOffset > maxScroll) {
            scrollOffset = maxScroll;
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // The thumb is tested first, so a press on it is never handled as another target.
        if (handleScrollThumbClick(mouseX, mouseY, phoneX, phoneY, phoneWidth)) {
            return true;
        }

        // The back box sits at the top-left of the header and always opens the contacts screen.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 24)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneContactsScreen());
            return true;
        }

        // A click anywhere on the summary card only shows a toast asking the user to choose a
        // player.
        if (isInside(mouseX, mouseY, phoneX + 12, phoneY + 82, phoneWidth - 24, 52)) {
            PhoneSoundManager.playClick();
            showToast(PhoneLanguageStore.t("choose_player_to_call"));
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (draggingScrollThumb) {
            int maxScroll = getMaxScroll();

            // If the content stopped overflowing mid-drag, the offset is pinned to the top.
            if (maxScroll <= 0) {
                scrollOffset = 0;
                return true;
            }

            int barHeight = 104;
            int thumbHeight = Math.max(18, barHeight / 3);
            // Ratio of mouse travel to track travel: moving 35 px over the 70 px track with
            // maxScroll 16 gives (int)(35 / 70 * 16) = 8. max(1, ...) keeps the divisor non-zero.
            int movableHeight = Math.max(1, barHeight - thumbHeight);
            int mouseDelta = (int) mouseY - dragStartMouseY;
            int scrollDelta = (int) ((float) mouseDelta / (float) movableHeight * (float) maxScroll);

            // Starts from the offset at drag start, then clamps, so dragging past either end stops
            // at 0 or maxScroll.
            scrollOffset = dragStartScrollOffset + scrollDelta;
            clampScroll();
            return true;
        }

        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Ends a drag and consumes that release; other releases go to the base class.
        if (draggingScrollThumb) {
            draggingScrollThumb = false;
            return true;
        }

        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // The wheel scrolls only while the pointer is over the phone body; elsewhere the base
        // class handles it.
        if (!isInside(mouseX, mouseY, phoneX, phoneY, phoneWidth, phoneHeight)) {
            return super.m_6050_(mouseX, mouseY, scrollY);
        }

        // 24 px per wheel unit, with positive scrollY lowering the offset. For example, scrollY 1
        // at offset 16 gives -8, which is clamped to 0.
        scrollOffset -= (int) (scrollY * 24.0);
        clampScroll();
        return true;
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();

        // An overlay colour of zero from the settings store means nothing is drawn.
        if (overlayColor != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
        }
    }

    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        if (toastMessage.isEmpty()) {
            return;
        }

        // The box spans the phone width minus 12 px margins and sits 76 px above the bottom, over
        // the list band.
        int boxWidth = phoneWidth - 24;
        int boxHeight = 26;
        int boxX = phoneX + 12;
        int boxY = phoneY + phoneHeight - 76;

        guiGraphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xDD000000);

        int textWidth = this.f_96547_.m_92895_(toastMessage);
        guiGraphics.m_280056_(this.f_96547_, toastMessage, boxX + (boxWidth - textWidth) / 2, boxY + 9, 0xFFFFFFFF, false);
    }

    /**
     * Null becomes empty. When the text is too wide, characters are dropped from the end until the
     * text plus "..." fits or three characters remain, then "..." is appended.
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
        // Inclusive on every edge, so a box covers width + 1 by height + 1 positions.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    private void showToast(String message) {
        // Replaces any toast still showing and restarts its 55-count timer.
        toastMessage = message;
        toastTicks = 55;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * One list row: display strings, avatar colour, and whether to draw the call badge.
     */
    private record HistoryEntry(
            String name,
            String status,
            String time,
            int color,
            boolean player
    ) {
    }
}
