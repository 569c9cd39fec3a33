/*
 * Opens the MattuGram live camera by calling PhoneLiveCameraSession.startInstagram() on the first
 * m_7856_ call only. It draws just the background and whatever super draws. On any key, it passes
 * a new PhoneInstagramScreen to m_91152_.
 */
package com.bramebex.phone.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Starts the live camera preview once when first opened; any key press returns to the feed.
 */
public class PhoneInstagramCameraScreen extends PhoneScreenBase {
    /**
     * Stops startInstagram from running again if m_7856_ is called more than once on this
     * instance.
     */
    private boolean started = false;

    public PhoneInstagramCameraScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text("MattuGram Camera", "MattuGram Kamera", "Камера MattuGram", "Cámara MattuGram")));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        if (!started) {
            started = true;
            PhoneLiveCameraSession.startInstagram();
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Every key, with or without modifiers, leaves the screen and returns true, so nothing
        // else handles that key.
        Minecraft.m_91087_().m_91152_(new PhoneInstagramScreen());
        return true;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
