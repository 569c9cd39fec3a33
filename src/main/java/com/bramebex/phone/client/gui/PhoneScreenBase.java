/*
 * Common base for the phone screens: both background methods fill the whole window with
 * translucent black (alpha 0x33) through the static renderPhoneBackground, and m_7043_ returns
 * false unless a subclass overrides it.
 */
package com.bramebex.phone.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class PhoneScreenBase extends Screen {

    protected PhoneScreenBase(Component title) {
        super(title);
    }

    @Override
    public void m_280273_(GuiGraphics guiGraphics) {
        renderPhoneBackground(guiGraphics, this.f_96543_, this.f_96544_);
    }

    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderPhoneBackground(guiGraphics, this.f_96543_, this.f_96544_);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    public static void renderPhoneBackground(GuiGraphics guiGraphics, int width, int height) {
        guiGraphics.m_280509_(0, 0, width, height, 0x33000000);
    }
}
