/*
 * Shows a single direct-message photo inside a fixed dark phone frame, looking up its texture by
 * photoId on every frame. A back arrow returns to the chat screen for threadId. Both ids become
 * empty strings when null. The frame colours are fixed, and only the missing-photo placeholder
 * follows the theme.
 */
package com.bramebex.phone.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PhoneInstagramDmPhotoViewScreen extends PhoneScreenBase {
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;

    private final String threadId;
    private final String photoId;

    public PhoneInstagramDmPhotoViewScreen(String threadId, String photoId) {
        super(Component.m_237113_(PhoneLanguageStore.text("Photo", "Fotoğraf")));
        this.threadId = threadId == null ? "" : threadId;
        this.photoId = photoId == null ? "" : photoId;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;

        // The frame ignores the dark-mode setting and uses these dark fills with white text.
        guiGraphics.m_280509_(phoneX - 10, phoneY - 8, phoneX + PHONE_WIDTH + 10, phoneY + PHONE_HEIGHT + 10, 0x66000000);
        guiGraphics.m_280509_(phoneX - 6, phoneY - 6, phoneX + PHONE_WIDTH + 6, phoneY + PHONE_HEIGHT + 6, 0xFF030303);
        guiGraphics.m_280509_(phoneX, phoneY, phoneX + PHONE_WIDTH, phoneY + PHONE_HEIGHT, 0xFF020617);

        guiGraphics.m_280056_(this.f_96547_, "<", phoneX + 12, phoneY + 29, 0xFFFFFFFF, false);
        guiGraphics.m_280056_(this.f_96547_, PhoneLanguageStore.text("Photo", "Fotoğraf"), phoneX + 62, phoneY + 29, 0xFFFFFFFF, false);

        ResourceLocation texture = PhoneInstagramDmStore.getPhotoTexture(photoId);
        int x = phoneX + 12;
        int y = phoneY + 56;
        // The box is 146 pixels wide (170 - 24) and 185 tall; the whole texture is mapped onto it,
        // so it is stretched to this shape whatever its own proportions.
        int width = PHONE_WIDTH - 24;
        int height = 185;

        if (texture != null) {
            RenderSystem.enableBlend();
            guiGraphics.m_280163_(texture, x, y, 0.0F, 0.0F, width, height, width, height);
            RenderSystem.disableBlend();
        } else {
            // When the store has no texture for photoId, a placeholder box with a centred notice
            // is drawn instead; the text is raised by 4 pixels so it sits at the box's vertical
            // middle.
            guiGraphics.m_280509_(x, y, x + width, y + height, PhoneTheme.getSecondaryCardColor());
            String missing = PhoneLanguageStore.text("Photo unavailable", "Fotoğraf yok");
            guiGraphics.m_280056_(this.f_96547_, missing, x + width / 2 - this.f_96547_.m_92895_(missing) / 2, y + height / 2 - 4, PhoneTheme.getSubTextColor(), false);
        }

        guiGraphics.m_280509_(phoneX + 55, phoneY + PHONE_HEIGHT - 12, phoneX + PHONE_WIDTH - 55, phoneY + PHONE_HEIGHT - 9, 0xFFFFFFFF);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int phoneX = (this.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (this.f_96544_ - PHONE_HEIGHT) / 2;
        // The back hit box spans 28x26 from phoneX + 6, phoneY + 25, which covers the arrow drawn
        // at phoneX + 12, phoneY + 29.
        if (isInside(mouseX, mouseY, phoneX + 6, phoneY + 25, 28, 26)) {
            PhoneSoundManager.playBack();
            Minecraft.m_91087_().m_91152_(new PhoneInstagramDmChatScreen(threadId));
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
