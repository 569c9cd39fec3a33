/*
 * Shows one post's image at full width inside a dark phone frame, with its username, like count
 * and shortened caption below, and lets the player toggle the like or go back. The frame uses
 * fixed dark colors rather than PhoneTheme. The post's texture from PhoneInstagramStore is drawn
 * when there is one; otherwise drawFakePhoto fills a placeholder in the post's imageColor. The
 * back target is fixed at construction: backToProfile opens PhoneInstagramScreen, and otherwise
 * PhoneInstagramPostDetailScreen opens with the same post and the normalized
 * returnProfileUsername.
 */
package com.bramebex.phone.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PhoneInstagramPhotoViewerScreen extends PhoneScreenBase {
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    private final PhoneInstagramStore.GramPost post;
    private final boolean backToProfile;
    /**
     * Null when no username or a blank one was given; used only when going back to
     * PhoneInstagramPostDetailScreen.
     */
    private final String returnProfileUsername;

    public PhoneInstagramPhotoViewerScreen(PhoneInstagramStore.GramPost post, boolean backToProfile) {
        // The two-argument form leaves returnProfileUsername null.
        this(post, backToProfile, null);
    }

    public PhoneInstagramPhotoViewerScreen(PhoneInstagramStore.GramPost post, boolean backToProfile, String returnProfileUsername) {
        super(Component.m_237113_(PhoneLanguageStore.t("photo")));
        this.post = post;
        this.backToProfile = backToProfile;
        this.returnProfileUsername = normalizeUsername(returnProfileUsername);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        // The same 170x285 size and centering are repeated in m_6375_; both must change together,
        // or clicks miss the drawn controls.
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth);
        drawLargePhoto(guiGraphics, phoneX, phoneY, phoneWidth);
        drawPostInfo(guiGraphics, phoneX, phoneY, phoneWidth);
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        // Drawn after the brightness overlay in fixed white, so the home indicator is never
        // dimmed.
        guiGraphics.m_280509_(phoneX + 55, phoneY + phoneHeight - 12, phoneX + phoneWidth - 55, phoneY + phoneHeight - 9, 0xFFFFFFFF);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 0x66000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, 0xFF030303);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + phoneWidth + 3, phoneY + phoneHeight + 3, 0xFF1F2937);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, 0xFF020617);
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, 0x99000000);

        String time = LocalTime.now().format(timeFormatter);
        guiGraphics.m_280056_(this.f_96547_, time, phoneX + 8, phoneY + 7, 0xFFFFFFFF, false);

        // The notch is 36 wide and starts 18 left of the middle, which centers it.
        int notchX = phoneX + phoneWidth / 2 - 18;
        guiGraphics.m_280509_(notchX, phoneY + 4, notchX + 36, phoneY + 14, 0xCC000000);

        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(this.f_96547_, networkText, phoneX + phoneWidth - 58, phoneY + 7, 0xFFFFFFFF, false);
    }

    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int y = phoneY + 22;
        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 24, 0x88000000);

        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 10, y + 8, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("photo"), phoneX + 54, y + 8, 0xFFFFFFFF, false);
    }

    private void drawLargePhoto(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int x = phoneX + 8;
        int y = phoneY + 54;
        // At the fixed phone width this is 154, so the image drawn inset 4 pixels inside the black
        // frame is 146x156.
        int width = phoneWidth - 16;
        int height = 164;

        guiGraphics.m_280509_(x, y, x + width, y + height, 0xFF000000);

        ResourceLocation texture = PhoneInstagramStore.getTextureForPost(this.post);
        if (texture != null) {
            // Blending is switched on only around the texture draw and off again afterwards, so it
            // does not stay on for the fills that follow.
            RenderSystem.enableBlend();
            guiGraphics.m_280163_(texture, x + 4, y + 4, 0, 0, width - 8, height - 8, width - 8, height - 8);
            RenderSystem.disableBlend();
        } else {
            drawFakePhoto(guiGraphics, x + 4, y + 4, width - 8, height - 8, this.post.imageColor());
        }
    }

    private void drawPostInfo(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int x = phoneX + 10;
        int y = phoneY + 228;
        int width = phoneWidth - 20;

        guiGraphics.m_280509_(x, y, x + width, y + 36, 0xAA000000);

        boolean liked = PhoneInstagramStore.isLiked(this.post.id());
        // Both the liked state and the count are read from the store on each frame, so a toggle in
        // m_6375_ shows on the next frame; ♥ marks liked and ♡ not liked.
        int likeCount = PhoneInstagramStore.getLikeCount(this.post);
        String likeText = (liked ? "♥ " : "♡ ") + likeCount;

        guiGraphics.m_280056_(this.f_96547_, this.post.username(), x + 8, y + 7, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(this.f_96547_, likeText, x + width - 46, y + 7, liked ? 0xFFE11D48 : 0xFF94A3B8, false);
        // The caption gets the panel width minus 16, keeping its 8-pixel margin on each side.
        guiGraphics.m_280056_(this.f_96547_, trimText(this.post.caption(), width - 16), x + 8, y + 21, 0xFFCBD5E1, false);
    }

    private void drawFakePhoto(GuiGraphics guiGraphics, int x, int y, int width, int height, int color) {
        guiGraphics.m_280509_(x, y, x + width, y + height, color);

        guiGraphics.m_280509_(x + 12, y + 12, x + width - 24, y + 18, 0x33FFFFFF);
        guiGraphics.m_280509_(x + 12, y + 28, x + width - 50, y + 34, 0x22FFFFFF);

        guiGraphics.m_280509_(x + 14, y + height - 42, x + 44, y + height - 10, 0x33000000);
        guiGraphics.m_280509_(x + 54, y + height - 62, x + 88, y + height - 10, 0x44000000);
        guiGraphics.m_280509_(x + 98, y + height - 36, x + width - 16, y + height - 10, 0x33000000);
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        if (overlayColor != 0) {
            guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, overlayColor);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneWidth = 170;
        int phoneHeight = 285;
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;

        // A 24x24 box over the top bar's back arrow; the bar starts at phoneY+22.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 22, 24, 24)) {
            PhoneSoundManager.playBack();

            if (this.backToProfile) {
                Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen());
            } else {
                Minecraft.m_91087_().m_91152_(new PhoneInstagramPostDetailScreen(this.post, this.returnProfileUsername));
            }

            return true;
        }

        // Covers the like text: the info panel starts at phoneX+10 and is 150 wide, so the text at
        // x+width-46 lands at phoneX+114, inside this box from phoneX+112 to phoneX+160 and
        // phoneY+228 to phoneY+248.
        if (isInside(mouseX, mouseY, phoneX + phoneWidth - 58, phoneY + 228, 48, 20)) {
            // Toggles by post id only; drawPostInfo re-reads the store instead of keeping the
            // state here.
            PhoneInstagramStore.toggleLike(this.post.id());
            PhoneSoundManager.playClick();
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    private String trimText(String text, int maxWidth) {
        String shown = text;

        if (this.f_96547_.m_92895_(shown) > maxWidth) {
            // Drops trailing characters until the text plus "..." fits or only three remain; text
            // that already fits is returned as is.
            while (shown.length() > 3 && this.f_96547_.m_92895_(shown + "...") > maxWidth) {
                shown = shown.substring(0, shown.length() - 1);
            }

            shown = shown + "...";
        }

        return shown;
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    private String normalizeUsername(String value) {
        if (value == null) {
            return null;
        }

        // Trims surrounding spaces and turns blank input into null: "  user1 " becomes "user1",
        // and "   " becomes null.
        String trimmed = value.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
