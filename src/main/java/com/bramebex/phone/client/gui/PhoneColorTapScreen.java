/*
 * A phone-styled minigame screen in which a click starts a timed round, and the player must then
 * click whichever of nine fixed-colour tiles is outlined in white before the countdown reaches
 * zero. The tick method counts down only while a round is active. The render method draws the
 * phone frame, status bar, top bar, game card and tile grid. The click handler handles going back,
 * starting or restarting, and scoring. Both rendering and click handling recompute the same phone
 * position and grid geometry from the screen size, so drawGame and getTileIndex must keep
 * identical layout numbers.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneColorTapScreen extends PhoneScreenBase {
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    private final Random random = new Random();

    /**
     * Static, so every instance shares it and the best score is kept when the screen is closed and
     * reopened in the same running client.
     */
    private static int bestScore = 0;

    private boolean started = false;
    private boolean gameOver = false;
    private int score = 0;
    /**
     * Countdown in ticks. At Minecraft's 20 ticks per second, 100 ticks is five seconds, which
     * drawGame shows as 100 / 20 = 5.
     */
    private int timerTicks = 100;
    /**
     * Grid position 0 to 8 in row-major order, so 4 is the centre tile and 8 the bottom-right one.
     */
    private int targetIndex = 0;

    /**
     * Indexed by grid position, so each tile keeps its colour and only the highlight moves. The
     * nine entries match the nine-step loops in drawGame and getTileIndex.
     */
    private static final int[] TILE_COLORS = new int[] {
            0xFFEF4444, 0xFF22C55E, 0xFF3B82F6,
            0xFFF59E0B, 0xFF8B5CF6, 0xFF14B8A6,
            0xFFE11D48, 0xFF84CC16, 0xFF0EA5E9
    };

    public PhoneColorTapScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text("Color Tap", "Renk Tap", "Цвета", "Color Tap")));
        // The first click rerolls the target before a round begins, so this initial pick is never
        // played.
        prepareRound();
    }

    @Override
    public void m_86600_() {
        super.m_86600_();

        // The timer stays frozen before the first click and after game over, so the shown time
        // stays put.
        if (!started || gameOver) {
            return;
        }

        timerTicks--;
        if (timerTicks <= 0) {
            gameOver = true;
            // The best score is updated on timeout here, and on a wrong tap in the click handler.
            bestScore = Math.max(bestScore, score);
            PhoneSoundManager.playError();
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;
        // Centres the phone on screen. For example, a width of 480 gives phoneX = (480 - 170) / 2
        // = 155.
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // Order matters. The brightness overlay comes after the game content so it dims all of it,
        // and the home indicator is drawn last so it sits above the overlay and the base-class
        // render.
        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawGame(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        guiGraphics.m_280509_(phoneX + 55, phoneY + phoneHeight - 12, phoneX + phoneWidth - 55, phoneY + phoneHeight - 9, PhoneTheme.getHomeIndicatorColor());
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        // Four nested fills make the shadow, dark bezel, rim and screen background, each inset a
        // few pixels from the one before.
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 0x66000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, 0xFF030303);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + phoneWidth + 3, phoneY + phoneHeight + 3, 0xFF1F2937);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, PhoneTheme.getAppBackgroundColor());
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, PhoneTheme.getCardColor());

        String time = LocalTime.now().format(timeFormatter);
        guiGraphics.m_280056_(this.f_96547_, time, phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);

        int notchX = phoneX + (phoneWidth / 2) - 18;
        guiGraphics.m_280509_(notchX, phoneY + 4, notchX + 36, phoneY + 14, 0x22000000);

        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(this.f_96547_, networkText, phoneX + phoneWidth - 58, phoneY + 7, PhoneTheme.getTextColor(), false);
    }

    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int y = phoneY + 22;

        // This hover box must match the click box in the click handler: (phoneY + 22) + 4 = phoneY
        // + 26.
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 4, 24, 20);

        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 28, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 27, phoneX + phoneWidth, y + 28, PhoneTheme.getBorderColor());

        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 10, backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);

        String title = PhoneLanguageStore.text("Color Tap", "Renk Tap", "Цвета", "Color Tap");
        int titleWidth = this.f_96547_.m_92895_(title);
        guiGraphics.m_280056_(this.f_96547_, title, phoneX + (phoneWidth / 2) - (titleWidth / 2), y + 10, PhoneTheme.getTextColor(), false);
    }

    private void drawGame(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        int areaX = phoneX + 12;
        int areaY = phoneY + 58;
        int areaWidth = phoneWidth - 24;
        int areaHeight = 186;

        guiGraphics.m_280509_(areaX, areaY, areaX + areaWidth, areaY + areaHeight, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(areaX, areaY + areaHeight - 1, areaX + areaWidth, areaY + areaHeight, PhoneTheme.getSeparatorColor());

        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Score: ", "Skor: ", "Счет: ", "Pts: ") + score, areaX + 8, areaY + 8, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Top: ", "En: ", "Рек: ", "Top: ") + bestScore, areaX + 72, areaY + 8, PhoneTheme.getSubTextColor(), false);

        // Integer division truncates, so 39 ticks shows 1 and 19 ticks shows 0.
        int shownTime = Math.max(0, timerTicks / 20);
        String timeText = PhoneLanguageStore.text("T: ", "S: ", "В: ", "T: ") + shownTime;
        // Right-aligned by subtracting the measured text width from the area's right edge.
        guiGraphics.m_280056_(this.f_96547_, timeText, areaX + areaWidth - this.f_96547_.m_92895_(timeText) - 8, areaY + 8, 0xFFE11D48, false);

        int gridX = areaX + 8;
        int gridY = areaY + 28;
        // Three 36-pixel tiles plus two 4-pixel gaps span 116 pixels, which fits inside the
        // 146-pixel-wide area and below the header row. getTileIndex repeats these values.
        int tileSize = 36;
        int gap = 4;

        for (int i = 0; i < 9; i++) {
            int col = i % 3;
            int row = i / 3;

            int x = gridX + col * (tileSize + gap);
            int y = gridY + row * (tileSize + gap);
            boolean hovered = isInside(mouseX, mouseY, x, y, tileSize, tileSize);

            int color = TILE_COLORS[i];
            guiGraphics.m_280509_(x, y, x + tileSize, y + tileSize, color);
            if (hovered) {
                guiGraphics.m_280509_(x, y, x + tileSize, y + tileSize, 0x33FFFFFF);
            }

            // The target is marked only during an active round, by four 2-pixel white bars inset 2
            // pixels to form an outline.
            if (started && !gameOver && i == targetIndex) {
                guiGraphics.m_280509_(x + 2, y + 2, x + tileSize - 2, y + 4, 0xFFFFFFFF);
                guiGraphics.m_280509_(x + 2, y + tileSize - 4, x + tileSize - 2, y + tileSize - 2, 0xFFFFFFFF);
                guiGraphics.m_280509_(x + 2, y + 2, x + 4, y + tileSize - 2, 0xFFFFFFFF);
                guiGraphics.m_280509_(x + tileSize - 4, y + 2, x + tileSize - 2, y + tileSize - 2, 0xFFFFFFFF);
            }
        }

        if (!started) {
            drawCenterMessage(guiGraphics, areaX, areaY, areaWidth, areaHeight,
                    PhoneLanguageStore.text("Tap to start", "Başlamak için dokun", "Нажмите старт", "Toca para empezar"),
                    PhoneLanguageStore.text("Find highlighted tile", "Parlak kareyi bul", "Найдите плитку", "Busca la casilla"));
        } else if (gameOver) {
            drawCenterMessage(guiGraphics, areaX, areaY, areaWidth, areaHeight,
                    PhoneLanguageStore.text("Game Over", "Oyun bitti", "Игра окончена", "Fin del juego"),
                    PhoneLanguageStore.text("Tap to retry", "Tekrar dene", "Повторить", "Reintentar"));
        }

        String hint = trimText(PhoneLanguageStore.text("Tap highlighted color", "Parlak renge dokun", "Нажмите цвет", "Toca el color marcado"), areaWidth - 16);
        guiGraphics.m_280056_(this.f_96547_, hint, areaX + (areaWidth - this.f_96547_.m_92895_(hint)) / 2, phoneY + phoneHeight - 37, PhoneTheme.getSubTextColor(), false);
    }

    private void drawCenterMessage(GuiGraphics guiGraphics, int areaX, int areaY, int areaWidth, int areaHeight, String title, String sub) {
        title = trimText(title, areaWidth - 22);
        sub = trimText(sub, areaWidth - 22);

        // The box is at least 100 pixels wide, or the widest line plus 18, capped at areaWidth -
        // 12. For a 60-pixel title and a 110-pixel subtitle, max(100, 128) = 128, then min(134,
        // 128) = 128.
        int boxW = Math.min(areaWidth - 12, Math.max(100, Math.max(this.f_96547_.m_92895_(title), this.f_96547_.m_92895_(sub)) + 18));
        int boxH = 40;
        int boxX = areaX + (areaWidth / 2) - (boxW / 2);
        int boxY = areaY + (areaHeight / 2) - (boxH / 2);

        guiGraphics.m_280509_(boxX, boxY, boxX + boxW, boxY + boxH, 0xDD000000);
        guiGraphics.m_280056_(this.f_96547_, title, boxX + (boxW - this.f_96547_.m_92895_(title)) / 2, boxY + 10, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(this.f_96547_, sub, boxX + (boxW - this.f_96547_.m_92895_(sub)) / 2, boxY + 23, 0xFFCBD5E1, false);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // The back button is checked first, so it works in every game state, including before a
        // round and after game over.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 20)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }

        int index = getTileIndex(mouseX, mouseY, phoneX, phoneY);

        // While idle or after game over, any click, even outside the grid, starts a fresh round.
        // That click is never scored as a tile tap.
        if (!started || gameOver) {
            started = true;
            gameOver = false;
            score = 0;
            timerTicks = 100;
            prepareRound();
            PhoneSoundManager.playClick();
            return true;
        }

        // During an active round, a click outside the grid goes to the base class and does not end
        // the game.
        if (index < 0) {
            return super.m_6375_(mouseX, mouseY, button);
        }

        if (index == targetIndex) {
            score++;
            // Each hit cuts the time limit by 2 ticks from 100, with a floor of 40. At score 10
            // the limit is 80 ticks (4 s). From score 30 on it is 40 ticks (2 s).
            timerTicks = Math.max(40, 100 - (score * 2));
            // The new target is drawn independently, so it can land on the same tile again.
            prepareRound();
            PhoneSoundManager.playClick();
        } else {
            gameOver = true;
            bestScore = Math.max(bestScore, score);
            PhoneSoundManager.playError();
        }

        return true;
    }

    private int getTileIndex(double mouseX, double mouseY, int phoneX, int phoneY) {
        int areaX = phoneX + 12;
        int areaY = phoneY + 58;
        int gridX = areaX + 8;
        int gridY = areaY + 28;
        int tileSize = 36;
        int gap = 4;

        for (int i = 0; i < 9; i++) {
            int col = i % 3;
            int row = i / 3;

            int x = gridX + col * (tileSize + gap);
            int y = gridY + row * (tileSize + gap);

            // The 4-pixel gaps keep neighbouring tiles from overlapping even with inclusive edges,
            // so at most one tile matches.
            if (isInside(mouseX, mouseY, x, y, tileSize, tileSize)) {
                return i;
            }
        }

        return -1;
    }

    private void prepareRound() {
        targetIndex = random.nextInt(9);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        // A colour of zero means no dimming, so the fill is skipped.
        if (overlayColor == 0) {
            return;
        }

        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
    }

    private String trimText(String text, int maxWidth) {
        String shown = text == null ? "" : text;
        if (this.f_96547_.m_92895_(shown) <= maxWidth) {
            return shown;
        }

        // Characters are dropped from the end until the text plus the ellipsis fits. At least
        // three characters are always kept, so a very narrow maxWidth can still return text wider
        // than the limit.
        while (shown.length() > 3 && this.f_96547_.m_92895_(shown + "...") > maxWidth) {
            shown = shown.substring(0, shown.length() - 1);
        }

        return shown + "...";
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Both edges are inclusive, so a 36-pixel tile accepts 37 mouse positions per axis.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }
}
