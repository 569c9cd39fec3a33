/*
 * Darkens the whole screen by drawing DIM_COLOR over the area from (0, 0) to the given width and
 * height, as a backdrop behind phone screens.
 */
package com.bramebex.phone.client.gui;

import net.minecraft.client.gui.GuiGraphics;

public final class PhoneGuiBackground {

    private static final int DIM_COLOR = 0x55000000;

    private PhoneGuiBackground() {
    }

    public static void render(
            GuiGraphics guiGraphics,
            int screenWidth,
            int screenHeight
    ) {
        guiGraphics.m_280509_(
                0,
                0,
                screenWidth,
                screenHeight,
                DIM_COLOR
        );
    }
}
