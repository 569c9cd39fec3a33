/*
 * Draws a phone-shaped store screen that lists three mini apps and lets the player install or open
 * each one. Every frame, the render method recomputes a 170 by 285 phone rectangle centred in
 * f_96543_ by f_96544_. It then paints the frame, status bar, top bar, banner, three cards, toast
 * and brightness tint in that order, each later layer on top. The click method repeats the same
 * layout arithmetic to hit-test the back arrow and the cards, so the two must change together.
 * Install state lives in PhoneMineStoreState: a click installs an entry the first time and opens
 * its screen after that, and each install is announced by a short toast that m_86600_ counts down.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneMineStoreScreen extends PhoneScreenBase {

    /**
     * Formats the status-bar clock as 24-hour hours and minutes, for example 14:05.
     */
    private final DateTimeFormatter timeFormatter =
            DateTimeFormatter.ofPattern("HH:mm");

    /**
     * Text of the current toast; the empty string means no toast, and drawToast checks for it
     * before drawing anything.
     */
    private String toastMessage = "";
    /**
     * Remaining countdown for the toast, set to 55 by showToast and lowered by one on each
     * m_86600_ call.
     */
    private int toastTicks = 0;
    /**
     * The three store items in on-screen order. The switch expressions over this enum have no
     * default branch, so adding a constant forces each of them to be updated. The click loop in
     * m_6375_ hard-codes three rows and its own index-to-entry mapping, and drawAppList draws each
     * card explicitly, so those need matching edits by hand.
     */
    private enum StoreEntry {
        JUMP,
        CALCULATOR,
        COLOR_TAP
    }
    /**
     * The title passed to the base class uses the same four-language label as the top bar and the
     * banner.
     */
    public PhoneMineStoreScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text(
                "Mine Store",
                "Mine Mağaza",
                "Mine Маркет",
                "Tienda Mine"
        )));
    }

    @Override
    public void m_86600_() {
        super.m_86600_();

        // Counts down first and clears only once the counter is already zero, so a toast from
        // showToast survives 55 decrements and is cleared on the 56th call.
        if (toastTicks > 0) {
            toastTicks--;
        } else {
            toastMessage = "";
        }
    }

    @Override
    public void m_88315_(
            GuiGraphics guiGraphics,
            int mouseX,
            int mouseY,
            float partialTick
    ) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        // These sizes and the centring formula are repeated in m_6375_; both must stay identical
        // or clicks land on the wrong controls. Example: with f_96543_ 400 and f_96544_ 300,
        // phoneX is (400 - 170) / 2 = 115 and phoneY is (300 - 285) / 2 = 7.
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // Order matters: each helper paints over the previous ones, so the toast covers the cards
        // beneath it and the brightness tint dims everything drawn so far.
        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawHero(guiGraphics, phoneX, phoneY, phoneWidth);
        drawAppList(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        // The base-class call and the home indicator bar below come after the brightness tint, so
        // the tint does not dim them.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // A 3-pixel-tall bar 60 pixels wide, inset 55 pixels from each side, placed 9 to 12 pixels
        // above the phone's bottom edge.
        guiGraphics.m_280509_(
                phoneX + 55,
                phoneY + phoneHeight - 12,
                phoneX + phoneWidth - 55,
                phoneY + phoneHeight - 9,
                PhoneTheme.getHomeIndicatorColor()
        );
    }

    /**
     * Paints four nested rectangles from the outside in: a translucent shadow that reaches further
     * down (10) than up (8), a near-black bezel, a slate rim, and finally the themed screen
     * background at exactly the phone bounds.
     */
    private void drawPhone(
            GuiGraphics guiGraphics,
            int phoneX,
            int phoneY,
            int phoneWidth,
            int phoneHeight
    ) {
        guiGraphics.m_280509_(
                phoneX - 10,
                phoneY - 8,
                phoneX + phoneWidth + 10,
                phoneY + phoneHeight + 10,
                0x66000000
        );

        guiGraphics.m_280509_(
                phoneX - 6,
                phoneY - 6,
                phoneX + phoneWidth + 6,
                phoneY + phoneHeight + 6,
                0xFF030303
        );

        guiGraphics.m_280509_(
                phoneX - 3,
                phoneY - 3,
                phoneX + phoneWidth + 3,
                phoneY + phoneHeight + 3,
                0xFF1F2937
        );

        guiGraphics.m_280509_(
                phoneX,
                phoneY,
                phoneX + phoneWidth,
                phoneY + phoneHeight,
                PhoneTheme.getAppBackgroundColor()
        );
    }

    private void drawStatusBar(
            GuiGraphics guiGraphics,
            int phoneX,
            int phoneY,
            int phoneWidth
    ) {
        // A 22-pixel strip; drawTopBar starts right at phoneY + 22, so the two bars abut.
        guiGraphics.m_280509_(
                phoneX,
                phoneY,
                phoneX + phoneWidth,
                phoneY + 22,
                PhoneTheme.getCardColor()
        );

        // Read from the local clock on every frame, so the shown time updates without any stored
        // state.
        String time = LocalTime.now().format(timeFormatter);

        guiGraphics.m_280056_(
                this.f_96547_,
                time,
                phoneX + 8,
                phoneY + 7,
                PhoneTheme.getTextColor(),
                false
        );

        // Centres a 36-pixel notch by taking half the phone width and subtracting half the notch
        // width.
        int notchX = phoneX + phoneWidth / 2 - 18;

        // The notch is opaque black in dark mode and a faint translucent shade otherwise.
        guiGraphics.m_280509_(
                notchX,
                phoneY + 4,
                notchX + 36,
                phoneY + 14,
                PhoneSettingsStore.isDarkModeEnabled()
                        ? 0xFF000000
                        : 0x22000000
        );

        // The label starts 58 pixels left of the phone's right edge and is drawn untrimmed.
        String networkText = PhoneSettingsStore.isAirplaneModeEnabled()
                ? PhoneLanguageStore.t("airplane")
                : "5G";

        guiGraphics.m_280056_(
                this.f_96547_,
                networkText,
                phoneX + phoneWidth - 58,
                phoneY + 7,
                PhoneTheme.getTextColor(),
                false
        );
    }

    private void drawTopBar(
            GuiGraphics guiGraphics,
            int phoneX,
            int phoneY,
            int phoneWidth,
            int mouseX,
            int mouseY
    ) {
        // The top bar occupies phoneY + 22 to phoneY + 56, directly under the status bar.
        int y = phoneY + 22;

        // The hover area for the back arrow is 22 by 20, starting at (phoneX + 6, phoneY + 26).
        // The click area in m_6375_ starts at the same corner but is 24 by 24.
        boolean backHovered = isInside(
                mouseX,
                mouseY,
                phoneX + 6,
                y + 4,
                22,
                20
        );

        guiGraphics.m_280509_(
                phoneX,
                y,
                phoneX + phoneWidth,
                y + 34,
                PhoneTheme.getCardColor()
        );

        // One-pixel separator drawn on the bar's last row.
        guiGraphics.m_280509_(
                phoneX,
                y + 33,
                phoneX + phoneWidth,
                y + 34,
                PhoneTheme.getSeparatorColor()
        );

        guiGraphics.m_280056_(
                this.f_96547_,
                "<",
                phoneX + 11,
                y + 11,
                backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(),
                false
        );

        String title = PhoneLanguageStore.text(
                "Mine Store",
                "Mine Mağaza",
                "Mine Маркет",
                "Tienda Mine"
        );

        // Centring subtracts half the measured title width from the phone's midline; integer
        // division can shift odd widths left by a pixel.
        int titleWidth = this.f_96547_.m_92895_(title);

        guiGraphics.m_280056_(
                this.f_96547_,
                title,
                phoneX + phoneWidth / 2 - titleWidth / 2,
                y + 11,
                PhoneTheme.getTextColor(),
                false
        );
    }

    private void drawHero(
            GuiGraphics guiGraphics,
            int phoneX,
            int phoneY,
            int phoneWidth
    ) {
        // Banner layout for the 170-wide phone: width 146, icon column at x + 108, and text
        // limited to 90 pixels so it stays left of the bag icon. The banner spans phoneY + 66 to
        // phoneY + 128, leaving 8 pixels before the first card at phoneY + 136.
        int x = phoneX + 12;
        int y = phoneY + 66;
        int width = phoneWidth - 24;
        int height = 62;

        int iconX = x + width - 38;
        int textMaxWidth = width - 56;

        // Drop shadow offset 1 pixel right and 2 down, painted before the accent fill so only its
        // offset edges show.
        guiGraphics.m_280509_(
                x + 1,
                y + 2,
                x + width + 1,
                y + height + 2,
                0x22000000
        );

        guiGraphics.m_280509_(
                x,
                y,
                x + width,
                y + height,
                PhoneTheme.getAccentColor()
        );

        // Darkens the bottom 23 rows of the banner behind the count line; the next fill adds a
        // one-pixel light line along the top.
        guiGraphics.m_280509_(
                x,
                y + 39,
                x + width,
                y + height,
                0x33000000
        );

        guiGraphics.m_280509_(
                x,
                y,
                x + width,
                y + 1,
                0x55FFFFFF
        );

        guiGraphics.m_280056_(
                this.f_96547_,
                PhoneLanguageStore.text(
                        "Mine Store",
                        "Mine Mağaza",
                        "Mine Маркет",
                        "Tienda Mine"
                ),
                x + 10,
                y + 8,
                0xFFFFFFFF,
                false
        );

        // Only the two tagline lines are trimmed; the title and count lines are drawn at full
        // width.
        guiGraphics.m_280056_(
                this.f_96547_,
                trimText(
                        PhoneLanguageStore.text(
                                "Download apps",
                                "Uygulama indir",
                                "Скачать приложения",
                                "Descargar apps"
                        ),
                        textMaxWidth
                ),
                x + 10,
                y + 22,
                0xFFE0F2FE,
                false
        );

        guiGraphics.m_280056_(
                this.f_96547_,
                trimText(
                        PhoneLanguageStore.text(
                                "for your phone",
                                "telefonun için",
                                "для телефона",
                                "para tu teléfono"
                        ),
                        textMaxWidth
                ),
                x + 10,
                y + 34,
                0xFFE0F2FE,
                false
        );

        // The count is fixed text and is not derived from StoreEntry.
        guiGraphics.m_280056_(
                this.f_96547_,
                PhoneLanguageStore.text(
                        "3 apps available",
                        "3 uygulama hazır",
                        "3 приложения",
                        "3 apps disponibles"
                ),
                x + 10,
                y + 48,
                0xFFFFFFFF,
                false
        );

        // Placed 15 pixels below the banner top, so the bag spans y + 19 to y + 47, inside the
        // 62-pixel banner.
        drawStoreBag(guiGraphics, iconX, y + 15);
    }

    /**
     * Builds a bag icon from rectangles placed relative to (x, y). The parts are a white 24-pixel
     * square body, a green inner square that leaves a 3-pixel border, a white top bar, and two
     * short white posts for the handle.
     */
    private void drawStoreBag(
            GuiGraphics guiGraphics,
            int x,
            int y
    ) {
        guiGraphics.m_280509_(
                x + 4,
                y + 8,
                x + 28,
                y + 32,
                0xFFFFFFFF
        );

        guiGraphics.m_280509_(
                x + 7,
                y + 11,
                x + 25,
                y + 29,
                0xFF22C55E
        );

        guiGraphics.m_280509_(
                x + 10,
                y + 4,
                x + 22,
                y + 8,
                0xFFFFFFFF
        );

        guiGraphics.m_280509_(
                x + 8,
                y + 6,
                x + 10,
                y + 12,
                0xFFFFFFFF
        );

        guiGraphics.m_280509_(
                x + 22,
                y + 6,
                x + 24,
                y + 12,
                0xFFFFFFFF
        );
    }

    private void drawAppList(
            GuiGraphics guiGraphics,
            int phoneX,
            int phoneY,
            int phoneWidth,
            int mouseX,
            int mouseY
    ) {
        // Cards are 41 high with 4-pixel gaps, starting at phoneY + 136. They occupy 136–177,
        // 181–222 and 226–267 relative to phoneY, ending above the home indicator at 273. The same
        // numbers and entry order are repeated in m_6375_.
        int x = phoneX + 12;
        int width = phoneWidth - 24;

        int cardHeight = 41;
        int gap = 4;

        drawStoreCard(
                guiGraphics,
                x,
                phoneY + 136,
                width,
                cardHeight,
                mouseX,
                mouseY,
                StoreEntry.JUMP
        );

        drawStoreCard(
                guiGraphics,
                x,
                phoneY + 136 + cardHeight + gap,
                width,
                cardHeight,
                mouseX,
                mouseY,
                StoreEntry.CALCULATOR
        );

        drawStoreCard(
                guiGraphics,
                x,
                phoneY + 136 + (cardHeight + gap) * 2,
                width,
                cardHeight,
                mouseX,
                mouseY,
                StoreEntry.COLOR_TAP
        );
    }

    private void drawStoreCard(
            GuiGraphics guiGraphics,
            int x,
            int y,
            int width,
            int height,
            int mouseX,
            int mouseY,
            StoreEntry entry
    ) {
        // Hover uses the whole card, so the card highlights even when the pointer is over its
        // button.
        boolean installed = isInstalled(entry);
        boolean hovered = isInside(mouseX, mouseY, x, y, width, height);

        guiGraphics.m_280509_(
                x,
                y,
                x + width,
                y + height,
                hovered
                        ? PhoneTheme.getSecondaryCardColor()
                        : PhoneTheme.getCardColor()
        );

        guiGraphics.m_280509_(
                x,
                y + height - 1,
                x + width,
                y + height,
                PhoneTheme.getSeparatorColor()
        );

        // These switch expressions cover all three constants without a default, so a new constant
        // must be added here for the code to compile.
        int iconColor = switch (entry) {
            case JUMP -> 0xFF8B5CF6;
            case CALCULATOR -> 0xFF0EA5E9;
            case COLOR_TAP -> 0xFFF97316;
        };

        // Only the calculator name is localised, and with two variants rather than the four used
        // elsewhere; the game names stay as given.
        String name = switch (entry) {
            case JUMP -> "Mattu Jump";
            case CALCULATOR -> PhoneLanguageStore.text(
                    "Calculator",
                    "Hesap Makinesi"
            );
            case COLOR_TAP -> "Color Tap";
        };

        String subtitle = switch (entry) {
            case JUMP -> PhoneLanguageStore.text("Mini game", "Mini oyun");
            case CALCULATOR -> PhoneLanguageStore.text("Utility app", "Arac uygulamasi");
            case COLOR_TAP -> PhoneLanguageStore.text("Reaction game", "Refleks oyunu");
        };

        // A 24-pixel colour square serves as the icon, with its letter drawn at x + 17, y + 17,
        // near the middle.
        guiGraphics.m_280509_(
                x + 8,
                y + 8,
                x + 32,
                y + 32,
                iconColor
        );

        String iconLetter = entry == StoreEntry.CALCULATOR
                ? "C"
                : entry == StoreEntry.COLOR_TAP ? "T" : "J";

        guiGraphics.m_280056_(
                this.f_96547_,
                iconLetter,
                x + 17,
                y + 17,
                0xFFFFFFFF,
                false
        );

        // Name and subtitle are trimmed to 78 and 82 pixels, which ends them before the button
        // that starts at x + width - 50 (x + 96 on a 146-wide card).
        guiGraphics.m_280056_(
                this.f_96547_,
                trimText(name, 78),
                x + 38,
                y + 8,
                PhoneTheme.getTextColor(),
                false
        );

        guiGraphics.m_280056_(
                this.f_96547_,
                trimText(subtitle, 82),
                x + 38,
                y + 19,
                PhoneTheme.getSubTextColor(),
                false
        );

        // The button is 42 by 16, with its right edge 8 pixels in from the card's right edge;
        // m_6375_ hit-tests the same rectangle.
        int buttonX = x + width - 50;
        int buttonY = y + 13;
        int buttonWidth = 42;
        int buttonHeight = 16;

        // Green means not installed and blue means installed. On hover the colours swap, so the
        // fill turns white and the label takes the button colour.
        int buttonColor = installed
                ? 0xFF0EA5E9
                : 0xFF22C55E;

        boolean buttonHovered = isInside(
                mouseX,
                mouseY,
                buttonX,
                buttonY,
                buttonWidth,
                buttonHeight
        );

        String buttonText = installed
                ? PhoneLanguageStore.text("Open", "Aç", "Открыть", "Abrir")
                : PhoneLanguageStore.text("Install", "Yükle", "Установить", "Instalar");

        // The label gets at most 36 pixels, leaving 3 pixels of margin on each side once centred.
        buttonText = trimText(buttonText, buttonWidth - 6);

        guiGraphics.m_280509_(
                buttonX,
                buttonY,
                buttonX + buttonWidth,
                buttonY + buttonHeight,
                buttonHovered ? 0xFFFFFFFF : buttonColor
        );

        guiGraphics.m_280056_(
                this.f_96547_,
                buttonText,
                buttonX + (buttonWidth - this.f_96547_.m_92895_(buttonText)) / 2,
                buttonY + 5,
                buttonHovered ? buttonColor : 0xFFFFFFFF,
                false
        );
    }

    /**
     * The box is 26 high at phoneHeight - 76, so it spans phoneY + 209 to 235 and overlaps the
     * second and third cards while visible.
     */
    private void drawToast(
            GuiGraphics guiGraphics,
            int phoneX,
            int phoneY,
            int phoneWidth,
            int phoneHeight
    ) {
        if (toastMessage.isEmpty()) {
            return;
        }

        int boxWidth = phoneWidth - 24;
        int boxHeight = 26;
        int boxX = phoneX + 12;
        int boxY = phoneY + phoneHeight - 76;

        guiGraphics.m_280509_(
                boxX,
                boxY,
                boxX + boxWidth,
                boxY + boxHeight,
                0xDD000000
        );

        // The message is not trimmed, so centring gives a negative offset when the message is
        // wider than the box.
        int textWidth = this.f_96547_.m_92895_(toastMessage);

        guiGraphics.m_280056_(
                this.f_96547_,
                toastMessage,
                boxX + (boxWidth - textWidth) / 2,
                boxY + 9,
                0xFFFFFFFF,
                false
        );
    }

    private void drawBrightnessOverlay(
            GuiGraphics guiGraphics,
            int phoneX,
            int phoneY,
            int phoneWidth,
            int phoneHeight
    ) {
        // A value of 0 skips the fill entirely; any other ARGB value is laid over the whole screen
        // area.
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();

        if (overlayColor == 0) {
            return;
        }

        guiGraphics.m_280509_(
                phoneX,
                phoneY,
                phoneX + phoneWidth,
                phoneY + phoneHeight,
                overlayColor
        );
    }

    @Override
    public boolean m_6375_(
            double mouseX,
            double mouseY,
            int button
    ) {
        // These values must match the layout in m_88315_ and drawAppList.
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // Checked before the cards, so the back arrow wins where the areas meet. It plays the back
        // sound, replaces this screen with a new PhoneHomeScreen, and returns true so nothing else
        // handles the click.
        if (isInside(
                mouseX,
                mouseY,
                phoneX + 6,
                phoneY + 26,
                24,
                24
        )) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }

        int cardX = phoneX + 12;
        int cardWidth = phoneWidth - 24;
        int cardHeight = 41;
        int gap = 4;

        int firstY = phoneY + 136;

        // Recomputes each card's top with the same 45-pixel step and maps index 0, 1, 2 to JUMP,
        // CALCULATOR, COLOR_TAP in drawing order. The button lies inside its card, so a hit on
        // either runs the same entry. Only the first matching card is handled.
        for (int i = 0; i < 3; i++) {
            int y = firstY + i * (cardHeight + gap);
            StoreEntry clickedEntry = i == 0
                    ? StoreEntry.JUMP
                    : i == 1 ? StoreEntry.CALCULATOR : StoreEntry.COLOR_TAP;

            int buttonX = cardX + cardWidth - 50;
            int buttonY = y + 13;

            if (isInside(
                    mouseX,
                    mouseY,
                    buttonX,
                    buttonY,
                    42,
                    16
            ) || isInside(
                    mouseX,
                    mouseY,
                    cardX,
                    y,
                    cardWidth,
                    cardHeight
            )) {
                handleStoreEntryClick(clickedEntry);
                return true;
            }
        }

        // Clicks outside the back arrow and the cards, including anywhere on the phone frame, are
        // passed to the base class.
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Always returns false.
     */
    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Reads each entry's flag from PhoneMineStoreState on every call, so the cards reflect
     * installs made elsewhere on the next frame.
     */
    private boolean isInstalled(StoreEntry entry) {
        return switch (entry) {
            case JUMP -> PhoneMineStoreState.isJumpInstalled();
            case CALCULATOR -> PhoneMineStoreState.isCalculatorInstalled();
            case COLOR_TAP -> PhoneMineStoreState.isColorTapInstalled();
        };
    }

    /**
     * Plays the click sound first in every case. An uninstalled entry is installed and a toast is
     * shown while staying on this screen; an installed one replaces this screen with its app
     * screen. So the first click on a card installs it and the second opens it. The installed
     * check reads the same flags as isInstalled, which keeps the button label in step.
     */
    private void handleStoreEntryClick(StoreEntry entry) {
        PhoneSoundManager.playClick();

        switch (entry) {
            case JUMP -> {
                if (PhoneMineStoreState.isJumpInstalled()) {
                    Minecraft.m_91087_().m_91152_(new PhoneMattuJumpScreen());
                } else {
                    PhoneMineStoreState.installJump();
                    showToast(PhoneLanguageStore.text(
                            "Mattu Jump installed",
                            "Mattu Jump yüklendi",
                            "Mattu Jump установлен",
                            "Mattu Jump instalado"
                    ));
                }
            }
            case CALCULATOR -> {
                if (PhoneMineStoreState.isCalculatorInstalled()) {
                    Minecraft.m_91087_().m_91152_(new PhoneCalculatorScreen());
                } else {
                    PhoneMineStoreState.installCalculator();
                    showToast(PhoneLanguageStore.text(
                            "Calculator installed",
                            "Hesap makinesi yüklendi",
                            "Калькулятор установлен",
                            "Calculadora instalada"
                    ));
                }
            }
            case COLOR_TAP -> {
                if (PhoneMineStoreState.isColorTapInstalled()) {
                    Minecraft.m_91087_().m_91152_(new PhoneColorTapScreen());
                } else {
                    PhoneMineStoreState.installColorTap();
                    showToast(PhoneLanguageStore.text(
                            "Color Tap installed",
                            "Color Tap yüklendi",
                            "Color Tap установлен",
                            "Color Tap instalado"
                    ));
                }
            }
        }
    }
    /**
     * Returns the text unchanged if it fits. Otherwise it drops one trailing character at a time
     * until the text plus "..." fits, measuring with the screen's font on each pass. The loop
     * stops at three characters, so very narrow widths can still give a result wider than
     * maxWidth; null is treated as empty.
     */
    private String trimText(
            String text,
            int maxWidth
    ) {
        String shown = text == null
                ? ""
                : text;

        if (this.f_96547_.m_92895_(shown) <= maxWidth) {
            return shown;
        }

        while (
                this.f_96547_.m_92895_(shown + "...") > maxWidth
                        && shown.length() > 3
        ) {
            shown = shown.substring(
                    0,
                    shown.length() - 1
            );
        }

        return shown + "...";
    }

    /**
     * Edges are inclusive on all four sides, so a 42-wide area matches 43 pixel columns; the
     * 4-pixel gap keeps adjacent cards from both matching.
     */
    private boolean isInside(
            double mouseX,
            double mouseY,
            int x,
            int y,
            int width,
            int height
    ) {
        return mouseX >= x
                && mouseX <= x + width
                && mouseY >= y
                && mouseY <= y + height;
    }

    /**
     * Replaces any toast already showing and restarts the 55-count countdown.
     */
    private void showToast(String message) {
        toastMessage = message;
        toastTicks = 55;
    }
}
