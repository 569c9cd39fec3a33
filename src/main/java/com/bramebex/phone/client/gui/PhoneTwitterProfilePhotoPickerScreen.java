/*
 * Shows a phone-styled picker where the player chooses a gallery photo as the Twitter profile
 * avatar or, when bannerPicker is true, as the banner. m_88315_ centers a 170×285 phone and draws,
 * in order, its frame, its header, a scrollable three-column photo grid and a brightness overlay.
 * m_6375_ repeats the same grid geometry to map a click to a photo, stores the choice through
 * PhoneTwitterStore and returns to PhoneTwitterScreen. scrollOffset is the only mutable state;
 * drawing, clicking and m_6050_ share it, and m_6050_ clamps it to the grid's overflow. Photos are
 * fetched again from PhoneGalleryStore on every draw, click and scroll.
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

public class PhoneTwitterProfilePhotoPickerScreen extends PhoneScreenBase {

    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;

    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    /**
     * Picks both the header title and the PhoneTwitterStore setter that a click calls: true for
     * the banner, false for the avatar.
     */
    private final boolean bannerPicker;

    /**
     * Vertical pixel shift of the photo grid, subtracted from each cell's y in both drawing and
     * hit testing; m_6050_ keeps it between 0 and the overflow height.
     */
    private int scrollOffset = 0;

    public PhoneTwitterProfilePhotoPickerScreen(boolean bannerPicker) {
        super(Component.m_237113_(
                PhoneLanguageStore.text("Choose Photo", "Fotoğraf Seç", "Выбрать фото", "Elegir foto")
        ));
        this.bannerPicker = bannerPicker;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        // Centers the phone with integer division; e.g. a 427-wide screen gives phoneX = (427 -
        // 170) / 2 = 128.
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        drawPhone(guiGraphics, phoneX, phoneY);
        drawHeader(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawPhotos(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        // The overlay comes after the grid so it dims the photos too, and super comes after the
        // overlay so whatever the base draws stays above the dimming.
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // Home indicator bar: 60 px wide (inset 55 px from each side) and 3 px tall, 9 to 12 px
        // above the phone's bottom edge, drawn last so nothing covers it.
        guiGraphics.m_280509_(
                phoneX + 55,
                phoneY + PHONE_HEIGHT - 12,
                phoneX + PHONE_WIDTH - 55,
                phoneY + PHONE_HEIGHT - 9,
                PhoneTheme.getHomeIndicatorColor()
        );
    }

    /**
     * Builds the body as nested rectangles from the outside in, each painted over the last: a
     * translucent shadow reaching 10 px out (8 px above), a 6 px bezel, a 3 px rim whose colors
     * follow dark mode, then the screen itself.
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

        // Status bar clock, formatted HH:mm from the local time on every frame.
        guiGraphics.m_280056_(
                this.f_96547_,
                LocalTime.now().format(timeFormatter),
                phoneX + 8,
                phoneY + 7,
                PhoneTheme.getTextColor(),
                false
        );

        // In airplane mode the localized label replaces the fixed 5G text; either one starts 58 px
        // from the right edge.
        String networkText = PhoneSettingsStore.isAirplaneModeEnabled()
                ? PhoneLanguageStore.t("airplane")
                : "5G";

        guiGraphics.m_280056_(
                this.f_96547_,
                networkText,
                phoneX + PHONE_WIDTH - 58,
                phoneY + 7,
                PhoneTheme.getTextColor(),
                false
        );
    }

    private void drawHeader(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        // The header band is 31 px tall and starts 22 px below the phone top; its last pixel row
        // is painted over as a separator.
        int headerY = phoneY + 22;

        guiGraphics.m_280509_(
                phoneX,
                headerY,
                phoneX + PHONE_WIDTH,
                headerY + 31,
                PhoneTheme.getCardColor()
        );

        guiGraphics.m_280509_(
                phoneX,
                headerY + 30,
                phoneX + PHONE_WIDTH,
                headerY + 31,
                PhoneTheme.getSeparatorColor()
        );

        // The back arrow takes the accent color while the mouse is in the 22×22 box at (phoneX+6,
        // headerY+3); m_6375_ tests clicks from the same corner, phoneY+25, with a 24×24 box.
        guiGraphics.m_280056_(
                this.f_96547_,
                "<",
                phoneX + 11,
                headerY + 11,
                isInside(mouseX, mouseY, phoneX + 6, headerY + 3, 22, 22)
                        ? PhoneTheme.getAccentColor()
                        : PhoneTheme.getTextColor(),
                false
        );

        String title = bannerPicker
                ? PhoneLanguageStore.text("Choose Banner", "Banner Seç", "Выбрать баннер", "Elegir banner")
                : PhoneLanguageStore.text("Choose Avatar", "Avatar Seç", "Выбрать аватар", "Elegir avatar");

        // The title is cut to 112 px so it fits after its 40 px left offset.
        guiGraphics.m_280056_(
                this.f_96547_,
                trimText(title, 112),
                phoneX + 40,
                headerY + 11,
                PhoneTheme.getTextColor(),
                false
        );
    }

    private void drawPhotos(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        List<Path> photos = PhoneGalleryStore.getLatestPhotos();

        int startX = phoneX + 10;
        int startY = phoneY + 62;
        int boxWidth = 150;
        int boxHeight = PHONE_HEIGHT - 104;

        // Limits drawing to the 150×181 grid box so cells scrolled partly out are cut at its
        // edges; each return below is preceded by the matching end call.
        guiGraphics.m_280588_(
                startX,
                startY,
                startX + boxWidth,
                startY + boxHeight
        );

        if (photos.isEmpty()) {
            String empty = PhoneLanguageStore.text(
                    "No photos found",
                    "Fotoğraf bulunamadı",
                    "Фото не найдены",
                    "No hay fotos"
            );

            // Centers the message horizontally from its measured width, 62 px into the box.
            guiGraphics.m_280056_(
                    this.f_96547_,
                    empty,
                    startX + boxWidth / 2 - this.f_96547_.m_92895_(empty) / 2,
                    startY + 62,
                    PhoneTheme.getSubTextColor(),
                    false
            );

            guiGraphics.m_280618_();
            return;
        }

        // Three 46 px cells with 4 px gaps give a 50 px step and a 146 px row that fits inside the
        // 150 px box; m_6375_ and m_6050_ rely on these same numbers.
        int columns = 3;
        int cellSize = 46;
        int gap = 4;

        for (int i = 0; i < photos.size(); i++) {
            int column = i % columns;
            int row = i / columns;

            // E.g. photo index 4 lands in column 1, row 1, at startX + 50 and startY + 50 -
            // scrollOffset.
            int x = startX + column * (cellSize + gap);
            int y = startY + row * (cellSize + gap) - scrollOffset;

            // Skip cells entirely outside the visible grid area
            if (y + cellSize < startY || y > startY + boxHeight) {
                continue;
            }

            boolean hovered = isInside(mouseX, mouseY, x, y, cellSize, cellSize);

            // A rectangle 1 px larger on each side sits behind the cell and shows as its border,
            // in the accent color while hovered.
            guiGraphics.m_280509_(
                    x - 1,
                    y - 1,
                    x + cellSize + 1,
                    y + cellSize + 1,
                    hovered ? PhoneTheme.getAccentColor() : PhoneTheme.getSeparatorColor()
            );

            ResourceLocation texture = PhoneGalleryStore.getTextureForPhoto(photos.get(i));

            if (texture != null) {
                // Blending is turned on only around the image draw and turned off right after it.
                RenderSystem.enableBlend();
                guiGraphics.m_280163_(
                        texture,
                        x,
                        y,
                        0.0F,
                        0.0F,
                        cellSize,
                        cellSize,
                        cellSize,
                        cellSize
                );
                RenderSystem.disableBlend();
            } else {
                // A photo with no texture gets a plain placeholder square of the same size.
                guiGraphics.m_280509_(
                        x,
                        y,
                        x + cellSize,
                        y + cellSize,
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

        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 25, 24, 24)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneTwitterScreen());
            return true;
        }

        List<Path> photos = PhoneGalleryStore.getLatestPhotos();

        int startX = phoneX + 10;
        int startY = phoneY + 62;
        int columns = 3;
        int cellSize = 46;
        int gap = 4;

        // Repeats the layout of drawPhotos so that the cell under the pointer is the one drawn
        // there; any change to cell size, gap or column count must be made in both places.
        for (int i = 0; i < photos.size(); i++) {
            int column = i % columns;
            int row = i / columns;

            int x = startX + column * (cellSize + gap);
            int y = startY + row * (cellSize + gap) - scrollOffset;

            // The extra y bounds reject clicks on the hidden part of a cell scrolled past the
            // grid's top or bottom; 181 is the same box height used in drawPhotos.
            if (isInside(mouseX, mouseY, x, y, cellSize, cellSize)
                    && mouseY >= startY
                    && mouseY < startY + (PHONE_HEIGHT - 104)) {
                if (bannerPicker) {
                    PhoneTwitterStore.setProfileBannerPhoto(photos.get(i));
                } else {
                    PhoneTwitterStore.setProfileAvatarPhoto(photos.get(i));
                }

                PhoneSoundManager.playClick();
                // After storing the choice, both the avatar and the banner case return to
                // PhoneTwitterScreen.
                Minecraft.m_91087_().m_91152_(new PhoneTwitterScreen());
                return true;
            }
        }

        // Clicks outside the back button and the visible cells fall through to the base class.
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Each wheel unit moves the grid 24 px, and a positive delta scrolls toward the top; the
        // cast truncates, so a delta of 0.5 moves 12 px.
        scrollOffset -= (int) (delta * 24);
        int rows = (int) Math.ceil(PhoneGalleryStore.getLatestPhotos().size() / 3.0);
        // Overflow of the grid past the box: e.g. 10 photos make 4 rows, so 4 × 50 - 180 = 20 px
        // of scroll; 9 or fewer photos give a negative value clamped to 0, so the grid cannot
        // move.
        int maxScroll = Math.max(0, rows * 50 - (PHONE_HEIGHT - 105));

        // Clamping first to 0 and then to maxScroll keeps the offset in range even after the photo
        // count shrinks.
        if (scrollOffset < 0) {
            scrollOffset = 0;
        }

        if (scrollOffset > maxScroll) {
            scrollOffset = maxScroll;
        }

        // Always consumes the scroll event, even when the offset did not change.
        return true;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        // A color of 0 means no dimming and skips the draw; any other value is painted over the
        // screen area only, not over the bezel.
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

    /**
     * Cuts text to maxWidth pixels with a trailing ellipsis, dropping one character at a time
     * until text plus "..." fits. It stops at 3 characters, so a very narrow width can still be
     * exceeded, and null becomes an empty string.
     */
    private String trimText(String text, int maxWidth) {
        String value = text == null ? "" : text;

        if (this.f_96547_.m_92895_(value) > maxWidth) {
            while (value.length() > 3 && this.f_96547_.m_92895_(value + "...") > maxWidth) {
                value = value.substring(0, value.length() - 1);
            }

            value = value + "...";
        }

        return value;
    }

    /**
     * Edges are inclusive, so a 46 px cell accepts 47 px positions; the 4 px gap keeps neighboring
     * cells from overlapping.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x
                && mouseX <= x + width
                && mouseY >= y
                && mouseY <= y + height;
    }
}
