// Stand-in for Minecraft 1.20.1's KeyboardHandler: the clipboard (kept in memory, printed).
package net.minecraft.client;

public class KeyboardHandler {
    private String clipboard = "";

    public void m_90911_(String text) {
        clipboard = text;
        System.out.println("[clipboard] " + text);
    }

    public String m_90876_() {
        return clipboard;
    }
}
