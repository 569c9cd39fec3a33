/*
 * Draws a phone-shaped gallery app: a frame, a status bar, a header with the photo count, three
 * tab labels, a three-column scrolling grid of thumbnails, a scroll bar, an optional toast and a
 * brightness overlay. Every drawing and input method works out its layout from the same fixed 170
 * by 285 phone rectangle, centred on the screen. The grid geometry (46-pixel cells, 4-pixel gaps,
 * 3 columns) is repeated in the drawing, click and scroll-limit code, so it must be changed in all
 * of them together. The mutable state is the scroll offset, the drag bookkeeping for the scroll
 * thumb and the toast, and clampScroll keeps the offset between 0 and getMaxScroll. Clicking a
 * cell opens PhoneGalleryPhotoViewerScreen for that photo, and the back arrow returns to
 * PhoneHomeScreen.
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

public class PhoneGalleryScreen extends PhoneScreenBase {

    /*
     * TÜRKÇE AÇIKLAMA:
     * Galeri uygulaması telefon içindeki fotoğrafları gösterir.
     * Üst sekmeler yalnızca görsel olarak çizilir:
     * - Fotoğraflar
     * - Son
     * - Albümler
     *
     * Fotoğraflar üç sütunlu, kaydırılabilir bir grid ile gösterilir.
     * Fotoğraf yokken küçük boş durum kartı gösterilir.
     */

    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    /**
     * The toast is drawn only while this string is non-empty, and toastTicks counts down how long
     * it stays.
     */
    private String toastMessage = "";
    private int toastTicks = 0;
    /**
     * Pixels the grid is shifted upward, kept in the range 0 to getMaxScroll by clampScroll.
     */
    private int scrollOffset = 0;

    /**
     * While true, vertical mouse movement in m_7979_ is turned into scroll offset, until m_6348_
     * clears the flag.
     */
    private boolean draggingScrollThumb = false;
    /**
     * Mouse Y and scroll offset captured when the thumb is grabbed; a drag is measured from these,
     * not from the previous event, so rounding does not build up.
     */
    private int dragStartMouseY = 0;
    private int dragStartScrollOffset = 0;

    public PhoneGalleryScreen() {
        super(Component.m_237113_(PhoneLanguageStore.t("gallery")));
    }

    /**
     * Counts the toast down and clears its message once the count is already zero, so a message
     * set with N ticks survives N calls and is dropped on the next one.
     */
    @Override
    public void m_86600_() {
        super.m_86600_();
        if (toastTicks > 0) {
            toastTicks--;
        } else {
            toastMessage = "";
        }
        // Re-clamping on every call pulls the offset back when the photo list shrinks and
        // getMaxScroll drops, for example after photos are removed while the screen is open.
        clampScroll();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;
        // Integer centring: on a 427-wide screen phoneX is (427-170)/2 = 128.
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        drawTabs(guiGraphics, phoneX, phoneY, phoneWidth);
        drawPhotos(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight, mouseX, mouseY);
        drawScrollBar(guiGraphics, phoneX, phoneY, phoneWidth, mouseX, mouseY);
        // The toast and then the brightness overlay are drawn after the content, so the overlay
        // dims everything inside the phone, toast included.
        drawToast(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        // The home indicator bar is drawn after the superclass call, so it sits on top of whatever
        // that call draws and of the brightness overlay.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.m_280509_(
                phoneX + 55,
                phoneY + phoneHeight - 12,
                phoneX + phoneWidth - 55,
                phoneY + phoneHeight - 9,
                PhoneTheme.getHomeIndicatorColor()
        );
    }

    /**
     * Layers three progressively smaller rectangles (translucent shadow, near-black rim, slate
     * bezel) before filling the screen area with the theme background.
     */
    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 0x66000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, 0xFF030303);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + phoneWidth + 3, phoneY + phoneHeight + 3, 0xFF1F2937);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, PhoneTheme.getAppBackgroundColor());
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, PhoneTheme.getCardColor());

        String time = LocalTime.now().format(timeFormatter);
        guiGraphics.m_280056_(this.f_96547_, time, phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);

        // Centres a 36-pixel-wide notch: phoneWidth/2 - 18 puts its middle on the phone's middle.
        int notchX = phoneX + phoneWidth / 2 - 18;
        guiGraphics.m_280509_(notchX, phoneY + 4, notchX + 36, phoneY + 14, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF000000 : 0x22000000);

        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(this.f_96547_, networkText, phoneX + phoneWidth - 58, phoneY + 7, PhoneTheme.getTextColor(), false);
    }

    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int y = phoneY + 22;
        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 50, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 49, phoneX + phoneWidth, y + 50, PhoneTheme.getBorderColor());

        // The hover area for the back arrow is 22 by 20 at y + 4, which is phoneY + 26; m_6375_
        // checks a 24 by 24 box at the same corner.
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 4, 22, 20);
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 11, backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);

        guiGraphics.m_280509_(phoneX + 36, y + 8, phoneX + 60, y + 32, 0xFF0EA5E9);
        guiGraphics.m_280056_(this.f_96547_, "G", phoneX + 45, y + 16, 0xFFFFFFFF, false);

        List<Path> photos = PhoneGalleryStore.getLatestPhotos();
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("gallery"), phoneX + 68, y + 8, PhoneTheme.getTextColor(), false);
        // The count is the size of the same list the grid draws, with a localised suffix appended
        // directly.
        guiGraphics.m_280056_(this.f_96547_, photos.size() + PhoneLanguageStore.t("photo_count_suffix"), phoneX + 68, y + 21, PhoneTheme.getSubTextColor(), false);
    }

    /**
     * The bar is 142 wide, so each of the three segments is 47 pixels (integer division), and the
     * accent highlight is always placed in the first segment.
     */
    private void drawTabs(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int x = phoneX + 14;
        int y = phoneY + 78;
        int width = phoneWidth - 28;
        int height = 22;
        int segmentWidth = width / 3;

        int selectedX = x + 4;
        int selectedWidth = segmentWidth - 8;

        guiGraphics.m_280509_(x, y, x + width, y + height, PhoneTheme.getSearchBoxColor());
        guiGraphics.m_280509_(selectedX, y + 4, selectedX + selectedWidth, y + 18, PhoneTheme.getAccentColor());

        // Label centres come out at x + 23, x + 70 and x + 117 for a 47-pixel segment.
        drawCenteredTabLabel(guiGraphics, PhoneLanguageStore.t("photos"), x + segmentWidth / 2, y + 8, 0xFFFFFFFF);
        drawCenteredTabLabel(guiGraphics, PhoneLanguageStore.t("recent"), x + segmentWidth + segmentWidth / 2, y + 8, PhoneTheme.getSubTextColor());
        drawCenteredTabLabel(guiGraphics, PhoneLanguageStore.t("albums"), x + segmentWidth * 2 + segmentWidth / 2, y + 8, PhoneTheme.getSubTextColor());
    }

    /**
     * Centres text horizontally using the font's measured width; odd widths round the left edge
     * toward the centre.
     */
    private void drawCenteredTabLabel(GuiGraphics guiGraphics, String text, int centerX, int y, int color) {
        int textWidth = this.f_96547_.m_92895_(text);
        guiGraphics.m_280056_(this.f_96547_, text, centerX - textWidth / 2, y, color, false);
    }

    private void drawPhotos(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight, int mouseX, int mouseY) {
        List<Path> photos = PhoneGalleryStore.getLatestPhotos();
        int areaX = phoneX + 10;
        int areaY = phoneY + 108;
        int areaWidth = phoneWidth - 20;
        // 285 - 142 leaves a 143-pixel-high grid area, the same value getMaxScroll uses as
        // visibleHeight.
        int areaHeight = phoneHeight - 142;

        // The region opened here is closed by m_280618_ on both return paths, which is why the
        // empty branch calls it before returning.
        guiGraphics.m_280588_(areaX, areaY, areaX + areaWidth, areaY + areaHeight);

        if (photos.isEmpty()) {
            drawEmptyGallery(guiGraphics, areaX, areaY, areaWidth);
            guiGraphics.m_280618_();
            return;
        }

        int cellSize = 46;
        int gap = 4;
        int columns = 3;

        // Photo i sits at column i % 3 and row i / 3, with a 50-pixel step (46 + 4); photo 4 is
        // column 1, row 1, at areaX + 50 and areaY + 50 - scrollOffset.
        for (int i = 0; i < photos.size(); i++) {
            int col = i % columns;
            int row = i / columns;
            int x = areaX + col * (cellSize + gap);
            int y = areaY + row * (cellSize + gap) - scrollOffset;

            // Skips cells lying entirely above or below the visible area; cells cut by the edge
            // are still drawn.
            if (y + cellSize < areaY || y > areaY + areaHeight) {
                continue;
            }

            drawPhotoCell(guiGraphics, x, y, cellSize, photos.get(i), mouseX, mouseY);
        }

        guiGraphics.m_280618_();
    }

    /**
     * Placeholder card, centred in the grid area, with a simple picture icon built from three
     * rectangles and two centred lines of localised text.
     */
    private void drawEmptyGallery(GuiGraphics guiGraphics, int areaX, int areaY, int areaWidth) {
        int cardY = areaY + 20;
        guiGraphics.m_280509_(areaX + 4, cardY, areaX + areaWidth - 4, cardY + 86, PhoneTheme.getCardColor());

        int iconX = areaX + areaWidth / 2 - 16;
        int iconY = cardY + 14;
        guiGraphics.m_280509_(iconX, iconY, iconX + 32, iconY + 32, PhoneTheme.getSecondaryCardColor());
        guiGraphics.m_280509_(iconX + 7, iconY + 8, iconX + 25, iconY + 24, PhoneTheme.getAccentColor());
        guiGraphics.m_280509_(iconX + 11, iconY + 12, iconX + 16, iconY + 17, 0xFFFFFFFF);

        String title = PhoneLanguageStore.t("gallery_no_photo");
        int titleWidth = this.f_96547_.m_92895_(title);
        guiGraphics.m_280056_(this.f_96547_, title, areaX + areaWidth / 2 - titleWidth / 2, cardY + 52, PhoneTheme.getTextColor(), false);

        String sub = PhoneLanguageStore.t("gallery_use_screenshot");
        int subWidth = this.f_96547_.m_92895_(sub);
        guiGraphics.m_280056_(this.f_96547_, sub, areaX + areaWidth / 2 - subWidth / 2, cardY + 66, PhoneTheme.getSubTextColor(), false);
    }

    /**
     * Draws a 46-pixel cell as a one-pixel frame (accent when hovered) around either the photo
     * texture or a grey placeholder, then an optional source badge in the top-left corner.
     */
    private void drawPhotoCell(GuiGraphics guiGraphics, int x, int y, int size, Path photo, int mouseX, int mouseY) {
        boolean hovered = isInside(mouseX, mouseY, x, y, size, size);
        guiGraphics.m_280509_(x, y, x + size, y + size, hovered ? PhoneTheme.getAccentColor() : PhoneTheme.getBorderColor());

        ResourceLocation texture = PhoneGalleryStore.getTextureForPhoto(photo);

        // A null texture from PhoneGalleryStore falls back to the placeholder fill and label
        // instead of drawing an image.
        if (texture != null) {
            RenderSystem.enableBlend();
            // The whole texture is drawn scaled into the 44 by 44 inner square, inset one pixel
            // from the frame; the UV origin is 0,0 and the texture size equals the drawn size.
            guiGraphics.m_280163_(
                    texture,
                    x + 1,
                    y + 1,
                    0.0F,
                    0.0F,
                    size - 2,
                    size - 2,
                    size - 2,
                    size - 2
            );
            RenderSystem.disableBlend();
        } else {
            guiGraphics.m_280509_(x + 1, y + 1, x + size - 1, y + size - 1, PhoneTheme.getSecondaryCardColor());
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("photo_lower"), x + 10, y + 18, PhoneTheme.getSubTextColor(), false);
        }

        String source = PhoneGalleryStore.getPhotoSourceText(photo);
        // Badges match on the exact source strings returned by PhoneGalleryStore: "Mesajlar" gets
        // a blue "M", "Kamera" a green "K", and any other value gets no badge.
        if (source.equals("Mesajlar")) {
            guiGraphics.m_280509_(x + 3, y + 3, x + 19, y + 12, 0xDD007AFF);
            guiGraphics.m_280056_(this.f_96547_, "M", x + 8, y + 5, 0xFFFFFFFF, false);
        } else if (source.equals("Kamera")) {
            guiGraphics.m_280509_(x + 3, y + 3, x + 19, y + 12, 0xDD22C55E);
            guiGraphics.m_280056_(this.f_96547_, "K", x + 8, y + 5, 0xFFFFFFFF, false);
        }
    }

    /**
     * Drawn only when the content is taller than the visible area; otherwise there is nothing to
     * scroll and the bar is hidden.
     */
    private void drawScrollBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int mouseX, int mouseY) {
        int maxScroll = getMaxScroll();
        if (maxScroll <= 0) {
            return;
        }

        int barX = phoneX + phoneWidth - 5;
        int barY = phoneY + 112;
        int barHeight = 136;

        guiGraphics.m_280509_(barX, barY, barX + 2, barY + barHeight, 0x22000000);

        // With barHeight 136 the thumb is max(18, 45) = 45 tall, leaving 91 pixels of travel.
        int thumbHeight = Math.max(18, barHeight / 3);
        // The thumb position is proportional to the scroll fraction: with maxScroll 57 and
        // scrollOffset 28, thumbY = barY + (int)(91 * 0.491) = barY + 44.
        int thumbY = barY + (int) ((barHeight - thumbHeight) * ((float) scrollOffset / (float) maxScroll));
        // The hit box extends 4 pixels beyond the thumb on every side so the 4-pixel-wide thumb is
        // easier to grab; handleScrollThumbClick uses the same box.
        boolean hovered = isInside(mouseX, mouseY, barX - 4, thumbY - 4, 10, thumbHeight + 8);
        int color = draggingScrollThumb ? PhoneTheme.getAccentColor() : (hovered ? PhoneTheme.getAccentColor() : 0x66111827);

        guiGraphics.m_280509_(barX - 1, thumbY, barX + 3, thumbY + thumbHeight, color);
    }

    /**
     * Repeats the thumb geometry of drawScrollBar so that a click lands where the thumb was drawn,
     * and on a hit records the drag start point and claims the click.
     */
    private boolean handleScrollThumbClick(double mouseX, double mouseY, int phoneX, int phoneY, int phoneWidth) {
        int maxScroll = getMaxScroll();
        if (maxScroll <= 0) {
            return false;
        }

        int barX = phoneX + phoneWidth - 5;
        int barY = phoneY + 112;
        int barHeight = 136;
        int thumbHeight = Math.max(18, barHeight / 3);
        int thumbY = barY + (int) ((barHeight - thumbHeight) * ((float) scrollOffset / (float) maxScroll));

        if (isInside(mouseX, mouseY, barX - 4, thumbY - 4, 10, thumbHeight + 8)) {
            draggingScrollThumb = true;
            dragStartMouseY = (int) mouseY;
            dragStartScrollOffset = scrollOffset;
            PhoneSoundManager.playClick();
            return true;
        }

        return false;
    }

    private int getMaxScroll() {
        int photoCount = PhoneGalleryStore.getLatestPhotos().size();
        // Rows round up, so 7 photos need 3 rows: 150 pixels of content minus 143 visible gives
        // maxScroll 7, and 10 photos give 200 - 143 = 57.
        int rows = (int) Math.ceil(photoCount / 3.0);
        int cellSize = 46;
        int gap = 4;
        int visibleHeight = 143;
        int totalHeight = rows * (cellSize + gap);
        // Never negative: with six or fewer photos the content fits and the result is 0, which
        // turns off both the bar and dragging.
        return Math.max(0, totalHeight - visibleHeight);
    }

    private void clampScroll() {
        int maxScroll = getMaxScroll();
        if (scrollOffset < 0) {
            scrollOffset = 0;
        }
        if (scrollOffset > maxScroll) {
            scrollOffset = maxScroll;
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // The thumb is tested first so that a press on it starts a drag instead of falling through
        // to the grid or the superclass.
        if (handleScrollThumbClick(mouseX, mouseY, phoneX, phoneY, phoneWidth)) {
            return true;
        }

        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 26, 24, 24)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
            return true;
        }

        List<Path> photos = PhoneGalleryStore.getLatestPhotos();
        int areaX = phoneX + 10;
        int areaY = phoneY + 108;
        int areaHeight = phoneHeight - 142;
        int cellSize = 46;
        int gap = 4;
        int columns = 3;

        for (int i = 0; i < photos.size(); i++) {
            int col = i % columns;
            int row = i / columns;
            int x = areaX + col * (cellSize + gap);
            int y = areaY + row * (cellSize + gap) - scrollOffset;

            // A cell counts only when mouseY is also inside the grid area, so a cell scrolled
            // partly under the tabs or the bottom edge cannot be clicked through its hidden part.
            if (mouseY >= areaY && mouseY < areaY + areaHeight && isInside(mouseX, mouseY, x, y, cellSize, cellSize)) {
                PhoneSoundManager.playClick();
                // Opens the viewer for the list entry at the same index used for drawing, so the
                // click and the grid must read the list in the same order.
                Minecraft.m_91087_().m_91152_(new PhoneGalleryPhotoViewerScreen(photos.get(i)));
                return true;
            }
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (draggingScrollThumb) {
            int maxScroll = getMaxScroll();
            if (maxScroll <= 0) {
                scrollOffset = 0;
                return true;
            }

            int barHeight = 136;
            int thumbHeight = Math.max(18, barHeight / 3);
            // Maps thumb travel to content scroll; with 91 pixels of travel and maxScroll 57,
            // dragging 20 pixels gives (int)(20 / 91 * 57) = 12 pixels of scroll.
            int movableHeight = Math.max(1, barHeight - thumbHeight);
            int mouseDelta = (int) mouseY - dragStartMouseY;

            // The result is added to the offset captured at the grab and then clamped, so dragging
            // past either end of the bar stops at 0 or maxScroll.
            int scrollDelta = (int) ((float) mouseDelta / (float) movableHeight * maxScroll);
            scrollOffset = dragStartScrollOffset + scrollDelta;
            clampScroll();
            return true;
        }

        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (draggingScrollThumb) {
            draggingScrollThumb = false;
            return true;
        }

        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        if (!isInside(mouseX, mouseY, phoneX, phoneY, phoneWidth, phoneHeight)) {
            return super.m_6050_(mouseX, mouseY, scrollY);
        }

        // Each wheel step moves 24 pixels; a positive scrollY lowers the offset and shows earlier
        // rows. The wheel is handled only over the phone rectangle and is otherwise passed to the
        // superclass.
        scrollOffset -= (int) (scrollY * 24.0);
        clampScroll();
        return true;
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        // A fully transparent overlay colour is skipped rather than drawn as an invisible
        // rectangle.
        if (overlayColor != 0x00000000) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
        }
    }

    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        if (toastMessage.isEmpty()) {
            return;
        }

        int boxWidth = phoneWidth - 24;
        int boxHeight = 26;
        int boxX = phoneX + 12;
        // The toast box sits 76 pixels above the phone's bottom edge, 146 wide with 12-pixel side
        // margins, and its text is centred by measured width.
        int boxY = phoneY + phoneHeight - 76;

        guiGraphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xDD000000);
        int textWidth = this.f_96547_.m_92895_(toastMessage);
        guiGraphics.m_280056_(this.f_96547_, toastMessage, boxX + (boxWidth - textWidth) / 2, boxY + 9, 0xFFFFFFFF, false);
    }

    /**
     * Both edges are inclusive, so a box of width w accepts w + 1 pixel columns, from x to x + w.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
