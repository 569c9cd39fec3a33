/*
 * Phone settings page for picking a case skin. Each render draws the shell, a status bar, a top
 * bar with a back arrow, a preview of the current case, a paged list of five cases per page, a
 * toast, and a brightness overlay, all inside a 170 by 285 rectangle. m_6375_ recomputes that
 * rectangle and the same offsets to hit-test the back arrow, the page arrows and the rows. The
 * list page and the toast are instance state, and the tick method counts the toast down.
 * PhoneCaseFrameOverlay also treats this class as a phone screen, so its frame is drawn after this
 * render.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneCaseScreen extends PhoneScreenBase {
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * This is a zero-based page index that can go out of range when the case list shrinks.
     * m_88315_ clamps it before use, and the page arrows wrap it.
     */
    private int page = 0;
    private String toastMessage = "";
    /**
     * This counts ticks left before the toast is cleared. An empty toastMessage means no toast is
     * drawn.
     */
    private int toastTicks = 0;

    public PhoneCaseScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text("Phone Case", "Telefon Kılıfı", "Чехол телефона", "Funda del teléfono")));
    }

    @Override
    public void m_86600_() {
        // The message is cleared on the first tick after the count reaches zero. After showToast
        // sets 50, the toast stays for 51 ticks.
        super.m_86600_();
        if (toastTicks > 0) {
            toastTicks--;
        } else {
            toastMessage = "";
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // The drawing order matters because later calls paint after earlier ones. The brightness
        // overlay goes after the toast so it dims the toast as well, while super and the home
        // indicator come after the overlay.
        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawPreview(guiGraphics, phoneX, phoneY, phoneWidth);
        drawCaseList(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        // This home indicator bar is centered because it is inset 55 from both sides of the 170
        // width, leaving 60. It sits 9 to 12 pixels above the bottom edge.
        guiGraphics.m_280509_(
                phoneX + 55,
                phoneY + phoneHeight - 12,
                phoneX + phoneWidth - 55,
                phoneY + phoneHeight - 9,
                PhoneTheme.getHomeIndicatorColor()
        );
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        PhoneCaseStore.drawPhoneShell(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, PhoneTheme.getAppBackgroundColor());
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, PhoneTheme.getCardColor());
        guiGraphics.m_280056_(this.f_96547_, LocalTime.now().format(timeFormatter), phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);

        // This centers a 36-wide notch: phoneX + 85 - 18 gives a left edge at phoneX + 67. Dark
        // mode paints it fully opaque, otherwise it is mostly transparent.
        int notchX = phoneX + phoneWidth / 2 - 18;
        guiGraphics.m_280509_(notchX, phoneY + 4, notchX + 36, phoneY + 14,
                PhoneSettingsStore.isDarkModeEnabled() ? 0xFF000000 : 0x22000000);

        guiGraphics.m_280056_(
                this.f_96547_,
                PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G",
                phoneX + phoneWidth - 58,
                phoneY + 7,
                PhoneTheme.getTextColor(),
                false
        );
    }

    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int y = phoneY + 22;
        // The back hit box is inclusive and must stay the same as the one in m_6375_ (phoneX + 6,
        // phoneY + 26, 24 by 20), or the hover highlight and the click area will differ.
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 4, 24, 20);
        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 30, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 29, phoneX + phoneWidth, y + 30, PhoneTheme.getBorderColor());

        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 10, backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);
        String title = text("Phone Case", "Telefon Kılıfı", "Чехол телефона", "Funda del teléfono");
        guiGraphics.m_280056_(this.f_96547_, title, phoneX + phoneWidth / 2 - this.f_96547_.m_92895_(title) / 2, y + 10, PhoneTheme.getTextColor(), false);
    }

    private void drawPreview(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        PhoneCaseStore.PhoneCaseInfo current = PhoneCaseStore.getCurrentCase();
        int x = phoneX + 12;
        int y = phoneY + 60;
        int width = phoneWidth - 24;
        int height = 52;

        guiGraphics.m_280509_(x, y, x + width, y + height, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, y + height - 1, x + width, y + height, PhoneTheme.getSeparatorColor());

        int miniX = x + 9;
        int miniY = y + 8;
        // This draws a miniature phone in three layers: an outer rim 3 pixels larger on each side
        // in the case's outer color, a dark screen, then an inner block in the middle color.
        guiGraphics.m_280509_(miniX - 3, miniY - 3, miniX + 29, miniY + 39, current.outerColor());
        guiGraphics.m_280509_(miniX, miniY, miniX + 26, miniY + 36, 0xFF020617);
        guiGraphics.m_280509_(miniX + 4, miniY + 8, miniX + 22, miniY + 28, current.middleColor());

        guiGraphics.m_280056_(this.f_96547_, trimText(current.displayName(), 82), x + 45, y + 10, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, text("Current case", "Seçili kılıf", "Текущий чехол", "Funda actual"), x + 45, y + 23, PhoneTheme.getSubTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, trimText(text("Tap a case below to apply instantly.", "Aşağıdan bir kılıfa dokun.", "Нажмите на чехол ниже.", "Toca una funda abajo."), width - 18), x + 9, y + 40, PhoneTheme.getMutedTextColor(), false);
    }

    private void drawCaseList(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        List<PhoneCaseStore.PhoneCaseInfo> cases = PhoneCaseStore.getCases();
        int pageSize = 5;
        // The page count is rounded up, with a minimum of one. For example, 12 cases give
        // ceil(2.4) = 3 pages, and 0 cases still give 1 page, so the modulo in m_6375_ never
        // divides by zero.
        int pageCount = Math.max(1, (int) Math.ceil((double) cases.size() / pageSize));
        if (page >= pageCount) {
            page = pageCount - 1;
        }

        int x = phoneX + 12;
        int y = phoneY + 120;
        int width = phoneWidth - 24;

        guiGraphics.m_280056_(this.f_96547_, text("Choose Case", "Kılıf Seç", "Выберите чехол", "Elegir funda"), x, y, PhoneTheme.getSubTextColor(), false);
        // Only the text "< n/m >" is drawn here. The arrows are clickable because m_6375_ tests
        // two 14-wide boxes at the right end of this line.
        String pageText = "< " + (page + 1) + "/" + pageCount + " >";
        guiGraphics.m_280056_(this.f_96547_, pageText, x + width - this.f_96547_.m_92895_(pageText), y, PhoneTheme.getSubTextColor(), false);

        int start = page * pageSize;
        int rowY = y + 12;
        // The last page can hold fewer rows. For example, with 12 cases, page index 2 starts at 10
        // and draws only two rows.
        for (int i = 0; i < pageSize && start + i < cases.size(); i++) {
            PhoneCaseStore.PhoneCaseInfo info = cases.get(start + i);
            boolean selected = info.id().equals(PhoneCaseStore.getCurrentCaseId());
            boolean hovered = isInside(mouseX, mouseY, x, rowY, width, 26);
            // Selected and hovered rows use the same secondary card color, so hovering over the
            // selected row changes nothing.
            guiGraphics.m_280509_(x, rowY, x + width, rowY + 26, selected ? PhoneTheme.getSecondaryCardColor() : (hovered ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getCardColor()));
            guiGraphics.m_280509_(x + 34, rowY + 25, x + width, rowY + 26, PhoneTheme.getSeparatorColor());

            guiGraphics.m_280509_(x + 8, rowY + 6, x + 24, rowY + 22, info.middleColor());
            guiGraphics.m_280509_(x + 10, rowY + 8, x + 22, rowY + 20, info.highlightColor());

            guiGraphics.m_280056_(this.f_96547_, trimText(info.displayName(), 86), x + 32, rowY + 5, selected ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);
            guiGraphics.m_280056_(this.f_96547_,
                    selected ? text("Selected", "Seçili", "Выбрано", "Seleccionada") : text("Tap to apply", "Uygulamak için dokun", "Нажмите, чтобы применить", "Toca para aplicar"),
                    x + 32,
                    rowY + 16,
                    PhoneTheme.getSubTextColor(),
                    false);
            // Each row is 26 tall and placed 28 apart, leaving a 2-pixel gap. The click loop in
            // m_6375_ steps by the same amount.
            rowY += 28;
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Layout values are recomputed here instead of shared, so any change to sizes or offsets
        // in the draw methods must be repeated in this method.
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 20)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneSettingsScreen());
            return true;
        }

        List<PhoneCaseStore.PhoneCaseInfo> cases = PhoneCaseStore.getCases();
        int pageSize = 5;
        int pageCount = Math.max(1, (int) Math.ceil((double) cases.size() / pageSize));
        int x = phoneX + 12;
        int y = phoneY + 120;
        int width = phoneWidth - 24;
        // This is the left arrow box, from x + width - 38 to x + width - 24. The right arrow box
        // covers the last 14 pixels up to x + width.
        if (isInside(mouseX, mouseY, x + width - 38, y - 2, 14, 12)) {
            // Going back wraps around. For example, page 0 of 3 becomes (0 - 1 + 3) % 3 = 2.
            page = (page - 1 + pageCount) % pageCount;
            PhoneSoundManager.playClick();
            return true;
        }
        if (isInside(mouseX, mouseY, x + width - 14, y - 2, 14, 12)) {
            page = (page + 1) % pageCount;
            PhoneSoundManager.playClick();
            return true;
        }

        // Here page is used without clamping, so the rows hit-tested are those of the most recent
        // render, which has already clamped page.
        int start = page * pageSize;
        int rowY = y + 12;
        for (int i = 0; i < pageSize && start + i < cases.size(); i++) {
            if (isInside(mouseX, mouseY, x, rowY, width, 26)) {
                PhoneCaseStore.setCurrentCase(cases.get(start + i).id());
                PhoneSoundManager.playClick();
                // The first match wins. The toast keeps the full display name, while the list
                // shows it trimmed.
                showToast(text("Case selected", "Kilif secildi") + ": " + cases.get(start + i).displayName());
                return true;
            }
            rowY += 28;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        // A color value of 0 means no dimming, so nothing is drawn.
        if (overlayColor != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
        }
    }

    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        if (toastMessage.isEmpty()) {
            return;
        }

        int boxWidth = phoneWidth - 24;
        int boxHeight = 24;
        int boxX = phoneX + 12;
        // The toast box is placed 78 pixels above the phone's bottom edge, which is phoneY + 207
        // for the 285 height. It sits below the last list row.
        int boxY = phoneY + phoneHeight - 78;
        guiGraphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xDD000000);
        int textWidth = this.f_96547_.m_92895_(toastMessage);
        // The text is centered inside the box. Text wider than the box gives a negative half-gap
        // and spills past boxX.
        guiGraphics.m_280056_(this.f_96547_, toastMessage, boxX + (boxWidth - textWidth) / 2, boxY + 8, 0xFFFFFFFF, false);
    }

    /**
     * Calling this again replaces any current toast and restarts the 50-tick countdown.
     */
    private void showToast(String message) {
        this.toastMessage = message;
        this.toastTicks = 50;
    }

    /**
     * This returns the text unchanged if it fits maxWidth. Otherwise it drops characters from the
     * end until the text plus "..." fits. Null is treated as empty.
     */
    private String trimText(String text, int maxWidth) {
        String value = text == null ? "" : text;
        if (this.f_96547_.m_92895_(value) <= maxWidth) {
            return value;
        }
        // The loop stops at one character, so a very small maxWidth can still return something
        // wider than maxWidth.
        while (value.length() > 1 && this.f_96547_.m_92895_(value + "...") > maxWidth) {
            value = value.substring(0, value.length() - 1);
        }
        return value + "...";
    }

    /**
     * Both edges are inclusive, so a box of width 24 accepts mouse positions from x through x +
     * 24.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    private String text(String english, String turkish) {
        return PhoneLanguageStore.text(english, turkish);
    }

    private String text(String english, String turkish, String russian, String spanish) {
        return PhoneLanguageStore.text(english, turkish, russian, spanish);
    }
}
