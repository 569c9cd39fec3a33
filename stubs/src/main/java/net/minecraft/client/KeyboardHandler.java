// Stand-in for Minecraft 1.20.1's KeyboardHandler: the clipboard (kept in memory, printed).
package net.minecraft.client;

public class KeyboardHandler {
    public void m_90911_(String text) {
        System.out.println("[clipboard] " + text);
    }
}
