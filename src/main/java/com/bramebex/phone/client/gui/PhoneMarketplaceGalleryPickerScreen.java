/*
 * Shows the gallery's latest photos as a scrollable three-column grid inside a drawn phone frame,
 * and hands the clicked photo back to the sell screen that opened it. Drawing and click handling
 * each work out the frame position and cell grid again from the screen size and scrollOffset, so
 * the two must change together. A clicked cell is read into a byte array. If that works, the path
 * and bytes go to returnScreen and that screen is shown again; if not, a toast is shown. The back
 * arrow returns with no selection.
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

public class PhoneMarketplaceGalleryPickerScreen extends PhoneScreenBase {
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * The screen that opened this picker. It is shown again on back or after a pick, and it
     * receives the chosen photo.
     */
    private final PhoneMarketplaceSellScreen returnScreen;

    /**
     * Pixel offset into the grid. It is kept between 0 and getMaxScroll() by clampScroll.
     */
    private int scrollOffset = 0;
    private String toastMessage = "";
    /**
     * Counts down once per call of m_86600_. When it reaches 0, the next call clears toastMessage,
     * so a toast set to 60 lasts 61 calls.
     */
    private int toastTicks = 0;

    public PhoneMarketplaceGalleryPickerScreen(PhoneMarketplaceSellScreen returnScreen) {
        super(Component.m_237113_(PhoneLanguageStore.text("Choose Photo", "Fotograf Sec")));
        this.returnScreen = returnScreen;
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        if (toastTicks > 0) toastTicks--;
        else toastMessage = "";
        // The gallery's photo count can change while the screen is open, so the offset is clamped
        // again here and not only on scroll.
        clampScroll();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        final int phoneWidth = 170;
        final int phoneHeight = 285;
        // Centers the 170 by 285 frame; for example, with f_96543_ = 480, phoneX = (480 - 170) / 2
        // = 155.
        final int phoneX = (this.f_96543_ - phoneWidth) / 2;
        final int phoneY = (this.f_96544_ - phoneHeight) / 2;

        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawHeader(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawPhotos(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        // The brightness overlay comes after the toast, so the toast is dimmed too. The home
        // indicator below it is drawn last and is not dimmed.
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.m_280509_(phoneX + 55, phoneY + phoneHeight - 12, phoneX + phoneWidth - 55, phoneY + phoneHeight - 9, PhoneTheme.getHomeIndicatorColor());
    }

    private void drawPhone(GuiGraphics g, int x, int y, int w, int h) {
        // Four nested rectangles, outermost first: a translucent shadow, two dark bezel layers,
        // then the app background.
        g.m_280509_(x - 10, y - 8, x + w + 10, y + h + 10, 0x66000000);
        g.m_280509_(x - 6, y - 6, x + w + 6, y + h + 6, 0xFF030303);
        g.m_280509_(x - 3, y - 3, x + w + 3, y + h + 3, 0xFF1F2937);
        g.m_280509_(x, y, x + w, y + h, PhoneTheme.getAppBackgroundColor());
    }

    private void drawStatusBar(GuiGraphics g, int x, int y, int w) {
        g.m_280509_(x, y, x + w, y + 22, PhoneTheme.getCardColor());
        g.m_280056_(this.f_96547_, LocalTime.now().format(timeFormatter), x + 8, y + 7, PhoneTheme.getTextColor(), false);
        g.m_280056_(this.f_96547_, PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G", x + w - 58, y + 7, PhoneTheme.getTextColor(), false);
    }

    private void drawHeader(GuiGraphics g, int x, int y, int w, int mouseX, int mouseY) {
        // The header starts below the 22-pixel status bar and is 56 pixels tall, so content below
        // it begins at phoneY + 78.
        y += 22;
        boolean hoverBack = isInside(mouseX, mouseY, x + 6, y + 4, 22, 20);
        g.m_280509_(x, y, x + w, y + 56, PhoneTheme.getCardColor());
        g.m_280509_(x, y + 55, x + w, y + 56, PhoneTheme.getBorderColor());
        g.m_280056_(this.f_96547_, "<", x + 11, y + 11, hoverBack ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);
        g.m_280509_(x + 36, y + 8, x + 60, y + 32, 0xFF2563EB);
        g.m_280056_(this.f_96547_, "G", x + 45, y + 16, 0xFFFFFFFF, false);
        g.m_280056_(this.f_96547_, PhoneLanguageStore.text("Gallery", "Galeri"), x + 68, y + 8, PhoneTheme.getTextColor(), false);
        g.m_280056_(this.f_96547_, PhoneLanguageStore.text("Pick a marketplace photo", "Ilan fotografi sec"), x + 68, y + 21, PhoneTheme.getSubTextColor(), false);
        int searchY = y + 38;
        g.m_280509_(x + 12, searchY, x + w - 12, searchY + 14, PhoneTheme.getSearchBoxColor());
        g.m_280056_(this.f_96547_, PhoneLanguageStore.text("Camera / screenshots / message photos", "Kamera / screenshot / mesaj fotolari"), x + 17, searchY + 4, PhoneTheme.getMutedTextColor(), false);
    }

    private void drawPhotos(GuiGraphics g, int x, int y, int w, int h, int mouseX, int mouseY) {
        // The list is fetched again on every draw, so new photos appear without reopening the
        // screen.
        List<Path> photos = PhoneGalleryStore.getLatestPhotos();
        int areaX = x + 10;
        int areaY = y + 86;
        int areaW = w - 20;
        // For a height of 285 this gives 163, the same visible height that getMaxScroll uses. Both
        // must change together.
        int areaH = h - 122;
        // This call is paired with m_280618_ on both return paths below, so the empty-gallery
        // return must keep its own closing call.
        g.m_280588_(areaX, areaY, areaX + areaW, areaY + areaH);

        if (photos.isEmpty()) {
            drawEmptyGallery(g, areaX, areaY, areaW);
            g.m_280618_();
            return;
        }

        int cell = 46;
        int gap = 4;
        int columns = 3;
        for (int i = 0; i < photos.size(); i++) {
            // Index i fills the grid row by row; for example, i = 4 gives column 1, row 1, at
            // areaX + 50 and areaY + 50 - scrollOffset.
            int col = i % columns;
            int row = i / columns;
            int cellX = areaX + col * (cell + gap);
            int cellY = areaY + row * (cell + gap) - scrollOffset;
            // Skips cells that lie wholly above or below the visible area. Partly visible cells
            // are still drawn.
            if (cellY + cell < areaY || cellY > areaY + areaH) continue;
            drawPhotoCell(g, cellX, cellY, cell, photos.get(i), mouseX, mouseY);
        }
        g.m_280618_();
    }

    private void drawEmptyGallery(GuiGraphics g, int x, int y, int w) {
        y += 24;
        g.m_280509_(x + 4, y, x + w - 4, y + 90, PhoneTheme.getCardColor());
        g.m_280509_(x + w / 2 - 17, y + 13, x + w / 2 + 17, y + 47, PhoneTheme.getSecondaryCardColor());
        g.m_280056_(this.f_96547_, "G", x + w / 2 - 3, y + 26, PhoneTheme.getAccentColor(), false);
        String title = PhoneLanguageStore.text("No photos found", "Fotograf bulunamadi");
        g.m_280056_(this.f_96547_, title, x + w / 2 - this.f_96547_.m_92895_(title) / 2, y + 56, PhoneTheme.getTextColor(), false);
        String sub = PhoneLanguageStore.text("Take a camera photo or screenshot first.", "Once kamera fotografi veya screenshot cek.");
        g.m_280056_(this.f_96547_, trimText(sub, w - 18), x + 9, y + 70, PhoneTheme.getSubTextColor(), false);
    }

    private void drawPhotoCell(GuiGraphics g, int x, int y, int size, Path photo, int mouseX, int mouseY) {
        boolean hovered = isInside(mouseX, mouseY, x, y, size, size);
        g.m_280509_(x - 1, y - 1, x + size + 1, y + size + 1, hovered ? 0xFFFFD400 : PhoneTheme.getBorderColor());
        g.m_280509_(x, y, x + size, y + size, PhoneTheme.getSecondaryCardColor());

        ResourceLocation texture = PhoneGalleryStore.getTextureForPhoto(photo);
        // With no texture for the photo, a text label is drawn in place of the image.
        if (texture != null) {
            RenderSystem.enableBlend();
            // The image is inset by 1 pixel, so a 46-pixel cell shows a 44 by 44 image inside its
            // background.
            g.m_280163_(texture, x + 1, y + 1, 0.0F, 0.0F, size - 2, size - 2, size - 2, size - 2);
            RenderSystem.disableBlend();
        } else {
            g.m_280056_(this.f_96547_, PhoneLanguageStore.t("photo_lower"), x + 10, y + 18, PhoneTheme.getSubTextColor(), false);
        }

        if (hovered) {
            g.m_280509_(x, y + size - 12, x + size, y + size, 0xAA000000);
            g.m_280056_(this.f_96547_, PhoneLanguageStore.text("Use", "Sec"), x + 14, y + size - 9, 0xFFFFFFFF, false);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        final int phoneWidth = 170;
        final int phoneHeight = 285;
        final int phoneX = (this.f_96543_ - phoneWidth) / 2;
        final int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // The back button is checked first, so a click there never reaches the photo grid.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 24)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(returnScreen);
            return true;
        }

        List<Path> photos = PhoneGalleryStore.getLatestPhotos();
        int areaX = phoneX + 10;
        int areaY = phoneY + 86;
        int cell = 46;
        int gap = 4;
        int columns = 3;
        for (int i = 0; i < photos.size(); i++) {
            int col = i % columns;
            int row = i / columns;
            int cellX = areaX + col * (cell + gap);
            int cellY = areaY + row * (cell + gap) - scrollOffset;
            // The area test comes first so that cells scrolled outside the visible area, though
            // still in the list, cannot be clicked.
            if (isInside(mouseX, mouseY, areaX, areaY, phoneWidth - 20, phoneHeight - 122) && isInside(mouseX, mouseY, cellX, cellY, cell, cell)) {
                byte[] bytes = PhoneInstagramImageUtil.readPngImageBytesForNetwork(photos.get(i), 28672, 256, 256, 64, 64);
                // On a read failure the click is still consumed and the picker stays open, showing
                // an error toast.
                if (bytes == null || bytes.length == 0) {
                    PhoneSoundManager.playError();
                    showToast(PhoneLanguageStore.text("Photo could not be loaded", "Fotograf yuklenemedi"));
                    return true;
                }
                PhoneSoundManager.playClick();
                // The selection is passed back before the screen switch, so returnScreen already
                // holds the photo when it is shown.
                returnScreen.setSelectedGalleryPhoto(photos.get(i), bytes);
                Minecraft.m_91087_().m_91152_(returnScreen);
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        final int phoneWidth = 170;
        final int phoneHeight = 285;
        final int phoneX = (this.f_96543_ - phoneWidth) / 2;
        final int phoneY = (this.f_96544_ - phoneHeight) / 2;
        // Scrolling outside the phone frame goes to the superclass and leaves scrollOffset
        // unchanged.
        if (!isInside(mouseX, mouseY, phoneX, phoneY, phoneWidth, phoneHeight)) return super.m_6050_(mouseX, mouseY, scrollY);
        // Each scroll unit moves 24 pixels. A positive scrollY lowers the offset, toward the top,
        // and then the result is clamped.
        scrollOffset -= (int) (scrollY * 24.0);
        clampScroll();
        return true;
    }

    private int getMaxScroll() {
        int count = PhoneGalleryStore.getLatestPhotos().size();
        // For example, 10 photos give 4 rows and 200 pixels of content, so the maximum offset is
        // 200 - 163 = 37. Up to 9 photos fit and give 0.
        int rows = (int) Math.ceil(count / 3.0);
        int contentHeight = rows * (46 + 4);
        int visibleHeight = 163;
        return Math.max(0, contentHeight - visibleHeight);
    }

    private void clampScroll() {
        int max = getMaxScroll();
        if (scrollOffset < 0) scrollOffset = 0;
        if (scrollOffset > max) scrollOffset = max;
    }

    private void drawToast(GuiGraphics g, int x, int y, int w, int h) {
        if (toastMessage.isEmpty()) return;
        int width = w - 24;
        int tx = x + 12;
        int ty = y + h - 76;
        g.m_280509_(tx, ty, tx + width, ty + 26, 0xDD000000);
        g.m_280056_(this.f_96547_, trimText(toastMessage, width - 10), tx + 6, ty + 9, 0xFFFFFFFF, false);
    }

    private void drawBrightnessOverlay(GuiGraphics g, int x, int y, int w, int h) {
        int color = PhoneSettingsStore.getBrightnessOverlayColor();
        if (color != 0) g.m_280509_(x, y, x + w, y + h, color);
    }

    private void showToast(String msg) {
        // A null message is stored as an empty string, which drawToast treats as no toast.
        this.toastMessage = msg == null ? "" : msg;
        this.toastTicks = 60;
    }

    private String trimText(String value, int max) {
        String text = value == null ? "" : value;
        // Text that already fits is returned without an ellipsis.
        if (this.f_96547_.m_92895_(text) <= max) return text;
        while (text.length() > 3 && this.f_96547_.m_92895_(text + "...") > max) text = text.substring(0, text.length() - 1);
        return text + "...";
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int w, int h) {
        // Both edges are inclusive, so a box of width w accepts w + 1 pixel positions across.
        return mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
