/*
 * Shows a screen while a live camera session for one message thread runs. Initialisation starts
 * the session, and any key press leaves for that thread's chat screen.
 */
package com.bramebex.phone.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class PhoneMessageCameraScreen extends PhoneScreenBase {
    private final String threadId;
    /**
     * Initialisation can run more than once, for example on a window resize, so this flag makes
     * the session start only once per screen.
     */
    private boolean started = false;

    public PhoneMessageCameraScreen(String threadId) {
        super(Component.m_237113_(PhoneLanguageStore.text("Message Camera", "Mesaj Kamerası", "Камера сообщения", "Cámara de mensaje")));
        this.threadId = threadId == null ? "" : threadId;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        if (!started) {
            started = true;
            PhoneLiveCameraSession.startMessage(threadId);
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Every key, Escape included, is consumed and returns to the chat for the same thread.
        Minecraft.m_91087_().m_91152_(new PhoneMessageChatScreen(threadId));
        return true;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
