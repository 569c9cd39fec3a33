/*
 * Draws the add-story chooser inside the same phone frame as the other gram screens and routes
 * clicks to the gallery picker, the story camera or back to the main gram screen. m_88315_ paints
 * the frame, header, two option cards, brightness overlay and then the home bar. m_6375_
 * recomputes the same geometry to hit-test clicks. Apart from the formatter, nothing is kept
 * between frames, so card positions in drawOptions and m_6375_ must be edited together.
 */
package com.bramebex.phone.client.gui;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneInstagramStoryCreateScreen extends PhoneScreenBase {
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;

    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    public PhoneInstagramStoryCreateScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text("New Story", "Yeni Hikaye")));
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        // Same integer centring as in m_6375_, for example (400 - 170) / 2 = 115.
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        drawPhone(guiGraphics, phoneX, phoneY);
        drawHeader(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawOptions(guiGraphics, phoneX, phoneY, mouseX, mouseY);

        // The overlay covers the cards and header, but the home bar drawn after it is not dimmed.
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        guiGraphics.m_280509_(phoneX + 55, phoneY + PHONE_HEIGHT - 12, phoneX + PHONE_WIDTH - 55, phoneY + PHONE_HEIGHT - 9, PhoneTheme.getHomeIndicatorColor());
    }

    /**
     * Painted from the outside in, so each later call covers the centre of the previous one and
     * leaves the shadow and two bezel rings visible.
     */
    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + PHONE_WIDTH + 10, phoneY + PHONE_HEIGHT + 10, 0x55000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + PHONE_WIDTH + 6, phoneY + PHONE_HEIGHT + 6, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF030303 : 0xFF111827);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + PHONE_WIDTH + 3, phoneY + PHONE_HEIGHT + 3, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF1F2937 : 0xFFE5E7EB);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, PhoneTheme.getAppBackgroundColor());

        String time = LocalTime.now().format(this.timeFormatter);

        guiGraphics.m_280056_(this.f_96547_, time, phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G", phoneX + PHONE_WIDTH - 58, phoneY + 7, PhoneTheme.getTextColor(), false);
    }

    private void drawHeader(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int y = phoneY + 22;

        guiGraphics.m_280509_(phoneX, y, phoneX + PHONE_WIDTH, y + 31, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 30, phoneX + PHONE_WIDTH, y + 31, PhoneTheme.getSeparatorColor());

        // The hover box starts at phoneY + 25, matching the back-click box in m_6375_.
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 11, isInside(mouseX, mouseY, phoneX + 6, y + 3, 24, 24) ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);
        // Not trimmed, unlike the settings screen header, so a long translation can run past the
        // right edge after starting at phoneX + 52.
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Add story", "Hikaye ekle"), phoneX + 52, y + 11, PhoneTheme.getTextColor(), false);
    }

    private void drawOptions(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        // cardW = 170 - 32 = 138; the first card spans phoneY + 72 to + 118 and the second spans +
        // 126 to + 172, leaving an 8 px gap between them.
        int cardX = phoneX + 16;
        int cardY = phoneY + 72;
        int cardW = PHONE_WIDTH - 32;

        // drawOption adds only the side bar and text, so these backgrounds must be painted first.
        guiGraphics.m_280509_(cardX, cardY, cardX + cardW, cardY + 46, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(cardX, cardY + 54, cardX + cardW, cardY + 100, PhoneTheme.getCardColor());

        drawOption(
                guiGraphics,
                cardX,
                cardY,
                cardW,
                "▣",
                PhoneLanguageStore.text("Choose from gallery", "Galeriden seç"),
                PhoneLanguageStore.text("Use an existing photo", "Var olan fotoğrafı kullan"),
                isInside(mouseX, mouseY, cardX, cardY, cardW, 46)
        );

        drawOption(
                guiGraphics,
                cardX,
                cardY + 54,
                cardW,
                "◉",
                PhoneLanguageStore.text("Take photo", "Fotoğraf çek"),
                PhoneLanguageStore.text("Open story camera", "Hikaye kamerasını aç"),
                isInside(mouseX, mouseY, cardX, cardY + 54, cardW, 46)
        );
    }

    private void drawOption(GuiGraphics guiGraphics, int x, int y, int w, String icon, String title, String sub, boolean hovered) {
        // A 4 px bar on the card's left edge switches to the accent colour while hovered.
        guiGraphics.m_280509_(x, y, x + 4, y + 46, hovered ? PhoneTheme.getAccentColor() : PhoneTheme.getSeparatorColor());
        guiGraphics.m_280056_(this.f_96547_, icon, x + 14, y + 17, hovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);
        // Text starts at x + 40, leaving 98 px of the 138 px card, and is not trimmed.
        guiGraphics.m_280056_(this.f_96547_, title, x + 40, y + 11, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, sub, x + 40, y + 25, PhoneTheme.getSubTextColor(), false);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 25, 24, 24)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen());
            return true;
        }

        int cardX = phoneX + 16;
        int cardY = phoneY + 72;
        int cardW = PHONE_WIDTH - 32;

        // The first card opens the gallery picker.
        if (isInside(mouseX, mouseY, cardX, cardY, cardW, 46)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramStoryPickerScreen());
            return true;
        }

        // The second card opens the story camera screen, which starts the camera session on its
        // own.
        if (isInside(mouseX, mouseY, cardX, cardY + 54, cardW, 46)) {
            PhoneSoundManager.playClick();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramStoryCameraScreen());
            return true;
        }

        // Clicks outside the back box and both cards go to super.
        return super.m_6375_(mouseX, mouseY, button);
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        // A value of 0 means no dimming and skips the fill.
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();

        if (overlayColor != 0) {
            guiGraphics.m_280509_(
                    phoneX,
                    phoneY,
                    phoneX + PHONE_WIDTH,
                    phoneY + PHONE_HEIGHT,
                    overlayColor
            );
        }
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Inclusive on all edges; the 8 px gap keeps the two card boxes from overlapping.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
