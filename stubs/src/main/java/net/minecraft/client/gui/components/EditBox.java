// Stand-in for Minecraft 1.20.1's EditBox: one line of editable text with a cursor, a length limit and
// its own drawing of the text (inside a border when bordered).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int cursor;
    private int displayPos;
    private boolean bordered = true;
    private boolean editable = true;
    private int textColor = 0xE0E0E0;
    private int textColorUneditable = 0x707070;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height);
        this.font = font;
    }

    public String m_94155_() {
        return value;
    }

    public void m_94144_(String text) {
        // No filter or responder runs here, while the real setValue drops text that its filter
        // rejects and tells its responder about the change.
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        m_94201_();
    }

    public void m_94199_(int length) {
        maxLength = length;
        if (value.length() > length) m_94144_(value);
    }

    public void m_94201_() {
        cursor = value.length();
    }

    public void m_94182_(boolean bordered) {
        this.bordered = bordered;
    }

    public void m_94186_(boolean editable) {
        this.editable = editable;
    }

    public void m_94202_(int color) {
        textColor = color;
    }

    public void m_94205_(int color) {
        textColorUneditable = color;
    }

    private boolean canConsumeInput() {
        return f_93624_ && m_93696_() && editable;
    }

    private void insert(String text) {
        int room = maxLength - value.length();
        if (room <= 0) return;
        if (text.length() > room) text = text.substring(0, room);
        value = value.substring(0, cursor) + text + value.substring(cursor);
        cursor += text.length();
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        if (!canConsumeInput() || c < ' ' || c == 127 || c == '\u00a7') return false;
        insert(String.valueOf(c));
        return true;
    }

    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (!canConsumeInput()) return false;
        // Only these keys are handled here, while the real EditBox also selects text with Shift,
        // jumps by words with Ctrl, and does select-all, copy, cut and paste.
        switch (key) {
            case 259 -> { // backspace
                if (cursor > 0) {
                    value = value.substring(0, cursor - 1) + value.substring(cursor);
                    cursor--;
                }
            }
            case 261 -> { // delete
                if (cursor < value.length()) value = value.substring(0, cursor) + value.substring(cursor + 1);
            }
            case 262 -> cursor = Math.min(value.length(), cursor + 1);
            case 263 -> cursor = Math.max(0, cursor - 1);
            case 268 -> cursor = 0;
            case 269 -> m_94201_();
            default -> {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void m_5716_(double mouseX, double mouseY) {
        int inside = (int) mouseX - x - (bordered ? 4 : 0);
        String shown = value.substring(displayPos);
        int n = 0;
        while (n < shown.length() && font.m_92895_(shown.substring(0, n + 1)) <= inside) n++;
        cursor = displayPos + n;
    }

    @Override
    protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        if (bordered) {
            g.m_280509_(x - 1, y - 1, x + width + 1, y + height + 1, m_93696_() ? 0xFFFFFFFF : 0xFFA0A0A0);
            g.m_280509_(x, y, x + width, y + height, 0xFF000000);
        }
        int inner = bordered ? width - 8 : width;
        // Scroll so the cursor stays in view.
        displayPos = Math.min(displayPos, cursor);
        while (displayPos < cursor && font.m_92895_(value.substring(displayPos, cursor)) > inner) displayPos++;
        String shown = value.substring(displayPos);
        while (!shown.isEmpty() && font.m_92895_(shown) > inner) shown = shown.substring(0, shown.length() - 1);
        int tx = bordered ? x + 4 : x;
        int ty = bordered ? y + (height - 8) / 2 : y;
        int color = editable ? textColor : textColorUneditable;
        g.m_280056_(font, shown, tx, ty, color, true);
        // The caret is a steady bar here, while the real EditBox makes it blink and draws an
        // underscore instead when the cursor sits at the end of the text.
        if (m_93696_() && editable) {
            int cx = tx + font.m_92895_(value.substring(displayPos, Math.min(cursor, displayPos + shown.length())));
            g.m_280509_(cx, ty - 1, cx + 1, ty + 10, color | 0xFF000000);
        }
    }
}
