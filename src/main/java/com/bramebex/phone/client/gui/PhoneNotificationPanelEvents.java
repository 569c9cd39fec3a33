/*
 * Forge event handlers pass screen events to PhoneNotificationPanelOverlay when the open screen is
 * one of this package's phone app screens. Each render and input handler runs the same filter,
 * shouldUseSharedOverlay, before calling the overlay, and cancels the event when the overlay
 * returns true. Screen opening is handled for every screen: it resets the overlay when the next
 * screen is not a phone screen or is the home screen. The overlay keeps its own state, so this
 * class decides only which screens reach it and when it is cleared.
 */
package com.bramebex.phone.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Sends render and input events of the phone app screens, except the home and lock screens, to the shared
 * notification panel overlay. Rendering hooks Post so the panel paints over the screen. Input
 * hooks Pre so a consumed event can be cancelled before the screen handles it.
 */
@Mod.EventBusSubscriber(
        modid = "mikasrevs_phone",
        value = Dist.CLIENT
)
public final class PhoneNotificationPanelEvents {

    /**
     * Compared for exact equality, so screens in subpackages do not match.
     */
    private static final String PHONE_GUI_PACKAGE =
            "com.bramebex.phone.client.gui";

    /**
     * All handlers are static, so no instance is ever created.
     */
    private PhoneNotificationPanelEvents() {
    }

    @SubscribeEvent
    public static void onScreenRenderPost(ScreenEvent.Render.Post event) {
        Screen screen = event.getScreen();

        if (!shouldUseSharedOverlay(screen)) {
            return;
        }

        PhoneNotificationPanelOverlay.render(
                screen,
                event.getGuiGraphics(),
                event.getMouseX(),
                event.getMouseY()
        );
    }

    @SubscribeEvent
    public static void onMousePressedPre(
            ScreenEvent.MouseButtonPressed.Pre event
    ) {
        Screen screen = event.getScreen();

        if (!shouldUseSharedOverlay(screen)) {
            return;
        }

        if (PhoneNotificationPanelOverlay.mouseClicked(
                screen,
                event.getMouseX(),
                event.getMouseY(),
                event.getButton()
        )) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onMouseDraggedPre(
            ScreenEvent.MouseDragged.Pre event
    ) {
        Screen screen = event.getScreen();

        if (!shouldUseSharedOverlay(screen)) {
            return;
        }

        if (PhoneNotificationPanelOverlay.mouseDragged(
                screen,
                event.getMouseX(),
                event.getMouseY(),
                event.getMouseButton()
        )) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onMouseReleasedPre(
            ScreenEvent.MouseButtonReleased.Pre event
    ) {
        Screen screen = event.getScreen();

        if (!shouldUseSharedOverlay(screen)) {
            return;
        }

        // The release call is the only one that passes no screen to the overlay.
        if (PhoneNotificationPanelOverlay.mouseReleased(
                event.getMouseX(),
                event.getMouseY(),
                event.getButton()
        )) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onMouseScrolledPre(
            ScreenEvent.MouseScrolled.Pre event
    ) {
        Screen screen = event.getScreen();

        if (!shouldUseSharedOverlay(screen)) {
            return;
        }

        if (PhoneNotificationPanelOverlay.mouseScrolled(
                screen,
                event.getMouseX(),
                event.getMouseY(),
                event.getScrollDelta()
        )) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onKeyPressedPre(
            ScreenEvent.KeyPressed.Pre event
    ) {
        Screen screen = event.getScreen();

        if (!shouldUseSharedOverlay(screen)) {
            return;
        }

        if (PhoneNotificationPanelOverlay.keyPressed(event.getKeyCode())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onScreenOpening(ScreenEvent.Opening event) {
        // A null new screen fails isPhoneGuiScreen, so it also resets the panel.
        Screen newScreen = event.getNewScreen();

        // Leaving the phone apps or returning to the home screen closes the panel
        if (!isPhoneGuiScreen(newScreen) || newScreen instanceof PhoneHomeScreen) {
            PhoneNotificationPanelOverlay.reset();
        }
    }

    /**
     * The home and lock screens are left out, so their events never reach the shared panel.
     */
    private static boolean shouldUseSharedOverlay(
            Screen screen
    ) {
        return isPhoneGuiScreen(screen)
                && !(screen instanceof PhoneHomeScreen)
                && !(screen instanceof PhoneLockScreen);
    }

    private static boolean isPhoneGuiScreen(
            Screen screen
    ) {
        if (screen == null) {
            return false;
        }

        // Class.getPackage can return null, and that case counts as not a phone screen.
        Package screenPackage = screen.getClass().getPackage();

        if (screenPackage == null) {
            return false;
        }

        // Both the exact package and a "Phone" prefix on the simple name are required:
        // PhoneNotesScreen matches, while a class in the same package without the prefix does not.
        return PHONE_GUI_PACKAGE.equals(screenPackage.getName())
                && screen.getClass()
                .getSimpleName()
                .startsWith("Phone");
    }
}
