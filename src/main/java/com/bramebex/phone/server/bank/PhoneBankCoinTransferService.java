/*
 * Entry point for phone bank coin transfers. It checks which economy mods are loaded and hands the
 * transfer to LightmansCurrencyBankBridge.transferExact only when Lightman's Currency is present
 * without Kuro's Economy.
 */
package com.bramebex.phone.server.bank;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModList;

public final class PhoneBankCoinTransferService {
    private static final String KURO_MOD_ID = "kuronomy";
    private static final String LIGHTMAN_MOD_ID = "lightmanscurrency";

    private PhoneBankCoinTransferService() {
    }

    public static PhoneBankServerStore.ActionResult transfer(ServerPlayer sender, String targetName, long coreAmount, String note, String currencyId) {
        ModList modList = ModList.get();
        // A null ModList counts as neither mod being loaded, so the transfer is refused.
        boolean kuronomy = modList != null && modList.isLoaded(KURO_MOD_ID);
        boolean lightman = modList != null && modList.isLoaded(LIGHTMAN_MOD_ID);

        if (kuronomy && lightman) {
            return new PhoneBankServerStore.ActionResult(false,
                    "Kuro's Economy and Lightman's Currency cannot be used at the same time. Remove one of them.");
        }
        if (!lightman) {
            return new PhoneBankServerStore.ActionResult(false, "Lightman's Currency is not available for this transfer.");
        }

        try {
            return LightmansCurrencyBankBridge.transferExact(sender, targetName, currencyId, coreAmount, note);
        } catch (Throwable error) {
            System.err.println("[MikasRevs Phone/Bank] Lightman's exact transfer failed: " +
                    error.getClass().getName() + ": " + error.getMessage());
            error.printStackTrace(System.err);
            return new PhoneBankServerStore.ActionResult(false,
                    "Lightman's Currency was detected, but its bank API is not ready.");
        }
    }
}
