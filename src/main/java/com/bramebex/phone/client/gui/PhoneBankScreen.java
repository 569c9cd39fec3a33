/*
 * Forwards the player to one of two bank screens, chosen by which economy mods are loaded, and
 * does so only once. The choice runs from both m_7856_ and m_86600_, and the routed flag makes
 * sure there is a single screen switch even when both run.
 */
package com.bramebex.phone.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.ModList;

public final class PhoneBankScreen extends PhoneScreenBase {
    private static final String KURO_MOD_ID = "kuronomy";
    private static final String LIGHTMAN_MOD_ID = "lightmanscurrency";

    /**
     * Set before the screen switch, so a later call from either entry point returns at once.
     */
    private boolean routed;

    public PhoneBankScreen() {
        super(Component.m_237113_(PhoneLanguageStore.text("Bank", "Banka")));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        routeOnce();
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        routeOnce();
    }

    private void routeOnce() {
        if (routed) {
            return;
        }
        routed = true;
        ModList modList = ModList.get();
        // If ModList.get() gives null, both flags are false, which leads to the Kuros screen.
        boolean lightmanLoaded = modList != null && modList.isLoaded(LIGHTMAN_MOD_ID);
        boolean kuroLoaded = modList != null && modList.isLoaded(KURO_MOD_ID);
        // The Lightman's bank is used only when Kuronomy is absent
        if (lightmanLoaded && !kuroLoaded) {
            Minecraft.m_91087_().m_91152_(new PhoneLightmansBankScreen());
        } else {
            Minecraft.m_91087_().m_91152_(new PhoneKurosBankScreen());
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
