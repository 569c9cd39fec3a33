/*
 * Shows the gallery's latest photos as a scrollable three-column grid and sends the clicked one
 * into a direct-message thread. Rendering and click handling each recompute the same grid geometry
 * from the centred phone origin and the shared scrollOffset, so the layout numbers in drawPhotos
 * and in the click handler must be changed together. The scroll handler is the only writer of
 * scrollOffset and clamps it to the rows that exist. A click on the back arrow and a successful
 * send both open the chat screen for the same threadId, while an unreadable photo plays an error
 * sound and leaves the picker open.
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

public class PhoneInstagramDmPhotoPickerScreen extends PhoneScreenBase {
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;

    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * Never null, because the constructor turns a null id into an empty string; it is passed back
     * to the chat screen and to the send call.
     */
    private final String threadId;

    /**
     * Number of pixels the grid is shifted upward, kept between 0 and the maximum computed in the
     * scroll handler.
     */
    private int scrollOffset = 0;

    public PhoneInstagramDmPhotoPickerScreen(String threadId) {
        super(Component.m_237113_(PhoneLanguageStore.text("Choose Photo", "Fotoğraf Seç")));
        this.threadId = threadId == null ? "" : threadId;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        // Centres the fixed 170x285 phone on the screen; the click handler derives the same
        // origin, so its hit boxes line up with what is drawn here.
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        drawPhone(guiGraphics, phoneX, phoneY);
        drawHeader(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawPhotos(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // The home indicator bar is drawn after the brightness overlay, so it sits on top of the
        // dimming.
        guiGraphics.m_280509_(
                phoneX + 55,
                phoneY + PHONE_HEIGHT - 12,
                phoneX + PHONE_WIDTH - 55,
                phoneY + PHONE_HEIGHT - 9,
                PhoneTheme.getHomeIndicatorColor()
        );
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + PHONE_WIDTH + 10, phoneY + PHONE_HEIGHT + 10, 0x55000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + PHONE_WIDTH + 6, phoneY + PHONE_HEIGHT + 6, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF030303 : 0xFF111827);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + PHONE_WIDTH + 3, phoneY + PHONE_HEIGHT + 3, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF1F2937 : 0xFFE5E7EB);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, PhoneTheme.getAppBackgroundColor());
        // The clock is re-formatted from the local time on every frame as HH:mm.
        guiGraphics.m_280056_(this.f_96547_, LocalTime.now().format(timeFormatter), phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);
        String signal = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(this.f_96547_, signal, phoneX + PHONE_WIDTH - 58, phoneY + 7, PhoneTheme.getTextColor(), false);
    }

    private void drawHeader(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int y = phoneY + 22;

        guiGraphics.m_280509_(phoneX, y, phoneX + PHONE_WIDTH, y + 31, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 30, phoneX + PHONE_WIDTH, y + 31, PhoneTheme.getSeparatorColor());

        // The 24x24 back hit box starts at phoneY + 25, the same box the click handler tests.
        boolean hoverBack = isInside(mouseX, mouseY, phoneX + 6, y + 3, 24, 24);
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 11, hoverBack ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Gallery", "Galeri"), phoneX + 60, y + 11, PhoneTheme.getTextColor(), false);
    }

    private void drawPhotos(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        List<Path> photos = PhoneGalleryStore.getLatestPhotos();

        int startX = phoneX + 10;
        int startY = phoneY + 62;
        int columns = 3;
        int cell = 46;
        int gap = 4;
        int panelHeight = 181;
        int visibleTop = startY;
        int visibleBottom = startY + panelHeight;

        // Clips drawing to the 150x181 grid panel; both the empty-list return and the normal end
        // switch clipping off again, and any new exit path must do the same.
        guiGraphics.m_280588_(startX, startY, startX + 150, startY + panelHeight);

        if (photos.isEmpty()) {
            String empty = PhoneLanguageStore.text("No photos found", "Fotoğraf bulunamadı");
            guiGraphics.m_280056_(
                    this.f_96547_,
                    empty,
                    startX + 150 / 2 - this.f_96547_.m_92895_(empty) / 2,
                    startY + 62,
                    PhoneTheme.getSubTextColor(),
                    false
            );
            guiGraphics.m_280618_();
            return;
        }

        // Tile position comes from the index: for example, index 4 is column 1, row 1, so x =
        // startX + 50 and y = startY + 50 - scrollOffset.
        for (int i = 0; i < photos.size(); i++) {
            int col = i % columns;
            int row = i / columns;
            int x = startX + col * (cell + gap);
            int y = startY + row * (cell + gap) - scrollOffset;

            // Skips tiles that lie wholly above or below the panel; tiles that only partly overlap
            // are drawn and then cut by the clip.
            if (y + cell < visibleTop || y > visibleBottom) {
                continue;
            }

            boolean hover = isInside(mouseX, mouseY, x, y, cell, cell);
            guiGraphics.m_280509_(x - 1, y - 1, x + cell + 1, y + cell + 1, hover ? PhoneTheme.getAccentColor() : PhoneTheme.getSeparatorColor());

            ResourceLocation texture = PhoneGalleryStore.getTextureForPhoto(photos.get(i));
            // A photo that has no texture yet gets a plain placeholder square instead.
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
            Minecraft.m_91087_().m_91152_(new PhoneInstagramDmChatScreen(threadId));
            return true;
        }

        List<Path> photos = PhoneGalleryStore.getLatestPhotos();
        int startX = phoneX + 10;
        int startY = phoneY + 62;
        int columns = 3;
        int cell = 46;
        int gap = 4;
        int panelHeight = 181;

        for (int i = 0; i < photos.size(); i++) {
            int col = i % columns;
            int row = i / columns;
            int x = startX + col * (cell + gap);
            int y = startY + row * (cell + gap) - scrollOffset;

            // The panel bound on mouseY is needed because tiles scrolled out of view keep real
            // coordinates and would otherwise still catch clicks above or below the grid.
            if (mouseY >= startY && mouseY < startY + panelHeight
                    && isInside(mouseX, mouseY, x, y, cell, cell)) {
                byte[] bytes = PhoneInstagramStore.readImageBytesForNetwork(photos.get(i));
                // An empty byte array means the image could not be read for sending, so the click
                // is consumed with an error sound and nothing is sent.
                if (bytes.length == 0) {
                    PhoneSoundManager.playError();
                    return true;
                }
                PhoneInstagramDmStore.sendPhotoWithBytes(threadId, bytes);
                PhoneSoundManager.playMessageSend();
                Minecraft.m_91087_().m_91152_(new PhoneInstagramDmChatScreen(threadId));
                return true;
            }
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        // A positive scrollY lowers the offset by 24 pixels per unit. For example, 10 photos give
        // 4 rows, so maxScroll = 4*50 - 180 = 20; with 9 photos or fewer the maximum is 0 and the
        // grid cannot move.
        scrollOffset -= (int) (scrollY * 24);
        // Each row takes 50px (cell + gap); about 180px of rows fit in view
        int total = (int) Math.ceil(PhoneGalleryStore.getLatestPhotos().size() / 3.0);
        int maxScroll = Math.max(0, total * 50 - 180);
        if (scrollOffset < 0) scrollOffset = 0;
        if (scrollOffset > maxScroll) scrollOffset = maxScroll;
        return true;
    }


    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int overlay = PhoneSettingsStore.getBrightnessOverlayColor();
        if (overlay != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, overlay);
        }
    }

    /**
     * Edges are inclusive, so a 24-wide box accepts 25 pixel columns, from x to x + 24.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
