package com.bramebex.phone.client.gui;

import java.nio.file.Path;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class PhoneMessagesScreen extends PhoneScreenBase {
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    private EditBox searchInput;
    private String toastMessage = "";
    private int toastTicks = 0;
    private int scrollOffset = 0;
    private boolean draggingScrollThumb = false;
    private int dragStartMouseY = 0;
    private int dragStartScrollOffset = 0;

    /**
     * Set by the gallery's "Use in Messages". The thread opened from this screen receives it as a
     * photo message through PhoneLiveCameraSession.sendMessagePhoto, which also opens that thread.
     */
    Path pendingPhoto = null;

    public PhoneMessagesScreen() {
        super(Component.m_237113_(PhoneLanguageStore.t("messages")));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int phoneWidth = 170;
        int phoneHeight = 285;
        // Integer division centres the 170x285 phone. The same constants are repeated in the
        // render, click and scroll handlers and must stay in sync.
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        this.searchInput = new EditBox(
                this.f_96547_,
                phoneX + 36,
                phoneY + 81,
                phoneWidth - 58,
                18,
                Component.m_237113_(PhoneLanguageStore.t("search_messages"))
        );
        this.searchInput.m_94199_(32);
        this.searchInput.m_94182_(false);
        this.searchInput.m_94202_(PhoneTheme.getTextColor());
        this.searchInput.m_94205_(PhoneTheme.getMutedTextColor());
        this.searchInput.m_94144_("");

        this.m_142416_(this.searchInput);
    }

    @Override
    public void m_86600_() {
        super.m_86600_();

        // Theme colours are reapplied every tick so a theme change shows without reopening the
        // screen.
        if (this.searchInput != null) {
            this.searchInput.m_94202_(PhoneTheme.getTextColor());
            this.searchInput.m_94205_(PhoneTheme.getMutedTextColor());
        }

        // The message is cleared on the first tick after the counter reaches zero. A toast of 45
        // ticks therefore stays visible for 46 ticks.
        if (this.toastTicks > 0) {
            this.toastTicks--;
        } else {
            this.toastMessage = "";
        }

        // Clamped every tick because typing in the search field or a change in the store can
        // shrink the list below the current offset.
        clampScroll();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        updateSearchInputPosition(phoneX, phoneY, phoneWidth);

        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawSearchBarBackground(guiGraphics, phoneX, phoneY, phoneWidth);
        drawThreads(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        drawScrollBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        // The overlay is drawn after the phone content so it tints everything beneath it. The
        // superclass render and the home indicator after it are not tinted.
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        guiGraphics.m_280509_(phoneX + 55, phoneY + phoneHeight - 12, phoneX + phoneWidth - 55, phoneY + phoneHeight - 9, PhoneTheme.getHomeIndicatorColor());
    }

    /**
     * The position is recomputed from f_96543_ and f_96544_ every frame so the edit box stays
     * aligned with the centred phone drawn under it.
     */
    private void updateSearchInputPosition(int phoneX, int phoneY, int phoneWidth) {
        if (this.searchInput == null) {
            return;
        }

        this.searchInput.m_252865_(phoneX + 36);
        this.searchInput.m_253211_(phoneY + 81);
        this.searchInput.f_93624_ = true;
        this.searchInput.f_93623_ = true;
        this.searchInput.m_94202_(PhoneTheme.getTextColor());
        this.searchInput.m_94205_(PhoneTheme.getMutedTextColor());
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 0x66000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, 0xff030303);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + phoneWidth + 3, phoneY + phoneHeight + 3, 0xff1f2937);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, PhoneTheme.getAppBackgroundColor());
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, PhoneTheme.getCardColor());

        String time = LocalTime.now().format(this.timeFormatter);
        guiGraphics.m_280056_(this.f_96547_, time, phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);

        int notchX = phoneX + phoneWidth / 2 - 18;
        guiGraphics.m_280509_(notchX, phoneY + 4, notchX + 36, phoneY + 14, PhoneSettingsStore.isDarkModeEnabled() ? 0xff000000 : 0x22000000);

        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(this.f_96547_, networkText, phoneX + phoneWidth - 58, phoneY + 7, PhoneTheme.getTextColor(), false);
    }

    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int y = phoneY + 22;

        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 50, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 49, phoneX + phoneWidth, y + 50, PhoneTheme.getBorderColor());

        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 4, 22, 20);

        int addButtonX = phoneX + phoneWidth - 55;
        int addButtonWidth = 45;
        boolean newHovered = isInside(mouseX, mouseY, addButtonX, y + 8, addButtonWidth, 24);

        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 11, backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);

        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("messages"), phoneX + 16, y + 31, PhoneTheme.getTextColor(), false);

        guiGraphics.m_280509_(
                addButtonX,
                y + 8,
                addButtonX + addButtonWidth,
                y + 32,
                newHovered ? PhoneTheme.getAccentSoftColor() : PhoneTheme.getSecondaryCardColor()
        );

        guiGraphics.m_280056_(this.f_96547_, "+", addButtonX + 8, y + 16, PhoneTheme.getAccentColor(), false);
        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.t("add"), 18), addButtonX + 20, y + 16, PhoneTheme.getAccentColor(), false);
    }

    private void drawSearchBarBackground(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int x = phoneX + 14;
        int y = phoneY + 78;
        int width = phoneWidth - 28;
        int height = 22;

        guiGraphics.m_280509_(x, y, x + width, y + height, PhoneTheme.getSearchBoxColor());

        guiGraphics.m_280056_(this.f_96547_, "⌕", x + 9, y + 8, PhoneTheme.getSubTextColor(), false);

        // The placeholder is drawn only while the field is blank and m_93696_ is false, so it
        // never overlaps typed text.
        if (this.searchInput != null && this.searchInput.m_94155_().trim().isEmpty() && !this.searchInput.m_93696_()) {
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("search_messages"), x + 24, y + 7, PhoneTheme.getMutedTextColor(), false);
        }
    }

    private void drawThreads(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        List<PhoneMessagesStore.PhoneThread> threads = getFilteredThreads();

        int contentX = phoneX;
        int contentY = phoneY + 108;
        int contentWidth = phoneWidth;
        int contentHeight = phoneHeight - 130;

        guiGraphics.m_280588_(contentX, contentY, contentX + contentWidth, contentY + contentHeight);

        // scrollOffset stays within 0..getMaxScroll() through clampScroll, so the first row never
        // starts below contentY.
        int y = contentY - this.scrollOffset;

        if (threads.isEmpty()) {
            guiGraphics.m_280509_(phoneX + 14, y + 8, phoneX + phoneWidth - 14, y + 58, PhoneTheme.getCardColor());
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("no_results"), phoneX + 34, y + 26, PhoneTheme.getSubTextColor(), false);
            // This call also runs on the early-return path, so every m_280588_ call above is
            // matched by exactly one m_280618_.
            guiGraphics.m_280618_();
            return;
        }

        for (int i = 0; i < threads.size(); i++) {
            PhoneMessagesStore.PhoneThread thread = threads.get(i);
            int rowY = y + i * 46;
            drawThreadRow(guiGraphics, phoneX, rowY, phoneWidth, thread, mouseX, mouseY);
        }

        guiGraphics.m_280618_();
    }

    private void drawThreadRow(GuiGraphics guiGraphics, int phoneX, int y, int phoneWidth, PhoneMessagesStore.PhoneThread thread, int mouseX, int mouseY) {
        int x = phoneX;
        int width = phoneWidth;
        int height = 46;

        boolean hovered = isInside(mouseX, mouseY, x, y, width, height);

        guiGraphics.m_280509_(
                x,
                y,
                x + width,
                y + height,
                hovered ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getCardColor()
        );

        guiGraphics.m_280509_(x + 56, y + height - 1, x + width - 8, y + height, PhoneTheme.getSeparatorColor());

        int avatarX = x + 14;
        int avatarY = y + 7;
        int avatarSize = 32;

        guiGraphics.m_280509_(avatarX, avatarY, avatarX + avatarSize, avatarY + avatarSize, thread.color());

        // An empty title shows "?" in the avatar so substring(0, 1) never runs on an empty string.
        String first = thread.title().isEmpty() ? "?" : thread.title().substring(0, 1).toUpperCase();
        int firstWidth = this.f_96547_.m_92895_(first);
        guiGraphics.m_280056_(
                this.f_96547_,
                first,
                avatarX + (avatarSize / 2) - firstWidth / 2,
                avatarY + 12,
                0xffffffff,
                false
        );

        String title = thread.pinned()
                ? "★ " + thread.title()
                : thread.title();

        guiGraphics.m_280056_(this.f_96547_, trimText(title, 78), x + 56, y + 8, PhoneTheme.getTextColor(), false);

        String lastText = PhoneMessagesStore.getLastMessageText(thread.id());
        guiGraphics.m_280056_(this.f_96547_, trimText(lastText, 88), x + 56, y + 22, PhoneTheme.getSubTextColor(), false);

        String lastTime = PhoneMessagesStore.getLastMessageTime(thread.id());
        if (!lastTime.isEmpty()) {
            guiGraphics.m_280056_(this.f_96547_, lastTime, x + width - 35, y + 8, PhoneTheme.getMutedTextColor(), false);
        }

        int unread = PhoneMessagesStore.getUnreadCount(thread.id());
        if (unread > 0) {
            int badgeX = x + width - 23;
            int badgeY = y + 22;

            guiGraphics.m_280509_(badgeX, badgeY, badgeX + 14, badgeY + 14, PhoneTheme.getAccentColor());

            // The badge is 14 px wide, so counts above 9 are shown as "9+" to keep the text inside
            // it.
            String count = unread > 9 ? "9+" : String.valueOf(unread);
            int countWidth = this.f_96547_.m_92895_(count);

            guiGraphics.m_280056_(
                    this.f_96547_,
                    count,
                    badgeX + 7 - countWidth / 2,
                    badgeY + 4,
                    0xffffffff,
                    false
            );
        }
    }

    private List<PhoneMessagesStore.PhoneThread> getFilteredThreads() {
        List<PhoneMessagesStore.PhoneThread> allThreads = PhoneMessagesStore.getThreads();

        if (this.searchInput == null) {
            return allThreads;
        }

        // Matching is a case-insensitive substring test on title, subtitle and last message text.
        // Surrounding spaces in the query are ignored.
        String query = this.searchInput.m_94155_().trim().toLowerCase();

        // A blank query returns the store's list object itself, not a filtered copy.
        if (query.isEmpty()) {
            return allThreads;
        }

        List<PhoneMessagesStore.PhoneThread> filtered = new ArrayList<>();

        for (PhoneMessagesStore.PhoneThread thread : allThreads) {
            String title = thread.title().toLowerCase();
            String subtitle = thread.subtitle().toLowerCase();
            String lastMessage = PhoneMessagesStore.getLastMessageText(thread.id()).toLowerCase();

            if (title.contains(query) || subtitle.contains(query) || lastMessage.contains(query)) {
                filtered.add(thread);
            }
        }

        return filtered;
    }

    /**
     * The bar is hidden when the list fits. This also protects the thumb position calculation from
     * a zero maxScroll.
     */
    private void drawScrollBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int maxScroll = getMaxScroll();
        if (maxScroll <= 0) {
            return;
        }

        int barX = phoneX + phoneWidth - 5;
        int barY = phoneY + 112;
        int barHeight = 148;

        guiGraphics.m_280509_(barX, barY, barX + 2, barY + barHeight, 0x22000000);

        int thumbHeight = Math.max(18, barHeight / 3);
        // Thumb travel is barHeight - thumbHeight = 148 - 49 = 99 px. With 5 threads maxScroll is
        // 5*46 - 155 = 75, so offset 75 puts the thumb at barY + 99, the bottom of the track. The
        // maxScroll <= 0 return above keeps this division from dividing by zero.
        int thumbY = barY + (int) ((barHeight - thumbHeight) * ((float) this.scrollOffset / (float) maxScroll));

        boolean hovered = isInside(mouseX, mouseY, barX - 4, thumbY - 4, 10, thumbHeight + 8);
        int color = this.draggingScrollThumb
                ? PhoneTheme.getAccentColor()
                : hovered ? PhoneTheme.getAccentColor() : 0x66111827;

        guiGraphics.m_280509_(barX - 1, thumbY, barX + 3, thumbY + thumbHeight, color);
    }

    private boolean handleScrollThumbClick(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth) {
        int maxScroll = getMaxScroll();
        if (maxScroll <= 0) {
            return false;
        }

        int barX = phoneX + phoneWidth - 5;
        int barY = phoneY + 112;
        int barHeight = 148;

        int thumbHeight = Math.max(18, barHeight / 3);
        int thumbY = barY + (int) ((barHeight - thumbHeight) * ((float) this.scrollOffset / (float) maxScroll));

        if (isInside(mouseX, mouseY, barX - 4, thumbY - 4, 10, thumbHeight + 8)) {
            this.draggingScrollThumb = true;
            this.dragStartMouseY = (int) mouseY;
            this.dragStartScrollOffset = this.scrollOffset;

            PhoneSoundManager.playClick();
            return true;
        }

        return false;
    }

    private int getMaxScroll() {
        int totalHeight = getFilteredThreads().size() * 46;
        // Must equal the thread area height in drawThreads, which is 285 - 130 = 155. Otherwise
        // the last row is either cut off or followed by blank space.
        int visibleHeight = 155;
        return Math.max(0, totalHeight - visibleHeight);
    }

    /**
     * The lower bound is applied first. When maxScroll is 0 the offset always ends at 0.
     */
    private void clampScroll() {
        int maxScroll = getMaxScroll();

        if (this.scrollOffset < 0) {
            this.scrollOffset = 0;
        }

        if (this.scrollOffset > maxScroll) {
            this.scrollOffset = maxScroll;
        }
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        // A colour of 0 means no overlay, and nothing is drawn.
        if (overlayColor == 0) {
            return;
        }

        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
    }

    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        if (this.toastMessage.isEmpty()) {
            return;
        }

        int boxWidth = phoneWidth - 24;
        int boxHeight = 26;
        int boxX = phoneX + 12;
        int boxY = phoneY + phoneHeight - 76;

        guiGraphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xdd000000);

        int textWidth = this.f_96547_.m_92895_(this.toastMessage);
        guiGraphics.m_280056_(
                this.f_96547_,
                this.toastMessage,
                boxX + (boxWidth - textWidth) / 2,
                boxY + 9,
                0xffffffff,
                false
        );
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // The thumb is tested before the rows because its hit box overlaps the right edge of every
        // row. Checking rows first would open a chat instead of starting a drag.
        if (handleScrollThumbClick(mouseX, mouseY, phoneX, phoneY, phoneWidth)) {
            return true;
        }

        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 24)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }

        if (isInside(mouseX, mouseY, phoneX + phoneWidth - 55, phoneY + 30, 45, 32)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneNewMessageScreen());
            return true;
        }

        // Clicking anywhere on the drawn search box focuses the edit box, not just on the smaller
        // edit box itself. The click is then passed on to the superclass.
        if (isInside(mouseX, mouseY, phoneX + 14, phoneY + 78, phoneWidth - 28, 22)) {
            if (this.searchInput != null) {
                this.m_7522_(this.searchInput);
                this.searchInput.m_93692_(true);
            }

            return super.m_6375_(mouseX, mouseY, button);
        }

        List<PhoneMessagesStore.PhoneThread> threads = getFilteredThreads();
        int contentY = phoneY + 108;
        int y = contentY - this.scrollOffset;

        // Rows are hit-tested from this layout, limited to the clipped thread area. isInside
        // includes both edges, so the pixel shared by two rows goes to the lower index.
        for (int i = 0; i < threads.size(); i++) {
            int rowY = y + i * 46;

            if (isInside(mouseX, mouseY, phoneX, rowY, phoneWidth, 46)
                    && mouseY >= contentY && mouseY < contentY + phoneHeight - 130) {
                PhoneMessagesStore.PhoneThread thread = threads.get(i);

                PhoneSoundManager.playClick();

                if (pendingPhoto != null) {
                    PhoneLiveCameraSession.sendMessagePhoto(thread.id(), pendingPhoto);
                    return true;
                }

                Minecraft.m_91087_().m_91152_(
                        new PhoneMessageChatScreen(thread.id())
                );

                return true;
            }
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.draggingScrollThumb) {
            // The list may shrink during a drag, for example through a tick clamp. The offset is
            // then reset to 0 and the event is still consumed.
            int maxScroll = getMaxScroll();
            if (maxScroll <= 0) {
                this.scrollOffset = 0;
                return true;
            }

            int barHeight = 148;
            int thumbHeight = Math.max(18, barHeight / 3);
            // With the current constants this is 99. The floor of 1 only matters if the thumb ever
            // grows to fill the whole track.
            int movableHeight = Math.max(1, barHeight - thumbHeight);
            int mouseDelta = (int) mouseY - this.dragStartMouseY;

            // The delta is measured from the drag-start mouse and offset rather than added up per
            // event, so truncation never accumulates. Example: dragging 33 px with maxScroll 75
            // gives 33 / 99 * 75 = 25.
            int scrollDelta = (int) ((float) mouseDelta / (float) movableHeight * maxScroll);
            this.scrollOffset = this.dragStartScrollOffset + scrollDelta;

            clampScroll();
            return true;
        }

        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Any button release ends a drag and is consumed, so the superclass does not see a release
        // from a thumb drag.
        if (this.draggingScrollThumb) {
            this.draggingScrollThumb = false;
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

        // Wheel events outside the phone rectangle go to the superclass, and the list keeps its
        // position.
        if (!isInside(mouseX, mouseY, phoneX, phoneY, phoneWidth, phoneHeight)) {
            return super.m_6050_(mouseX, mouseY, scrollY);
        }

        // Each wheel unit scrolls 24 px. A positive scrollY lowers the offset, moving toward the
        // top of the list. The cast truncates, so 0.5 gives 12.
        this.scrollOffset -= (int) (scrollY * 24.0D);
        clampScroll();
        return true;
    }

    /**
     * Text wider than maxWidth is shortened until it fits with "..." appended. At least three
     * characters are always kept, so very narrow limits can still overflow. A null text becomes
     * "".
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

    /**
     * Both edges are inclusive, so a box of width w accepts w + 1 pixel columns.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x
                && mouseX <= x + width
                && mouseY >= y
                && mouseY <= y + height;
    }

    private void showToast(String message) {
        this.toastMessage = message;
        this.toastTicks = 45;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
