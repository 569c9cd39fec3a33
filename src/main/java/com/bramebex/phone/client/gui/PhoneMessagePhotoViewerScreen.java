/*
 * Shows one photo message from a chat thread in a drawn phone frame: a status bar, a top bar with
 * a back arrow, the photo fitted into a fixed box, and a panel with the sender and the message
 * time. The render override works out one phone origin from the screen size and passes it to each
 * draw helper. The click override computes that origin again, so the back hit box matches the
 * arrow. The image is asked for from PhoneMessagesStore on every frame, and a load-failure
 * placeholder is drawn when none is returned.
 */
package com.bramebex.phone.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PhoneMessagePhotoViewerScreen
        extends PhoneScreenBase {
    private final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    private final String threadId;
    private final PhoneMessagesStore.PhoneMessage message;

    public PhoneMessagePhotoViewerScreen(String threadId, PhoneMessagesStore.PhoneMessage message) {
        // The title and the top-bar label both come from the "photo" key, so they always match.
        super(Component.m_237113_(PhoneLanguageStore.t("photo")));
        this.threadId = threadId;
        this.message = message;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        int phoneWidth = 170;
        int phoneHeight = 285;
        // Must stay the same as the constants in m_6375_, or the back hit box drifts away from the
        // drawn arrow.
        int phoneX = (this.f_96543_ - phoneWidth) / 2;
        int phoneY = (this.f_96544_ - phoneHeight) / 2;
        this.drawPhone(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        this.drawStatusBar(guiGraphics, phoneX, phoneY, phoneWidth);
        this.drawTopBar(guiGraphics, phoneX, phoneY, phoneWidth);
        this.drawPhoto(guiGraphics, phoneX, phoneY, phoneWidth);
        this.drawInfo(guiGraphics, phoneX, phoneY, phoneWidth);
        // The overlay covers everything drawn before it, but not the home bar drawn next.
        this.drawBrightnessOverlay(guiGraphics, phoneX, phoneY, phoneWidth, phoneHeight);
        guiGraphics.m_280509_(phoneX + 55, phoneY + phoneHeight - 12, phoneX + phoneWidth - 55, phoneY + phoneHeight - 9, -1);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void drawPhone(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth, int phoneHeight) {
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + phoneWidth + 10, phoneY + phoneHeight + 10, 0x66000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + phoneWidth + 6, phoneY + phoneHeight + 6, -16579837);
        guiGraphics.m_280509_(phoneX - 3, phoneY - 3, phoneX + phoneWidth + 3, phoneY + phoneHeight + 3, -14735049);
        // Only a fixed background colour is used here, with no theme layers, so the photo sits on
        // a dark, even screen.
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + phoneHeight, -16644585);
    }

    private void drawStatusBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        // The status bar is 22 high and the top bar starts exactly at phoneY+22, so the two bars
        // meet with no gap.
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + phoneWidth, phoneY + 22, -1728053248);
        String time = LocalTime.now().format(this.timeFormatter);
        guiGraphics.m_280056_(this.f_96547_, time, phoneX + 8, phoneY + 7, -1, false);
        int notchX = phoneX + phoneWidth / 2 - 18;
        guiGraphics.m_280509_(notchX, phoneY + 4, notchX + 36, phoneY + 14, -872415232);
        String networkText = PhoneSettingsStore.isAirplaneModeEnabled() ? PhoneLanguageStore.t("airplane") : "5G";
        guiGraphics.m_280056_(this.f_96547_, networkText, phoneX + phoneWidth - 58, phoneY + 7, -1, false);
    }

    private void drawTopBar(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int y = phoneY + 22;
        guiGraphics.m_280509_(phoneX, y, phoneX + phoneWidth, y + 24, -2013265920);
        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 10, y + 8, -1, false);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("photo"), phoneX + 54, y + 8, -1, false);
    }

    private void drawPhoto(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int x = phoneX + 8;
        int y = phoneY + 54;
        // The width is 154, so the frame spans phoneY+54 to +218 and the image area inset by 4 is
        // 146x156.
        int width = phoneWidth - 16;
        int height = 164;
        guiGraphics.m_280509_(x, y, x + width, y + height, -16777216);
        // Looked up on every frame. A null result leads to the placeholder branch instead of a
        // texture draw.
        ResourceLocation texture = PhoneMessagesStore.getTextureForMessage(this.message);
        if (texture != null) {
            // Blending is switched on only for the texture and off right after. RenderSystem state
            // is global, so leaving it on would affect later draws.
            RenderSystem.enableBlend();
            guiGraphics.m_280163_(texture, x + 4, y + 4, 0.0f, 0.0f, width - 8, height - 8, width - 8, height - 8);
            RenderSystem.disableBlend();
        } else {
            guiGraphics.m_280509_(x + 4, y + 4, x + width - 4, y + height - 4, -15656921);
            // The label sits at a fixed offset, about halfway down the 164-high box, rather than
            // being centred by measuring its width.
            guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.t("photo_load_failed"), x + 22, y + 76, -1, false);
        }
    }

    private void drawInfo(GuiGraphics guiGraphics, int phoneX, int phoneY, int phoneWidth) {
        int x = phoneX + 10;
        int y = phoneY + 228;
        int width = phoneWidth - 20;
        guiGraphics.m_280509_(x, y, x + width, y + 34, -1442840576);
        // Unlike the location screen, this uses the two-argument form of PhoneLanguageStore.text.
        String sender = this.message.outgoing() ? PhoneLanguageStore.text("You", "Sen") : PhoneMessagesStore.getThread(this.threadId).title();
        guiGraphics.m_280056_(this.f_96547_, sender, x + 8, y + 7, -1, false);
        // The message's time string is drawn as stored, not reformatted with timeFormatter.
        guiGraphics.m_280056_(this.f_96547_, this.message.time(), x + 8, y + 20, -3418655, false);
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
        // Covers phoneX+6..+30 by phoneY+22..+46, the same band as the top bar, and contains the
        // "<" drawn at phoneX+10, phoneY+30.
        if (this.isInside(mouseX, mouseY, phoneX + 6, phoneY + 22, 24, 24)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneMessageChatScreen(this.threadId));
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Both edges are inclusive, so a 24x24 box accepts 25 whole-pixel columns and rows.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
