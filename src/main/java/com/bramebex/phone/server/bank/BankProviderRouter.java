/*
 * Chooses which loaded economy mod serves the phone bank and forwards balance and transfer calls
 * to that mod's bridge. provider() reads the mod list on every call: both kuronomy and
 * lightmanscurrency give CONFLICT, one alone gives that one, and neither gives NONE. getSnapshot
 * and transfer turn CONFLICT and NONE into failure results carrying a user-facing message. They
 * also catch any Throwable from a bridge, log it and return a failure result instead, so callers
 * get a result object rather than an exception.
 */
package com.bramebex.phone.server.bank;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModList;

final class BankProviderRouter {
    private static final String KURO_MOD_ID = "kuronomy";
    private static final String LIGHTMAN_MOD_ID = "lightmanscurrency";
    private static final String CONFLICT_MESSAGE =
            "Kuro's Economy and Lightman's Currency cannot be used at the same time. Remove one of them.";
    private static final String NO_PROVIDER_MESSAGE =
            "Install either Kuro's Economy or Lightman's Currency to use Phone Bank.";
    private static final String LIGHTMAN_API_ERROR =
            "Lightman's Currency was detected, but its bank API is not ready.";
    private static final String KURO_API_ERROR = "Kuros Economy is not ready.";

    private BankProviderRouter() {
    }

    static PhoneBankServerStore.BankSnapshot getSnapshot(ServerPlayer player) {
        Provider provider = provider();
        // CONFLICT and NONE return before either bridge is called, so no bridge runs when neither
        // mod or both mods are loaded.
        if (provider == Provider.CONFLICT) {
            return new PhoneBankServerStore.BankSnapshot(false, "0", 0L, CONFLICT_MESSAGE);
        }
        if (provider == Provider.NONE) {
            return new PhoneBankServerStore.BankSnapshot(false, "0", 0L, NO_PROVIDER_MESSAGE);
        }

        if (provider == Provider.LIGHTMANS_CURRENCY) {
            // Catching Throwable rather than Exception also turns Errors raised inside the bridge
            // into a logged failure snapshot.
            try {
                return LightmansCurrencyBankBridge.getSnapshot(player);
            } catch (Throwable error) {
                logProviderFailure("Lightman's Currency", error);
                return new PhoneBankServerStore.BankSnapshot(false, "0", 0L, LIGHTMAN_API_ERROR);
            }
        }

        // Only KUROS_ECONOMY reaches this point, since the other three cases have already
        // returned.
        try {
            return KuronomyBankBridge.getSnapshot(player);
        } catch (Throwable error) {
            logProviderFailure("Kuro's Economy", error);
            return new PhoneBankServerStore.BankSnapshot(false, "0", 0L, KURO_API_ERROR);
        }
    }

    /**
     * Uses the same routing and failure handling as getSnapshot, reporting failures as an
     * ActionResult; amount and note are passed to the bridge without any check here.
     */
    static PhoneBankServerStore.ActionResult transfer(ServerPlayer sender, String targetName, long amount, String note) {
        Provider provider = provider();
        if (provider == Provider.CONFLICT) {
            return new PhoneBankServerStore.ActionResult(false, CONFLICT_MESSAGE);
        }
        if (provider == Provider.NONE) {
            return new PhoneBankServerStore.ActionResult(false, NO_PROVIDER_MESSAGE);
        }

        if (provider == Provider.LIGHTMANS_CURRENCY) {
            try {
                return LightmansCurrencyBankBridge.transfer(sender, targetName, amount, note);
            } catch (Throwable error) {
                logProviderFailure("Lightman's Currency", error);
                return new PhoneBankServerStore.ActionResult(false, LIGHTMAN_API_ERROR);
            }
        }

        try {
            return KuronomyBankBridge.transfer(sender, targetName, amount, note);
        } catch (Throwable error) {
            logProviderFailure("Kuro's Economy", error);
            return new PhoneBankServerStore.ActionResult(false, KURO_API_ERROR);
        }
    }

    /**
     * Returns the enum constant's name, for example CONFLICT when both mods are loaded.
     */
    static String activeProviderForDebug() {
        return provider().name();
    }

    private static Provider provider() {
        ModList list = ModList.get();
        // A null ModList counts as neither mod being loaded, which yields NONE.
        boolean kuro = list != null && list.isLoaded(KURO_MOD_ID);
        boolean lightman = list != null && list.isLoaded(LIGHTMAN_MOD_ID);

        // Both loaded is tested first; otherwise whichever one is loaded wins, so
        // lightmanscurrency alone gives LIGHTMANS_CURRENCY.
        if (kuro && lightman) {
            return Provider.CONFLICT;
        }
        if (lightman) {
            return Provider.LIGHTMANS_CURRENCY;
        }
        if (kuro) {
            return Provider.KUROS_ECONOMY;
        }
        return Provider.NONE;
    }

    private static void logProviderFailure(String provider, Throwable error) {
        // Writes the provider, exception class and message to standard error, followed by the full
        // stack trace.
        System.err.println("[MikasRevs Phone/Bank] " + provider + " integration failed: "
                + error.getClass().getName() + ": " + error.getMessage());
        error.printStackTrace(System.err);
    }

    private enum Provider {
        NONE,
        KUROS_ECONOMY,
        LIGHTMANS_CURRENCY,
        CONFLICT
    }
}
