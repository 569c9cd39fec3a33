/*
 * Sets GUI scale 3 and turns off forced Unicode font while a PhoneScreenBase screen is shown, then
 * puts the player's own values back once the shown screen is no longer one. Opening and closing
 * events apply or restore these settings, and a per-tick check restores them whenever values are
 * saved but the current screen is not a phone screen. The saved values are static and are stored
 * only when none are held, so moving from one phone screen to another keeps the first originals.
 * nextScreenIsPhone carries the opening handler's result over to the closing handler.
 */
package com.bramebex.phone.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

@EventBusSubscriber(modid = "bramebex_phone", value = Dist.CLIENT)
public final class PhoneGuiScaleManager {

    private static final int PHONE_GUI_SCALE = 3;

    /**
     * Null means nothing is saved, and restoring then does nothing.
     */
    private static Integer previousGuiScale = null;
    private static Boolean previousForceUnicodeFont = null;
    private static boolean nextScreenIsPhone = false;

    private PhoneGuiScaleManager() {
    }

    @SubscribeEvent
    public static void onScreenOpening(ScreenEvent.Opening event) {
        Screen newScreen = event.getNewScreen();

        // Kept for onScreenClosing, which skips restoring while this flag is set.
        nextScreenIsPhone = isPhoneScreen(newScreen);

        if (nextScreenIsPhone) {
            applyPhoneGuiScale();
        } else {
            restorePreviousGuiScale();
        }
    }

    @SubscribeEvent
    public static void onScreenClosing(ScreenEvent.Closing event) {
        if (isPhoneScreen(event.getScreen()) && !nextScreenIsPhone) {
            restorePreviousGuiScale();
        }

        // Cleared after every close so the flag cannot affect a later close.
        nextScreenIsPhone = false;
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();

        if (minecraft == null || minecraft.options == null) {
            return;
        }

        // Skips the screen check on ticks where nothing is saved.
        if (previousGuiScale == null) {
            return;
        }

        Screen currentScreen = minecraft.screen;

        if (!isPhoneScreen(currentScreen)) {
            restorePreviousGuiScale();
            nextScreenIsPhone = false;
        }
    }

    private static boolean isPhoneScreen(Screen screen) {
        return screen instanceof PhoneScreenBase;
    }

    private static void applyPhoneGuiScale() {
        Minecraft minecraft = Minecraft.getInstance();

        if (minecraft == null || minecraft.options == null) {
            return;
        }

        int currentGuiScale = minecraft.options.guiScale().get();

        // Only the first phone screen saves the value: starting at scale 2, opening one phone
        // screen and then another keeps 2 rather than the forced 3.
        if (previousGuiScale == null) {
            previousGuiScale = currentGuiScale;
        }

        if (currentGuiScale != PHONE_GUI_SCALE) {
            minecraft.options.guiScale().set(PHONE_GUI_SCALE);
            // Resizing rebuilds the layout for the new scale.
            minecraft.resizeDisplay();
        }

        applyCleanPhoneFontMode(minecraft);
    }

    private static void applyCleanPhoneFontMode(Minecraft minecraft) {
        if (minecraft == null || minecraft.options == null) {
            return;
        }

        boolean currentForceUnicode = minecraft.options.forceUnicodeFont().get();

        if (previousForceUnicodeFont == null) {
            previousForceUnicodeFont = currentForceUnicode;
        }

        if (currentForceUnicode) {
            minecraft.options.forceUnicodeFont().set(false);
        }
    }

    private static void restorePreviousGuiScale() {
        Minecraft minecraft = Minecraft.getInstance();

        if (minecraft == null || minecraft.options == null) {
            return;
        }

        if (previousGuiScale == null) {
            return;
        }

        int scaleToRestore = previousGuiScale;
        Boolean forceUnicodeToRestore = previousForceUnicodeFont;

        // Cleared before applying, so a repeated call, such as from the tick check, does nothing.
        previousGuiScale = null;
        previousForceUnicodeFont = null;

        if (minecraft.options.guiScale().get() != scaleToRestore) {
            minecraft.options.guiScale().set(scaleToRestore);
            minecraft.resizeDisplay();
        }

        // The font value may be null if it was never stored, so it is restored only when present.
        if (forceUnicodeToRestore != null && minecraft.options.forceUnicodeFont().get() != forceUnicodeToRestore) {
            minecraft.options.forceUnicodeFont().set(forceUnicodeToRestore);
        }
    }
}
