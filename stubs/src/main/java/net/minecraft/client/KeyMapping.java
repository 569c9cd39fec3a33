// Stand-in for Minecraft 1.20.1's KeyMapping: a key binding's pressed state.
package net.minecraft.client;

public class KeyMapping {
    private boolean down;

    public void m_7249_(boolean down) {
        this.down = down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    public boolean isDown() {
        return down;
    }
}
