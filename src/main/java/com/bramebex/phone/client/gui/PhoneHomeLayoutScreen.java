/*
 * Edits the phone's home-screen layout inside a drawn phone frame. There are three pages of app
 * slots: clicking one app and then another swaps them, right-clicking or hitting the red "-" badge
 * hides an app, and clicking an empty slot opens a scrollable picker of hidden apps to drop one
 * into that slot. Drawing and click handling each compute the same pixel geometry from the centred
 * phone origin, so a layout change must be made in both the draw method and its matching click
 * handler. All layout data lives in PhoneHomeLayoutStore and is re-read on every frame and click.
 * This screen holds only passing UI state: the current page, the first app of a pending swap, the
 * open picker's target slot and scroll row, and a timed toast.
 */
package com.bramebex.phone.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class PhoneHomeLayoutScreen extends PhoneScreenBase {
    /**
     * Phone frame size in GUI pixels. Every draw and hit-test offset below is measured from the
     * frame's top-left corner, which is placed by halving the space left after subtracting these
     * sizes, so odd leftovers round toward zero (45 left over gives 22).
     */
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;
    /**
     * The hidden-app picker grid shows 3 columns by 3 rows, so at most 9 icons per view; scrolling
     * moves by whole rows of 3.
     */
    private static final int ADD_PICKER_COLUMNS = 3;
    private static final int ADD_PICKER_VISIBLE_ROWS = 3;

    /**
     * Formats the status-bar clock as 24-hour hours and minutes, read from the local clock on
     * every frame.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * Screen returned to by the back arrow and the Done button; when null, a new
     * PhoneSettingsScreen is opened instead.
     */
    private final Screen parent;

    /**
     * Index of the page being edited, 0 to 2. It is set only from the page dots or after a
     * successful add.
     */
    private int page = 0;
    /**
     * Id of the first app clicked for a swap; empty means nothing is selected. It is cleared on a
     * page change, on a click that hits no cell, after a swap or removal, and by Remove and Reset.
     */
    private String selectedAppId = "";
    private boolean hiddenMode = false;
    private String selectedHiddenAppId = "";
    /**
     * Target page and slot of the open picker; -1 in both means closed. Every check treats the
     * picker as open only when both are non-negative, and the code always sets and clears them
     * together.
     */
    private int addSlotPage = -1;
    private int addSlotIndex = -1;
    /**
     * First visible row of the picker grid. It is clamped to 0..maxScroll whenever the picker is
     * drawn or clicked, because the hidden list can shrink between frames.
     */
    private int addPickerScrollRow = 0;
    /**
     * True from a press on the picker scrollbar until the next mouse release; while set, drag
     * events move the scroll row.
     */
    private boolean draggingAddPickerScrollbar = false;
    /**
     * Message shown just above the bottom buttons; an empty string hides the toast.
     */
    private String toastMessage = "";
    /**
     * Remaining ticks before the toast is cleared; showToast sets it to 55.
     */
    private int toastTicks = 0;

    public PhoneHomeLayoutScreen(Screen parent) {
        super(Component.m_237113_(PhoneLanguageStore.text(
                "Home Screen Layout",
                "Ana Ekran Düzeni",
                "Настройка экрана",
                "Diseño de inicio",
                "Układ ekranu")));
        this.parent = parent;
    }

    /**
     * Counts the toast down once per call, after the base class runs. The message is cleared on
     * the first call that finds the counter already at zero, so a toast lasts 56 calls after
     * showToast.
     */
    @Override
    public void m_86600_() {
        super.m_86600_();
        if (toastTicks > 0) {
            toastTicks--;
        } else {
            toastMessage = "";
        }
    }

    /**
     * Draws the phone in back-to-front order: shell, status bar, header, slot grid, the picker
     * when open (so it covers the grid), bottom buttons, toast, then the brightness tint over
     * everything drawn before it. Only then does it hand off to the base class, so moving a step
     * changes what overlaps what.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        // Uses the same centring formula as the mouse handlers; the two must stay in step or
        // clicks will miss what is drawn.
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;
        PhoneCaseStore.drawPhoneShell(guiGraphics, phoneX, phoneY, PHONE_WIDTH, PHONE_HEIGHT,
                PhoneTheme.getAppBackgroundColor());
        drawStatusBar(guiGraphics, phoneX, phoneY);
        drawHeader(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawLayoutPage(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        if (addSlotPage >= 0 && addSlotIndex >= 0) {
            drawAddSlotAppPicker(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        }
        drawBottomControls(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawToast(guiGraphics, phoneX, phoneY);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, PHONE_WIDTH, PHONE_HEIGHT);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Draws a 22-pixel status bar with the current time on the left and the network label 58
     * pixels in from the right edge.
     */
    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + 22, PhoneTheme.getCardColor());
        guiGraphics.m_280056_(this.f_96547_, LocalTime.now().format(this.timeFormatter), phoneX + 8, phoneY + 7,
                PhoneTheme.getTextColor(), false);
        // Shows the localized airplane label when airplane mode is on, otherwise the fixed text
        // "5G".
        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(this.f_96547_, networkText, phoneX + PHONE_WIDTH - 58, phoneY + 7,
                PhoneTheme.getTextColor(), false);
    }

    /**
     * Draws the 34-pixel header bar below the 22-pixel status bar, with a one-pixel separator on
     * its last row and a back arrow that turns accent-coloured on hover.
     */
    private void drawHeader(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int y = phoneY + 22;
        guiGraphics.m_280509_(phoneX, y, phoneX + PHONE_WIDTH, y + 34, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 33, phoneX + PHONE_WIDTH, y + 34, PhoneTheme.getSeparatorColor());
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 4, 24, 22);
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 11,
                backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Home Screen", "Ana Ekran", "Главный экран", "Inicio", "Ekran główny"),
                phoneX + 45, y + 7, PhoneTheme.getTextColor(), false);
        // The subtitle switches to the choose-app prompt whenever the picker is open, using the
        // same both-non-negative test as every other picker check.
        String subtitle = (addSlotPage >= 0 && addSlotIndex >= 0)
                ? PhoneLanguageStore.text("Choose app", "Uygulama seç", "Выбери приложение", "Elige app", "Wybierz app")
                : PhoneLanguageStore.text("Remove apps, add with +", "Kaldır, + ile ekle", "Удали и добавь +", "Quita y añade +", "Usuń, dodaj +");
        guiGraphics.m_280056_(this.f_96547_, subtitle, phoneX + 45, y + 19, PhoneTheme.getSubTextColor(), false);
    }

    /**
     * Lays the page's slots out as a 3-column grid, 48 pixels apart across and 46 down. For
     * example, slot 4 sits at column 1, row 1, so at startX + 48 and startY + 46. Slots beyond the
     * stored list count as empty, so a short list still draws a full page of cells.
     */
    private void drawLayoutPage(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int startX = phoneX + 18;
        // Page 0 starts its grid 10 pixels lower than pages 1 and 2; handleLayoutClick uses the
        // same two offsets.
        int startY = page == 0 ? phoneY + 78 : phoneY + 68;
        int gapX = 48;
        int gapY = 46;
        List<String> slots = PhoneHomeLayoutStore.getPageSlotIds(page);
        int capacity = PhoneHomeLayoutStore.getPageCapacity(page);
        // Empty cells become tappable "+" cells only when at least one app is hidden, since there
        // would be nothing to add otherwise. With nothing hidden they are a faint placeholder
        // square.
        boolean hasHiddenApps = !PhoneHomeLayoutStore.getHiddenAppIds().isEmpty();

        for (int slot = 0; slot < capacity; slot++) {
            int col = slot % 3;
            int row = slot / 3;
            int x = startX + col * gapX;
            int y = startY + row * gapY;
            String id = slot < slots.size() ? slots.get(slot) : "";
            // Blank or null ids, ids the catalog returns null for, and apps whose available() is
            // false all fall through to the empty-cell branches.
            PhoneHomeAppCatalog.AppInfo app = (id == null || id.isBlank()) ? null : PhoneHomeAppCatalog.getApp(id);
            if (app != null && app.available()) {
                drawEditableApp(guiGraphics, x, y, app, mouseX, mouseY);
            } else if (hasHiddenApps) {
                drawPlusSlot(guiGraphics, x, y, mouseX, mouseY);
            } else {
                guiGraphics.m_280509_(x + 4, y + 2, x + 24, y + 22, 0x22000000);
            }
        }
        // The page dots sit 72 pixels above the frame's bottom edge, the same y that m_6375_ tests
        // for dot clicks.
        drawPageDots(guiGraphics, phoneX, phoneY + PHONE_HEIGHT - 72);
    }

    /**
     * Draws one app cell whose hover box (36 by 48 from x - 4, y - 4) matches the hit box in
     * handleLayoutClick. A selected app keeps a teal tint even when not hovered, which marks the
     * pending swap source.
     */
    private void drawEditableApp(GuiGraphics guiGraphics, int x, int y, PhoneHomeAppCatalog.AppInfo app, int mouseX, int mouseY) {
        int appSize = 28;
        boolean hovered = isInside(mouseX, mouseY, x - 4, y - 4, appSize + 8, appSize + 20);
        boolean selected = app.id().equals(this.selectedAppId);
        if (hovered || selected) {
            guiGraphics.m_280509_(x - 5, y - 4, x + appSize + 5, y + appSize + 18, selected ? 0x665EEAD4 : 0x30FFFFFF);
        }
        int iconBoxX = x + 4;
        int iconBoxY = y + 2;
        int iconBoxSize = 20;
        guiGraphics.m_280509_(iconBoxX, iconBoxY, iconBoxX + iconBoxSize, iconBoxY + iconBoxSize, 0x44FFFFFF);
        drawIcon(guiGraphics, app, iconBoxX, iconBoxY, iconBoxSize);
        // Only removable apps get the red "-" badge. Its 10×10 square at the cell's top-left
        // corner is the same area handleLayoutClick tests for a removal click.
        if (app.removable()) {
            guiGraphics.m_280509_(x, y - 4, x + 10, y + 6, 0xFFE11D48);
            guiGraphics.m_280056_(this.f_96547_, "-", x + 3, y - 2, 0xFFFFFFFF, false);
        }
        // Labels are trimmed to 38 pixels and centred on x + 14, the middle of the 28-pixel cell,
        // so a wider label starts left of x; a 38-pixel label starts at x - 5.
        String shownLabel = trimText(app.label(), 38);
        int textWidth = this.f_96547_.m_92895_(shownLabel);
        guiGraphics.m_280056_(this.f_96547_, shownLabel, x + (appSize - textWidth) / 2, y + 31,
                PhoneTheme.getTextColor(), false);
    }

    /**
     * Draws an empty cell as a "+" box with an Add label. It uses the same hover geometry as an
     * app cell, so the hit box in handleLayoutClick covers it too.
     */
    private void drawPlusSlot(GuiGraphics guiGraphics, int x, int y, int mouseX, int mouseY) {
        int appSize = 28;
        boolean hovered = isInside(mouseX, mouseY, x - 4, y - 4, appSize + 8, appSize + 20);
        if (hovered) {
            guiGraphics.m_280509_(x - 5, y - 4, x + appSize + 5, y + appSize + 18, 0x305EEAD4);
        }

        int boxX = x + 4;
        int boxY = y + 2;
        int boxSize = 20;
        guiGraphics.m_280509_(boxX, boxY, boxX + boxSize, boxY + boxSize, hovered ? 0x665EEAD4 : 0x33FFFFFF);
        guiGraphics.m_280056_(this.f_96547_, "+", boxX + 7, boxY + 6,
                hovered ? 0xFFFFFFFF : PhoneTheme.getSubTextColor(), false);
        String label = PhoneLanguageStore.text("Add", "Ekle", "Добавить", "Añadir", "Dodaj");
        guiGraphics.m_280056_(this.f_96547_, label, x + (appSize - this.f_96547_.m_92895_(label)) / 2, y + 31,
                PhoneTheme.getSubTextColor(), false);
    }

    /**
     * Draws the modal picker of hidden apps over the grid: a 150×174 panel with a one-pixel dark
     * border, a paged 3×3 icon grid, an optional scrollbar and a Cancel bar. Its geometry is
     * repeated in handleAddSlotAppPickerClick and updateAddPickerScrollFromMouse.
     */
    private void drawAddSlotAppPicker(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int x = phoneX + 10;
        int y = phoneY + 62;
        int width = PHONE_WIDTH - 20;
        int height = 174;

        List<String> hidden = PhoneHomeLayoutStore.getHiddenAppIds();
        // Row count is a ceiling division: 7 hidden apps need (7 + 2) / 3 = 3 rows and so no
        // scrolling, while 10 need 4 rows, giving maxScroll 1.
        int totalRows = (hidden.size() + ADD_PICKER_COLUMNS - 1) / ADD_PICKER_COLUMNS;
        int maxScroll = Math.max(0, totalRows - ADD_PICKER_VISIBLE_ROWS);
        // The scroll row is clamped here as well, because apps may have been restored or removed
        // since the last frame. Without it, the first index could pass the end of the list.
        this.addPickerScrollRow = Math.max(0, Math.min(this.addPickerScrollRow, maxScroll));

        guiGraphics.m_280509_(x, y, x + width, y + height, 0xEE000000);
        guiGraphics.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, PhoneTheme.getCardColor());

        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text(
                "Choose removed app", "Kaldırılan uygulamayı seç", "Выбери удалённое",
                "Elige app quitada", "Wybierz usuniętą"), x + 10, y + 8, PhoneTheme.getTextColor(), false);
        String addHint = trimText(PhoneLanguageStore.text("Add to this slot", "Bu slota ekle", "Добавить сюда",
                "Añadir aquí", "Dodaj tutaj"), width - 48);
        guiGraphics.m_280056_(this.f_96547_, addHint, x + 10, y + 20, PhoneTheme.getSubTextColor(), false);

        // With no hidden apps the picker shows a message instead of a grid; the Cancel bar below
        // is still drawn.
        if (hidden.isEmpty()) {
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text(
                    "No removed apps", "Kaldırılan uygulama yok", "Нет удалённых приложений",
                    "No hay apps quitadas", "Brak usuniętych aplikacji"), x + 10, y + 52, PhoneTheme.getTextColor(), false);
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text(
                    "Remove an app first.", "Önce uygulama kaldır.", "Сначала удали приложение.",
                    "Quita una app primero.", "Najpierw usuń aplikację."), x + 10, y + 65, PhoneTheme.getSubTextColor(), false);
        } else {
            int startX = x + 15;
            int startY = y + 42;
            int gapX = 44;
            int gapY = 36;
            // Only the 9 apps from the current scroll row onward are drawn. With 11 hidden apps
            // and scroll row 1, indices 3 to 10 show, which is 8 icons.
            int firstIndex = addPickerScrollRow * ADD_PICKER_COLUMNS;
            int lastIndex = Math.min(hidden.size(), firstIndex + ADD_PICKER_COLUMNS * ADD_PICKER_VISIBLE_ROWS);
            for (int i = firstIndex; i < lastIndex; i++) {
                PhoneHomeAppCatalog.AppInfo app = PhoneHomeAppCatalog.getApp(hidden.get(i));
                // Ids the catalog cannot resolve leave their cell blank but still take their grid
                // position. This keeps positions matching the click handler, which indexes the
                // list the same way.
                if (app == null) continue;
                int visibleIndex = i - firstIndex;
                int col = visibleIndex % ADD_PICKER_COLUMNS;
                int row = visibleIndex / ADD_PICKER_COLUMNS;
                int iconX = startX + col * gapX;
                int iconY = startY + row * gapY;
                boolean hovered = isInside(mouseX, mouseY, iconX - 5, iconY - 4, 36, 34);
                if (hovered) {
                    guiGraphics.m_280509_(iconX - 5, iconY - 4, iconX + 31, iconY + 31, 0x305EEAD4);
                }
                guiGraphics.m_280509_(iconX + 2, iconY, iconX + 24, iconY + 22, 0x44FFFFFF);
                drawIcon(guiGraphics, app, iconX + 2, iconY, 22);
                String label = trimText(app.label(), 34);
                // Centres the label on iconX + 13, the middle of the 22-pixel icon box that starts
                // at iconX + 2.
                guiGraphics.m_280056_(this.f_96547_, label, iconX + 13 - this.f_96547_.m_92895_(label) / 2, iconY + 25,
                        PhoneTheme.getTextColor(), false);
            }

            // The position counter and scrollbar appear only when there are more than three rows.
            if (maxScroll > 0) {
                // Shows the one-based position; for example, "2/2" when scrolled to the last of
                // two positions.
                String scrollText = (addPickerScrollRow + 1) + "/" + (maxScroll + 1);
                guiGraphics.m_280056_(this.f_96547_, scrollText, x + width - this.f_96547_.m_92895_(scrollText) - 12, y + 20,
                        PhoneTheme.getAccentColor(), false);
                int barX = x + width - 12;
                int barY = y + 42;
                int barH = 96;
                guiGraphics.m_280509_(barX, barY, barX + 6, barY + barH, 0x33000000);
                // The thumb height splits the 96-pixel track by the number of positions but never
                // drops below 14. With maxScroll 1 it is 48 pixels, and on row 1 it sits at barY +
                // 48, the track's lower half. The division by maxScroll relies on this block
                // running only when maxScroll is above zero.
                int thumbH = Math.max(14, barH / (maxScroll + 1));
                int thumbY = barY + ((barH - thumbH) * addPickerScrollRow / maxScroll);
                guiGraphics.m_280509_(barX, thumbY, barX + 6, thumbY + thumbH, PhoneTheme.getAccentColor());
            }
        }

        // The Cancel bar spans the panel's width, 21 pixels above its lower edge;
        // handleAddSlotAppPickerClick tests the same rectangle.
        int cancelY = y + height - 21;
        boolean cancelHovered = isInside(mouseX, mouseY, x + 8, cancelY, width - 16, 15);
        guiGraphics.m_280509_(x + 8, cancelY, x + width - 8, cancelY + 15,
                cancelHovered ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getAppBackgroundColor());
        String cancel = PhoneLanguageStore.text("Cancel", "İptal", "Отмена", "Cancelar", "Anuluj");
        guiGraphics.m_280056_(this.f_96547_, cancel, x + (width - this.f_96547_.m_92895_(cancel)) / 2,
                cancelY + 4, cancelHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getSubTextColor(), false);
    }

    private void drawRemovedApps(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int x = phoneX + 12;
        int y = phoneY + 64;
        int width = PHONE_WIDTH - 24;
        List<String> hidden = PhoneHomeLayoutStore.getHiddenAppIds();

        if (hidden.isEmpty()) {
            guiGraphics.m_280509_(x, y, x + width, y + 44, PhoneTheme.getCardColor());
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text(
                    "No removed apps", "Kaldırılan uygulama yok", "Нет удалённых приложений",
                    "No hay apps quitadas", "Brak usuniętych aplikacji"), x + 10, y + 12, PhoneTheme.getTextColor(), false);
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text(
                    "Remove an app first.", "Önce uygulama kaldır.", "Сначала удали приложение.",
                    "Quita una app primero.", "Najpierw usuń aplikację."), x + 10, y + 25, PhoneTheme.getSubTextColor(), false);
            return;
        }

        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text(
                "Tap an icon to add it back", "Geri eklemek için ikona bas", "Нажми иконку, чтобы вернуть",
                "Toca un icono para volver", "Kliknij ikonę, aby przywrócić"), x, y, PhoneTheme.getSubTextColor(), false);

        int startY = y + 18;
        int gapX = 48;
        int gapY = 48;
        for (int i = 0; i < Math.min(9, hidden.size()); i++) {
            PhoneHomeAppCatalog.AppInfo app = PhoneHomeAppCatalog.getApp(hidden.get(i));
            if (app == null) continue;
            int col = i % 3;
            int row = i / 3;
            int iconX = x + 8 + col * gapX;
            int iconY = startY + row * gapY;
            boolean hovered = isInside(mouseX, mouseY, iconX - 5, iconY - 5, 38, 46);
            if (hovered) {
                guiGraphics.m_280509_(iconX - 5, iconY - 5, iconX + 33, iconY + 41, 0x30FFFFFF);
            }
            guiGraphics.m_280509_(iconX + 3, iconY + 2, iconX + 25, iconY + 24, 0x44FFFFFF);
            drawIcon(guiGraphics, app, iconX + 3, iconY + 2, 22);
            String label = trimText(app.label(), 38);
            guiGraphics.m_280056_(this.f_96547_, label, iconX + 14 - this.f_96547_.m_92895_(label) / 2, iconY + 31,
                    PhoneTheme.getTextColor(), false);
        }
    }

    private void drawAddTargetPicker(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        PhoneHomeAppCatalog.AppInfo app = PhoneHomeAppCatalog.getApp(selectedHiddenAppId);
        int x = phoneX + 12;
        int y = phoneY + 64;
        int width = PHONE_WIDTH - 24;

        guiGraphics.m_280509_(x, y, x + width, y + 150, PhoneTheme.getCardColor());
        if (app != null) {
            drawIcon(guiGraphics, app, x + 10, y + 10, 24);
            guiGraphics.m_280056_(this.f_96547_, trimText(app.label(), width - 48), x + 42, y + 12,
                    PhoneTheme.getTextColor(), false);
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text(
                    "Where should it go?", "Nereye eklensin?", "Куда добавить?",
                    "¿Dónde añadir?", "Gdzie dodać?"), x + 42, y + 24, PhoneTheme.getSubTextColor(), false);
        }

        for (int i = 0; i < 3; i++) {
            int rowY = y + 48 + i * 27;
            int count = PhoneHomeLayoutStore.getUsedSlotCount(i);
            int capacity = PhoneHomeLayoutStore.getPageCapacity(i);
            boolean full = count >= capacity;
            boolean hovered = isInside(mouseX, mouseY, x + 8, rowY, width - 16, 22);
            int color = full ? 0x33333333 : (hovered ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getAppBackgroundColor());
            guiGraphics.m_280509_(x + 8, rowY, x + width - 8, rowY + 22, color);
            String title = PhoneLanguageStore.text("Page ", "Sayfa ", "Стр. ", "Página ", "Strona ") + (i + 1);
            guiGraphics.m_280056_(this.f_96547_, title, x + 16, rowY + 5,
                    full ? PhoneTheme.getMutedTextColor() : PhoneTheme.getTextColor(), false);
            String slots = count + "/" + capacity;
            guiGraphics.m_280056_(this.f_96547_, slots, x + width - this.f_96547_.m_92895_(slots) - 18, rowY + 5,
                    full ? 0xFFE11D48 : PhoneTheme.getAccentColor(), false);
        }

        boolean cancelHovered = isInside(mouseX, mouseY, x + 8, y + 132, width - 16, 14);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Cancel", "İptal", "Отмена", "Cancelar", "Anuluj"),
                x + (width - this.f_96547_.m_92895_(PhoneLanguageStore.text("Cancel", "İptal", "Отмена", "Cancelar", "Anuluj"))) / 2,
                y + 135, cancelHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getSubTextColor(), false);
    }

    /**
     * Draws a texture icon inset by 2 pixels at size - 4 (at least 8), with blending turned on
     * only around that call. Without an icon, it fills the box with the app's fallback colour and
     * centres the label's first letter upper-cased, or "?" for a null or blank label.
     */
    private void drawIcon(GuiGraphics guiGraphics, PhoneHomeAppCatalog.AppInfo app, int x, int y, int size) {
        if (app.icon() != null) {
            RenderSystem.enableBlend();
            guiGraphics.m_280163_(app.icon(), x + 2, y + 2, 0.0F, 0.0F, Math.max(8, size - 4), Math.max(8, size - 4), 16, 16);
            RenderSystem.disableBlend();
            return;
        }
        guiGraphics.m_280509_(x, y, x + size, y + size, app.fallbackColor());
        String letter = app.label() == null || app.label().isBlank() ? "?" : app.label().substring(0, 1).toUpperCase();
        guiGraphics.m_280056_(this.f_96547_, letter, x + size / 2 - this.f_96547_.m_92895_(letter) / 2, y + size / 2 - 3, 0xFFFFFFFF, false);
    }

    /**
     * Draws three 46-pixel buttons 52 pixels apart on a row 33 pixels above the frame's bottom.
     * m_6375_ hit-tests the same three x offsets: 0, 52 and 104.
     */
    private void drawBottomControls(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int y = phoneY + PHONE_HEIGHT - 33;
        int x = phoneX + 10;
        int buttonW = 46;
        drawButton(guiGraphics, x, y, buttonW, PhoneLanguageStore.text("Done", "Bitti", "Готово", "Hecho", "Gotowe"), mouseX, mouseY);
        drawButton(guiGraphics, x + 52, y, buttonW, PhoneLanguageStore.text("Remove", "Kaldır", "Удалить", "Quitar", "Usuń"), mouseX, mouseY);
        drawButton(guiGraphics, x + 104, y, buttonW, PhoneLanguageStore.text("Reset", "Sıfırla", "Сброс", "Restablecer", "Resetuj"), mouseX, mouseY);
    }

    /**
     * Draws an 18-pixel-high button, accent-filled with white text on hover; the label is trimmed
     * to width - 6 and centred.
     */
    private void drawButton(GuiGraphics guiGraphics, int x, int y, int width, String label, int mouseX, int mouseY) {
        boolean hovered = isInside(mouseX, mouseY, x, y, width, 18);
        guiGraphics.m_280509_(x, y, x + width, y + 18, hovered ? PhoneTheme.getAccentColor() : PhoneTheme.getCardColor());
        int color = hovered ? 0xFFFFFFFF : PhoneTheme.getTextColor();
        String shown = trimText(label, width - 6);
        guiGraphics.m_280056_(this.f_96547_, shown, x + (width - this.f_96547_.m_92895_(shown)) / 2, y + 6, color, false);
    }

    /**
     * Draws three 5×4 dots 10 pixels apart, starting 13 left of centre so they span 25 pixels;
     * only the current page's dot uses the accent colour.
     */
    private void drawPageDots(GuiGraphics guiGraphics, int phoneX, int y) {
        int centerX = phoneX + PHONE_WIDTH / 2;
        int startX = centerX - 13;
        for (int i = 0; i < 3; i++) {
            guiGraphics.m_280509_(startX + i * 10, y, startX + i * 10 + 5, y + 4,
                    page == i ? PhoneTheme.getAccentColor() : PhoneTheme.getMutedTextColor());
        }
    }

    private void drawHelpText(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text(
                "Right click / - removes", "Sağ tık / - kaldırır", "ПКМ / - удалить",
                "Clic derecho / - quita", "PPM / - usuwa"), phoneX + 12, phoneY + PHONE_HEIGHT - 58,
                PhoneTheme.getSubTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text(
                "Tap + to restore here", "+ ile buraya ekle", "Нажми +, чтобы вернуть",
                "Toca + para restaurar", "Kliknij +, aby przywrócić"), phoneX + 12, phoneY + PHONE_HEIGHT - 47,
                PhoneTheme.getSubTextColor(), false);
    }

    /**
     * Draws the toast as a dark 18-pixel band 60 pixels above the frame's bottom, just over the
     * bottom buttons, and skips it while the message is empty.
     */
    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        if (this.toastMessage.isEmpty()) return;
        int x = phoneX + 12;
        int y = phoneY + PHONE_HEIGHT - 60;
        guiGraphics.m_280509_(x, y, x + PHONE_WIDTH - 24, y + 18, 0xDD000000);
        guiGraphics.m_280056_(this.f_96547_, trimText(this.toastMessage, PHONE_WIDTH - 34), x + 8, y + 6, 0xFFFFFFFF, false);
    }

    /**
     * Routes a click in a fixed priority: back arrow, then the open picker, then Done, Remove and
     * Reset, then the page dots, and last the slot grid. Because the picker check comes before the
     * bottom buttons, nothing under the picker responds while it is open.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        // With the picker open, the back arrow only closes it and resets its scroll and drag
        // state; otherwise it leaves to the parent screen.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 26)) {
            if (addSlotPage >= 0 && addSlotIndex >= 0) {
                addSlotPage = -1;
                addSlotIndex = -1;
            this.addPickerScrollRow = 0;
            this.draggingAddPickerScrollbar = false;
                PhoneSoundManager.playBack();
                return true;
            }
            if (hiddenMode && selectedHiddenAppId != null && !selectedHiddenAppId.isBlank()) {
                selectedHiddenAppId = "";
                PhoneSoundManager.playBack();
                return true;
            }
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(this.parent == null ? new PhoneSettingsScreen() : this.parent);
            return true;
        }

        // handleAddSlotAppPickerClick returns true for every click, so clicks outside the panel
        // are consumed rather than reaching the grid.
        if (addSlotPage >= 0 && addSlotIndex >= 0) {
            return handleAddSlotAppPickerClick(mouseX, mouseY, phoneX, phoneY);
        }

        int bottomY = phoneY + PHONE_HEIGHT - 33;
        int bottomX = phoneX + 10;
        // Done leaves exactly like the back arrow but plays the click sound instead of the back
        // sound.
        if (isInside(mouseX, mouseY, bottomX, bottomY, 46, 18)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(this.parent == null ? new PhoneSettingsScreen() : this.parent);
            return true;
        }
        // The Remove button changes no layout data: it drops any selection, closes the picker and
        // shows a toast pointing to the "-" badge or right click.
        if (isInside(mouseX, mouseY, bottomX + 52, bottomY, 46, 18)) {
            this.selectedAppId = "";
            this.selectedHiddenAppId = "";
            addSlotPage = -1;
            addSlotIndex = -1;
            this.addPickerScrollRow = 0;
            showToast(PhoneLanguageStore.text("Use - or right click to remove", "Kaldırmak için - veya sağ tık", "Удаление: - или ПКМ", "Usa - o clic derecho", "Użyj - lub PPM"));
            PhoneSoundManager.playClick();
            return true;
        }
        // Reset restores the stored layout through PhoneHomeLayoutStore.reset, then clears every
        // local selection so no id picked before the reset carries over into a swap or add.
        if (isInside(mouseX, mouseY, bottomX + 104, bottomY, 46, 18)) {
            PhoneHomeLayoutStore.reset();
            this.selectedAppId = "";
            this.selectedHiddenAppId = "";
            addSlotPage = -1;
            addSlotIndex = -1;
            this.addPickerScrollRow = 0;
            showToast(PhoneLanguageStore.text("Layout reset", "Düzen sıfırlandı", "Макет сброшен", "Diseño restablecido", "Układ zresetowany"));
            PhoneSoundManager.playClick();
            return true;
        }

        int dotsY = phoneY + PHONE_HEIGHT - 72;
        int centerX = phoneX + PHONE_WIDTH / 2;
        int startX = centerX - 13;
        // Dot hit boxes are widened to 12×14 around each 5×4 dot, starting 3 pixels left and 4
        // above. Switching page clears any pending swap selection.
        for (int i = 0; i < 3; i++) {
            if (isInside(mouseX, mouseY, startX + i * 10 - 3, dotsY - 4, 12, 14)) {
                this.page = i;
                this.selectedAppId = "";
                PhoneSoundManager.playClick();
                return true;
            }
        }

        return handleLayoutClick(mouseX, mouseY, phoneX, phoneY, button);
    }

    /**
     * Finds the slot under the mouse using the same grid as drawLayoutPage and a 36×48 box per
     * cell. An empty slot opens the picker if anything is hidden. A right click (button 1) or a
     * click on the badge square hides the app unless the store marks it protected. Any other click
     * either selects the app or swaps it with the one already selected.
     */
    private boolean handleLayoutClick(double mouseX, double mouseY, int phoneX, int phoneY, int button) {
        int startX = phoneX + 18;
        int startY = page == 0 ? phoneY + 78 : phoneY + 68;
        int gapX = 48;
        int gapY = 46;
        int capacity = PhoneHomeLayoutStore.getPageCapacity(page);
        List<String> slots = PhoneHomeLayoutStore.getPageSlotIds(page);

        for (int slot = 0; slot < capacity; slot++) {
            int col = slot % 3;
            int row = slot / 3;
            int x = startX + col * gapX;
            int y = startY + row * gapY;
            if (!isInside(mouseX, mouseY, x - 4, y - 4, 36, 48)) continue;
            String id = slot < slots.size() ? slots.get(slot) : "";
            // An empty slot with nothing hidden only shows a toast; either way the click is
            // consumed.
            if (id == null || id.isBlank()) {
                if (!PhoneHomeLayoutStore.getHiddenAppIds().isEmpty()) {
                    // Opening the picker records the target page and slot and starts at the top.
                    // Both selections are cleared so a pending swap cannot complete after the
                    // picker closes.
                    addSlotPage = page;
                    addSlotIndex = slot;
                    this.addPickerScrollRow = 0;
                    selectedAppId = "";
                    selectedHiddenAppId = "";
                    PhoneSoundManager.playClick();
                } else {
                    showToast(PhoneLanguageStore.text("No removed apps", "Kaldırılan uygulama yok", "Нет удалённых приложений", "No hay apps quitadas", "Brak usuniętych aplikacji"));
                    PhoneSoundManager.playClick();
                }
                return true;
            }

            // Right click or the "-" badge removes the app
            if (button == 1 || isInside(mouseX, mouseY, x, y - 4, 10, 10)) {
                if (PhoneHomeLayoutStore.isProtected(id)) {
                    showToast(PhoneLanguageStore.text("This app is required", "Bu uygulama gerekli", "Это системное приложение", "Esta app es necesaria", "Ta aplikacja jest wymagana"));
                    PhoneSoundManager.playClick();
                    return true;
                }
                PhoneHomeLayoutStore.hideApp(id);
                selectedAppId = "";
                showToast(PhoneLanguageStore.text("App removed", "Uygulama kaldırıldı", "Приложение удалено", "App quitada", "Aplikacja usunięta"));
                PhoneSoundManager.playClick();
                return true;
            }

            // The first click records the swap source; the second passes both ids to swapApps and
            // clears it, so clicking the same app twice passes the same id twice.
            if (selectedAppId.isEmpty()) {
                selectedAppId = id;
                PhoneSoundManager.playClick();
            } else {
                PhoneHomeLayoutStore.swapApps(selectedAppId, id);
                selectedAppId = "";
                showToast(PhoneLanguageStore.text("Apps swapped", "Uygulamaların yeri değişti", "Приложения поменялись", "Apps cambiadas", "Aplikacje zamienione"));
                PhoneSoundManager.playClick();
            }
            return true;
        }
        // A click that hits no cell cancels any pending swap and is reported as unhandled.
        selectedAppId = "";
        return false;
    }

    /**
     * Handles clicks while the picker is open, recomputing the same rows and clamp as the draw
     * code because the hidden list may have changed. A press on the scrollbar starts a drag and
     * jumps the scroll row to the pointer. A click on an icon adds that app to the recorded slot
     * and closes the picker whether or not the store accepts it. The Cancel bar just closes the
     * picker.
     */
    private boolean handleAddSlotAppPickerClick(double mouseX, double mouseY, int phoneX, int phoneY) {
        int x = phoneX + 10;
        int y = phoneY + 62;
        int width = PHONE_WIDTH - 20;
        int height = 174;

        List<String> hidden = PhoneHomeLayoutStore.getHiddenAppIds();
        int totalRows = (hidden.size() + ADD_PICKER_COLUMNS - 1) / ADD_PICKER_COLUMNS;
        int maxScroll = Math.max(0, totalRows - ADD_PICKER_VISIBLE_ROWS);
        this.addPickerScrollRow = Math.max(0, Math.min(this.addPickerScrollRow, maxScroll));

        if (maxScroll > 0) {
            int barX = x + width - 16;
            int barY = y + 42;
            int barH = 96;
            if (isInside(mouseX, mouseY, barX, barY, 14, barH)) {
                this.draggingAddPickerScrollbar = true;
                updateAddPickerScrollFromMouse(mouseY, phoneY);
                PhoneSoundManager.playClick();
                return true;
            }
        }

        int startX = x + 15;
        int startY = y + 42;
        int gapX = 44;
        int gapY = 36;
        int firstIndex = this.addPickerScrollRow * ADD_PICKER_COLUMNS;
        // The visible index range matches the draw loop, so a click at grid position n picks
        // hidden item firstIndex + n.
        int lastIndex = Math.min(hidden.size(), firstIndex + ADD_PICKER_COLUMNS * ADD_PICKER_VISIBLE_ROWS);
        for (int i = firstIndex; i < lastIndex; i++) {
            int visibleIndex = i - firstIndex;
            int col = visibleIndex % ADD_PICKER_COLUMNS;
            int row = visibleIndex / ADD_PICKER_COLUMNS;
            int iconX = startX + col * gapX;
            int iconY = startY + row * gapY;
            if (isInside(mouseX, mouseY, iconX - 5, iconY - 4, 36, 34)) {
                String id = hidden.get(i);
                // On success the view moves to the page the app went to; the failure toast asks
                // for an empty "+" slot.
                boolean added = PhoneHomeLayoutStore.addHiddenAppToPageSlot(id, addSlotPage, addSlotIndex);
                if (added) {
                    page = addSlotPage;
                    showToast(PhoneLanguageStore.text("App added", "Uygulama eklendi", "Приложение добавлено", "App añadida", "Aplikacja dodana"));
                } else {
                    showToast(PhoneLanguageStore.text("Choose an empty + slot", "Boş + slot seç", "Выбери пустой слот +", "Elige un hueco +", "Wybierz pusty slot +"));
                }
                addSlotPage = -1;
                addSlotIndex = -1;
                this.addPickerScrollRow = 0;
                draggingAddPickerScrollbar = false;
                PhoneSoundManager.playClick();
                return true;
            }
        }

        int cancelY = y + height - 21;
        if (isInside(mouseX, mouseY, x + 8, cancelY, width - 16, 15)) {
            addSlotPage = -1;
            addSlotIndex = -1;
            this.addPickerScrollRow = 0;
            draggingAddPickerScrollbar = false;
            PhoneSoundManager.playBack();
            return true;
        }
        // Clicks anywhere else are still consumed, so the page behind the modal picker never
        // receives them.
        return true;
    }

    private boolean handleRemovedAppsClick(double mouseX, double mouseY, int phoneX, int phoneY) {
        if (selectedHiddenAppId != null && !selectedHiddenAppId.isBlank()) {
            return handleAddTargetClick(mouseX, mouseY, phoneX, phoneY);
        }

        int x = phoneX + 12;
        int y = phoneY + 64;
        int startY = y + 18;
        int gapX = 48;
        int gapY = 48;
        List<String> hidden = PhoneHomeLayoutStore.getHiddenAppIds();
        for (int i = 0; i < Math.min(9, hidden.size()); i++) {
            int col = i % 3;
            int row = i / 3;
            int iconX = x + 8 + col * gapX;
            int iconY = startY + row * gapY;
            if (isInside(mouseX, mouseY, iconX - 5, iconY - 5, 38, 46)) {
                selectedHiddenAppId = hidden.get(i);
                PhoneSoundManager.playClick();
                return true;
            }
        }
        return false;
    }

    private boolean handleAddTargetClick(double mouseX, double mouseY, int phoneX, int phoneY) {
        int x = phoneX + 12;
        int y = phoneY + 64;
        int width = PHONE_WIDTH - 24;
        for (int i = 0; i < 3; i++) {
            int rowY = y + 48 + i * 27;
            if (!isInside(mouseX, mouseY, x + 8, rowY, width - 16, 22)) continue;
            boolean added = PhoneHomeLayoutStore.addHiddenAppToPage(selectedHiddenAppId, i);
            if (added) {
                page = i;
                showToast(PhoneLanguageStore.text("App added to page ", "Uygulama sayfaya eklendi ", "Добавлено на страницу ", "Añadida a página ", "Dodano na stronę ") + (i + 1));
            } else {
                showToast(PhoneLanguageStore.text("That page is full", "Bu sayfa dolu", "Страница заполнена", "Esa página está llena", "Ta strona jest pełna"));
            }
            selectedHiddenAppId = "";
            PhoneSoundManager.playClick();
            return true;
        }
        if (isInside(mouseX, mouseY, x + 8, y + 132, width - 16, 14)) {
            selectedHiddenAppId = "";
            PhoneSoundManager.playBack();
            return true;
        }
        return false;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.draggingAddPickerScrollbar && addSlotPage >= 0 && addSlotIndex >= 0) {
            int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;
            updateAddPickerScrollFromMouse(mouseY, phoneY);
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (this.draggingAddPickerScrollbar) {
            this.draggingAddPickerScrollbar = false;
            return true;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    /**
     * Maps a pointer y on the 96-pixel track to the nearest scroll row. With maxScroll 2 and the
     * pointer 60 pixels below the track top, t = 0.625 and 0.625 × 2 = 1.25, which rounds to row
     * 1. Pointers above or below the track clamp to 0 or maxScroll, and with nothing to scroll the
     * row resets to 0.
     */
    private void updateAddPickerScrollFromMouse(double mouseY, int phoneY) {
        List<String> hidden = PhoneHomeLayoutStore.getHiddenAppIds();
        int totalRows = (hidden.size() + ADD_PICKER_COLUMNS - 1) / ADD_PICKER_COLUMNS;
        int maxScroll = Math.max(0, totalRows - ADD_PICKER_VISIBLE_ROWS);
        if (maxScroll <= 0) {
            this.addPickerScrollRow = 0;
            return;
        }
        // The track top is the picker's y (phoneY + 62) plus 42, matching the draw code.
        int pickerY = phoneY + 62;
        int barY = pickerY + 42;
        int barH = 96;
        double t = (mouseY - barY) / Math.max(1.0, barH);
        int row = (int) Math.round(t * maxScroll);
        this.addPickerScrollRow = Math.max(0, Math.min(maxScroll, row));
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        if (addSlotPage >= 0 && addSlotIndex >= 0) {
            List<String> hidden = PhoneHomeLayoutStore.getHiddenAppIds();
            int totalRows = (hidden.size() + ADD_PICKER_COLUMNS - 1) / ADD_PICKER_COLUMNS;
            int maxScroll = Math.max(0, totalRows - ADD_PICKER_VISIBLE_ROWS);
            if (maxScroll > 0) {
                if (scrollY < 0) {
                    this.addPickerScrollRow = Math.min(maxScroll, this.addPickerScrollRow + 1);
                } else if (scrollY > 0) {
                    this.addPickerScrollRow = Math.max(0, this.addPickerScrollRow - 1);
                }
                return true;
            }
        }
        return super.m_6050_(mouseX, mouseY, scrollY);
    }

    /**
     * Replaces any current toast and restarts its 55-tick lifetime; null becomes an empty message,
     * which the draw code does not show.
     */
    private void showToast(String message) {
        this.toastMessage = message == null ? "" : message;
        this.toastTicks = 55;
    }

    /**
     * Tints the whole frame with the settings' overlay colour; a value of 0 means no tint and
     * skips the fill.
     */
    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        if (overlayColor != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
        }
    }

    /**
     * Returns text that fits maxWidth pixels in the screen font. Otherwise it drops one character
     * at a time until the text plus "..." fits. It never cuts below 3 characters, so the result
     * can still be wider than maxWidth; null becomes an empty string.
     */
    private String trimText(String text, int maxWidth) {
        String shown = text == null ? "" : text;
        if (this.f_96547_.m_92895_(shown) <= maxWidth) return shown;
        while (shown.length() > 3 && this.f_96547_.m_92895_(shown + "...") > maxWidth) {
            shown = shown.substring(0, shown.length() - 1);
        }
        return shown + "...";
    }

    /**
     * Edges are inclusive on all sides, so a box of width w covers w + 1 pixel columns, from x to
     * x + w.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
