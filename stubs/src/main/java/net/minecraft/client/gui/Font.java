// Stand-in for Minecraft 1.20.1's Font: a plain Java2D font; width() measures exactly as GuiGraphics draws.
package net.minecraft.client.gui;

import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;

public class Font {
    static final FontRenderContext CONTEXT = new FontRenderContext(null,
            RenderingHints.VALUE_TEXT_ANTIALIAS_ON, RenderingHints.VALUE_FRACTIONALMETRICS_ON);

    private final java.awt.Font awt = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);

    public java.awt.Font awt() {
        return awt;
    }

    public int m_92895_(String text) {
        if (text == null || text.isEmpty()) return 0;
        return (int) Math.ceil(awt.getStringBounds(text, CONTEXT).getWidth());
    }

    public int width(String text) {
        return m_92895_(text);
    }
}
