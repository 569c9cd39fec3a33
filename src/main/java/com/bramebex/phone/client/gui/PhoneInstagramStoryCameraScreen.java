/*
 * Opens the live story camera and hands over to the story create screen on a key press. However
 * many times m_7856_ runs on one instance, started lets PhoneLiveCameraSession.startInstagramStory
 * run only the first time. The screen itself draws nothing beyond renderBackground and super.
 */
package com.bramebex.phone.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneInstagramStoryCameraScreen extends PhoneScreenBase {
    private boolean started = false;

    public PhoneInstagramStoryCameraScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text("Story Camera", "Hikaye Kamerası", "Камера истории", "Cámara de historia")));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        if (!started) {
            started = true;
            PhoneLiveCameraSession.startInstagramStory();
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // No key is checked, so every key switches screens and the method returns true for all of
        // them.
        Minecraft.m_91087_().m_91152_(new PhoneInstagramStoryCreateScreen());
        return true;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
