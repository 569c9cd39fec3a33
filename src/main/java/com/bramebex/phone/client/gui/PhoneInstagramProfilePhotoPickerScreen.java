/*
 * Lets the user pick a gallery photo as a profile picture: photos from
 * PhoneGalleryStore.getLatestPhotos are laid out as a vertically scrolling three-column grid of
 * thumbnails. Clicking a thumbnail passes its path to setSelectedAvatar on the edit-profile screen
 * given to the constructor, then switches back to that same instance, so its other state is kept;
 * the back arrow returns to it without a choice. Drawing and clicking both derive cell positions
 * from the same index, cell size, gap and scrollOffset, and the scroll handler bounds scrollOffset
 * by the current row count.
 */
package com.bramebex.phone.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.file.Path;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PhoneInstagramProfilePhotoPickerScreen extends PhoneScreenBase {
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;

    /**
     * The screen shown again on back or after a choice; it is reused rather than recreated.
     */
    private final PhoneInstagramEditProfileScreen returnScreen;
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * Pixels the grid is shifted up; only the scroll handler bounds it.
     */
    private int scrollOffset = 0;

    public PhoneInstagramProfilePhotoPickerScreen(PhoneInstagramEditProfileScreen returnScreen) {
        super(Component.m_237113_(PhoneLanguageStore.text("Choose Photo", "Fotoğraf Seç")));
        this.returnScreen = returnScreen;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;
        drawPhone(guiGraphics, phoneX, phoneY);
        drawHeader(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawPhotos(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.m_280509_(phoneX + 55, phoneY + PHONE_HEIGHT - 12, phoneX + PHONE_WIDTH - 55, phoneY + PHONE_HEIGHT - 9, PhoneTheme.getHomeIndicatorColor());
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + PHONE_WIDTH + 10, phoneY + PHONE_HEIGHT + 10, 0x55000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + PHONE_WIDTH + 6, phoneY + PHONE_HEIGHT + 6, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF030303 : 0xFF111827);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + PHONE_WIDTH + 3, phoneY + PHONE_HEIGHT + 3, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF1F2937 : 0xFFE5E7EB);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, PhoneTheme.getAppBackgroundColor());
        guiGraphics.m_280056_(this.f_96547_, LocalTime.now().format(timeFormatter), phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G", phoneX + PHONE_WIDTH - 58, phoneY + 7, PhoneTheme.getTextColor(), false);
    }

    private void drawHeader(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int y = phoneY + 22;
        guiGraphics.m_280509_(phoneX, y, phoneX + PHONE_WIDTH, y + 31, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 30, phoneX + PHONE_WIDTH, y + 31, PhoneTheme.getSeparatorColor());
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 11, isInside(mouseX, mouseY, phoneX + 6, y + 3, 24, 24) ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Gallery", "Galeri"), phoneX + 60, y + 11, PhoneTheme.getTextColor(), false);
    }

    private void drawPhotos(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        List<Path> photos = PhoneGalleryStore.getLatestPhotos();
        int areaX = phoneX + 10;
        int areaY = phoneY + 62;
        int areaW = PHONE_WIDTH - 20;
        // The grid area is 150 by 181 pixels (285 - 104).
        int areaH = PHONE_HEIGHT - 104;
        guiGraphics.m_280588_(areaX, areaY, areaX + areaW, areaY + areaH);

        if (photos.isEmpty()) {
            String text = PhoneLanguageStore.text("No photos found", "Fotoğraf bulunamadı");
            // The message is centred by subtracting half its measured width from the middle of the
            // area.
            guiGraphics.m_280056_(this.f_96547_, text, areaX + areaW / 2 - this.f_96547_.m_92895_(text) / 2, areaY + 62, PhoneTheme.getSubTextColor(), false);
            guiGraphics.m_280618_();
            return;
        }

        // Cells step by 50 pixels; the three columns at offsets 0, 50 and 100 end at 146, inside
        // the 150-pixel area.
        int cell = 46;
        int gap = 4;
        for (int i = 0; i < photos.size(); i++) {
            // Index 4, for example, is column 1, row 1, drawn at areaX + 50 and areaY + 50 -
            // scrollOffset.
            int col = i % 3;
            int row = i / 3;
            int x = areaX + col * (cell + gap);
            int y = areaY + row * (cell + gap) - scrollOffset;
            // Cells lying wholly above or below the area are skipped; partly visible ones are
            // still drawn.
            if (y + cell < areaY || y > areaY + areaH) continue;
            boolean hovered = isInside(mouseX, mouseY, x, y, cell, cell);
            // A one-pixel border around the cell, in the accent colour when hovered.
            guiGraphics.m_280509_(x - 1, y - 1, x + cell + 1, y + cell + 1, hovered ? PhoneTheme.getAccentColor() : PhoneTheme.getSeparatorColor());
            ResourceLocation texture = PhoneGalleryStore.getTextureForPhoto(photos.get(i));
            // Photos without a texture show a plain placeholder cell.
            if (texture != null) {
                RenderSystem.enableBlend();
                guiGraphics.m_280163_(texture, x, y, 0.0F, 0.0F, cell, cell, cell, cell);
                RenderSystem.disableBlend();
            } else {
                guiGraphics.m_280509_(x, y, x + cell, y + cell, PhoneTheme.getSecondaryCardColor());
            }
        }
        guiGraphics.m_280618_();
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 25, 24, 24)) {
            PhoneSoundManager.playBack();
            // Going back reuses returnScreen without calling setSelectedAvatar, so nothing is
            // chosen.
            Minecraft.m_91087_().m_91152_(returnScreen);
            return true;
        }

        List<Path> photos = PhoneGalleryStore.getLatestPhotos();
        int areaX = phoneX + 10;
        int areaY = phoneY + 62;
        int cell = 46;
        int gap = 4;
        for (int i = 0; i < photos.size(); i++) {
            int col = i % 3;
            int row = i / 3;
            int x = areaX + col * (cell + gap);
            int y = areaY + row * (cell + gap) - scrollOffset;
            // The point must lie from the grid top up to, but not including, areaY + 181, so cells
            // scrolled out of the area cannot be picked; the first cell hit in index order wins.
            if (mouseY >= areaY && mouseY < areaY + (PHONE_HEIGHT - 104) && isInside(mouseX, mouseY, x, y, cell, cell)) {
                // The avatar is set before switching, so returnScreen already holds the choice
                // when it is shown again.
                returnScreen.setSelectedAvatar(photos.get(i));
                PhoneSoundManager.playClick();
                Minecraft.m_91087_().m_91152_(returnScreen);
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        // A positive scrollY lowers the offset, moving toward the top, at 24 pixels per unit.
        scrollOffset -= (int) (scrollY * 24.0D);
        // Rows round up, so 10 photos make 4 rows and a bound of 4 * 50 - 180 = 20; with 3 or
        // fewer rows the bound is 0.
        int rows = (int) Math.ceil(PhoneGalleryStore.getLatestPhotos().size() / 3.0D);
        int max = Math.max(0, rows * 50 - 180);
        if (scrollOffset < 0) scrollOffset = 0;
        if (scrollOffset > max) scrollOffset = max;
        return true;
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        if (overlayColor != 0) guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, overlayColor);
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Edges count on all sides, so a 46-pixel cell accepts 47 pixel columns.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override public boolean m_7043_() { return false; }
}
