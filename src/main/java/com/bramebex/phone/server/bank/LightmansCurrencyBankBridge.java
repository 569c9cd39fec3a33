/*
 * Reads and moves money in a player's Lightman's Currency bank through reflection, resolving that
 * mod's classes and methods by name at run time. readUiSnapshot turns the account's stored values
 * into a sorted list of balances with their coin units. getSnapshot picks the main balance from
 * that list, and buildUiMetadata serializes the list into a delimited string. transfer finds the
 * main currency id and hands off to transferExact, which validates the request, withdraws from the
 * sender and deposits to the receiver, and gives the money back to the sender if a later step
 * fails. Account and money calls propagate ReflectiveOperationException, while display lookups
 * fall back to placeholder labels.
 */
package com.bramebex.phone.server.bank;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

final class LightmansCurrencyBankBridge {
    private static final String CURRENCY_NAME = "Lightman's Currency";
    private static final String MAIN_CHAIN = "main";
    /**
     * Leading marker of the string built by buildUiMetadata; the fields after it are separated by
     * '|'.
     */
    private static final String UI_META_PREFIX = "__LCBANK_META_V2__|";
    /**
     * Upper bounds on balances per snapshot and on coin units per balance, which keep the metadata
     * string bounded.
     */
    private static final int MAX_BALANCES = 12;
    private static final int MAX_UNITS = 12;
    private static final String PLAYER_BANK_REFERENCE = "io.github.lightman314.lightmanscurrency.api.money.bank.reference.builtin.PlayerBankReference";
    private static final String COIN_VALUE = "io.github.lightman314.lightmanscurrency.api.money.value.builtin.CoinValue";
    private static final String COIN_API = "io.github.lightman314.lightmanscurrency.api.money.coins.CoinAPI";
    private static final String BANK_DATA_CACHE = "io.github.lightman314.lightmanscurrency.common.data.types.BankDataCache";

    private LightmansCurrencyBankBridge() {
    }

    /**
     * Returns a not-ready snapshot when the player has no account. Otherwise it reports the first
     * main-chain balance, falling back to the first listed balance and then to zero.
     * readUiSnapshot adds a zero main entry when none exists and sorts main entries first.
     */
    static PhoneBankServerStore.BankSnapshot getSnapshot(ServerPlayer player) throws ReflectiveOperationException {
        UiSnapshot snapshot = readUiSnapshot(player);
        if (snapshot == null) {
            return new PhoneBankServerStore.BankSnapshot(false, "0", 0L, "Lightman's Currency bank account is not ready.");
        }

        UiBalance primary = null;
        for (UiBalance balance : snapshot.balances()) {
            if (balance.main()) {
                primary = balance;
                break;
            }
        }

        if (primary == null && !snapshot.balances().isEmpty()) {
            primary = snapshot.balances().get(0);
        }

        if (primary == null) {
            return new PhoneBankServerStore.BankSnapshot(true, "0", 0L, CURRENCY_NAME);
        }

        return new PhoneBankServerStore.BankSnapshot(true, primary.formatted(), primary.coreValue(), CURRENCY_NAME);
    }

    static String buildUiMetadata(ServerPlayer player) throws ReflectiveOperationException {
        UiSnapshot snapshot = readUiSnapshot(player);
        if (snapshot == null) {
            // Same header layout as below, with an empty account name and zero balances.
            return UI_META_PREFIX + encode("") + "|" + encode(CURRENCY_NAME) + "|0";
        }

        // Layout: prefix, then account name, currency name and balance count joined by '|', then
        // one '|'-separated entry per balance shaped id~name~formatted~coreValue~unitCount~units,
        // where units is a comma list of name:coreValue. Text fields are base64url-encoded, and
        // that alphabet contains none of these separators, so the string splits unambiguously. For
        // example, one balance with two units gives ...|1|<id>~<name>~<fmt>~150~2~<n1>:1,<n2>:10.
        StringBuilder sb = new StringBuilder(UI_META_PREFIX)
                .append(encode(snapshot.accountName()))
                .append('|')
                .append(encode(CURRENCY_NAME))
                .append('|')
                .append(Math.min(MAX_BALANCES, snapshot.balances().size()));

        int count = 0;
        for (UiBalance balance : snapshot.balances()) {
            // count++ compares before incrementing, so at most MAX_BALANCES entries are written,
            // matching the count in the header.
            if (count++ >= MAX_BALANCES) {
                break;
            }

            // Negative core values are written as 0 and unit values below 1 are written as 1.
            sb.append('|')
                    .append(encode(balance.id())).append('~')
                    .append(encode(balance.name())).append('~')
                    .append(encode(balance.formatted())).append('~')
                    .append(Math.max(0L, balance.coreValue())).append('~')
                    .append(Math.min(MAX_UNITS, balance.units().size())).append('~');

            int unitCount = 0;
            for (UiUnit unit : balance.units()) {
                if (unitCount++ >= MAX_UNITS) {
                    break;
                }
                // unitCount was already incremented, so a comma goes before every unit except the
                // first.
                if (unitCount > 1) {
                    sb.append(',');
                }
                sb.append(encode(unit.name()))
                        .append(':')
                        .append(Math.max(1L, unit.coreValue()));
            }
        }

        return sb.toString();
    }

    /**
     * Builds a one-coin main-chain value only to read its unique name as the currency id. The
     * max(1, amount) gives fromNumber a positive count, and transferExact still rejects a
     * non-positive amount.
     */
    static PhoneBankServerStore.ActionResult transfer(ServerPlayer sender, String targetName, long amount, String note)
            throws ReflectiveOperationException {
        Object mainValue = createMainValue(Math.max(1L, amount));
        String currencyId = String.valueOf(invoke(mainValue, "getUniqueName"));
        return transferExact(sender, targetName, currencyId, amount, note);
    }

    /**
     * Checks run in a fixed order: target and currency text, amount, target online and distinct,
     * both accounts present, then currency, representable amount and funds. Any failure at these
     * checks returns a message before balances change. Money is deposited only after exactly
     * coreAmount has been withdrawn.
     */
    static PhoneBankServerStore.ActionResult transferExact(ServerPlayer sender, String targetName,
                                                           String currencyId, long coreAmount, String note)
            throws ReflectiveOperationException {
        String cleanTarget = targetName == null ? "" : targetName.trim();
        String targetCurrencyId = currencyId == null ? "" : currencyId.trim();
        if (cleanTarget.isEmpty()) {
            return new PhoneBankServerStore.ActionResult(false, "Target player is required.");
        }
        if (targetCurrencyId.isEmpty()) {
            return new PhoneBankServerStore.ActionResult(false, "Currency is required.");
        }
        if (coreAmount <= 0L) {
            return new PhoneBankServerStore.ActionResult(false, "Amount must be positive.");
        }

        ServerPlayer target = BankMinecraftReflection.findOnlinePlayer(sender, cleanTarget);
        if (target == null) {
            return new PhoneBankServerStore.ActionResult(false, "Target player must be online.");
        }
        if (BankMinecraftReflection.samePlayer(sender, target)) {
            return new PhoneBankServerStore.ActionResult(false, "You cannot transfer to yourself.");
        }

        Object senderAccount = getAccount(sender);
        Object receiverAccount = getAccount(target);
        if (senderAccount == null || receiverAccount == null) {
            return new PhoneBankServerStore.ActionResult(false, "Lightman's Currency bank account is not ready.");
        }

        Object senderStorage = invoke(senderAccount, "getMoneyStorage");
        // valueOf asks the sender's storage for its holding in the given currency; a null, empty
        // or invalid result is reported as insufficient balance.
        Object selectedValue = invoke(senderStorage, "valueOf", new Class<?>[]{String.class}, targetCurrencyId);
        if (selectedValue == null || boolInvoke(selectedValue, "isEmpty") || boolInvoke(selectedValue, "isInvalid")) {
            return new PhoneBankServerStore.ActionResult(false, "Insufficient bank balance.");
        }

        // fromCoreValue builds a value of the same currency type that holds coreAmount core units.
        Object fixedAmount = invoke(selectedValue, "fromCoreValue", new Class<?>[]{long.class}, coreAmount);
        if (fixedAmount == null || boolInvoke(fixedAmount, "isEmpty") || boolInvoke(fixedAmount, "isInvalid")) {
            return new PhoneBankServerStore.ActionResult(false, "Invalid transfer amount.");
        }

        long actualAmount = ((Number) invoke(fixedAmount, "getCoreValue")).longValue();
        // Rejects when the built value's core amount differs from the request, e.g. 150 requested
        // but 100 built.
        if (actualAmount != coreAmount) {
            return new PhoneBankServerStore.ActionResult(false, "Invalid transfer amount.");
        }

        boolean hasFunds = (Boolean) invokeCompatible(senderStorage, "containsValue", fixedAmount);
        // Formatted before balances change and stored with the transfer record, falling back to
        // the raw number.
        String selectedDisplay = valueString(fixedAmount, Long.toString(coreAmount));
        if (!hasFunds) {
            return new PhoneBankServerStore.ActionResult(false, "Insufficient bank balance.");
        }

        Object withdrawn = invokeCompatible(senderAccount, "withdrawMoney", fixedAmount);
        long withdrawnAmount = ((Number) invoke(withdrawn, "getCoreValue")).longValue();
        // A partial withdrawal is deposited back before failing, so the sender's balance is
        // unchanged when this returns false.
        if (withdrawnAmount != coreAmount) {
            if (withdrawnAmount > 0L) {
                invokeCompatible(senderAccount, "depositMoney", withdrawn);
            }
            return new PhoneBankServerStore.ActionResult(false, "Insufficient bank balance.");
        }

        try {
            invokeCompatible(receiverAccount, "depositMoney", withdrawn);
        } catch (ReflectiveOperationException | RuntimeException error) {
            // Give the withdrawn money back to the sender before rethrowing.
            invokeCompatible(senderAccount, "depositMoney", withdrawn);
            if (error instanceof ReflectiveOperationException reflectionError) {
                throw reflectionError;
            }
            throw error;
        }

        // Recorded only after both the withdrawal and the deposit succeeded, with the amount in
        // core units and the formatted display text.
        PhoneBankServerStore.recordTransfer(sender,
                target.m_20148_(),
                target.m_36316_().getName(),
                coreAmount,
                CURRENCY_NAME,
                note,
                selectedDisplay);

        // Only the receiver is synced here.
        PhoneBankServerStore.syncToPlayer(target);
        return new PhoneBankServerStore.ActionResult(true, "Transfer complete.");
    }

    /**
     * Returns null when the player has no account. Otherwise it keeps stored values that are
     * non-null and not empty, invalid or free, turns each into a UiBalance, and adds a zero main
     * entry if none was found.
     */
    private static UiSnapshot readUiSnapshot(ServerPlayer player) throws ReflectiveOperationException {
        Object account = getAccount(player);
        if (account == null) {
            return null;
        }

        Object storage = invoke(account, "getMoneyStorage");
        Object allValuesRaw = invoke(storage, "allValues");
        List<Object> values = new ArrayList<>();
        // A non-Iterable result is treated as holding no values.
        if (allValuesRaw instanceof Iterable<?> iterable) {
            for (Object value : iterable) {
                if (value == null) {
                    continue;
                }
                if (boolInvoke(value, "isEmpty") || boolInvoke(value, "isInvalid") || boolInvoke(value, "isFree")) {
                    continue;
                }
                values.add(value);
            }
        }

        List<UiBalance> balances = new ArrayList<>();
        boolean hasMain = false;
        for (Object value : values) {
            String chain = coinChain(value);
            boolean isMain = MAIN_CHAIN.equals(chain);
            if (isMain) {
                hasMain = true;
            }
            balances.add(toUiBalance(value, chain, isMain));
        }

        if (!hasMain) {
            balances.add(emptyMainBalance());
        }

        // Main entries come first (false sorts before true), then entries are ordered by lowercase
        // name, so the truncation below keeps a main entry.
        balances.sort(Comparator.comparing((UiBalance b) -> !b.main())
                .thenComparing(b -> b.name().toLowerCase(Locale.ROOT)));

        if (balances.size() > MAX_BALANCES) {
            balances = new ArrayList<>(balances.subList(0, MAX_BALANCES));
        }

        String accountName = componentText(invoke(account, "getName"));
        if (accountName.isBlank()) {
            accountName = "Personal Bank";
        }

        return new UiSnapshot(accountName, List.copyOf(balances));
    }

    /**
     * The core value is clamped to at least 0. Values with a chain get their name and units from
     * that chain's data; values without one get a label derived from their unique name and a
     * single unit worth 1.
     */
    private static UiBalance toUiBalance(Object value, String chain, boolean main) throws ReflectiveOperationException {
        String id = String.valueOf(invoke(value, "getUniqueName"));
        long core = Math.max(0L, ((Number) invoke(value, "getCoreValue")).longValue());
        String name;
        List<UiUnit> units;
        if (!chain.isBlank()) {
            Object chainData = getChainData(chain);
            name = chainName(chainData, chain);
            units = unitsForChain(chainData);
        } else {
            name = readableLabel("", id, "Currency");
            units = List.of(new UiUnit("Unit", 1L));
        }
        return new UiBalance(id, name, valueString(value, Long.toString(core)), core, units, main);
    }

    /**
     * The unique name comes from a one-coin main value, while the formatted text and core value
     * are fixed at 0.
     */
    private static UiBalance emptyMainBalance() throws ReflectiveOperationException {
        Object value = createMainValue(1L);
        String id = String.valueOf(invoke(value, "getUniqueName"));
        Object chainData = getChainData(MAIN_CHAIN);
        return new UiBalance(id, chainName(chainData, MAIN_CHAIN), "0", 0L, unitsForChain(chainData), true);
    }

    /**
     * Returns an empty string when there is no public getChain method, when the call fails, or
     * when it returns null; toUiBalance treats empty as having no chain.
     */
    private static String coinChain(Object value) {
        try {
            Method method = value.getClass().getMethod("getChain");
            Object result = method.invoke(value);
            return result == null ? "" : result.toString();
        } catch (Throwable ignored) {
            return "";
        }
    }

    /**
     * Calls CoinAPI.getApi().ChainData(chainId); chainName and unitsForChain handle a null result
     * with fallbacks.
     */
    private static Object getChainData(String chainId) throws ReflectiveOperationException {
        Class<?> apiClass = Class.forName(COIN_API);
        Object api = apiClass.getMethod("getApi").invoke(null);
        return invoke(api, "ChainData", new Class<?>[]{String.class}, chainId);
    }

    /**
     * Prefers the chain's display name unless it looks like an identifier; otherwise it derives a
     * label from the chain id, so main becomes Coins.
     */
    private static String chainName(Object chainData, String fallback) {
        if (chainData == null) {
            return readableLabel("", fallback, "Coins");
        }
        try {
            String displayName = componentText(invoke(chainData, "getDisplayName"));
            return readableLabel(displayName, fallback, "Coins");
        } catch (Throwable ignored) {
            return readableLabel("", fallback, "Coins");
        }
    }

    /**
     * Lists up to MAX_UNITS coins from the chain's core sequence, skipping null coins and those
     * with a non-positive core value, then sorts them ascending by core value. An exception midway
     * keeps the units gathered so far. An empty result becomes a single Coin worth 1.
     */
    private static List<UiUnit> unitsForChain(Object chainData) {
        if (chainData == null) {
            return List.of(new UiUnit("Coin", 1L));
        }

        List<UiUnit> units = new ArrayList<>();
        try {
            Object coreChain = invoke(chainData, "getCoreChain");
            if (coreChain instanceof Iterable<?> iterable) {
                for (Object coin : iterable) {
                    if (coin == null) {
                        continue;
                    }
                    if (units.size() >= MAX_UNITS) {
                        break;
                    }
                    long core = ((Number) invoke(coin, "getCoreValue")).longValue();
                    if (core <= 0L) {
                        continue;
                    }
                    String display = componentText(invoke(coin, "getName"));
                    units.add(new UiUnit(readableLabel(display, "", "Coin"), core));
                }
            }
        } catch (Throwable ignored) {
        }

        units.sort(Comparator.comparingLong(UiUnit::coreValue));

        return units.isEmpty() ? List.of(new UiUnit("Coin", 1L)) : List.copyOf(units);
    }

    /**
     * Calls getString with "0" and returns fallback when the text is blank, is the literal null,
     * or the call fails.
     */
    private static String valueString(Object value, String fallback) {
        try {
            Object result = invoke(value, "getString", new Class<?>[]{String.class}, "0");
            String text = result == null ? "" : result.toString().trim();
            if (text.isBlank() || text.equalsIgnoreCase("null")) {
                return fallback;
            }
            return text;
        } catch (Throwable ignored) {
            return fallback;
        }
    }

    /**
     * Line breaks become spaces so names stay on one line; values that are not Components use
     * toString.
     */
    private static String componentText(Object value) {
        if (value instanceof Component component) {
            String text = component.getString();
            return text == null ? "" : text.replace('\n', ' ').replace('\r', ' ').trim();
        }
        return value == null ? "" : value.toString().replace('\n', ' ').replace('\r', ' ').trim();
    }

    /**
     * Turns an identifier into a title-cased label when the display name is empty or looks
     * technical. Example: lightmanscurrency:coin_gold becomes coin_gold, then gold_coin, then Gold
     * Coin.
     */
    private static String readableLabel(String displayName, String identifier, String fallback) {
        String display = displayName == null ? "" : displayName.trim();
        if (!display.isEmpty() && !looksTechnical(display)) {
            return display;
        }

        String id = identifier == null ? "" : identifier.trim();
        if (id.isEmpty() || id.equalsIgnoreCase("null")) {
            return fallback;
        }

        // Cuts a namespace before ':', then a path before the last '/', then a prefix before the
        // last '.'; each cut is skipped when nothing follows the separator.
        int colon = id.indexOf(':');
        if (colon >= 0 && colon + 1 < id.length()) {
            id = id.substring(colon + 1);
        }
        int slash = id.lastIndexOf('/');
        if (slash >= 0 && slash + 1 < id.length()) {
            id = id.substring(slash + 1);
        }
        int dot = id.lastIndexOf('.');
        if (dot >= 0 && dot + 1 < id.length()) {
            id = id.substring(dot + 1);
        }

        if (id.isBlank() || id.equalsIgnoreCase("null") || id.equalsIgnoreCase("empty")) {
            return fallback;
        }
        if (id.equalsIgnoreCase(MAIN_CHAIN)) {
            return "Coins";
        }
        // A leading coin_ moves to the end: coin_gold becomes gold_coin.
        if (id.startsWith("coin_") && id.length() > 5) {
            id = id.substring(5) + "_coin";
        }

        // Splits on runs of '_' or '-' and capitalizes each piece, lowercasing the rest.
        String underscored = id.replace('-', '_');
        String[] parts = underscored.split("_+");
        StringBuilder out = new StringBuilder();
        for (String part : parts) {
            if (part.isBlank()) {
                continue;
            }
            if (out.length() > 0) {
                out.append(' ');
            }
            out.append(part.substring(0, 1).toUpperCase(Locale.ROOT));
            if (part.length() > 1) {
                out.append(part.substring(1).toLowerCase(Locale.ROOT));
            }
        }
        return out.length() == 0 ? fallback : out.toString();
    }

    /**
     * Flags the literal null, any text with a colon, or a single word containing a dot; Gold Coin
     * passes, while a.b.c does not.
     */
    private static boolean looksTechnical(String text) {
        return text.equalsIgnoreCase("null")
                || text.indexOf(':') >= 0
                || (text.indexOf(' ') < 0 && text.indexOf('.') >= 0);
    }

    /**
     * URL-safe base64 without padding uses only letters, digits, '-' and '_', so encoded fields
     * never contain the metadata separators. null is encoded like an empty string.
     */
    private static String encode(String value) {
        String text = value == null ? "" : value;
        return Base64.getUrlEncoder().withoutPadding()
                .encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Only a Boolean true result counts. A missing method, a failed call or a non-Boolean result
     * all give false, so a value without isFree is kept.
     */
    private static boolean boolInvoke(Object target, String methodName) {
        try {
            Object result = invoke(target, methodName);
            return result instanceof Boolean && (Boolean) result;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Returns null for a player without a UUID. It first tries PlayerBankReference.of(uuid).get().
     * If that returns null or fails reflectively, it falls back to the BankDataCache instance from
     * TYPE.get(false) and asks it for the account.
     */
    private static Object getAccount(ServerPlayer player) throws ReflectiveOperationException {
        UUID uuid = BankMinecraftReflection.playerUuid(player);
        if (uuid == null) {
            return null;
        }

        ReflectiveOperationException lastError = null;
        try {
            Class<?> referenceClass = Class.forName(PLAYER_BANK_REFERENCE);
            Method ofMethod = referenceClass.getMethod("of", UUID.class);
            Object reference = ofMethod.invoke(null, uuid);
            Object account = invoke(reference, "get");
            if (account != null) {
                return account;
            }
        } catch (ReflectiveOperationException error) {
            lastError = error;
        }

        try {
            Class<?> cacheClass = Class.forName(BANK_DATA_CACHE);
            Field type = cacheClass.getField("TYPE");
            Object data = type.get(null);
            Object cache = invoke(data, "get", new Class<?>[]{boolean.class}, false);
            return invoke(cache, "getAccount", new Class<?>[]{UUID.class}, uuid);
        } catch (ReflectiveOperationException error) {
            // When both lookups fail, the first error is attached as suppressed to the one thrown.
            if (lastError != null) {
                error.addSuppressed(lastError);
            }
            throw error;
        }
    }

    private static Object createMainValue(long amount) throws ReflectiveOperationException {
        Class<?> coinValueClass = Class.forName(COIN_VALUE);
        Method fromNumber = coinValueClass.getMethod("fromNumber", String.class, long.class);
        return fromNumber.invoke(null, MAIN_CHAIN, amount);
    }

    /**
     * Looks up a public no-argument method on the runtime class and throws NoSuchMethodException
     * when there is none.
     */
    private static Object invoke(Object target, String methodName) throws ReflectiveOperationException {
        return target.getClass().getMethod(methodName).invoke(target);
    }

    private static Object invoke(Object target, String methodName, Class<?>[] parameterTypes, Object... args)
            throws ReflectiveOperationException {
        return target.getClass().getMethod(methodName, parameterTypes).invoke(target, args);
    }

    /**
     * Picks a public one-parameter method with the given name whose parameter type accepts the
     * value's runtime class, so the caller does not need the exact declared type. A null value
     * matches the first such method found. Throws NoSuchMethodException when none fits.
     */
    private static Object invokeCompatible(Object target, String methodName, Object value)
            throws ReflectiveOperationException {
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(methodName) || method.getParameterCount() != 1) {
                continue;
            }
            Class<?> parameterType = method.getParameterTypes()[0];
            if (value == null || parameterType.isAssignableFrom(value.getClass())) {
                return method.invoke(target, value);
            }
        }
        throw new NoSuchMethodException(target.getClass().getName() + "#" + methodName);
    }

    /**
     * Account display name plus its balances, main entries first, at most MAX_BALANCES.
     */
    private record UiSnapshot(String accountName, List<UiBalance> balances) {
    }

    /**
     * One currency balance: unique id, display name, formatted amount, non-negative core value,
     * coin units, and whether it is on the main chain.
     */
    private record UiBalance(String id, String name, String formatted, long coreValue, List<UiUnit> units, boolean main) {
    }

    /**
     * A coin unit's display name and its worth in core units.
     */
    private record UiUnit(String name, long coreValue) {
    }
}
