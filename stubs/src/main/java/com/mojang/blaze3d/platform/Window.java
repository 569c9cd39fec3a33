// Stand-in for Minecraft 1.20.1's Window: a headless 1920x1080 framebuffer with a GUI scale.
package com.mojang.blaze3d.platform;

public class Window {
    public static final long HANDLE = 1L;
    private final int width = 1920;
    private final int height = 1080;
    private int guiScale = 2;

    /** The option value 0 is auto: the largest scale that keeps at least 320x240 GUI pixels. */
    public void applyGuiScale(int option) {
        int max = 1;
        while (max < 4 && width / (max + 1) >= 320 && height / (max + 1) >= 240) {
            max++;
        }
        guiScale = option <= 0 ? max : Math.min(option, max);
    }

    public long m_85439_() {
        return HANDLE;
    }

    public long getWindow() {
        return HANDLE;
    }

    public long handle() {
        return HANDLE;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public double m_85449_() {
        return guiScale;
    }

    public double getGuiScale() {
        return guiScale;
    }

    public int m_85445_() {
        return width / guiScale;
    }

    public int getGuiScaledWidth() {
        return m_85445_();
    }

    public int m_85446_() {
        return height / guiScale;
    }

    public int getGuiScaledHeight() {
        return m_85446_();
    }
}
