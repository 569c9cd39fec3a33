/*
 * Runs a one-button side-scrolling jump game inside the phone frame. The per-tick update moves the
 * player and a single obstacle, adds score and detects collisions; rendering only reads those
 * fields to draw the frame, the top bar and the play area. Clicks on the phone and the Space,
 * Enter or Up keys all go through jump(), which starts the game, restarts it after a loss, or
 * launches a jump from the ground. resetGame rebuilds the game state, except for the best score,
 * which is static. Rendering and click handling compute the phone's position with the same
 * constants.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class PhoneMattuJumpScreen extends PhoneScreenBase {
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    private final Random random = new Random();

    /**
     * Coordinates are relative to the ground line: playerY is 0 when standing and negative while
     * airborne, and obstacleX is measured from the left edge of the play area.
     */
    private int playerY;
    /**
     * Vertical speed in pixels per tick; negative values move the player upward.
     */
    private int velocityY;
    private int obstacleX;
    private int obstacleHeight;
    private int score;
    /**
     * Counts only ticks while a run is active and drives the time-based score.
     */
    private int tickCounter;
    private int gameSpeed;
    private boolean started;
    private boolean gameOver;

    /**
     * Static, so the best score is shared by every instance and survives leaving and reopening
     * this screen while the client runs.
     */
    private static int highScore = 0;

    public PhoneMattuJumpScreen() {
        super(Component.m_237113_("Mattu Jump"));
        resetGame();
    }

    private void resetGame() {
        playerY = 0;
        velocityY = 0;
        // 170 is past the right edge of the 146-pixel-wide play area, so each run's first obstacle
        // scrolls in from off-screen.
        obstacleX = 170;
        obstacleHeight = 18;
        score = 0;
        tickCounter = 0;
        gameSpeed = 3;
        started = false;
        gameOver = false;
    }

    @Override
    public void m_86600_() {
        super.m_86600_();

        // Before the first input and after a loss, the game state is frozen, though the base class
        // tick still runs.
        if (!started || gameOver) {
            return;
        }

        tickCounter++;

        // Gravity adds 1 per tick. A jump at -12 rises 11, 10, ... 1 pixels, peaking at playerY =
        // -66 after 11 ticks and returning to 0 after 23 ticks.
        velocityY += 1;
        playerY += velocityY;

        // A landing is detected only once the player overshoots below the ground, and the player
        // is then snapped back. Because jump() tests only playerY == 0, a new jump is also
        // accepted on the tick where the arc lands exactly on 0.
        if (playerY > 0) {
            playerY = 0;
            velocityY = 0;
        }

        obstacleX -= gameSpeed;

        // Below -18 the obstacle is fully off the left side. It respawns at x 170..199 with a
        // height of 14..27, and clearing it scores a point.
        if (obstacleX < -18) {
            obstacleX = 170 + random.nextInt(30);
            obstacleHeight = 14 + random.nextInt(14);
            score++;

            // The test uses the combined score, including the time points, so speed rises whenever
            // a respawn leaves the score at a multiple of 5. Speed climbs from 3 to at most 7.
            if (score % 5 == 0 && gameSpeed < 7) {
                gameSpeed++;
            }
        }

        // One bonus point every 20 running ticks, which is one per second at the usual 20 ticks a
        // second.
        if (tickCounter % 20 == 0) {
            score++;
        }

        // Collision is checked after movement. It ends the run and records the best score.
        if (isColliding()) {
            gameOver = true;
            highScore = Math.max(highScore, score);
            PhoneSoundManager.playError();
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        // These dimensions must match the ones in the click handler, or hit areas drift from what
        // is drawn.
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (f_96543_ - phoneWidth) / 2;
        int phoneY = (f_96544_ - phoneHeight) / 2;

        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawGame(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        // The dimming overlay covers the phone content but is drawn before the widgets and the
        // home indicator, so those paint on top of it.
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.m_280509_(phoneX + 55, phoneY + phoneHeight - 12, phoneX + phoneWidth - 55, phoneY + phoneHeight - 9,
                PhoneTheme.getHomeIndicatorColor());
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        // Four nested rectangles, drawn from outside in, give a shadow, two bezel layers and the
        // screen.
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 0x66000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, 0xFF030303);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + phoneWidth + 3, phoneY + phoneHeight + 3, 0xFF1F2937);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, PhoneTheme.getAppBackgroundColor());
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, PhoneTheme.getCardColor());

        // The clock is read on every frame, so the status bar follows the local time.
        String time = LocalTime.now().format(timeFormatter);
        guiGraphics.m_280056_(f_96547_, time, phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);

        int notchX = phoneX + phoneWidth / 2 - 18;
        guiGraphics.m_280509_(notchX, phoneY + 4, notchX + 36, phoneY + 14,
                PhoneSettingsStore.isDarkModeEnabled() ? 0xFF000000 : 0x22000000);

        String networkText = PhoneSettingsStore.isAirplaneModeEnabled()
                ? PhoneLanguageStore.t("airplane")
                : "5G";

        guiGraphics.m_280056_(f_96547_, networkText, phoneX + phoneWidth - 58, phoneY + 7,
                PhoneTheme.getTextColor(), false);
    }

    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int y = phoneY + 22;
        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 34, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 33, phoneX + phoneWidth, y + 34, PhoneTheme.getSeparatorColor());

        // The back arrow turns the accent colour while the cursor is over it.
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 4, 24, 22);
        guiGraphics.m_280056_(f_96547_, "<", phoneX + 11, y + 11,
                backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);

        String title = "Mattu Jump";
        int titleWidth = f_96547_.m_92895_(title);
        guiGraphics.m_280056_(f_96547_, title, phoneX + phoneWidth / 2 - titleWidth / 2, y + 11,
                PhoneTheme.getTextColor(), false);
    }

    private void drawGame(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int gameX = phoneX + 12;
        int gameY = phoneY + 66;
        int gameWidth = phoneWidth - 24;
        int gameHeight = 172;
        // The ground stripe sits 28 pixels above the bottom of the play area. This line is where
        // playerY and the obstacle base equal 0.
        int groundY = gameY + gameHeight - 28;

        guiGraphics.m_280509_(gameX, gameY, gameX + gameWidth, gameY + gameHeight, 0xFF0F172A);
        guiGraphics.m_280509_(gameX + 4, gameY + 4, gameX + gameWidth - 4, gameY + gameHeight - 4, 0xFF1E293B);

        drawPixelCloud(guiGraphics, gameX + 18, gameY + 18);
        drawPixelCloud(guiGraphics, gameX + 92, gameY + 34);

        guiGraphics.m_280509_(gameX + 4, groundY, gameX + gameWidth - 4, groundY + 4, 0xFF22C55E);
        guiGraphics.m_280509_(gameX + 4, groundY + 4, gameX + gameWidth - 4, gameY + gameHeight - 4, 0xFF14532D);

        int playerX = gameX + 28;
        // Subtracting the 30-pixel sprite height rests the feet on groundY when playerY is 0;
        // negative playerY lifts the sprite.
        int playerTop = groundY - 30 + playerY;
        drawPlayer(guiGraphics, playerX, playerTop);

        int obstacleDrawX = gameX + obstacleX;
        int obstacleTop = groundY - obstacleHeight;

        // Clips the obstacle to the play area, because obstacleX runs from just under -18 up to
        // 199 and would otherwise paint over the frame.
        guiGraphics.m_280588_(gameX, gameY, gameX + gameWidth, gameY + gameHeight);
        guiGraphics.m_280509_(obstacleDrawX, obstacleTop, obstacleDrawX + 13, groundY, 0xFFF97316);
        guiGraphics.m_280509_(obstacleDrawX + 3, obstacleTop + 3, obstacleDrawX + 10, groundY - 3, 0xFFFFB86B);
        guiGraphics.m_280618_();

        guiGraphics.m_280056_(f_96547_, PhoneLanguageStore.text("Score", "Skor", "Счет", "Puntos"),
                gameX + 10, gameY + 10, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(f_96547_, String.valueOf(score), gameX + 10, gameY + 22, 0xFF38BDF8, false);

        String bestText = PhoneLanguageStore.text("Best ", "En iyi ", "Рекорд ", "Mejor ") + highScore;
        guiGraphics.m_280056_(f_96547_, bestText, gameX + gameWidth - f_96547_.m_92895_(bestText) - 10, gameY + 10,
                0xFFCBD5E1, false);

        // The overlay message depends on state: a start prompt before the first input, a retry
        // prompt after a loss, and nothing while running.
        if (!started) {
            drawCenterMessage(guiGraphics, gameX, gameY, gameWidth, gameHeight,
                    PhoneLanguageStore.text("Tap / Space", "Dokun / Space", "Тап / Space", "Toca / Space"),
                    PhoneLanguageStore.text("to start", "başlat", "старт", "empezar"));
        } else if (gameOver) {
            drawCenterMessage(guiGraphics, gameX, gameY, gameWidth, gameHeight,
                    PhoneLanguageStore.text("Game Over", "Oyun bitti", "Игра окончена", "Fin del juego"),
                    PhoneLanguageStore.text("Tap to retry", "Tekrar dene", "Повторить", "Reintentar"));
        }

        int hintY = phoneY + phoneHeight - 37;
        String hint = PhoneLanguageStore.text(
                "Tap or SPACE to jump",
                "Zıplamak için dokun",
                "Тап/Space: прыжок",
                "Toca/Space: saltar"
        );

        guiGraphics.m_280056_(f_96547_, hint,
                phoneX + (phoneWidth - f_96547_.m_92895_(hint)) / 2,
                hintY,
                PhoneTheme.getSubTextColor(),
                false);

    }

    /**
     * Three overlapping translucent rectangles form one cloud about 33 by 16 pixels.
     */
    private void drawPixelCloud(GuiGraphics guiGraphics, int x, int y) {
        guiGraphics.m_280509_(x, y + 5, x + 28, y + 12, 0x44FFFFFF);
        guiGraphics.m_280509_(x + 6, y, x + 18, y + 16, 0x55FFFFFF);
        guiGraphics.m_280509_(x + 18, y + 3, x + 33, y + 13, 0x33FFFFFF);
    }

    /**
     * The sprite is 30 pixels tall (head 14, body 10, legs 6) and spans x+2 to x+20.
     */
    private void drawPlayer(GuiGraphics guiGraphics, int x, int y) {
        guiGraphics.m_280509_(x + 4, y, x + 18, y + 14, PhoneTheme.getAccentColor());
        guiGraphics.m_280509_(x + 2, y + 14, x + 20, y + 24, 0xFF0EA5E9);

        guiGraphics.m_280509_(x + 6, y + 5, x + 9, y + 8, 0xFFFFFFFF);
        guiGraphics.m_280509_(x + 13, y + 5, x + 16, y + 8, 0xFFFFFFFF);

        guiGraphics.m_280509_(x + 5, y + 24, x + 10, y + 30, 0xFF111827);
        guiGraphics.m_280509_(x + 14, y + 24, x + 19, y + 30, 0xFF111827);
    }

    private void drawCenterMessage(GuiGraphics guiGraphics, int gameX, int gameY, int gameWidth, int gameHeight,
                                   String title, String sub) {
        int boxWidth = 92;
        int boxHeight = 44;
        // Centres the 92x44 box in the play area.
        int boxX = gameX + gameWidth / 2 - boxWidth / 2;
        int boxY = gameY + gameHeight / 2 - boxHeight / 2;

        guiGraphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xDD000000);

        int titleWidth = f_96547_.m_92895_(title);
        int subWidth = f_96547_.m_92895_(sub);

        guiGraphics.m_280056_(f_96547_, title, boxX + boxWidth / 2 - titleWidth / 2, boxY + 12, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(f_96547_, sub, boxX + boxWidth / 2 - subWidth / 2, boxY + 26, 0xFFCBD5E1, false);
    }

    /**
     * Uses ground-relative coordinates. The player box is x 28..48, matching the drawing offset of
     * 28, and spans 30 pixels up from playerY; the obstacle is 13 wide and rises obstacleHeight
     * above 0. Strict comparisons let touching edges pass. Example: with height 20 at obstacleX
     * 40, the boxes overlap horizontally (48 > 40, 28 < 53), so the player is safe only with
     * playerY <= -20.
     */
    private boolean isColliding() {
        int playerLeft = 28;
        int playerRight = 48;
        int playerBottom = playerY;
        int playerTop = playerY - 30;

        int obstacleLeft = obstacleX;
        int obstacleRight = obstacleX + 13;
        int obstacleTop = -obstacleHeight;
        int obstacleBottom = 0;

        return playerRight > obstacleLeft
                && playerLeft < obstacleRight
                && playerBottom > obstacleTop
                && playerTop < obstacleBottom;
    }

    /**
     * Every click or jump key lands here and is handled by state: not started, game over, or
     * running.
     */
    private void jump() {
        // The first input starts the game and falls through, so the same input also launches a
        // jump and plays a second click.
        if (!started) {
            started = true;
            PhoneSoundManager.playClick();
        }

        // A restart uses up the input; the player begins standing still.
        if (gameOver) {
            resetGame();
            started = true;
            PhoneSoundManager.playClick();
            return;
        }

        // Jumping is allowed only from the ground, which rules out jumping again in mid-air.
        if (playerY == 0) {
            velocityY = -12;
            PhoneSoundManager.playClick();
        }
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        // An overlay colour of 0 means no dimming, so nothing is drawn.
        if (overlayColor != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (f_96543_ - phoneWidth) / 2;
        int phoneY = (f_96544_ - phoneHeight) / 2;

        // The back area lies inside the phone rectangle, so it must be tested first or a click on
        // it would trigger a jump.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 24)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }

        // Any other click on the phone, including the status and top bars, counts as a jump.
        if (isInside(mouseX, mouseY, phoneX, phoneY, phoneWidth, phoneHeight)) {
            jump();
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_SPACE || keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_UP) {
            jump();
            return true;
        }

        // Escape returns to the phone home screen rather than using the default close behaviour.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Both bounds are inclusive, so the hit area is width + 1 by height + 1 pixels.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean m_7043_() {
        // Marks the screen as non-pausing, so the game keeps running behind it in single player.
        return false;
    }
}
