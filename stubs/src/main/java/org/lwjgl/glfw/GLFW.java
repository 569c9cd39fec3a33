// Stand-in for LWJGL's GLFW as Minecraft 1.20.1 uses it: key codes, and a window that is always focused and
// never iconified; keys and mouse buttons are "held" when the host says so (setHeld).
package org.lwjgl.glfw;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class GLFW {
    public static final int GLFW_TRUE = 1;
    public static final int GLFW_FALSE = 0;
    public static final int GLFW_PRESS = 1;
    public static final int GLFW_RELEASE = 0;
    public static final int GLFW_FOCUSED = 0x20001;
    public static final int GLFW_ICONIFIED = 0x20002;
    public static final int GLFW_MOUSE_BUTTON_RIGHT = 1;
    public static final int GLFW_KEY_SPACE = 32;
    public static final int GLFW_KEY_0 = 48;
    public static final int GLFW_KEY_9 = 57;
    public static final int GLFW_KEY_A = 65;
    public static final int GLFW_KEY_C = 67;
    public static final int GLFW_KEY_D = 68;
    public static final int GLFW_KEY_F = 70;
    public static final int GLFW_KEY_S = 83;
    public static final int GLFW_KEY_V = 86;
    public static final int GLFW_KEY_W = 87;
    public static final int GLFW_KEY_X = 88;
    public static final int GLFW_KEY_ESCAPE = 256;
    public static final int GLFW_KEY_ENTER = 257;
    public static final int GLFW_KEY_BACKSPACE = 259;
    public static final int GLFW_KEY_UP = 265;
    public static final int GLFW_KEY_KP_0 = 320;
    public static final int GLFW_KEY_KP_9 = 329;
    public static final int GLFW_KEY_KP_ENTER = 335;
    public static final int GLFW_KEY_LEFT_SHIFT = 340;
    public static final int GLFW_KEY_LEFT_CONTROL = 341;
    public static final int GLFW_KEY_RIGHT_SHIFT = 344;
    public static final int GLFW_KEY_RIGHT_CONTROL = 345;

    private static final Set<Integer> HELD_KEYS = ConcurrentHashMap.newKeySet();
    private static final Set<Integer> HELD_BUTTONS = ConcurrentHashMap.newKeySet();

    private GLFW() {
    }

    /** The host holds down (or lets go of) a key, or a mouse button when mouse is true. */
    public static void setHeld(boolean mouse, int code, boolean held) {
        Set<Integer> set = mouse ? HELD_BUTTONS : HELD_KEYS;
        if (held) set.add(code); else set.remove(code);
    }

    public static int glfwGetKey(long window, int key) {
        return HELD_KEYS.contains(key) ? GLFW_PRESS : GLFW_RELEASE;
    }

    public static int glfwGetMouseButton(long window, int button) {
        return HELD_BUTTONS.contains(button) ? GLFW_PRESS : GLFW_RELEASE;
    }

    public static int glfwGetWindowAttrib(long window, int attrib) {
        return attrib == GLFW_FOCUSED ? GLFW_TRUE : GLFW_FALSE;
    }
}
