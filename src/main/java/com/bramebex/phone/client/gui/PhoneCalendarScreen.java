/*
 * Shows a phone-style calendar screen where the user types a reminder title, picks a day offset of
 * 0, 1 or 3 days, and adds, ticks or deletes reminders held in PhoneCalendarStore. Every draw and
 * click recomputes a 170x285 frame centred from f_96543_ and f_96544_, so drawing and hit tests
 * share the same hard-coded offsets and must be changed together. The reminder list is read from
 * the store on each draw, click and scroll-limit check rather than cached, so store changes appear
 * on the next frame. A short toast, counted down in m_86600_, reports the result of each action.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class PhoneCalendarScreen extends PhoneScreenBase {
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    private EditBox reminderTitleInput;
    /**
     * Always one of the chip offsets 0, 1 or 3; it is passed unchanged to
     * PhoneCalendarStore.addReminder.
     */
    private int selectedDayOffset = 0;
    /**
     * Pixel distance the list is scrolled up, kept within 0 to getMaxScroll() by clampScroll.
     */
    private int scrollOffset = 0;
    private String toastMessage = "";
    /**
     * Counts down from 55 and the message is cleared only once it has reached zero, so a toast
     * stays up for 56 calls of m_86600_.
     */
    private int toastTicks = 0;

    public PhoneCalendarScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text("Calendar", "Takvim")));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int phoneX = (this.f_96543_ - 170) / 2;
        int phoneY = (this.f_96544_ - 285) / 2;

        // The box is placed at the same spot that updateInputPosition restores and drawComposer
        // paints its background behind, so these three must stay in step.
        this.reminderTitleInput = new PhoneSilentEditBox(this.f_96547_, phoneX + 14, phoneY + 88, 106, 16, Component.m_237113_(PhoneLanguageStore.text("Reminder title", "Hatirlatma basligi")));
        // Limits the title to 34 characters before it reaches the store.
        this.reminderTitleInput.m_94199_(34);
        this.reminderTitleInput.m_94182_(false);
        this.reminderTitleInput.m_94202_(PhoneTheme.getReadableInputTextColor());
        this.reminderTitleInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        this.m_142416_(this.reminderTitleInput);
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // Colours are reapplied on every call so a theme change shows on the existing box without
        // rebuilding the screen.
        if (this.reminderTitleInput != null) {
            this.reminderTitleInput.m_94202_(PhoneTheme.getReadableInputTextColor());
            this.reminderTitleInput.m_94205_(PhoneTheme.getReadableInputPlaceholderColor());
        }
        if (this.toastTicks > 0) {
            this.toastTicks--;
        } else {
            this.toastMessage = "";
        }
        // Clamping here as well as on scroll keeps the offset valid after reminders are deleted,
        // since the maximum shrinks with the list.
        this.clampScroll();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // The box is moved before anything is drawn so that a resized window keeps it aligned with
        // the painted field.
        this.updateInputPosition(phoneX, phoneY);
        this.drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        this.drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        this.drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        this.drawComposer(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        this.drawReminders(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        this.drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        // Drawn after all phone content so the brightness tint covers it, but before the super
        // call and the home indicator bar, which therefore stay untinted.
        this.drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.m_280509_(phoneX + 55, phoneY + phoneHeight - 12, phoneX + phoneWidth - 55, phoneY + phoneHeight - 9, PhoneTheme.getHomeIndicatorColor());
    }

    private void updateInputPosition(int phoneX, int phoneY) {
        if (this.reminderTitleInput != null) {
            this.reminderTitleInput.m_252865_(phoneX + 14);
            this.reminderTitleInput.m_253211_(phoneY + 88);
            // Both flags are forced on at every draw, so the box stays visible and active whatever
            // else changes them.
            this.reminderTitleInput.f_93624_ = true;
            this.reminderTitleInput.f_93623_ = true;
        }
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        // Four rectangles are drawn from outermost to innermost, each overdrawing the centre of
        // the last to leave nested borders of 10, 6 and 3 pixels around the app area.
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 1711276032);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, -16579837);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + phoneWidth + 3, phoneY + phoneHeight + 3, -14735049);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, PhoneTheme.getAppBackgroundColor());
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, PhoneTheme.getCardColor());
        guiGraphics.m_280056_(this.f_96547_, LocalTime.now().format(this.timeFormatter), phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);

        int notchX = phoneX + phoneWidth / 2 - 18;
        guiGraphics.m_280509_(notchX, phoneY + 4, notchX + 36, phoneY + 14, PhoneSettingsStore.isDarkModeEnabled() ? -16777216 : 570425344);

        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(this.f_96547_, networkText, phoneX + phoneWidth - 58, phoneY + 7, PhoneTheme.getTextColor(), false);
    }

    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int y = phoneY + 22;
        // The hover area starts at phoneY + 26, the same top edge that the back-button click test
        // in m_6375_ uses.
        boolean backHovered = this.isInside(mouseX, mouseY, phoneX + 6, y + 4, 22, 20);

        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 34, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 33, phoneX + phoneWidth, y + 34, PhoneTheme.getSeparatorColor());

        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 11, backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);

        String title = PhoneLanguageStore.text("Calendar", "Takvim");
        int titleWidth = this.f_96547_.m_92895_(title);
        // Halving both widths centres the title; with integer division an odd width shifts it at
        // most one pixel.
        guiGraphics.m_280056_(this.f_96547_, title, phoneX + phoneWidth / 2 - titleWidth / 2, y + 11, PhoneTheme.getTextColor(), false);
    }

    private void drawComposer(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int x = phoneX + 10;
        int y = phoneY + 62;
        int width = phoneWidth - 20;

        guiGraphics.m_280509_(x, y, x + width, y + 62, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, y + 61, x + width, y + 62, PhoneTheme.getSeparatorColor());

        guiGraphics.m_280509_(phoneX + 14, phoneY + 88, phoneX + 122, phoneY + 104, PhoneTheme.getReadableInputColor());
        guiGraphics.m_280509_(phoneX + 14, phoneY + 103, phoneX + 122, phoneY + 104, PhoneTheme.getReadableInputBorderColor());
        // The helper draws the box's text and the placeholder itself, clipped to 98 pixels, inside
        // the background drawn just above.
        PhoneEditBoxTextRenderer.draw(guiGraphics, this.f_96547_, this.reminderTitleInput, phoneX + 17, phoneY + 92, 98, PhoneLanguageStore.text("Reminder title", "Hatirlatma basligi"));

        // These offsets and the labels below pair up by index, and m_6375_ repeats the same
        // offsets, start point and 34-pixel stride for its hit tests.
        int[] offsets = new int[] {0, 1, 3};
        String[] labels = new String[] {
                PhoneLanguageStore.text("Today", "Bugun"),
                PhoneLanguageStore.text("+1d", "+1g"),
                PhoneLanguageStore.text("+3d", "+3g")
        };
        int chipX = phoneX + 14;
        int chipY = phoneY + 106;
        for (int i = 0; i < offsets.length; i++) {
            boolean selected = this.selectedDayOffset == offsets[i];
            boolean hovered = this.isInside(mouseX, mouseY, chipX, chipY, 30, 12);
            // Selection outranks hover, so a selected chip keeps the accent colour even under the
            // mouse.
            int bg = selected ? PhoneTheme.getAccentColor() : hovered ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getSearchBoxColor();
            int fg = selected ? 0xFFFFFFFF : PhoneTheme.getSubTextColor();
            guiGraphics.m_280509_(chipX, chipY, chipX + 30, chipY + 12, bg);
            guiGraphics.m_280056_(this.f_96547_, labels[i], chipX + 4, chipY + 3, fg, false);
            chipX += 34;
        }

        boolean addHovered = this.isInside(mouseX, mouseY, phoneX + 124, phoneY + 88, 36, 30);
        guiGraphics.m_280509_(phoneX + 124, phoneY + 88, phoneX + 160, phoneY + 118, addHovered ? 0xFFFFFFFF : PhoneTheme.getAccentColor());
        String addText = PhoneLanguageStore.text("Add", "Ekle");
        guiGraphics.m_280056_(this.f_96547_, addText, phoneX + 132, phoneY + 99, addHovered ? PhoneTheme.getAccentColor() : 0xFFFFFFFF, false);

        String info = PhoneLanguageStore.text("Today reminders: ", "Bugun hatirlatma: ", "Напоминаний сегодня: ", "Recordatorios de hoy: ") + PhoneCalendarStore.getTodayCount();
        guiGraphics.m_280056_(this.f_96547_, info, phoneX + 14, phoneY + 121, PhoneTheme.getSubTextColor(), false);
    }

    private void drawReminders(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        List<PhoneCalendarStore.ReminderItem> reminders = PhoneCalendarStore.getReminders();
        int contentX = phoneX;
        int contentY = phoneY + 134;
        int contentBottom = phoneY + phoneHeight - 20;

        // The clip spans phoneY + 134 to phoneY + 265; every return path below must close it,
        // which is why the empty case closes it before returning.
        guiGraphics.m_280588_(contentX, contentY, contentX + phoneWidth, contentBottom);

        if (reminders.isEmpty()) {
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("No reminders.", "Hatırlatma yok.", "Напоминаний нет.", "Sin recordatorios."), phoneX + 14, contentY + 10, PhoneTheme.getSubTextColor(), false);
            guiGraphics.m_280618_();
            return;
        }

        // Cards start 4 pixels below the clip top and step 43 pixels (40-pixel card plus a 3-pixel
        // gap); m_6375_ rebuilds this same layout for its hit tests.
        int y = contentY + 4 - this.scrollOffset;
        for (PhoneCalendarStore.ReminderItem reminder : reminders) {
            int cardX = phoneX + 10;
            int cardWidth = phoneWidth - 20;
            int cardHeight = 40;
            boolean hovered = this.isInside(mouseX, mouseY, cardX, y, cardWidth, cardHeight);

            guiGraphics.m_280509_(cardX, y, cardX + cardWidth, y + cardHeight, hovered ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getCardColor());
            guiGraphics.m_280509_(cardX + 1, y + cardHeight - 1, cardX + cardWidth - 1, y + cardHeight, PhoneTheme.getSeparatorColor());

            // A done reminder uses a fixed colour for its box; otherwise getDateColor picks one of
            // three by comparing the date with today.
            int stateColor = reminder.done() ? 0xFF22C55E : this.getDateColor(reminder.date());
            guiGraphics.m_280509_(cardX + 8, y + 10, cardX + 20, y + 22, stateColor);
            if (reminder.done()) {
                guiGraphics.m_280056_(this.f_96547_, "v", cardX + 11, y + 13, 0xFFFFFFFF, false);
            }

            // The title gets 84 pixels, the room between the status box and the delete button.
            guiGraphics.m_280056_(this.f_96547_, this.trimText(reminder.title(), 84), cardX + 25, y + 8, reminder.done() ? PhoneTheme.getMutedTextColor() : PhoneTheme.getTextColor(), false);
            guiGraphics.m_280056_(this.f_96547_, this.formatDate(reminder.date()), cardX + 25, y + 20, stateColor, false);

            boolean deleteHovered = this.isInside(mouseX, mouseY, cardX + cardWidth - 20, y + 11, 12, 12);
            guiGraphics.m_280509_(cardX + cardWidth - 20, y + 11, cardX + cardWidth - 8, y + 23, deleteHovered ? 0xFFFFFFFF : 0xFFE11D48);
            guiGraphics.m_280056_(this.f_96547_, "x", cardX + cardWidth - 16, y + 14, deleteHovered ? 0xFFE11D48 : 0xFFFFFFFF, false);

            y += 43;
        }

        guiGraphics.m_280618_();
    }

    /**
     * Splits dates into three cases: before today, exactly today, and any later day.
     */
    private int getDateColor(LocalDate date) {
        LocalDate today = LocalDate.now();
        if (date.isBefore(today)) {
            return 0xFFE11D48;
        }
        if (date.equals(today)) {
            return 0xFFF59E0B;
        }
        return 0xFF22C55E;
    }

    /**
     * Today and tomorrow get words; every other date, including the +3 day choice, falls back to
     * LocalDate's ISO-8601 text.
     */
    private String formatDate(LocalDate date) {
        LocalDate today = LocalDate.now();
        if (date.equals(today)) {
            return PhoneLanguageStore.text("Today", "Bugun");
        }
        if (date.equals(today.plusDays(1))) {
            return PhoneLanguageStore.text("Tomorrow", "Yarin");
        }
        return date.toString();
    }

    private int getMaxScroll() {
        int cardStep = 43;
        // The 8 pixels add the 4-pixel top inset plus a 4-pixel margin; for example, 5 reminders
        // give 5 * 43 + 8 = 223, so the limit is 223 - 132 = 91, and with 3 reminders 137 - 132 =
        // 5.
        int contentHeight = PhoneCalendarStore.getReminders().size() * cardStep + 8;
        int viewportHeight = 132;
        return Math.max(0, contentHeight - viewportHeight);
    }

    private void clampScroll() {
        int max = this.getMaxScroll();
        if (this.scrollOffset < 0) this.scrollOffset = 0;
        if (this.scrollOffset > max) this.scrollOffset = max;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        int phoneX = (this.f_96543_ - 170) / 2;
        int phoneY = (this.f_96544_ - 285) / 2;
        // Scrolling outside the phone frame is left to the base class.
        if (!this.isInside(mouseX, mouseY, phoneX, phoneY, 170, 285)) {
            return super.m_6050_(mouseX, mouseY, scrollY);
        }
        // Each unit of scrollY moves 22 pixels, and a positive value scrolls back toward the top;
        // for example, scrollY 1.0 from offset 30 gives 8, while 0.5 gives (int) 11.0 = 11 pixels.
        this.scrollOffset -= (int) (scrollY * 22);
        this.clampScroll();
        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - 285) / 2;

        // Tested before any other control; it sends the user to PhoneHomeScreen.
        if (this.isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 24)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }

        int[] offsets = new int[] {0, 1, 3};
        int chipX = phoneX + 14;
        int chipY = phoneY + 106;
        // The first chip containing the point wins; isInside counts both edges, but the 4-pixel
        // gaps between chips keep them from overlapping.
        for (int offset : offsets) {
            if (this.isInside(mouseX, mouseY, chipX, chipY, 30, 12)) {
                this.selectedDayOffset = offset;
                PhoneSoundManager.playClick();
                return true;
            }
            chipX += 34;
        }

        if (this.isInside(mouseX, mouseY, phoneX + 124, phoneY + 88, 36, 30)) {
            PhoneSoundManager.playClick();
            this.addReminderFromInput();
            return true;
        }

        // Same start as drawReminders: phoneY + 134 + 4, shifted by the scroll offset.
        int y = phoneY + 138 - this.scrollOffset;
        // Cards are only clickable inside the clipped list area drawn by drawReminders.
        if (mouseY < phoneY + 134 || mouseY >= phoneY + 285 - 20) {
            return super.m_6375_(mouseX, mouseY, button);
        }
        List<PhoneCalendarStore.ReminderItem> reminders = PhoneCalendarStore.getReminders();
        for (PhoneCalendarStore.ReminderItem reminder : reminders) {
            int cardX = phoneX + 10;
            int cardWidth = phoneWidth - 20;

            if (this.isInside(mouseX, mouseY, cardX + cardWidth - 20, y + 11, 12, 12)) {
                PhoneSoundManager.playClick();
                // Returning at once means no later card is tested against positions that shifted
                // when this reminder was removed.
                PhoneCalendarStore.deleteReminder(reminder.id());
                this.showToast(PhoneLanguageStore.text("Reminder deleted", "Hatirlatma silindi"));
                return true;
            }

            // The status box at the card's left toggles done; it and the delete button never
            // overlap, so the order of the two tests only matters for speed.
            if (this.isInside(mouseX, mouseY, cardX + 8, y + 10, 12, 12)) {
                PhoneSoundManager.playClick();
                PhoneCalendarStore.toggleDone(reminder.id());
                this.showToast(PhoneLanguageStore.text("Reminder updated", "Hatirlatma guncellendi"));
                return true;
            }

            y += 43;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Only the two accepted key codes submit, and only while the title box reports true for
        // m_93696_; other keys pass through to the base class.
        if ((keyCode == 257 || keyCode == 335) && this.reminderTitleInput != null && this.reminderTitleInput.m_93696_()) {
            this.addReminderFromInput();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    private void addReminderFromInput() {
        String title = this.reminderTitleInput == null ? "" : this.reminderTitleInput.m_94155_();
        // A title of only spaces is rejected, but an accepted title is stored as typed, untrimmed.
        if (title == null || title.trim().isEmpty()) {
            this.showToast(PhoneLanguageStore.text("Write a title", "Baslik yaz"));
            return;
        }
        PhoneCalendarStore.addReminder(title, this.selectedDayOffset);
        this.showToast(PhoneLanguageStore.text("Reminder added", "Hatirlatma eklendi"));
        // The box is cleared only after a successful add, so a rejected title stays for editing.
        if (this.reminderTitleInput != null) this.reminderTitleInput.m_94144_("");
    }

    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        // An empty message means no toast; m_86600_ sets it empty once the countdown runs out.
        if (this.toastMessage.isEmpty()) {
            return;
        }
        int boxWidth = phoneWidth - 24;
        int boxHeight = 26;
        int boxX = phoneX + 12;
        // The box sits 76 pixels above the phone's bottom edge, over the lower part of the
        // reminder list.
        int boxY = phoneY + phoneHeight - 76;
        guiGraphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xDD000000);
        int textWidth = this.f_96547_.m_92895_(this.toastMessage);
        // Centres the text in the box; text wider than 146 pixels gives a negative half-gap and
        // spills past both sides equally.
        guiGraphics.m_280056_(this.f_96547_, this.toastMessage, boxX + (boxWidth - textWidth) / 2, boxY + 9, 0xFFFFFFFF, false);
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        // Zero is treated as no overlay, so nothing is drawn.
        if (overlayColor != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
        }
    }

    private String trimText(String text, int maxWidth) {
        String result = text == null ? "" : text;
        if (this.f_96547_.m_92895_(result) <= maxWidth) {
            return result;
        }
        // Drops one character at a time until the text plus the three dots fits or only three
        // characters are left, so a very narrow limit can still return text wider than maxWidth.
        while (result.length() > 3 && this.f_96547_.m_92895_(result + "...") > maxWidth) {
            result = result.substring(0, result.length() - 1);
        }
        return result + "...";
    }

    private void showToast(String message) {
        this.toastMessage = message;
        // 55 calls of m_86600_ before the clearing starts; a new toast replaces the current one
        // and restarts the count.
        this.toastTicks = 55;
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Both edges are inclusive, so a width of 30 accepts 31 pixel positions from x to x + 30.
        return mouseX >= (double) x && mouseX <= (double) (x + width) && mouseY >= (double) y && mouseY <= (double) (y + height);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
