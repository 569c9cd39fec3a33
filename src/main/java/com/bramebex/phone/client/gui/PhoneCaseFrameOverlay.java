/*
 * Paints the phone case frame on top of phone screens after they render. A client-side Forge
 * subscriber handles the post-render screen event, filters for phone screens, and computes the
 * same 170 by 285 rectangle that PhoneCaseScreen lays out. It then passes that rectangle to
 * PhoneCaseStore.drawPhoneFrameOnly.
 */
package com.bramebex.phone.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mikasrevs_phone", value = Dist.CLIENT)
public final class PhoneCaseFrameOverlay {
    /**
     * These must match the 170 by 285 size hard-coded in PhoneCaseScreen, or the frame and the
     * shell will not line up.
     */
    private static final int PHONE_WIDTH = 170;
    private static final int PHONE_HEIGHT = 285;
    private static final String PHONE_GUI_PACKAGE = "com.bramebex.phone.client.gui";

    private PhoneCaseFrameOverlay() {
    }

    @SubscribeEvent
    public static void onScreenRenderPost(ScreenEvent.Render.Post event) {
        Screen screen = event.getScreen();
        if (!isPhoneScreen(screen)) {
            return;
        }

        // Uses half the leftover space on each axis. For example, an f_96543_ of 480 gives phoneX
        // = (480 - 170) / 2 = 155.
        int phoneX = (screen.f_96543_ - PHONE_WIDTH) / 2;
        int phoneY = (screen.f_96544_ - PHONE_HEIGHT) / 2;
        PhoneCaseStore.drawPhoneFrameOnly(event.getGuiGraphics(), phoneX, phoneY, PHONE_WIDTH, PHONE_HEIGHT);
    }

    private static boolean isPhoneScreen(Screen screen) {
        if (screen == null) {
            return false;
        }

        // Phone screens of this package whose class name starts with "Phone" get the frame.
        Package screenPackage = screen.getClass().getPackage();
        // A screen matches only if its package name is exactly this one (subpackages fail), its
        // simple name starts with "Phone", and it is not a PhoneLiveCameraScreenShim. A class with
        // no Package object is rejected.
        return screenPackage != null
                && PHONE_GUI_PACKAGE.equals(screenPackage.getName())
                && screen.getClass().getSimpleName().startsWith("Phone")
                && !(screen instanceof PhoneLiveCameraScreenShim);
    }

    /**
     * Screen type excluded from the frame overlay.
     */
    private abstract static class PhoneLiveCameraScreenShim extends net.minecraft.client.gui.screens.Screen {
        protected PhoneLiveCameraScreenShim() {
            super(net.minecraft.network.chat.Component.m_237119_());
        }
    }
}
