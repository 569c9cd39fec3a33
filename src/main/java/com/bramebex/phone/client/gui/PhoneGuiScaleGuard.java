/*
 * Holds the GUI scale option at 3 while a phone screen is open and puts the earlier value back
 * once a non-phone screen, or no screen, is shown. A screen counts as a phone screen only if its
 * class is in this package and its simple name starts with Phone and ends with Screen.
 * onScreenOpening reacts as screens change and onClientTick re-checks every tick. Both go through
 * lockPhoneGuiScale and restorePreviousGuiScale, which share previousGuiScale and the
 * applyingScale flag.
 */
package com.bramebex.phone.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mikasrevs_phone", value = Dist.CLIENT)
public final class PhoneGuiScaleGuard {

    private static final String PHONE_GUI_PACKAGE = "com.bramebex.phone.client.gui";
    private static final int PHONE_TARGET_GUI_SCALE = 3;
    /**
     * Scale saved before the first lock; null means there is nothing to restore.
     */
    private static Integer previousGuiScale = null;
    /**
     * True only while the option is being written and m_5741_ runs, so a handler reached during
     * that call returns without acting.
     */
    private static boolean applyingScale = false;

    private PhoneGuiScaleGuard() {
    }

    @SubscribeEvent
    public static void onScreenOpening(ScreenEvent.Opening event) {
        Minecraft minecraft = Minecraft.m_91087_();
        Screen currentScreen = minecraft.f_91080_;
        Screen nextScreen = event.getNewScreen();
        boolean currentIsPhone = isPhoneGuiScreen(currentScreen);
        boolean nextIsPhone = isPhoneGuiScreen(nextScreen);

        // Moving from one phone screen to another keeps the lock, and the saved scale is not
        // overwritten.
        if (nextIsPhone) {
            lockPhoneGuiScale(minecraft);
            return;
        }

        if (currentIsPhone) {
            restorePreviousGuiScale(minecraft);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        boolean screenIsPhone = isPhoneGuiScreen(minecraft.f_91080_);

        // Re-applies the lock every tick, so a scale change made while a phone screen is open is
        // undone on the next tick.
        if (screenIsPhone) {
            lockPhoneGuiScale(minecraft);
        } else if (previousGuiScale != null) {
            restorePreviousGuiScale(minecraft);
        }
    }

    private static void lockPhoneGuiScale(Minecraft minecraft) {
        if (minecraft == null || minecraft.f_91066_ == null || applyingScale) {
            return;
        }

        OptionInstance<Integer> guiScale = minecraft.f_91066_.m_231928_();
        Integer currentGuiScale = guiScale.m_231551_();

        // Only the first lock records the scale, so later calls in the same phone session keep the
        // original value.
        if (previousGuiScale == null) {
            previousGuiScale = currentGuiScale;
        }

        // Writes the option and calls m_5741_ only when the scale differs, so repeated tick calls
        // change nothing.
        if (currentGuiScale == null || currentGuiScale != PHONE_TARGET_GUI_SCALE) {
            applyingScale = true;

            try {
                guiScale.m_231514_(PHONE_TARGET_GUI_SCALE);
                minecraft.m_5741_();
            } finally {
                applyingScale = false;
            }
        }
    }

    private static void restorePreviousGuiScale(Minecraft minecraft) {
        if (minecraft == null || minecraft.f_91066_ == null || previousGuiScale == null || applyingScale) {
            return;
        }

        int restoreScale = previousGuiScale;
        // Cleared before applying, so the next lock records a fresh value and a second restore
        // call returns early.
        previousGuiScale = null;

        OptionInstance<Integer> guiScale = minecraft.f_91066_.m_231928_();
        Integer currentGuiScale = guiScale.m_231551_();

        if (currentGuiScale == null || currentGuiScale != restoreScale) {
            applyingScale = true;

            try {
                guiScale.m_231514_(restoreScale);
                minecraft.m_5741_();
            } finally {
                applyingScale = false;
            }
        }
    }

    private static boolean isPhoneGuiScreen(Screen screen) {
        if (screen == null) {
            return false;
        }

        Package screenPackage = screen.getClass().getPackage();

        return screenPackage != null
                && PHONE_GUI_PACKAGE.equals(screenPackage.getName())
                && screen.getClass().getSimpleName().startsWith("Phone")
                && screen.getClass().getSimpleName().endsWith("Screen");
    }
}
