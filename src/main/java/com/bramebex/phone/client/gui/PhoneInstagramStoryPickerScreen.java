/*
 * Shows the gallery's latest photos in a scrollable three-column grid inside the phone frame, so
 * the player can pick one for a story. Drawing and click handling each fetch
 * PhoneGalleryStore.getLatestPhotos() and compute the same grid positions from scrollOffset, so
 * the two must be changed together. Only the scroll handler changes scrollOffset, and it clamps
 * the offset to the grid's height. Clicking a visible cell opens PhoneInstagramStoryEditScreen for
 * that photo, and the back arrow opens PhoneInstagramStoryCreateScreen.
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

public class PhoneInstagramStoryPickerScreen extends PhoneScreenBase {
    /**
     * Same phone size as the edit screen, so the frame lines up when switching between the two.
     */
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;

    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    /**
     * How many pixels the grid is shifted up. The scroll handler keeps it between 0 and the
     * maxScroll it computes.
     */
    private int scrollOffset = 0;

    public PhoneInstagramStoryPickerScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text("Choose Story Photo", "Hikaye Fotoğrafı Seç")));
    }

    @Override
    public void m_88315_(
            GuiGraphics guiGraphics,
            int mouseX,
            int mouseY,
            float partialTick
    ) {
        // Frame, header and grid are drawn first, then the brightness overlay, then the parent's
        // render, with the home indicator last.
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        drawPhone(guiGraphics, phoneX, phoneY);
        drawHeader(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawPhotos(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        guiGraphics.m_280509_(
                phoneX + 55,
                phoneY + PHONE_HEIGHT - 12,
                phoneX + PHONE_WIDTH - 55,
                phoneY + PHONE_HEIGHT - 9,
                PhoneTheme.getHomeIndicatorColor()
        );
    }

    /**
     * Same layered shadow, bezel, rim, background and status bar as the edit screen's frame.
     */
    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        guiGraphics.m_280509_(
                phoneX - 10,
                phoneY - 8,
                phoneX + PHONE_WIDTH + 10,
                phoneY + PHONE_HEIGHT + 10,
                0x55000000
        );

        guiGraphics.m_280509_(
                phoneX - 6,
                phoneY - 6,
                phoneX + PHONE_WIDTH + 6,
                phoneY + PHONE_HEIGHT + 6,
                PhoneSettingsStore.isDarkModeEnabled() ? 0xFF030303 : 0xFF111827
        );

        guiGraphics.m_280509_(
                phoneX - 3,
                phoneY - 3,
                phoneX + PHONE_WIDTH + 3,
                phoneY + PHONE_HEIGHT + 3,
                PhoneSettingsStore.isDarkModeEnabled() ? 0xFF1F2937 : 0xFFE5E7EB
        );

        guiGraphics.m_280509_(
                phoneX,
                phoneY,
                phoneX + PHONE_WIDTH,
                phoneY + PHONE_HEIGHT,
                PhoneTheme.getAppBackgroundColor()
        );

        guiGraphics.m_280056_(
                this.f_96547_,
                LocalTime.now().format(timeFormatter),
                phoneX + 8,
                phoneY + 7,
                PhoneTheme.getTextColor(),
                false
        );

        guiGraphics.m_280056_(
                this.f_96547_,
                PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G",
                phoneX + PHONE_WIDTH - 58,
                phoneY + 7,
                PhoneTheme.getTextColor(),
                false
        );
    }

    private void drawHeader(
            GuiGraphics guiGraphics,
            int phoneX,
            int phoneY,
            int mouseX,
            int mouseY
    ) {
        int y = phoneY + 22;

        guiGraphics.m_280509_(
                phoneX,
                y,
                phoneX + PHONE_WIDTH,
                y + 31,
                PhoneTheme.getCardColor()
        );

        guiGraphics.m_280509_(
                phoneX,
                y + 30,
                phoneX + PHONE_WIDTH,
                y + 31,
                PhoneTheme.getSeparatorColor()
        );

        // Hover uses a 24 by 24 rectangle at phoneX+6, y+3. Since y+3 is phoneY+25, this is the
        // same rectangle m_6375_ tests.
        guiGraphics.m_280056_(
                this.f_96547_,
                "<",
                phoneX + 11,
                y + 11,
                isInside(mouseX, mouseY, phoneX + 6, y + 3, 24, 24)
                        ? PhoneTheme.getAccentColor()
                        : PhoneTheme.getTextColor(),
                false
        );

        guiGraphics.m_280056_(
                this.f_96547_,
                PhoneLanguageStore.text("Gallery", "Galeri"),
                phoneX + 60,
                y + 11,
                PhoneTheme.getTextColor(),
                false
        );
    }

    private void drawPhotos(
            GuiGraphics guiGraphics,
            int phoneX,
            int phoneY,
            int mouseX,
            int mouseY
    ) {
        // The list is fetched again on every frame, so newly added photos appear without reopening
        // the screen.
        List<Path> photos = PhoneGalleryStore.getLatestPhotos();

        int areaX = phoneX + 10;
        int areaY = phoneY + 62;
        int areaW = 150;
        int areaH = 181;

        // Clips drawing to the 150 by 181 grid area, so cells that are partly scrolled out are cut
        // at its edges.
        guiGraphics.m_280588_(
                areaX,
                areaY,
                areaX + areaW,
                areaY + areaH
        );

        if (photos.isEmpty()) {
            String text = PhoneLanguageStore.text("No photos found", "Fotoğraf bulunamadı");

            guiGraphics.m_280056_(
                    this.f_96547_,
                    text,
                    areaX + (areaW / 2) - (this.f_96547_.m_92895_(text) / 2),
                    areaY + 62,
                    PhoneTheme.getSubTextColor(),
                    false
            );

            // The clip region is closed on this early return as well, so later drawing is not
            // clipped.
            guiGraphics.m_280618_();
            return;
        }

        // Cells are 46 px with 4 px gaps, giving a 50 px step per row and column. Three columns
        // take 146 of the 150 px width.
        int cell = 46;
        int gap = 4;

        for (int i = 0; i < photos.size(); i++) {
            // Row-major layout. For example, index 4 gives column 1 and row 1, so its cell is at
            // areaX+50 and areaY+50-scrollOffset.
            int col = i % 3;
            int row = i / 3;

            int x = areaX + col * (cell + gap);
            int y = areaY + row * (cell + gap) - scrollOffset;

            // Skips cells that lie entirely above or below the area. Partly visible cells are
            // still drawn and clipped.
            if (y + cell < areaY || y > areaY + areaH) {
                continue;
            }

            boolean hovered = isInside(mouseX, mouseY, x, y, cell, cell);

            guiGraphics.m_280509_(
                    x - 1,
                    y - 1,
                    x + cell + 1,
                    y + cell + 1,
                    hovered ? PhoneTheme.getAccentColor() : PhoneTheme.getSeparatorColor()
            );

            // A photo without a texture is shown as a plain secondary-card square.
            ResourceLocation texture = PhoneGalleryStore.getTextureForPhoto(photos.get(i));

            if (texture != null) {
                RenderSystem.enableBlend();

                guiGraphics.m_280163_(
                        texture,
                        x,
                        y,
                        0.0F,
                        0.0F,
                        cell,
                        cell,
                        cell,
                        cell
                );

                RenderSystem.disableBlend();
            } else {
                guiGraphics.m_280509_(
                        x,
                        y,
                        x + cell,
                        y + cell,
                        PhoneTheme.getSecondaryCardColor()
                );
            }
        }

        guiGraphics.m_280618_();
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        // Back arrow rectangle, the same one drawHeader uses for hover.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 25, 24, 24)) {
            PhoneSoundManager.playBack();

            Minecraft.m_91087_().m_91152_(new PhoneInstagramStoryCreateScreen());

            return true;
        }

        // Fetches the list again and repeats drawPhotos' layout, so index i here is the same cell
        // the player saw.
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

            // Only photos inside the visible (scissored) grid area can be picked
            if (mouseY < areaY || mouseY > areaY + 181 || !isInside(mouseX, mouseY, x, y, cell, cell)) {
                continue;
            }

            // Only the first matching cell acts, and the loop returns right after switching
            // screens.
            PhoneSoundManager.playClick();

            Minecraft.m_91087_().m_91152_(
                    new PhoneInstagramStoryEditScreen(photos.get(i))
            );

            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(
            double mouseX,
            double mouseY,
            double scrollY
    ) {
        // Each scroll unit moves the grid by 24 px, and a positive scrollY lowers the offset. The
        // int cast truncates, so 0.5 gives 12.
        scrollOffset -= (int) (scrollY * 24.0D);

        // Each grid row takes 50 px (cell plus gap)
        int photoCount = PhoneGalleryStore.getLatestPhotos().size();
        // Rows round up. For example, 10 photos make 4 rows or 200 px, so maxScroll is 200-180 =
        // 20. With 6 photos, 2 rows give max(0, 100-180) = 0, so there is no scrolling.
        int rows = (int) Math.ceil(photoCount / 3.0D);
        int maxScroll = Math.max(0, rows * 50 - 180);

        // The clamp only runs on scroll, so if the gallery shrinks, an offset that is now too
        // large is only pulled back by the next scroll.
        if (scrollOffset < 0) {
            scrollOffset = 0;
        }

        if (scrollOffset > maxScroll) {
            scrollOffset = maxScroll;
        }

        // Returns true even when the offset did not change.
        return true;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    private void drawBrightnessOverlay(
            GuiGraphics guiGraphics,
            int phoneX,
            int phoneY
    ) {
        // A colour of 0 means no overlay; any other value covers the phone's screen area.
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();

        if (overlayColor == 0) {
            return;
        }

        guiGraphics.m_280509_(
                phoneX,
                phoneY,
                phoneX + PHONE_WIDTH,
                phoneY + PHONE_HEIGHT,
                overlayColor
        );
    }

    private boolean isInside(
            double mouseX,
            double mouseY,
            int x,
            int y,
            int width,
            int height
    ) {
        // Every edge is inclusive, so a 46 px cell accepts the 47 positions from x to x+46.
        return mouseX >= x
                && mouseX <= x + width
                && mouseY >= y
                && mouseY <= y + height;
    }
}
