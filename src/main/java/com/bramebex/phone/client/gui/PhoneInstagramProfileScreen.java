/*
 * Draws a phone-shaped profile page centred on screen for the local player. The page has a status
 * bar, a back bar, a card with the player's name, post count and total likes, and a grid of up to
 * six of the player's posts, with a brightness overlay on top. Rendering and click handling each
 * work out the same 170 by 285 frame from the screen size and use the same grid geometry, so a
 * layout change in one must be made in the other too. Clicking the back arrow returns to
 * PhoneInstagramScreen, and clicking a grid cell opens that post in
 * PhoneInstagramPhotoViewerScreen.
 */
package com.bramebex.phone.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PhoneInstagramProfileScreen extends PhoneScreenBase {
    /**
     * Formats the 24-hour clock for the status bar; it is built once per screen instance and
     * reused every frame.
     */
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    public PhoneInstagramProfileScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text("Profile", "Profil", "Профиль", "Perfil")));
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneWidth = 170;
        int phoneHeight = 285;
        // Centres the frame using integer division; for a 400 by 300 window, phoneX is (400 - 170)
        // / 2 = 115 and phoneY is (300 - 285) / 2 = 7.
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawProfile(guiGraphics, phoneX, phoneY, phoneWidth);
        drawPlayerPosts(guiGraphics, phoneX, phoneY, phoneWidth);
        // The overlay is drawn after all the phone content so it dims everything inside the frame;
        // the home indicator strip is drawn after it and is not dimmed.
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);

        // Home indicator: a white strip 3 pixels high, inset 55 pixels from each side so it is 60
        // pixels wide, placed just above the bottom edge.
        guiGraphics.m_280509_(phoneX + 55, phoneY + phoneHeight - 12, phoneX + phoneWidth - 55, phoneY + phoneHeight - 9, 0xFFFFFFFF);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        // Nested rectangles, drawn from the outside in: a translucent shadow, a near-black bezel,
        // a slate rim, then the themed screen. Each later fill covers the middle of the one before
        // it, so the order matters.
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 0x66000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, 0xFF030303);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + phoneWidth + 3, phoneY + phoneHeight + 3, 0xFF1F2937);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, PhoneTheme.getBackgroundColor());
        // Darkens the lower part of the screen, from 120 pixels down, behind the post grid.
        guiGraphics.m_280509_(phoneX, phoneY + 120, phoneX + phoneWidth, phoneY + phoneHeight, 0xAA020617);
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, 0x99000000);
        String time = LocalTime.now().format(timeFormatter);
        guiGraphics.m_280056_(this.f_96547_, time, phoneX + 8, phoneY + 7, 0xFFFFFFFF, false);
        // In airplane mode the fixed 5G label is replaced by the localized word, drawn at the same
        // fixed offset from the right edge.
        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(this.f_96547_, networkText, phoneX + phoneWidth - 58, phoneY + 7, 0xFFFFFFFF, false);
    }

    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int y = phoneY + 22;
        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 24, 0x88000000);
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 10, y + 8, 0xFFFFFFFF, false);
        String title = PhoneLanguageStore.text("Profile", "Profil", "Профиль", "Perfil");
        int titleWidth = this.f_96547_.m_92895_(title);
        // Centres the title by subtracting half its measured width from the frame's midpoint.
        guiGraphics.m_280056_(this.f_96547_, title, phoneX + phoneWidth / 2 - titleWidth / 2, y + 8, 0xFFFFFFFF, false);
    }

    private void drawProfile(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int y = phoneY + 58;
        String playerName = PhoneLanguageStore.t("you");
        // Uses the localized word for "you" when there is no local player, and otherwise shows the
        // player's profile name.
        if (Minecraft.m_91087_().f_91074_ != null) {
            playerName = Minecraft.m_91087_().f_91074_.m_36316_().getName();
        }

        int cardX = phoneX + 10;
        int cardWidth = phoneWidth - 20;
        // The card spans phoneY + 56 to phoneY + 146 and holds the avatar, names, stats and
        // tagline.
        guiGraphics.m_280509_(cardX, y - 2, cardX + cardWidth, y + 88, 0x88000000);
        guiGraphics.m_280509_(phoneX + 16, y + 6, phoneX + 50, y + 40, PhoneTheme.getAccentColor());

        // The avatar shows the first character in upper case, centred on phoneX + 33, the midpoint
        // of the accent square that runs from 16 to 50.
        String first = playerName.substring(0, 1).toUpperCase();
        int firstWidth = this.f_96547_.m_92895_(first);
        guiGraphics.m_280056_(this.f_96547_, first, phoneX + 33 - firstWidth / 2, y + 19, 0xFFFFFFFF, false);

        guiGraphics.m_280056_(this.f_96547_, trimText(playerName, 74), phoneX + 60, y + 10, 0xFFFFFFFF, false);
        // The handle is the lower-cased name with an @ prefix; it is trimmed to 70 pixels before
        // the @ is added, so the whole line can be wider than 70.
        guiGraphics.m_280056_(this.f_96547_, "@" + trimText(playerName.toLowerCase(), 70), phoneX + 60, y + 22, 0xFFCBD5E1, false);

        // Three stat columns are centred at phoneX + 28, 84 and 138. The first two read live
        // counts from PhoneInstagramStore; the third is a fixed string.
        drawProfileStat(guiGraphics, phoneX + 28, y + 48, String.valueOf(PhoneInstagramStore.getPlayerPostCount()), PhoneLanguageStore.t("post"));
        drawProfileStat(guiGraphics, phoneX + 84, y + 48, String.valueOf(PhoneInstagramStore.getPlayerTotalLikes()), PhoneLanguageStore.t("likes"));
        drawProfileStat(guiGraphics, phoneX + 138, y + 48, "118", PhoneLanguageStore.t("following"));

        guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.text("Bramebex traveler", "Bramebex gezgini", "Путешественник Bramebex", "Viajero de Bramebex"), cardWidth - 20), phoneX + 16, y + 74, 0xFFFFFFFF, false);
    }

    private void drawPlayerPosts(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        List<PhoneInstagramStore.GramPost> posts = PhoneInstagramStore.getPlayerPosts();
        int y = phoneY + 160;
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("My posts", "Postlarım", "Мои посты", "Mis publicaciones"), phoneX + 16, y - 12, 0xFFFFFFFF, false);

        // With no posts, a placeholder box takes the place of the grid and the method returns
        // before drawing any cell.
        if (posts.isEmpty()) {
            guiGraphics.m_280509_(phoneX + 16, y, phoneX + phoneWidth - 16, y + 48, 0x88000000);
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("No posts yet.", "Henüz post yok."), phoneX + 26, y + 18, 0xFF94A3B8, false);
            return;
        }

        int size = 38;
        // Shows at most the first six posts, in list order, as a three-column grid with a 48-pixel
        // pitch, which leaves 10 pixels between the 38-pixel cells. For i = 4, col is 1 and row is
        // 1, so the cell sits at phoneX + 66, y + 48. The click handler repeats this geometry.
        for (int i = 0; i < Math.min(6, posts.size()); i++) {
            PhoneInstagramStore.GramPost post = posts.get(i);
            int col = i % 3;
            int row = i / 3;
            int x = phoneX + 18 + col * 48;
            int cellY = y + row * 48;

            ResourceLocation texture = PhoneInstagramStore.getTextureForPost(post);
            // A post with a texture is drawn scaled into its cell, with blending turned on only
            // for that call; a post without one becomes a solid square in its own colour.
            if (texture != null) {
                RenderSystem.enableBlend();
                guiGraphics.m_280163_(texture, x, cellY, 0.0F, 0.0F, size, size, size, size);
                RenderSystem.disableBlend();
            } else {
                guiGraphics.m_280509_(x, cellY, x + size, cellY + size, post.imageColor());
            }

            // A dark strip across the cell's bottom 9 pixels holds the Open label.
            guiGraphics.m_280509_(x, cellY + size - 9, x + size, cellY + size, 0x99000000);
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Open", "Aç"), x + 13, cellY + size - 8, 0xFFFFFFFF, false);
        }
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        // An overlay colour of 0 means no dimming, so nothing is drawn.
        if (overlayColor != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
        }
    }

    /**
     * Centres the value on centerX, and its label 10 pixels below on the same column.
     */
    private void drawProfileStat(GuiGraphics guiGraphics, int centerX, int y, String value, String label) {
        int valueWidth = this.f_96547_.m_92895_(value);
        int labelWidth = this.f_96547_.m_92895_(label);
        guiGraphics.m_280056_(this.f_96547_, value, centerX - valueWidth / 2, y, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(this.f_96547_, label, centerX - labelWidth / 2, y + 10, 0xFFCBD5E1, false);
    }

    /**
     * Shortens text to fit maxWidth pixels. If the text is too wide, characters are dropped from
     * the end until the text plus an ellipsis fits, stopping at three characters, and then the
     * ellipsis is added. Null becomes the empty string. Because of the three-character floor, the
     * result can still be wider than maxWidth.
     */
    private String trimText(String text, int maxWidth) {
        String shown = text == null ? "" : text;
        if (this.f_96547_.m_92895_(shown) > maxWidth) {
            while (shown.length() > 3 && this.f_96547_.m_92895_(shown + "...") > maxWidth) {
                shown = shown.substring(0, shown.length() - 1);
            }
            shown = shown + "...";
        }
        return shown;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // The back target is a 24-pixel square at the left of the top bar, which starts at phoneY
        // + 22; it is checked before the grid.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 22, 24, 24)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen());
            return true;
        }

        List<PhoneInstagramStore.GramPost> posts = PhoneInstagramStore.getPlayerPosts();
        int startY = phoneY + 160;
        int size = 38;
        // Reads the post list again and walks the same first-six grid as drawPlayerPosts, so a
        // clicked index maps to the post drawn in that cell.
        for (int i = 0; i < Math.min(6, posts.size()); i++) {
            int col = i % 3;
            int row = i / 3;
            int x = phoneX + 18 + col * 48;
            int y = startY + row * 48;
            if (isInside(mouseX, mouseY, x, y, size, size)) {
                PhoneSoundManager.playClick();
                Minecraft.m_91087_().m_91152_(new PhoneInstagramPhotoViewerScreen(posts.get(i), true));
                return true;
            }
        }

        // Clicks that miss the back arrow and every cell go to the base class.
        return super.m_6375_(mouseX, mouseY, button);
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Both edges count as inside, so a box 24 wide accepts 25 pixel columns.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
