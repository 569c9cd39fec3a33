// Stand-in for Lightman's Currency's bank account of a player.
package io.github.lightman314.lightmanscurrency.api.money.bank;

import io.github.lightman314.lightmanscurrency.api.money.value.builtin.CoinValue;

public class BankAccount {
    private final MoneyStorage storage = new MoneyStorage();

    public String getName() {
        return "Bank Account";
    }

    public MoneyStorage getMoneyStorage() {
        return storage;
    }

    /** Takes what the account holds, up to the value, and returns what was taken. */
    public CoinValue withdrawMoney(CoinValue value) {
        long taken = Math.max(0L, Math.min(value.getCoreValue(), storage.amount(value.getChain())));
        storage.add(value.getChain(), -taken);
        return value.fromCoreValue(taken);
    }

    public void depositMoney(CoinValue value) {
        storage.add(value.getChain(), value.getCoreValue());
    }
}
