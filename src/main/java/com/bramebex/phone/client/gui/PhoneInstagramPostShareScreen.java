/*
 * Shows a share sheet for one post: a preview card of the post above a scrollable list of the
 * names from PhoneInstagramStore.getFollowingNames, each row with a Send button. Each frame draws
 * the phone frame, header, preview, list, toast and brightness overlay in that order. The click
 * handler repeats the same layout numbers to find whether the back arrow or a row was hit. Picking
 * a row passes the post to PhoneInstagramDmStore.sharePostWithUser and opens the chat screen for
 * the thread id it returns, while the back arrow opens a new PhoneInstagramScreen. scrollOffset is
 * shared by drawing, clicking and clampScroll, which bounds it by the current list size.
 */
package com.bramebex.phone.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PhoneInstagramPostShareScreen extends PhoneScreenBase {
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;

    private final PhoneInstagramStore.GramPost post;
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");

    /**
     * Pixels the list is shifted up; clampScroll keeps it between 0 and a bound derived from the
     * list size.
     */
    private int scrollOffset = 0;
    private String toastMessage = "";
    /**
     * Counted down once per m_86600_ call; once it reaches 0 the message is cleared on the next
     * call, and drawToast draws nothing while the message is empty.
     */
    private int toastTicks = 0;

    public PhoneInstagramPostShareScreen(PhoneInstagramStore.GramPost post) {
        super(Component.m_237113_(PhoneLanguageStore.text("Share post", "Gönderiyi paylaş")));
        this.post = post;
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        if (toastTicks > 0) toastTicks--;
        else toastMessage = "";
        // Clamping on every tick, not only on scroll, rechecks the offset against the current list
        // size, so a list that shrinks cannot leave the view scrolled past its end.
        clampScroll();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        // The phone is centred in the window; the click handler computes the same origin so its
        // hit boxes line up with what is drawn.
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        drawPhone(guiGraphics, phoneX, phoneY);
        drawHeader(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawPostPreview(guiGraphics, phoneX, phoneY);
        drawPeople(guiGraphics, phoneX, phoneY, mouseX, mouseY);
        drawToast(guiGraphics, phoneX, phoneY);
        // The brightness overlay comes after all phone content so it tints that content; the home
        // indicator bar is drawn after the super call, so it sits above the overlay and is not
        // tinted.
        drawBrightnessOverlay(guiGraphics, phoneX, phoneY);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.m_280509_(phoneX + 55, phoneY + PHONE_HEIGHT - 12, phoneX + PHONE_WIDTH - 55, phoneY + PHONE_HEIGHT - 9, PhoneTheme.getHomeIndicatorColor());
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        // Four nested rectangles, each inset a few pixels from the one before: a translucent
        // shadow, the outer frame, the bezel and the screen, with frame and bezel colours switched
        // by dark mode.
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + PHONE_WIDTH + 10, phoneY + PHONE_HEIGHT + 10, 0x55000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + PHONE_WIDTH + 6, phoneY + PHONE_HEIGHT + 6, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF030303 : 0xFF111827);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + PHONE_WIDTH + 3, phoneY + PHONE_HEIGHT + 3, PhoneSettingsStore.isDarkModeEnabled() ? 0xFF1F2937 : 0xFFE5E7EB);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, PhoneTheme.getAppBackgroundColor());
        // The clock is read on every frame, so it stays current while the screen is open.
        guiGraphics.m_280056_(this.f_96547_, LocalTime.now().format(timeFormatter), phoneX + 8, phoneY + 7, PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G", phoneX + PHONE_WIDTH - 58, phoneY + 7, PhoneTheme.getTextColor(), false);
    }

    private void drawHeader(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        int y = phoneY + 22;
        guiGraphics.m_280509_(phoneX, y, phoneX + PHONE_WIDTH, y + 31, PhoneTheme.getCardColor());
        guiGraphics.m_280509_(phoneX, y + 30, phoneX + PHONE_WIDTH, y + 31, PhoneTheme.getSeparatorColor());

        // Back-arrow hit box: y + 3 is phoneY + 25, the same box the click handler tests.
        boolean backHovered = isInside(mouseX, mouseY, phoneX + 6, y + 3, 24, 24);
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 11, y + 11, backHovered ? PhoneTheme.getAccentColor() : PhoneTheme.getTextColor(), false);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Share to", "Şununla paylaş"), phoneX + 44, y + 11, PhoneTheme.getTextColor(), false);
    }

    private void drawPostPreview(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int x = phoneX + 10;
        int y = phoneY + 60;
        int w = PHONE_WIDTH - 20;
        int h = 48;
        // The card is 150 wide (170 - 20) and 48 tall; text starts at x + 47, right of the
        // 34-pixel thumbnail, and is trimmed to w - 54 = 96 pixels.
        drawRoundRect(guiGraphics, x, y, w, h, PhoneTheme.getCardColor());

        int imageX = x + 7;
        int imageY = y + 7;
        int imageSize = 34;
        // With a null post only the empty card is drawn.
        if (post != null) {
            ResourceLocation texture = PhoneInstagramStore.getTextureForPost(post);
            if (texture != null) {
                RenderSystem.enableBlend();
                guiGraphics.m_280163_(texture, imageX, imageY, 0.0F, 0.0F, imageSize, imageSize, imageSize, imageSize);
                RenderSystem.disableBlend();
            } else {
                // Without a texture, a placeholder is built from the post's own colour, with a
                // light band near the top and a dark band near the bottom.
                guiGraphics.m_280509_(imageX, imageY, imageX + imageSize, imageY + imageSize, post.imageColor());
                guiGraphics.m_280509_(imageX + 4, imageY + 4, imageX + imageSize - 4, imageY + 11, 0x33FFFFFF);
                guiGraphics.m_280509_(imageX + 6, imageY + imageSize - 13, imageX + imageSize - 6, imageY + imageSize - 5, 0x66000000);
            }
            guiGraphics.m_280056_(this.f_96547_, trimText(post.username(), w - 54), x + 47, y + 9, PhoneTheme.getTextColor(), false);
            guiGraphics.m_280056_(this.f_96547_, trimText(post.caption(), w - 54), x + 47, y + 22, PhoneTheme.getSubTextColor(), false);
        }
    }

    private void drawPeople(GuiGraphics guiGraphics, int phoneX, int phoneY, int mouseX, int mouseY) {
        // The list is fetched on every frame, so follow changes appear without reopening the
        // screen.
        List<String> names = PhoneInstagramStore.getFollowingNames();
        int areaX = phoneX + 8;
        int areaY = phoneY + 115;
        int areaW = PHONE_WIDTH - 16;
        int areaH = 125;
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Following", "Takip ettiklerin"), areaX + 2, areaY - 13, PhoneTheme.getTextColor(), false);
        // Rows are drawn between this call and m_280618_; the empty branch returns early and so
        // makes its own m_280618_ call.
        guiGraphics.m_280588_(areaX, areaY, areaX + areaW, areaY + areaH);

        if (names.isEmpty()) {
            drawRoundRect(guiGraphics, areaX + 4, areaY + 16, areaW - 8, 58, PhoneTheme.getCardColor());
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("No people to share with", "Paylaşacak kişi yok"), areaX + 12, areaY + 32, PhoneTheme.getTextColor(), false);
            guiGraphics.m_280056_(this.f_96547_, trimText(PhoneLanguageStore.text("Follow players from Explore first.", "Önce Keşfet'ten oyuncu takip et."), areaW - 24), areaX + 12, areaY + 48, PhoneTheme.getSubTextColor(), false);
            guiGraphics.m_280618_();
            return;
        }

        // Rows are 40 pixels tall on a 42-pixel stride, starting scrollOffset pixels above the
        // area top; the third row starts at areaY + 84 - scrollOffset.
        int y = areaY - scrollOffset;
        for (String name : names) {
            // The whole 40-pixel row is the target, matching the click handler, so the Send button
            // marks the row rather than having its own hit box.
            boolean hovered = isInside(mouseX, mouseY, areaX, y, areaW, 40);
            if (hovered) guiGraphics.m_280509_(areaX, y, areaX + areaW, y + 40, PhoneTheme.getSecondaryCardColor());
            drawPlayerHead(guiGraphics, name, areaX + 5, y + 6, 28);
            guiGraphics.m_280056_(this.f_96547_, trimText(name, 82), areaX + 42, y + 8, PhoneTheme.getTextColor(), false);
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("MattuGram DM", "MattuGram DM"), areaX + 42, y + 21, PhoneTheme.getSubTextColor(), false);

            int btnX = areaX + areaW - 42;
            drawRoundRect(guiGraphics, btnX, y + 9, 38, 21, hovered ? PhoneTheme.getAccentColor() : PhoneTheme.getSecondaryCardColor());
            // The label is centred in the 38-pixel button by subtracting half its measured width
            // from the button's middle at btnX + 19.
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Send", "Gönder"), btnX + 19 - this.f_96547_.m_92895_(PhoneLanguageStore.text("Send", "Gönder")) / 2, y + 15, hovered ? 0xFFFFFFFF : PhoneTheme.getAccentColor(), false);
            y += 42;
        }
        guiGraphics.m_280618_();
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

        List<String> names = PhoneInstagramStore.getFollowingNames();
        int areaX = phoneX + 8;
        int areaY = phoneY + 115;
        int areaW = PHONE_WIDTH - 16;
        int areaH = 125;
        // Rows are walked with the same 42-pixel stride and scrollOffset as in drawPeople, so each
        // row's box matches its drawn position.
        int y = areaY - scrollOffset;
        for (String name : names) {
            // A row counts only if the point is also inside the list area, so rows scrolled above
            // or below it cannot be chosen; the area test uses areaH - 1 because isInside includes
            // both edges.
            if (isInside(mouseX, mouseY, areaX, areaY, areaW, areaH - 1) && isInside(mouseX, mouseY, areaX, y, areaW, 40)) {
                PhoneSoundManager.playMessageSend();
                // sharePostWithUser returns the thread id that the chat screen is opened with; the
                // screen is replaced at once, so handling stops at the first matching row.
                String threadId = PhoneInstagramDmStore.sharePostWithUser(name, post);
                Minecraft.m_91087_().m_91152_(new PhoneInstagramDmChatScreen(threadId));
                return true;
            }
            y += 42;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        // Subtracting means a positive scrollY moves the list back toward the top; each unit is 22
        // pixels, truncated, so 0.5 gives 11.
        scrollOffset -= (int) (scrollY * 22.0D);
        clampScroll();
        return true;
    }

    private void clampScroll() {
        // Total list height is size * 42 against a 126-pixel window; with 5 names the bound is 210
        // - 126 = 84, and with 3 or fewer it is 0, so the list cannot scroll.
        int max = Math.max(0, PhoneInstagramStore.getFollowingNames().size() * 42 - 126);
        if (scrollOffset < 0) scrollOffset = 0;
        if (scrollOffset > max) scrollOffset = max;
    }

    private void drawPlayerHead(GuiGraphics guiGraphics, String playerName, int x, int y, int size) {
        try {
            ResourceLocation skin = getSkinLocation(playerName);
            RenderSystem.enableBlend();
            // These two calls draw the 8x8 regions at u 8 and u 40, v 8, of a 64x64 skin scaled to
            // size: the face, then its outer layer on top, as laid out in the standard skin
            // format.
            guiGraphics.m_280411_(skin, x, y, size, size, 8.0F, 8.0F, 8, 8, 64, 64);
            guiGraphics.m_280411_(skin, x, y, size, size, 40.0F, 8.0F, 8, 8, 64, 64);
            RenderSystem.disableBlend();
        } catch (Throwable ignored) {
            guiGraphics.m_280509_(x, y, x + size, y + size, PhoneTheme.getAccentColor());
            String first = playerName == null || playerName.isEmpty() ? "?" : playerName.substring(0, 1).toUpperCase(Locale.ROOT);
            guiGraphics.m_280056_(this.f_96547_, first, x + size / 2 - this.f_96547_.m_92895_(first) / 2, y + size / 2 - 4, 0xFFFFFFFF, false);
        }
    }

    private ResourceLocation getSkinLocation(String playerName) {
        return PhoneSkinCompat.skinForName(playerName);
    }

    private void drawToast(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        if (toastMessage.isEmpty()) return;
        int boxX = phoneX + 12;
        int boxY = phoneY + PHONE_HEIGHT - 78;
        int boxWidth = PHONE_WIDTH - 24;
        guiGraphics.m_280509_(boxX, boxY, boxX + boxWidth, boxY + 28, 0xDD000000);
        guiGraphics.m_280056_(this.f_96547_, trimText(toastMessage, boxWidth - 14), boxX + 7, boxY + 10, 0xFFFFFFFF, false);
    }

    private void drawBrightnessOverlay(GuiGraphics guiGraphics, int phoneX, int phoneY) {
        int overlayColor = PhoneSettingsStore.getBrightnessOverlayColor();
        if (overlayColor != 0) guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, overlayColor);
    }

    private void drawRoundRect(GuiGraphics guiGraphics, int x, int y, int width, int height, int color) {
        // Two bands inset 3 pixels on one axis each, plus a rectangle inset 1 pixel, leave the
        // corners empty and give a rounded look without curves.
        guiGraphics.m_280509_(x + 3, y, x + width - 3, y + height, color);
        guiGraphics.m_280509_(x, y + 3, x + width, y + height - 3, color);
        guiGraphics.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, color);
    }

    private String trimText(String text, int maxWidth) {
        String shown = text == null ? "" : text;
        // Characters are dropped one at a time until the text plus "..." fits; the loop always
        // keeps at least 3 characters, even if the result is then still wider than maxWidth.
        if (this.f_96547_.m_92895_(shown) > maxWidth) {
            while (shown.length() > 3 && this.f_96547_.m_92895_(shown + "...") > maxWidth) shown = shown.substring(0, shown.length() - 1);
            shown += "...";
        }
        return shown;
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Both edges count, so a box of width 24 accepts 25 pixel columns.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override public boolean m_7043_() { return false; }
}
