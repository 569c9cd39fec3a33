/*
 * Opens a camera view. The first m_7856_ call on an instance starts PhoneLiveCameraSession,
 * rendering draws only the background and then the base class's rendering, and any key press
 * replaces the screen with PhoneHomeScreen.
 */
package com.bramebex.phone.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneCameraScreen extends PhoneScreenBase {
    /**
     * Keeps the camera from being started again if m_7856_ runs more than once on the same
     * instance; a new instance starts it again.
     */
    private boolean started = false;

    public PhoneCameraScreen() {
        this("");
    }

    /**
     * The string argument is neither stored nor used, so both constructors build the same screen.
     */
    public PhoneCameraScreen(String ignoredInitialToast) {
        super(Component.m_237113_(PhoneLanguageStore.text("Bramebex Camera", "Bramebex Kamera", "Камера Bramebex", "Cámara Bramebex")));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        if (!started) {
            started = true;
            PhoneLiveCameraSession.startCamera();
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    // Any key press returns to the home screen
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Returns true without calling super for every key, so none of the base class's key
        // handling runs on this screen.
        Minecraft.m_91087_().m_91152_(new PhoneHomeScreen());
        return true;
    }
}
