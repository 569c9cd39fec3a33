/*
 * Translates Fabric callbacks into the NeoForge event objects the phone's client handlers expect,
 * building a fresh event on each call and passing it to a fixed list of handlers in a set order.
 * Tick and HUD methods return nothing. The screen-input methods return whether a handler cancelled
 * the event, so a caller can treat true as consumed input. In the tick, the incoming-call popup
 * check runs after every tick handler.
 */
package com.bramebex.phone.client;

import com.bramebex.phone.client.gui.PhoneCallCompactOverlay;
import com.bramebex.phone.client.gui.PhoneGpsCompactOverlay;
import com.bramebex.phone.client.gui.PhoneHealthEvents;
import com.bramebex.phone.client.gui.PhoneLiveCameraSession;
import com.bramebex.phone.client.gui.PhoneNotificationPanelEvents;
import com.bramebex.phone.client.gui.PhoneVideoCallLiveSession;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

/**
 * Fabric compatibility bridge for former NeoForge client events.
 */
public final class FabricClientEventBridge {
    private FabricClientEventBridge() {
    }

    /**
     * Item state is updated first in the tick, before the health, overlay and session handlers
     * receive the same event; the popup check takes no event at all.
     */
    public static void clientTickPost() {
        // Built from the current Minecraft instance on every tick rather than cached.
        ClientTickEvent.Post event = new ClientTickEvent.Post(Minecraft.getInstance());
        PhoneClientItemStateEvents.onClientTick(event);
        PhoneHealthEvents.onClientTick(event);
        PhoneGpsCompactOverlay.onClientTick(event);
        PhoneCallCompactOverlay.onClientTick(event);
        PhoneLiveCameraSession.onClientTick(event);
        PhoneVideoCallLiveSession.onClientTick(event);
        PhoneClientPacketHandler.showIncomingCallPopupIfNeeded();
    }

    public static void renderGuiPre(GuiGraphicsExtractor guiGraphics) {
        // Pre pass: the call overlay runs before the video-call session.
        RenderGuiEvent.Pre event = new RenderGuiEvent.Pre(guiGraphics);
        PhoneCallCompactOverlay.onRenderPre(event);
        PhoneVideoCallLiveSession.onRenderGui(event);
    }

    public static void renderGuiPost(GuiGraphicsExtractor guiGraphics) {
        // Post pass: GPS, then call overlay, then live camera; later handlers draw over earlier
        // ones.
        RenderGuiEvent.Post event = new RenderGuiEvent.Post(guiGraphics);
        PhoneGpsCompactOverlay.onRenderPost(event);
        PhoneCallCompactOverlay.onRenderPost(event);
        PhoneLiveCameraSession.onRenderGui(event);
    }

    public static void screenRenderPost(net.minecraft.client.gui.screens.Screen screen, GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY) {
        ScreenEvent.Render.Post event = new ScreenEvent.Render.Post(screen, guiGraphics, mouseX, mouseY);
        // The call overlay draws before the notification panel, so the panel is drawn on top of
        // it.
        PhoneCallCompactOverlay.onScreenRenderPost(event);
        PhoneNotificationPanelEvents.onScreenRenderPost(event);
    }

    /** Returns true when the event was cancelled. */
    public static boolean screenMousePressedPre(net.minecraft.client.gui.screens.Screen screen, double mouseX, double mouseY, int button) {
        // The call overlay sees the click first; if it cancels, the notification panel is skipped
        // and the method returns true.
        ScreenEvent.MouseButtonPressed.Pre event = new ScreenEvent.MouseButtonPressed.Pre(screen, mouseX, mouseY, button);
        PhoneCallCompactOverlay.onScreenMousePressedPre(event);
        if (!event.isCanceled()) {
            PhoneNotificationPanelEvents.onMousePressedPre(event);
        }
        return event.isCanceled();
    }

    public static boolean screenMouseDraggedPre(net.minecraft.client.gui.screens.Screen screen, double mouseX, double mouseY, int button) {
        ScreenEvent.MouseDragged.Pre event = new ScreenEvent.MouseDragged.Pre(screen, mouseX, mouseY, button);
        // Drag, release, scroll and key events go only to the notification panel, and its
        // cancellation becomes the return value.
        PhoneNotificationPanelEvents.onMouseDraggedPre(event);
        return event.isCanceled();
    }

    public static boolean screenMouseReleasedPre(net.minecraft.client.gui.screens.Screen screen, double mouseX, double mouseY, int button) {
        ScreenEvent.MouseButtonReleased.Pre event = new ScreenEvent.MouseButtonReleased.Pre(screen, mouseX, mouseY, button);
        PhoneNotificationPanelEvents.onMouseReleasedPre(event);
        return event.isCanceled();
    }

    public static boolean screenMouseScrolledPre(net.minecraft.client.gui.screens.Screen screen, double mouseX, double mouseY, double verticalAmount) {
        ScreenEvent.MouseScrolled.Pre event = new ScreenEvent.MouseScrolled.Pre(screen, mouseX, mouseY, verticalAmount);
        PhoneNotificationPanelEvents.onMouseScrolledPre(event);
        return event.isCanceled();
    }

    public static boolean screenKeyPressedPre(net.minecraft.client.gui.screens.Screen screen, int keyCode) {
        ScreenEvent.KeyPressed.Pre event = new ScreenEvent.KeyPressed.Pre(screen, keyCode);
        PhoneNotificationPanelEvents.onKeyPressedPre(event);
        return event.isCanceled();
    }

    public static void screenOpening(net.minecraft.client.gui.screens.Screen newScreen) {
        // Nothing is returned here, so screen opening cannot be blocked through this bridge; the
        // event is only passed on.
        PhoneNotificationPanelEvents.onScreenOpening(new ScreenEvent.Opening(newScreen));
    }
}
