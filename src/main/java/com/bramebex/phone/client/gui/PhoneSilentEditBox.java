package com.bramebex.phone.client.gui;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

/**
 * An edit box that takes focus and input but draws nothing. The screens paint its background and
 * draw its value, placeholder and cursor themselves with PhoneEditBoxTextRenderer.
 */
public class PhoneSilentEditBox extends EditBox {
    public PhoneSilentEditBox(Font font, int x, int y, int width, int height, Component message) {
        super(font, x, y, width, height, message);
    }

    @Override
    public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }
}
