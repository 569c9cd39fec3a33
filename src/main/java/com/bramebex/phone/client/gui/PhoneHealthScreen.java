/*
 * Draws a phone-shaped health app screen showing today's steps, goal progress, a 2x2 grid of
 * metric cards and a row of daily-goal buttons, all read from PhoneHealthStore on every draw. The
 * draw method and m_6375_ each work out the same 170x285 phone origin from f_96543_ and f_96544_.
 * The click hit boxes repeat the drawn coordinates by hand, so a layout change must be made in
 * both places. A goal click stores the goal and sets toastMessage and toastTicks, which drawToast
 * reads and m_86600_ counts down until the message is cleared.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneHealthScreen extends PhoneScreenBase {
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * An empty string means no toast is showing; drawToast returns early on isEmpty.
     */
    private String toastMessage = "";
    /**
     * Remaining countdown for the toast, set to 50 by showToast and decremented in m_86600_.
     */
    private int toastTicks = 0;

    public PhoneHealthScreen() {
        // The screen title passes the same four translations as the top bar title, with
        // PhoneLanguageStore choosing among them.
        super(Component.m_237113_(PhoneLanguageStore.text("Health", "Sağlık", "Здоровье", "Salud")));
    }

    @Override
    public void m_86600_() {
        super.m_86600_();

        // The message is cleared only on the call after the counter reaches zero, so a toast set
        // to 50 survives 50 decrements and disappears on the 51st call.
        if (toastTicks > 0) {
            toastTicks--;
        } else {
            toastMessage = "";
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Fills are painted in call order, so later layers cover earlier ones. The toast sits
        // above the cards, and the brightness overlay dims everything before it. The home
        // indicator after super is not dimmed.
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;
        // This centres the phone. For example, if f_96543_ is 400, phoneX = (400 - 170) / 2 = 115;
        // m_6375_ repeats this exact arithmetic for hit testing.
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawSummary(guiGraphics, phoneX, phoneY, phoneWidth);
        drawMetricCards(guiGraphics, phoneX, phoneY, phoneWidth);
        drawGoalButtons(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // The home indicator runs from phoneX+55 to phoneX+115, so it is 60 px wide and 3 px tall,
        // ending 9 px above the phone's bottom edge.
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
        // The status bar occupies the top 22 px; drawTopBar starts exactly at phoneY + 22 so the
        // two bars meet without a gap.
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, PhoneTheme.getCardColor());

        guiGraphics.m_280056_(
                this.f_96547_,
                LocalTime.now().format(this.timeFormatter),
                phoneX + 8,
                phoneY + 7,
                PhoneTheme.getTextColor(),
                false
        );

        // The notch is 36 px wide and centred: half the width minus 18. It is opaque black in dark
        // mode and mostly transparent (alpha 0x22) otherwise.
        int notchX = phoneX + phoneWidth / 2 - 18;

        guiGraphics.m_280509_(
                notchX,
                phoneY + 4,
                notchX + 36,
                phoneY + 14,
                PhoneSettingsStore.isDarkModeEnabled() ? 0xFF000000 : 0x22000000
        );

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
        // The back hit box starts at y + 4 = phoneY + 26 with size 24x20. This matches the first
        // check in m_6375_, so hover and click agree.
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 4, 24, 20);

        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 30, PhoneTheme.getCardColor());
        // A 1 px border line forms the last row of the 30 px top bar.
        guiGraphics.m_280509_(phoneX, y + 29, phoneX + phoneWidth, y + 30, PhoneTheme.getBorderColor());

        guiGraphics.m_280056_(
                this.f_96547_,
                "<",
                phoneX + 11,
                y + 10,
                backHovered ? 0xFFFF2D55 : PhoneTheme.getTextColor(),
                false
        );

        String title = text("Health", "Sağlık", "Здоровье", "Salud");

        // The title is centred by subtracting half of its m_92895_ measurement from the phone's
        // midpoint.
        guiGraphics.m_280056_(
                this.f_96547_,
                title,
                phoneX + phoneWidth / 2 - this.f_96547_.m_92895_(title) / 2,
                y + 10,
                PhoneTheme.getTextColor(),
                false
        );
    }

    private void drawSummary(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int x = phoneX + 12;
        int y = phoneY + 60;
        int width = phoneWidth - 24;
        int height = 70;
        // Progress is read once per draw, so the bar length and the percentage label always show
        // the same value.
        int progress = PhoneHealthStore.getGoalProgressPercent();

        guiGraphics.m_280509_(x, y, x + width, y + height, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, y + height - 1, x + width, y + height, PhoneTheme.getSeparatorColor());

        drawHeart(guiGraphics, x + 10, y + 10, 0xFFFF2D55);

        guiGraphics.m_280056_(
                this.f_96547_,
                text("Today", "Bugün", "Сегодня", "Hoy"),
                x + 34,
                y + 9,
                PhoneTheme.getSubTextColor(),
                false
        );

        String steps = formatNumber(PhoneHealthStore.getTodaySteps());

        guiGraphics.m_280056_(
                this.f_96547_,
                steps,
                x + 34,
                y + 22,
                PhoneTheme.getTextColor(),
                false
        );

        // The unit label starts 4 px after the measured width of the step string, so it follows
        // numbers of any length.
        guiGraphics.m_280056_(
                this.f_96547_,
                text("steps", "adım", "шагов", "pasos"),
                x + 34 + this.f_96547_.m_92895_(steps) + 4,
                y + 25,
                PhoneTheme.getSubTextColor(),
                false
        );

        int barX = x + 10;
        int barY = y + 52;
        int barWidth = width - 20;

        guiGraphics.m_280509_(barX, barY, barX + barWidth, barY + 6, PhoneTheme.getBorderColor());
        // The product is taken before dividing by 100 so integer division does not round small
        // widths to 0. With phoneWidth 170 the bar is 126 px, and 50% gives 63 px. Math.max keeps
        // a 2 px sliver visible at 0%.
        guiGraphics.m_280509_(
                barX,
                barY,
                barX + Math.max(2, barWidth * progress / 100),
                barY + 6,
                0xFFFF2D55
        );

        // The label reads like "50% · Goal 8,000", using the same grouping format as the step
        // count.
        String goal = progress + "%"
                + " · "
                + text("Goal", "Hedef", "Цель", "Meta")
                + " "
                + formatNumber(PhoneHealthStore.getDailyGoal());

        guiGraphics.m_280056_(
                this.f_96547_,
                goal,
                x + 10,
                y + 41,
                PhoneTheme.getSubTextColor(),
                false
        );
    }

    private void drawMetricCards(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int x = phoneX + 12;
        int y = phoneY + 138;
        int gap = 6;
        // (170 - 30) / 2 = 70, so two cards plus the 6 px gap span 146 px, the same width as the
        // summary card inside its 12 px margins. The second row starts cardH + gap = 44 px lower.
        int cardW = (phoneWidth - 30) / 2;
        int cardH = 38;

        drawMetricCard(
                guiGraphics,
                x,
                y,
                cardW,
                cardH,
                text("Distance", "Mesafe", "Дистанция", "Distancia"),
                formatDistance(),
                "km",
                0xFF0A84FF
        );

        drawMetricCard(
                guiGraphics,
                x + cardW + gap,
                y,
                cardW,
                cardH,
                text("Active", "Aktif", "Активность", "Activo"),
                String.valueOf(PhoneHealthStore.getActiveMinutes()),
                text("min", "dk", "мин", "min"),
                0xFF34C759
        );

        drawMetricCard(
                guiGraphics,
                x,
                y + cardH + gap,
                cardW,
                cardH,
                text("Food eaten", "Yenen yemek", "Еда", "Comida"),
                String.valueOf(PhoneHealthStore.getFoodEaten()),
                text("foods", "adet", "шт.", "uds."),
                0xFFFF9500
        );

        // The status card shows Done or Move depending only on isGoalReached, with a fixed "today"
        // unit.
        drawMetricCard(
                guiGraphics,
                x + cardW + gap,
                y + cardH + gap,
                cardW,
                cardH,
                text("Status", "Durum", "Статус", "Estado"),
                PhoneHealthStore.isGoalReached()
                        ? text("Done", "Bitti", "Готово", "Listo")
                        : text("Move", "Yürü", "Идите", "Muévete"),
                text("today", "bugün", "сегодня", "hoy"),
                0xFFFF2D55
        );
    }

    private void drawMetricCard(
            GuiGraphics guiGraphics,
            int x,
            int y,
            int width,
            int height,
            String title,
            String value,
            String unit,
            int color
    ) {
        guiGraphics.m_280509_(x, y, x + width, y + height, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(x, y + height - 1, x + width, y + height, PhoneTheme.getSeparatorColor());

        // A 7x7 square in the card's accent colour sits left of the title, which starts at x + 18.
        guiGraphics.m_280509_(x + 6, y + 7, x + 13, y + 14, color);

        // The title and value are trimmed to width - 24, which is 46 px for a 70 px card. This
        // leaves room for the colour square and the right-aligned unit.
        guiGraphics.m_280056_(
                this.f_96547_,
                trimText(title, width - 24),
                x + 18,
                y + 6,
                PhoneTheme.getSubTextColor(),
                false
        );

        guiGraphics.m_280056_(
                this.f_96547_,
                trimText(value, width - 24),
                x + 8,
                y + 20,
                PhoneTheme.getTextColor(),
                false
        );

        // The unit is trimmed to 22 px, then right-aligned 6 px from the card edge using its
        // trimmed width.
        String shownUnit = trimText(unit, 22);

        guiGraphics.m_280056_(
                this.f_96547_,
                shownUnit,
                x + width - this.f_96547_.m_92895_(shownUnit) - 6,
                y + 23,
                PhoneTheme.getMutedTextColor(),
                false
        );
    }

    private void drawGoalButtons(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int x = phoneX + 12;
        int y = phoneY + 226;
        int width = phoneWidth - 24;

        guiGraphics.m_280056_(
                this.f_96547_,
                text("Daily Goal", "Günlük Hedef", "Дневная цель", "Meta diaria"),
                x,
                y - 12,
                PhoneTheme.getSubTextColor(),
                false
        );

        // These presets and the button geometry are repeated in m_6375_; both copies must stay
        // identical or clicks will hit the wrong goal.
        int[] goals = {2000, 5000, 8000, 10000};
        int buttonW = 34;
        int gap = 3;

        for (int i = 0; i < goals.length; i++) {
            // Four 34 px buttons with 3 px gaps span 4*34 + 3*3 = 145 px, which fits inside the
            // 146 px content width.
            int bx = x + i * (buttonW + gap);
            // A button is highlighted only when the stored goal equals its preset exactly. Any
            // other stored value highlights no button.
            boolean selected = PhoneHealthStore.getDailyGoal() == goals[i];
            boolean hovered = isInside(mouseX, mouseY, bx, y, buttonW, 22);

            guiGraphics.m_280509_(
                    bx,
                    y,
                    bx + buttonW,
                    y + 22,
                    selected ? 0xFFFF2D55 : (hovered ? PhoneTheme.getSecondaryCardColor() : PhoneTheme.getCardColor())
            );

            // Any goal of at least 10000 shows "10k"; smaller ones use integer thousands, so 5000
            // becomes "5k".
            String label = goals[i] >= 10000 ? "10k" : (goals[i] / 1000) + "k";
            int tw = this.f_96547_.m_92895_(label);

            guiGraphics.m_280056_(
                    this.f_96547_,
                    label,
                    bx + (buttonW - tw) / 2,
                    y + 8,
                    selected ? 0xFFFFFFFF : PhoneTheme.getTextColor(),
                    false
            );
        }
    }

    /**
     * The heart is built from five overlapping filled rectangles: two lobes, a wide band and two
     * narrowing steps, about 17 px wide and 18 px tall.
     */
    private void drawHeart(GuiGraphics guiGraphics, int x, int y, int color) {
        guiGraphics.m_280509_(x + 3, y, x + 8, y + 5, color);
        guiGraphics.m_280509_(x + 10, y, x + 15, y + 5, color);
        guiGraphics.m_280509_(x + 1, y + 3, x + 17, y + 10, color);
        guiGraphics.m_280509_(x + 4, y + 10, x + 14, y + 14, color);
        guiGraphics.m_280509_(x + 7, y + 14, x + 11, y + 18, color);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // The back button is checked before the goal buttons, and each matching branch returns
        // true so the click is consumed. Unmatched clicks fall through to super.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 20)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }

        int x = phoneX + 12;
        int y = phoneY + 226;
        int buttonW = 34;
        int gap = 3;
        int[] goals = {2000, 5000, 8000, 10000};

        for (int i = 0; i < goals.length; i++) {
            int bx = x + i * (buttonW + gap);

            // isInside includes both edges, so a button's hit box reaches bx + 34. The next button
            // starts at bx + 37, so the boxes never overlap, and the first match returns.
            if (isInside(mouseX, mouseY, bx, y, buttonW, 22)) {
                PhoneHealthStore.setDailyGoal(goals[i]);
                PhoneSoundManager.playClick();
                showToast(text("Goal set", "Hedef ayarlandı", "Цель задана", "Meta definida") + ": " + formatNumber(goals[i]));
                return true;
            }
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    private String formatDistance() {
        // Dividing by 1000.0D forces floating-point division, so 1234 metres becomes 1.234 and is
        // formatted as "1.2".
        double km = PhoneHealthStore.getDistanceMeters() / 1000.0D;
        // Locale.US keeps a dot as the decimal separator whatever the default locale is.
        return String.format(Locale.US, "%.1f", km);
    }

    private String formatNumber(int value) {
        // The comma flag with Locale.US groups thousands, so 10000 becomes "10,000".
        return String.format(Locale.US, "%,d", value);
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();

        // An overlay colour of 0 is treated as no dimming, and the fill is skipped.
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
        // The toast box spans phoneY+207 to phoneY+231, drawn over the lower metric cards and the
        // top of the goal buttons at phoneY+226.
        int boxY = phoneY + phoneHeight - 78;

        guiGraphics.m_280509_(
                boxX,
                boxY,
                boxX + boxWidth,
                boxY + boxHeight,
                0xDD000000
        );

        int textWidth = this.f_96547_.m_92895_(toastMessage);

        // The text is centred horizontally from its measured width, and placed 8 px down inside
        // the 24 px box.
        guiGraphics.m_280056_(
                this.f_96547_,
                toastMessage,
                boxX + (boxWidth - textWidth) / 2,
                boxY + 8,
                0xFFFFFFFF,
                false
        );
    }

    private void showToast(String message) {
        this.toastMessage = message;
        // 50 sets the toast's lifetime in m_86600_ calls. A new toast replaces any current one and
        // restarts the countdown.
        this.toastTicks = 50;
    }

    private String trimText(String text, int maxWidth) {
        // Null input is treated as an empty string, which always fits and is returned unchanged.
        String value = text == null ? "" : text;

        if (this.f_96547_.m_92895_(value) <= maxWidth) {
            return value;
        }

        // Characters are dropped from the end until the text plus "..." fits. The loop stops at
        // one character, so a very narrow limit can still return a result wider than maxWidth.
        while (value.length() > 1 && this.f_96547_.m_92895_(value + "...") > maxWidth) {
            value = value.substring(0, value.length() - 1);
        }

        return value + "...";
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // The bounds are inclusive on all four sides, so the hit area is one pixel larger than
        // width by height in each direction.
        return mouseX >= x
                && mouseX <= x + width
                && mouseY >= y
                && mouseY <= y + height;
    }

    private String text(String english, String turkish) {
        return PhoneLanguageStore.text(english, turkish);
    }

    /**
     * All four translations are passed to PhoneLanguageStore.text, which chooses the string shown
     * for the current language.
     */
    private String text(String english, String turkish, String russian, String spanish) {
        return PhoneLanguageStore.text(english, turkish, russian, spanish);
    }
}
