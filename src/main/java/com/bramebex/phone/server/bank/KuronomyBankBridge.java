/*
 * Routes phone bank balance lookups and player-to-player transfers to whichever economy mod is
 * loaded, checking the mod list again on every call. If only Lightman's Currency is loaded, the
 * work goes to LightmansCurrencyBankBridge. If only Kuro's Economy is loaded, its per-player
 * capability object is reached by reflection, and its public bal field is read or written
 * directly. If both or neither are loaded, the call returns a failed snapshot or result with an
 * explanatory message. Any throwable from a provider is logged by its root cause and turned into a
 * "not ready" result instead of propagating.
 */
package com.bramebex.phone.server.bank;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModList;

final class KuronomyBankBridge {
    /**
     * The pattern groups thousands and keeps at most two decimals, dropping trailing zeros, so
     * 1234.5 prints as "1,234.5" and 1000 prints as "1,000".
     */
    private static final DecimalFormat MONEY_FORMAT = new DecimalFormat("#,##0.##");
    private static final String KURO_CURRENCY_NAME = "Kuros Economy";
    private static final String PROVIDER_CONFLICT = "Kuro's Economy and Lightman's Currency cannot be used at the same time. Remove one of them.";
    private static final String NO_PROVIDER = "Install either Kuro's Economy or Lightman's Currency to use Phone Bank.";

    private KuronomyBankBridge() {
    }

    /**
     * CONFLICT stands for both economy mods being loaded together, which every public entry point
     * rejects before touching either mod.
     */
    private enum Provider {
        NONE,
        KURO,
        LIGHTMANS,
        CONFLICT
    }

    /**
     * The both-loaded test must come first, because the single-mod branches below would otherwise
     * pick Lightman's Currency and hide the conflict. Nothing is cached, so each call reflects the
     * current mod list.
     */
    private static Provider activeProvider() {
        boolean lightmans = ModList.get().isLoaded("lightmanscurrency");
        boolean kuro = ModList.get().isLoaded("kuronomy");
        if (lightmans && kuro) {
            return Provider.CONFLICT;
        }
        if (lightmans) {
            return Provider.LIGHTMANS;
        }
        if (kuro) {
            return Provider.KURO;
        }
        return Provider.NONE;
    }

    /**
     * Throwable is caught rather than Exception, so linkage errors such as a missing or changed
     * mod class also end as a failed snapshot, with display "0" and numeric balance 0.
     */
    static PhoneBankServerStore.BankSnapshot getSnapshot(ServerPlayer player) {
        Provider provider = activeProvider();
        if (provider == Provider.CONFLICT) {
            return new PhoneBankServerStore.BankSnapshot(false, "0", 0L, PROVIDER_CONFLICT);
        }
        if (provider == Provider.LIGHTMANS) {
            try {
                return LightmansCurrencyBankBridge.getSnapshot(player);
            } catch (Throwable error) {
                reportProviderFailure("Lightman's Currency", error);
                return new PhoneBankServerStore.BankSnapshot(false, "0", 0L, "Lightman's Currency was detected, but its bank API is not ready.");
            }
        }
        if (provider == Provider.KURO) {
            try {
                return getKuroSnapshot(player);
            } catch (Throwable error) {
                reportProviderFailure("Kuro's Economy", error);
                return new PhoneBankServerStore.BankSnapshot(false, "0", 0L, "Kuros Economy is not ready.");
            }
        }
        return new PhoneBankServerStore.BankSnapshot(false, "0", 0L, NO_PROVIDER);
    }

    /**
     * This convenience overload forwards an empty note, so recorded transfers never carry a null
     * note from this path.
     */
    static PhoneBankServerStore.ActionResult transfer(ServerPlayer sender, String targetName, long amount) {
        return transfer(sender, targetName, amount, "");
    }

    static PhoneBankServerStore.ActionResult transfer(ServerPlayer sender, String targetName, long amount, String note) {
        Provider provider = activeProvider();
        if (provider == Provider.CONFLICT) {
            return new PhoneBankServerStore.ActionResult(false, PROVIDER_CONFLICT);
        }
        if (provider == Provider.LIGHTMANS) {
            try {
                return LightmansCurrencyBankBridge.transfer(sender, targetName, amount, note);
            } catch (Throwable error) {
                reportProviderFailure("Lightman's Currency", error);
                return new PhoneBankServerStore.ActionResult(false, "Lightman's Currency was detected, but its bank API is not ready.");
            }
        }
        if (provider == Provider.KURO) {
            try {
                return transferKuro(sender, targetName, amount, note);
            } catch (Throwable error) {
                reportProviderFailure("Kuro's Economy", error);
                return new PhoneBankServerStore.ActionResult(false, "Kuros Economy is not ready.");
            }
        }
        return new PhoneBankServerStore.ActionResult(false, NO_PROVIDER);
    }

    /**
     * The loop walks the cause chain to its innermost throwable, so a reflective
     * InvocationTargetException wrapping a NullPointerException is logged as the
     * NullPointerException. The self-cause check stops a throwable that names itself as its cause
     * from looping forever.
     */
    private static void reportProviderFailure(String provider, Throwable error) {
        Throwable root = error;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        System.err.println("[MikasRevs Phone/Bank] " + provider + " integration failed: " + root.getClass().getName() + ": " + root.getMessage());
    }

    /**
     * A negative balance is clamped to zero before use. The display keeps up to two decimals while
     * the numeric field is rounded, so a balance of 12.6 gives "$12.6" and 13.
     */
    private static PhoneBankServerStore.BankSnapshot getKuroSnapshot(ServerPlayer player) throws ReflectiveOperationException {
        Object variables = getKuroVariables(player);
        if (variables == null) {
            return new PhoneBankServerStore.BankSnapshot(false, "0", 0L, KURO_CURRENCY_NAME + " account is not ready.");
        }
        double balance = Math.max(0D, getKuroBalance(variables));
        return new PhoneBankServerStore.BankSnapshot(
                true,
                "$" + MONEY_FORMAT.format(balance),
                Math.max(0L, Math.round(balance)),
                KURO_CURRENCY_NAME
        );
    }

    /**
     * The cheap argument checks run before any player lookup or reflection. The upper bound is
     * 9,999,999,999. The target must be online and must not be the sender.
     */
    private static PhoneBankServerStore.ActionResult transferKuro(ServerPlayer sender, String targetName, long amount, String note) throws ReflectiveOperationException {
        String cleanTarget = targetName == null ? "" : targetName.trim();
        if (cleanTarget.isEmpty()) {
            return new PhoneBankServerStore.ActionResult(false, "Target player is required.");
        }
        if (amount <= 0L) {
            return new PhoneBankServerStore.ActionResult(false, "Amount must be positive.");
        }
        if (amount > 9_999_999_999L) {
            return new PhoneBankServerStore.ActionResult(false, "Amount is too large.");
        }
        ServerPlayer target = BankMinecraftReflection.findOnlinePlayer(sender, cleanTarget);
        if (target == null) {
            return new PhoneBankServerStore.ActionResult(false, "Target player must be online.");
        }
        if (BankMinecraftReflection.samePlayer(sender, target)) {
            return new PhoneBankServerStore.ActionResult(false, "You cannot transfer to yourself.");
        }
        Object senderVariables = getKuroVariables(sender);
        Object targetVariables = getKuroVariables(target);
        if (senderVariables == null || targetVariables == null) {
            return new PhoneBankServerStore.ActionResult(false, KURO_CURRENCY_NAME + " account is not ready.");
        }
        double senderBalance = getKuroBalance(senderVariables);
        double targetBalance = getKuroBalance(targetVariables);
        if (!Double.isFinite(senderBalance) || !Double.isFinite(targetBalance)) {
            return new PhoneBankServerStore.ActionResult(false, "Invalid money value.");
        }
        // The long amount is widened to double for the comparison. For example, a balance of 50.0
        // with an amount of 50 passes and leaves the sender at 0.0.
        if (senderBalance < amount) {
            return new PhoneBankServerStore.ActionResult(false, "Insufficient bank balance.");
        }

        // Both balances are written before either sync, so each client receives the post-transfer
        // value. A failed sync is logged and the transfer is still recorded, since the balances
        // have already moved.
        setKuroBalance(senderVariables, senderBalance - amount);
        setKuroBalance(targetVariables, targetBalance + amount);
        try {
            syncKuroVariables(senderVariables, sender);
            syncKuroVariables(targetVariables, target);
        } catch (ReflectiveOperationException | RuntimeException error) {
            reportProviderFailure("Kuro's Economy", error);
        }
        // The transfer is recorded only after both balances have been written, so a failed sync
        // still leaves a history entry matching the moved money.
        PhoneBankServerStore.recordTransfer(sender, target, amount, KURO_CURRENCY_NAME, note);
        return new PhoneBankServerStore.ActionResult(true, "Transfer complete.");
    }

    // Looks up the player's Kuro's Economy capability reflectively and unwraps the LazyOptional (null if absent).
    private static Object getKuroVariables(ServerPlayer player) throws ReflectiveOperationException {
        // The capability handle is a static field on the mod's variables class. A
        // ClassNotFoundException here propagates up, and the public transfer or snapshot method
        // reports the provider as not ready.
        Class<?> variablesClass = Class.forName("kuronomy.network.KuronomyModVariables");
        Object capability = variablesClass.getField("PLAYER_VARIABLES_CAPABILITY").get(null);
        Object lazyOptional = null;
        // The first two-argument getCapability whose first parameter accepts the capability, or is
        // Forge's Capability type, is invoked with a null side. Only the first match is used.
        for (Method method : player.getClass().getMethods()) {
            if (method.getName().equals("getCapability") && method.getParameterCount() == 2) {
                Class<?> first = method.getParameterTypes()[0];
                if (first.isAssignableFrom(capability.getClass()) || first.getName().equals("net.minecraftforge.common.capabilities.Capability")) {
                    lazyOptional = method.invoke(player, capability, null);
                    break;
                }
            }
        }
        // When no matching method exists, the player is treated as having no account, and callers
        // report it as not ready.
        if (lazyOptional == null) {
            return null;
        }
        // orElse(null) unwraps the LazyOptional, yielding null when the capability is absent on
        // this player.
        Method orElse = lazyOptional.getClass().getMethod("orElse", Object.class);
        return orElse.invoke(lazyOptional, new Object[]{null});
    }

    private static double getKuroBalance(Object variables) throws ReflectiveOperationException {
        // getField finds only public fields, including inherited ones. The field is looked up
        // again on each call rather than cached.
        Field balance = variables.getClass().getField("bal");
        return balance.getDouble(variables);
    }

    private static void setKuroBalance(Object variables, double value) throws ReflectiveOperationException {
        Field balance = variables.getClass().getField("bal");
        balance.setDouble(variables, value);
    }

    /**
     * The first one-argument syncPlayerVariables is invoked with the player to push the changed
     * values to that client. If none exists, NoSuchMethodException is thrown, and transferKuro
     * catches and logs it.
     */
    private static void syncKuroVariables(Object variables, ServerPlayer player) throws ReflectiveOperationException {
        for (Method method : variables.getClass().getMethods()) {
            if (method.getName().equals("syncPlayerVariables") && method.getParameterCount() == 1) {
                method.invoke(variables, player);
                return;
            }
        }
        throw new NoSuchMethodException("syncPlayerVariables");
    }

    record TransferDebitResult(boolean success, String message) {
    }

}
