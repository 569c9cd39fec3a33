/*
 * Draws a phone-style weather app screen and handles its back button. Each frame, the render
 * method re-reads the client's current level through getWeatherState, which picks one of three
 * fixed WeatherState presets; the background, headline and forecast all derive from that preset.
 * The layout is computed from a 170x285 frame centered on the screen, and the click handler
 * repeats the same frame math and back-button box, so the two must change together. The only
 * interaction is the back box, which opens PhoneHomeScreen.
 */
package com.bramebex.phone.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneWeatherScreen extends PhoneScreenBase {
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    public PhoneWeatherScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text("Weather", "Hava")));
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Layers paint in call order, so each later draw sits over the earlier ones; the
        // brightness overlay comes after all app content so it tints everything beneath it.
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;
        // Centers the frame using integer division; for example, a 427-wide screen gives phoneX =
        // (427 - 170) / 2 = 128.
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawWeatherBackground(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawCurrentWeather(guiGraphics, phoneX, phoneY, phoneWidth);
        drawForecast(guiGraphics, phoneX, phoneY, phoneWidth);
        drawDetails(guiGraphics, phoneX, phoneY, phoneWidth);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        // The base-class render runs after the overlay, and the 60x3 white bar below is drawn
        // after it, so nothing drawn here can cover that bar.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.m_280509_(phoneX + 55, phoneY + phoneHeight - 12, phoneX + phoneWidth - 55, phoneY + phoneHeight - 9, 0xFFFFFFFF);
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        PhoneCaseStore.drawPhoneShell(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, 0xFF082F49);
    }

    private void drawWeatherBackground(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        WeatherState state = getWeatherState();

        // The bottom color fills the whole frame, the top color covers rows 0 to 130, then the
        // bottom color is repainted from row 110 down, so the top color finally shows only in rows
        // 0 to 110.
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, state.bottomColor());
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 130, state.topColor());
        guiGraphics.m_280509_(phoneX, phoneY + 110, phoneX + phoneWidth, phoneY + phoneHeight, state.bottomColor());
        guiGraphics.m_280509_(phoneX + 8, phoneY + 50, phoneX + 92, phoneY + 152, state.glowColor());
        guiGraphics.m_280509_(phoneX + 74, phoneY + 84, phoneX + 164, phoneY + 210, 0x44000000);

        // Any type other than CLEAR or RAIN takes the last branch, so THUNDER gets a tinted cloud
        // plus two offset yellow blocks beneath it.
        if (state.type() == WeatherType.CLEAR) {
            drawSun(guiGraphics, phoneX + 114, phoneY + 64);
        } else if (state.type() == WeatherType.RAIN) {
            drawCloud(guiGraphics, phoneX + 108, phoneY + 65, true, 0xFFE0F2FE);
        } else {
            drawCloud(guiGraphics, phoneX + 108, phoneY + 65, true, 0xFFC4B5FD);
            guiGraphics.m_280509_(phoneX + 130, phoneY + 92, phoneX + 136, phoneY + 103, 0xFFFACC15);
            guiGraphics.m_280509_(phoneX + 124, phoneY + 103, phoneX + 131, phoneY + 112, 0xFFFACC15);
        }
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        // The clock text comes from the system's local time formatted as HH:mm, not from the
        // level's time.
        guiGraphics.m_280056_(this.f_96547_, LocalTime.now().format(this.timeFormatter), phoneX + 8, phoneY + 7, 0xFFFFFFFF, false);
        // Subtracting half of the 36-wide notch from the frame center centers it; with phoneX 128
        // it spans 195 to 231.
        int notchX = phoneX + phoneWidth / 2 - 18;
        guiGraphics.m_280509_(notchX, phoneY + 4, notchX + 36, phoneY + 14, 0xAA000000);
        guiGraphics.m_280056_(this.f_96547_,
                PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G",
                phoneX + phoneWidth - 58, phoneY + 7, 0xFFFFFFFF, false);
    }

    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        // This box must match the one tested in m_6375_ so that the hover highlight and the
        // clickable area agree.
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, phoneY + 25, 24, 20);
        guiGraphics.m_280509_(phoneX + 6, phoneY + 25, phoneX + 30, phoneY + 45, backHovered ? 0x44FFFFFF : 0x22000000);
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 14, phoneY + 32, 0xFFFFFFFF, false);
    }

    private void drawCurrentWeather(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        WeatherState state = getWeatherState();
        String city = "Lakeview";
        // The city name is fixed text, centered by subtracting its measured width from the frame
        // width and halving.
        int cityWidth = this.f_96547_.m_92895_(city);
        guiGraphics.m_280056_(this.f_96547_, city, phoneX + (phoneWidth - cityWidth) / 2, phoneY + 48, 0xFFFFFFFF, false);

        // The temperature is drawn at 2.8x scale, while the label and the low/high line below stay
        // at normal size.
        String temp = state.temperature() + "\u00b0";
        drawCenteredScaledString(guiGraphics, temp, phoneX + phoneWidth / 2, phoneY + 64, 2.80F, 0xFFFFFFFF);

        String label = state.label();
        int labelWidth = this.f_96547_.m_92895_(label);
        guiGraphics.m_280056_(this.f_96547_, label, phoneX + (phoneWidth - labelWidth) / 2, phoneY + 102, 0xFFE0F2FE, false);
        String line = state.low() + "\u00b0 / " + state.high() + "\u00b0";
        int lineWidth = this.f_96547_.m_92895_(line);
        guiGraphics.m_280056_(this.f_96547_, line, phoneX + (phoneWidth - lineWidth) / 2, phoneY + 115, 0xFFFFFFFF, false);
    }

    private void drawForecast(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int x = phoneX + 10;
        int y = phoneY + 140;
        int width = phoneWidth - 20;
        int height = 72;
        guiGraphics.m_280509_(x, y, x + width, y + height, 0x33FFFFFF);
        guiGraphics.m_280509_(x, y, x + width, y + 1, 0x66FFFFFF);
        guiGraphics.m_280056_(this.f_96547_, text("3-Day Forecast", "3 Gunluk Tahmin"), x + 8, y + 7, 0xFFFFFFFF, false);

        WeatherState state = getWeatherState();
        drawForecastRow(guiGraphics, x + 8, y + 24, width - 16, text("Today", "Bugun"), state.icon(), state.low(), state.high());
        // Later days are derived from today's preset, not from any data: tomorrow shows "Rain"
        // only for THUNDER, otherwise "Clear". For the RAIN preset (low 19, high 27), tomorrow
        // reads 18/28 and the next day 20/29.
        drawForecastRow(guiGraphics, x + 8, y + 39, width - 16, text("Tomorrow", "Yarin"), state.type() == WeatherType.THUNDER ? "Rain" : "Clear", state.low() - 1, state.high() + 1);
        drawForecastRow(guiGraphics, x + 8, y + 54, width - 16, text("Next Day", "Sonraki"), "Clear", state.low() + 1, state.high() + 2);
    }

    private void drawForecastRow(GuiGraphics guiGraphics, int x, int y, int width, String day, String icon, int low, int high) {
        guiGraphics.m_280056_(this.f_96547_, day, x, y, 0xFFE2E8F0, false);
        guiGraphics.m_280056_(this.f_96547_, icon, x + 62, y, 0xFFFFFFFF, false);
        String temp = low + "\u00b0  " + high + "\u00b0";
        // Subtracting the string width from the row's right edge right-aligns the temperatures.
        guiGraphics.m_280056_(this.f_96547_, temp, x + width - this.f_96547_.m_92895_(temp), y, 0xFFFFFFFF, false);
    }

    private void drawDetails(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        WeatherState state = getWeatherState();
        int x = phoneX + 10;
        int y = phoneY + 220;
        // With the 170-wide frame each card is (170 - 26) / 2 = 72 wide. The second card starts 6
        // pixels after the first, so the pair ends at phoneX + 160.
        int cardW = (phoneWidth - 26) / 2;
        int cardH = 28;

        drawDetailCard(guiGraphics, x, y, cardW, cardH, text("World Time", "Dunya Saati"),
                Minecraft.m_91087_().f_91073_ == null
                        ? "--"
                        : String.valueOf(Minecraft.m_91087_().f_91073_.m_46468_() % 24000L));
        drawDetailCard(guiGraphics, x + cardW + 6, y, cardW, cardH, text("Biome", "Biome"), state.biomeHint());
    }

    private void drawDetailCard(GuiGraphics guiGraphics, int x, int y, int width, int height, String title, String value) {
        guiGraphics.m_280509_(x, y, x + width, y + height, 0x33FFFFFF);
        // Both strings are trimmed to the card width minus padding, so a long translation or biome
        // hint cannot spill past the card.
        guiGraphics.m_280056_(this.f_96547_, trimText(title, width - 8), x + 5, y + 5, 0xFFCBD5E1, false);
        guiGraphics.m_280056_(this.f_96547_, trimText(value, width - 8), x + 5, y + 16, 0xFFFFFFFF, false);
    }

    /**
     * The checks run in priority order: if the first level check passes, THUNDER is returned even
     * if the second would also pass. A null level falls through to CLEAR. A new record is built on
     * every call, and one frame makes several calls.
     */
    private WeatherState getWeatherState() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ != null && minecraft.f_91073_.m_46470_()) {
            // Arguments follow the record's component order (low, temperature, high), so 17, 21,
            // 25 means low 17, current 21, high 25.
            return new WeatherState(WeatherType.THUNDER, text("Thunderstorm", "Firtina"), "Thunder", 17, 21, 25,
                    0xFF312E81, 0xFF020617, 0x558B5CF6, "Storm");
        }

        if (minecraft.f_91073_ != null && minecraft.f_91073_.m_46471_()) {
            return new WeatherState(WeatherType.RAIN, text("Rain", "Yagmur"), "Rain", 19, 23, 27,
                    0xFF075985, 0xFF0F172A, 0x5538BDF8, "Wet");
        }

        return new WeatherState(WeatherType.CLEAR, text("Clear", "Acik"), "Sun", 20, 25, 29,
                0xFF0EA5E9, 0xFF172554, 0x66FACC15, "Clear");
    }

    private void drawSun(GuiGraphics guiGraphics, int x, int y) {
        guiGraphics.m_280509_(x + 5, y + 5, x + 27, y + 27, 0xFFFACC15);
        guiGraphics.m_280509_(x + 9, y + 9, x + 23, y + 23, 0xFFFFF7AD);
    }

    private void drawCloud(GuiGraphics guiGraphics, int x, int y, boolean rain, int color) {
        guiGraphics.m_280509_(x + 4, y + 13, x + 32, y + 26, color);
        guiGraphics.m_280509_(x + 9, y + 8, x + 27, y + 22, color);
        guiGraphics.m_280509_(x, y + 17, x + 17, y + 28, color);
        if (rain) {
            // When rain is true, three 2x6 drops are drawn 9 pixels apart below the cloud body.
            guiGraphics.m_280509_(x + 7, y + 32, x + 9, y + 38, 0xFF38BDF8);
            guiGraphics.m_280509_(x + 16, y + 32, x + 18, y + 38, 0xFF38BDF8);
            guiGraphics.m_280509_(x + 25, y + 32, x + 27, y + 38, 0xFF38BDF8);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;
        // The same box as the hover test in drawTopBar. A hit plays the back sound, switches to
        // the home screen and consumes the click; any other click goes to the base class.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 25, 24, 20)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    private enum WeatherType {
        CLEAR,
        RAIN,
        THUNDER
    }

    /**
     * The three int colors hold alpha in the high byte, as the 0xFF and 0x55 prefixes in the
     * presets show; glowColor is partly transparent so the layers beneath show through.
     */
    private record WeatherState(WeatherType type, String label, String icon, int low, int temperature, int high,
                                int topColor, int bottomColor, int glowColor, String biomeHint) {
    }

    private void drawCenteredScaledString(GuiGraphics guiGraphics, String text, int centerX, int y, float scale, int color) {
        // The scale is applied between the two pose-stack calls that bracket it, so it affects
        // only this string. Leaving either call out would carry the 2.8x scale into every later
        // draw.
        PoseStack poseStack = guiGraphics.m_280168_();
        poseStack.m_85836_();
        poseStack.m_85841_(scale, scale, scale);
        // Coordinates are divided by the scale so that, once scaled, they land back on the
        // requested point. For example, centerX 213 becomes 76 at 2.8x, and half the unscaled text
        // width is then subtracted to center the string.
        int scaledCenterX = (int) (centerX / scale);
        int scaledY = (int) (y / scale);
        int textWidth = this.f_96547_.m_92895_(text);
        guiGraphics.m_280056_(this.f_96547_, text, scaledCenterX - textWidth / 2, scaledY, color, false);
        poseStack.m_85849_();
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        // A color of 0 means no overlay, so nothing is drawn.
        if (overlayColor == 0) {
            return;
        }
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
    }

    private String trimText(String text, int maxWidth) {
        // Null becomes an empty string. Text that already fits is returned unchanged. Otherwise
        // characters are removed from the end until the text plus "..." fits. The loop stops at
        // one character, so a very narrow maxWidth can still return a result wider than requested.
        String value = text == null ? "" : text;
        if (this.f_96547_.m_92895_(value) <= maxWidth) {
            return value;
        }
        while (value.length() > 1 && this.f_96547_.m_92895_(value + "...") > maxWidth) {
            value = value.substring(0, value.length() - 1);
        }
        return value + "...";
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Both edges are inclusive, so a 24-wide box accepts 25 pixel columns.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    private String text(String english, String turkish) {
        return PhoneLanguageStore.text(english, turkish);
    }
}
